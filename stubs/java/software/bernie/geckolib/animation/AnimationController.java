// Stand-in for GeckoLib's AnimationController: asks its handler each frame which clip to play and keeps the current one.
package software.bernie.geckolib.animation;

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

    protected final T animatable;
    protected final String name;
    protected final AnimationStateHandler<T> stateHandler;
    protected double animationSpeed = 1.0D;
    @Nullable
    protected RawAnimation currentRawAnimation;
    @Nullable
    protected AnimationProcessor.QueuedAnimation currentAnimation;
    protected boolean needsAnimationReload;

    /**
     * The transition time is ignored here, unlike GeckoLib, which blends between clips over it.
     * The speed set later is never read either.
     */
    public AnimationController(T animatable, String name, int transitionTickTime,
            AnimationStateHandler<T> animationHandler) {
        this.animatable = animatable;
        this.name = name;
        this.stateHandler = animationHandler;
    }

    public String getName() {
        return name;
    }

    public void setAnimationSpeed(double speed) {
        this.animationSpeed = speed;
    }

    public void setAnimation(RawAnimation rawAnimation) {
        if (!rawAnimation.equals(currentRawAnimation)) {
            this.currentRawAnimation = rawAnimation;
            this.needsAnimationReload = true;
        }
    }

    @Nullable
    public AnimationProcessor.QueuedAnimation getCurrentAnimation() {
        return currentAnimation;
    }

    public void process(GeoModel<T> model, AnimationState<T> state) {
        state.controller = this;
        if (stateHandler.handle(state) == PlayState.STOP || currentRawAnimation == null) {
            this.currentRawAnimation = null;
            this.currentAnimation = null;
            return;
        }
        if (needsAnimationReload) {
            needsAnimationReload = false;
            // Only the first stage is loaded, and no keyframes are applied to bones. GeckoLib
            // queues every stage to play in turn and samples their keyframes.
            RawAnimation.Stage first = currentRawAnimation.getAnimationStages().get(0);
            Animation animation = model.getAnimation(animatable, first.animationName());
            if (animation == null) {
                LOGGER.warn("Unable to find animation: {}", first.animationName());
            }
            this.currentAnimation = animation == null ? null : new AnimationProcessor.QueuedAnimation(animation,
                    first.loopType() == Animation.LoopType.DEFAULT ? animation.loopType() : first.loopType());
        }
    }
}
