/*
 * Adds one extra draw of the animal's model, limited to chosen bones and using its own texture and
 * tint. AnimalGeoRenderer supplies four functions: a texture chooser, a visibility setter for the
 * baked model, a condition, and a colour. render tests the condition against the renderer's
 * current entity, resolves the texture, applies visibility, and then asks the renderer to
 * re-render with a cutout, no-cull render type.
 */
package com.norbefen.client.gecko;

import com.norbefen.client.compat.PackCompat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Re-renders the model with only one pass's bones visible, using its own texture and tint,
 * while the condition holds for the current entity.
 */
public class BonePassLayer extends GeoRenderLayer<ReplacedAnimal> {
    private final AnimalGeoRenderer animalRenderer;
    private final Function<Animal, ResourceLocation> texture;
    private final Consumer<BakedGeoModel> visibility;
    private final Predicate<Animal> condition;
    private final ToIntFunction<Animal> colour;

    public BonePassLayer(AnimalGeoRenderer renderer, Function<Animal, ResourceLocation> texture,
            Consumer<BakedGeoModel> visibility, Predicate<Animal> condition,
            ToIntFunction<Animal> colour) {
        super(renderer);
        this.animalRenderer = renderer;
        this.texture = texture;
        this.visibility = visibility;
        this.condition = condition;
        this.colour = colour;
    }

    @Override
    public void render(PoseStack poseStack, ReplacedAnimal animatable, BakedGeoModel bakedModel,
            @Nullable RenderType renderType, MultiBufferSource bufferSource,
            @Nullable VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        Animal entity = animalRenderer.getCurrentEntity();
        // If no entity is being drawn, it is invisible, or the condition fails, the pass returns
        // before touching bone visibility.
        if (entity == null || entity.isInvisible() || !condition.test(entity)) {
            return;
        }
        ResourceLocation tex = PackCompat.vanillaTexture(texture.apply(entity));
        // A null location ends the pass before any bone is hidden or shown.
        if (tex == null) {
            return;
        }
        // Visibility is set before reRender because reRender draws whichever bones are not hidden;
        // the flags remain until AnimalGeoModel.setCustomAnimations sets them again.
        visibility.accept(bakedModel);
        // Cutout discards fully transparent texels, so overlays show only where painted; no-cull
        // also draws back faces.
        RenderType type = RenderType.entityCutoutNoCull(tex);
        getRenderer().reRender(bakedModel, poseStack, bufferSource, animatable, type,
                bufferSource.getBuffer(type), partialTick, packedLight, packedOverlay,
                this.colour.applyAsInt(entity));
    }
}
