// Stand-in for Minecraft's ItemInHandRenderer: draws items held by entities; here each draw is kept with its pose.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;
import com.mojang.math.Vector3f;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemInHandRenderer {
    public record RenderedItem(LivingEntity entity, ItemStack stack, Matrix4f pose) {
        public Vector3f position() {
            return pose.getTranslation();
        }
    }

    private final List<RenderedItem> rendered = new ArrayList<>();

    public void renderItem(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand,
            PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        if (stack.isEmpty()) {
            return;
        }
        // Records each draw with its pose, then emits one flat textured quad; Minecraft instead
        // renders the item's full model through the item renderer.
        Matrix4f pose = new Matrix4f(poseStack.last().pose());
        rendered.add(new RenderedItem(entity, stack.copy(), pose));
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        VertexConsumer consumer = buffer.getBuffer(RenderType.itemEntityTranslucentCull(
                ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "textures/item/" + id.getPath() + ".png")));
        for (int i = 0; i < 4; i++) {
            float u = i == 1 || i == 2 ? 1.0F : 0.0F;
            float v = i >= 2 ? 1.0F : 0.0F;
            Vector3f p = pose.transformPosition(u / 2 - 0.25F, v / 2 - 0.25F, 0.0F);
            consumer.addVertex(p.x, p.y, p.z, -1, u, v, 0, packedLight, 0.0F, 0.0F, 1.0F);
        }
    }

    public List<RenderedItem> rendered() {
        return rendered;
    }

    public void clearRendered() {
        rendered.clear();
    }
}
