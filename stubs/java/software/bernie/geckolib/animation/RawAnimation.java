// Stand-in for GeckoLib's RawAnimation: a queue of clip names with how each plays.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RawAnimation {
    public record Stage(String animationName, Animation.LoopType loopType) {
    }

    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    public RawAnimation thenPlay(String animationName) {
        return then(animationName, Animation.LoopType.DEFAULT);
    }

    public RawAnimation thenLoop(String animationName) {
        return then(animationName, Animation.LoopType.LOOP);
    }

    public RawAnimation thenPlayAndHold(String animationName) {
        return then(animationName, Animation.LoopType.HOLD_ON_LAST_FRAME);
    }

    public RawAnimation then(String animationName, Animation.LoopType loopType) {
        animationList.add(new Stage(animationName, loopType));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return List.copyOf(animationList);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation other && animationList.equals(other.animationList);
    }

    @Override
    public int hashCode() {
        return Objects.hash(animationList);
    }

    @Override
    public String toString() {
        return "RawAnimation" + animationList;
    }
}
