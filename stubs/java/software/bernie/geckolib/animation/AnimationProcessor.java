// Stand-in for GeckoLib's AnimationProcessor: the bones of the model in use, by name, reset to their baked pose each frame.
package software.bernie.geckolib.animation;

import java.util.Collection;
import java.util.Collections;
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

    public AnimationProcessor(GeoModel<T> model) {
    }

    public void setActiveModel(BakedGeoModel model) {
        bones.clear();
        for (GeoBone bone : model.topLevelBones()) {
            registerGeoBone(bone);
        }
    }

    private void registerGeoBone(GeoBone bone) {
        bone.saveInitialSnapshot();
        bones.put(bone.getName(), bone);
        for (GeoBone child : bone.getChildBones()) {
            registerGeoBone(child);
        }
    }

    public Collection<GeoBone> getRegisteredBones() {
        return Collections.unmodifiableCollection(bones.values());
    }

    @Nullable
    public GeoBone getBone(String boneName) {
        return bones.get(boneName);
    }

    public void resetBones() {
        for (GeoBone bone : bones.values()) {
            bone.resetToInitialSnapshot();
        }
    }

    public void tickAnimation(T animatable, GeoModel<T> model, AnimatableManager<T> manager, double animTime,
            AnimationState<T> state) {
        resetBones();
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            controller.process(model, state, animTime);
        }
    }
}
