// Stand-in for GeckoLib's Animation: one clip of an animation file (name and loop type).
package software.bernie.geckolib.animation;

public record Animation(String name, LoopType loopType) {
    public enum LoopType {
        DEFAULT,
        PLAY_ONCE,
        HOLD_ON_LAST_FRAME,
        LOOP
    }
}
