package com.norbefen.client;

import com.norbefen.NorbeFenConfig;
import com.norbefen.client.compat.PackCompat;
import com.norbefen.client.sleep.SleepingTextures;
import com.norbefen.data.AnimalGender;
import com.norbefen.data.AnimalStats;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Animal;

import org.jetbrains.annotations.Nullable;

/**
 * Draws male-only extra model parts onto a vanilla model part, copying the
 * transform of that part. Female and baby animals render exactly as vanilla.
 */
public class GenderLayer<T extends Animal, M extends EntityModel<T>> extends RenderLayer<T, M> {
    /**
     * One male-only part.
     *
     * @param anchor finds the vanilla model part to copy the transform from
     * @param texture the texture to use, or {@code null} for the entity's own
     *                (sleeping-aware) texture
     */
    public record Extra(
            ModelPart part, Function<EntityModel<?>, ModelPart> anchor, @Nullable ResourceLocation texture) {}

    /**
     * Order of this list is the draw order within the layer.
     */
    private final List<Extra> extras;

    public GenderLayer(RenderLayerParent<T, M> parent, List<Extra> extras) {
        super(parent);
        this.extras = extras;
    }

    @Override
    public void render(
            PoseStack poseStack,
            MultiBufferSource buffer,
            int packedLight,
            T entity,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch) {
        // Layers run for every animal the renderer draws, so every disqualifier returns before any
        // allocation; the gender check is the only one that depends on per-entity stats.
        if (!NorbeFenConfig.visualDifferences()
                || entity.isInvisible()
                || entity.isBaby()
                || AnimalStats.gender(entity) != AnimalGender.MALE
                || PackCompat.customModel(entity.getType())) {
            return;
        }

        M model = getParentModel();
        // The 0.0F white-flash argument gives the same hurt/red overlay the base model gets, so
        // the extra parts tint with it.
        int overlay = LivingEntityRenderer.getOverlayCoords(entity, 0.0F);
        // Resolved once outside the loop; every extra without its own texture shares this one, so
        // a sleeping animal's extras match its sleeping skin.
        ResourceLocation entityTexture =
                SleepingTextures.forEntity(entity, getTextureLocation(entity));

        for (Extra extra : extras) {
            // The anchor is looked up on every frame because the parent model reposes its parts
            // before each render.
            ModelPart anchor = extra.anchor().apply(model);
            if (!anchor.visible) {
                // the vanilla part is hidden, so its extra is too
                continue;
            }

            // Copying only the pose (position, rotation) makes the extra follow head turns and
            // baby-free animation without its own math; it must precede render.
            extra.part().copyFrom(anchor);

            // A fixed texture such as the horn sheet wins; null falls back to the entity texture
            // so the part picks up per-variant skins.
            ResourceLocation texture = extra.texture() != null
                    ? extra.texture()
                    : entityTexture;
            extra.part().render(
                    poseStack,
                    buffer.getBuffer(RenderType.entityCutoutNoCull(texture)),
                    packedLight,
                    overlay);
        }
    }
}
