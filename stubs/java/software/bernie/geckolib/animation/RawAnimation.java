// Stand-in for GeckoLib's RawAnimation: a queue of clip names with how each plays.
package software.bernie.geckolib.animation;

import java.util.ArrayList;
import java.util.List;

public final class RawAnimation {
    public record Stage(String animationName, Animation.LoopType loopType) {
    }

    private final List<Stage> animationList = new ArrayList<>();

    private RawAnimation() {
    }

    public static RawAnimation begin() {
        return new RawAnimation();
    }

    /**
     * This stub has only plain and looping stages. GeckoLib also offers hold, wait and repeat
     * stages.
     */
    public RawAnimation thenPlay(String animationName) {
        animationList.add(new Stage(animationName, Animation.LoopType.DEFAULT));
        return this;
    }

    public RawAnimation thenLoop(String animationName) {
        animationList.add(new Stage(animationName, Animation.LoopType.LOOP));
        return this;
    }

    public List<Stage> getAnimationStages() {
        return animationList;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RawAnimation other && animationList.equals(other.animationList);
    }

    @Override
    public int hashCode() {
        return animationList.hashCode();
    }
}
