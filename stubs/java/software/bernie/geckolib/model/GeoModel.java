// Stand-in for GeckoLib's GeoModel: resolves an animatable's geo model, texture and animation file, and runs its animations.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.Animation;
import software.bernie.geckolib.animation.AnimationProcessor;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.GeckoLibCache;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;

public abstract class GeoModel<T extends GeoAnimatable> {
    private final AnimationProcessor<T> processor = new AnimationProcessor<>();
    @Nullable
    private BakedGeoModel currentModel;

    public abstract ResourceLocation getModelResource(T animatable);

    public abstract ResourceLocation getTextureResource(T animatable);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public ResourceLocation getTextureResource(T animatable, @Nullable GeoRenderer<T> renderer) {
        return getTextureResource(animatable);
    }

    public BakedGeoModel getBakedModel(ResourceLocation location) {
        BakedGeoModel model = GeckoLibCache.getBakedModel(location);
        if (model != currentModel) {
            processor.setActiveModel(model);
            currentModel = model;
        }
        return model;
    }

    @Nullable
    public Animation getAnimation(T animatable, String name) {
        return GeckoLibCache.getBakedAnimations(getAnimationResource(animatable)).get(name);
    }

    public AnimationProcessor<T> getAnimationProcessor() {
        return processor;
    }

    public void handleAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
        // Unlike GeckoLib, no animation time is tracked for the instance, so the processor is
        // ticked with no clock at all.
        processor.tickAnimation(this, animatable.getAnimatableInstanceCache().getManagerForId(instanceId),
                animationState);
        setCustomAnimations(animatable, instanceId, animationState);
    }

    public void setCustomAnimations(T animatable, long instanceId, AnimationState<T> animationState) {
    }
}
