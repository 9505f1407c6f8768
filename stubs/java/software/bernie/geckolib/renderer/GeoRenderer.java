// Stand-in for GeckoLib's GeoRenderer: what layers and models see of a GeckoLib renderer.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.cache.object.BakedGeoModel;

public interface GeoRenderer<T extends GeoAnimatable> {
    /** Draws the model again (a layer's extra pass), with the pose it has this frame. */
    void reRender(BakedGeoModel model, PoseStack poseStack, MultiBufferSource bufferSource, T animatable,
            RenderType renderType, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay,
            int colour);
}
