// Stand-in for GeckoLib's AnimationProcessor: the bones of the model in use, by name, reset to their baked pose each frame.
package software.bernie.geckolib.animation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.GeoModel;

public class AnimationProcessor<T extends GeoAnimatable> {
    public record QueuedAnimation(Animation animation, Animation.LoopType loopType) {
    }

    private final Map<String, GeoBone> bones = new LinkedHashMap<>();

    public void setActiveModel(BakedGeoModel model) {
        bones.clear();
        model.topLevelBones().forEach(this::registerGeoBone);
    }

    private void registerGeoBone(GeoBone bone) {
        bones.put(bone.getName(), bone);
        bone.getChildBones().forEach(this::registerGeoBone);
    }

    public Collection<GeoBone> getRegisteredBones() {
        return bones.values();
    }

    @Nullable
    public GeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    public void tickAnimation(GeoModel<T> model, AnimatableManager<T> manager, AnimationState<T> state) {
        // Every bone snaps straight back to its baked pose each frame. GeckoLib instead eases
        // bones that are not animated back over the animatable's bone reset time.
        bones.values().forEach(GeoBone::resetToInitialSnapshot);
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(model, state);
        }
    }
}
