package com.norbefen.client.gecko;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

/**
 * Renders the main-hand item at the mouth of a GeckoLib-rendered animal. The item is anchored on
 * the head bone, so it follows the head's animation, look direction and baby head scale; the
 * offset is given in model pixels of the geometry.
 */
public class GeoHeldFoodLayer extends GeoRenderLayer<ReplacedAnimal> {
    /** Name of the bone the item is drawn with. */
    private static final String HEAD = "head";

    /**
     * The typed renderer is kept beside the one given to super because getCurrentEntity comes from
     * AnimalGeoRenderer.
     */
    private final AnimalGeoRenderer animalRenderer;
    private final ItemInHandRenderer itemRenderer;
    /**
     * Offsets are in model pixels from the head bone's origin, 16 to a block, so a y of -4 moves
     * the item a quarter block.
     */
    private final float x;
    private final float y;
    private final float z;
    private final float scale;

    public GeoHeldFoodLayer(
            AnimalGeoRenderer renderer,
            ItemInHandRenderer itemRenderer,
            float x,
            float y,
            float z,
            float scale) {
        super(renderer);
        this.animalRenderer = renderer;
        this.itemRenderer = itemRenderer;
        this.x = x;
        this.y = y;
        this.z = z;
        this.scale = scale;
    }

    @Override
    public void renderForBone(PoseStack poseStack, ReplacedAnimal animatable, GeoBone bone,
            RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer,
            float partialTick, int packedLight, int packedOverlay) {
        // Called for every bone while the model is drawn; only the head bone carries the item.
        if (!HEAD.equals(bone.getName())) {
            return;
        }
        // With no entity being drawn there is nothing to hold, so nothing is rendered.
        Animal entity = animalRenderer.getCurrentEntity();
        // A hidden head hides the item too, as the vanilla layer skips a hidden chain.
        if (entity == null || bone.isHidden()) {
            return;
        }
        ItemStack stack = entity.getMainHandItem();
        // An invisible animal shows no item, though its head bone is still visited.
        if (stack.isEmpty() || entity.isInvisible()) {
            return;
        }

        // Push and pop keep this translate, turn and scale from reaching the bones and layers
        // drawn after.
        poseStack.pushPose();
        // The pose stack is already in the head bone's space: rotated about the head pivot and
        // scaled for babies, so the offset needs no baby correction of its own. x, y, z are model
        // pixels; dividing by 16 converts them to blocks.
        poseStack.translate(this.x / 16.0F, this.y / 16.0F, this.z / 16.0F);
        // Ground display items lie flat after this 90° X turn, which lays them across the mouth.
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
        // Scaling after the translate leaves the offset unscaled; only the item's own size
        // changes.
        poseStack.scale(this.scale, this.scale, this.scale);
        // The false is the left-hand flag of renderItem.
        this.itemRenderer.renderItem(
                entity, stack, ItemDisplayContext.GROUND, false, poseStack, bufferSource, packedLight);
        poseStack.popPose();
    }
}
