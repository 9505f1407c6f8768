// Stand-in for GeckoLib's AnimationController: asks its handler each frame which clip to play and keeps the current one.
package software.bernie.geckolib.animation;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.model.GeoModel;

public class AnimationController<T extends GeoAnimatable> {
    private static final Logger LOGGER = LoggerFactory.getLogger(AnimationController.class);

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    public enum State {
        RUNNING,
        TRANSITIONING,
        PAUSED,
        STOPPED
    }

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected int transitionLength;
    protected double animationSpeed = 1.0D;
    protected State animationState = State.STOPPED;
    @Nullable
    protected RawAnimation currentRawAnimation;
    @Nullable
    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected boolean needsAnimationReload;
    protected double tickOffset;

    public AnimationController(T animatable, String name, int transitionTickTime,
            AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLength = transitionTickTime;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public double getAnimationSpeed() {
        return animationSpeed;
    }

    public int getTransitionLength() {
        return transitionLength;
    }

    public State getAnimationState() {
        return animationState;
    }

    public void setAnimation(@Nullable RawAnimation rawAnimation) {
        if (rawAnimation == null || rawAnimation.getAnimationStages().isEmpty()) {
            stop();
            return;
        }
        if (needsAnimationReload || !rawAnimation.equals(currentRawAnimation)) {
            this.currentRawAnimation = rawAnimation;
            this.needsAnimationReload = true;
        }
    }

    @Nullable
    public RawAnimation getCurrentRawAnimation() {
        return currentRawAnimation;
    }

    @Nullable
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        return currentAnimation;
    }

    public void forceAnimationReset() {
        this.needsAnimationReload = true;
    }

    public void stop() {
        this.animationState = State.STOPPED;
        this.currentRawAnimation = null;
        this.currentAnimation = null;
    }

    public void process(GeoModel<T> model, AnimationState<T> state, double tick) {
        state.withController(this);
        PlayState playState = stateHandler.handle(state);
        if (playState == PlayState.STOP || currentRawAnimation == null) {
            stop();
            return;
        }
        if (needsAnimationReload) {
            needsAnimationReload = false;
            List<RawAnimation.Stage> stages = currentRawAnimation.getAnimationStages();
            RawAnimation.Stage first = stages.get(0);
            Animation animation = model.getAnimation(animatable, first.animationName());
            if (animation == null) {
                LOGGER.warn("Unable to find animation: {} for {}", first.animationName(),
                        animatable.getClass().getSimpleName());
                this.currentAnimation = null;
                this.animationState = State.STOPPED;
                return;
            }
            Animation.LoopType loop = first.loopType() == Animation.LoopType.DEFAULT
                    ? animation.loopType() : first.loopType();
            this.currentAnimation = new AnimationProcessor.QueuedAnimation(animation, loop);
            this.animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
            this.tickOffset = tick;
        } else if (currentAnimation != null) {
            this.animationState = tick - tickOffset >= transitionLength ? State.RUNNING : animationState;
        }
    }
}
