// Stand-in for Minecraft's GameRenderer: the camera, and a frame that draws the client level's entities.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();
    private final ItemInHandRenderer itemInHandRenderer;

    public GameRenderer(Minecraft minecraft, ItemInHandRenderer itemInHandRenderer) {
        this.minecraft = minecraft;
        this.itemInHandRenderer = itemInHandRenderer;
    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    public ItemInHandRenderer itemInHandRenderer() {
        return itemInHandRenderer;
    }

    public MultiBufferSource.BufferSource renderLevel(float partialTick) {
        MultiBufferSource.BufferSource buffers = MultiBufferSource.immediate();
        ClientLevel level = minecraft.level;
        if (level == null) {
            return buffers;
        }
        if (minecraft.player != null) {
            mainCamera.setup(minecraft.player, partialTick);
        }
        Vec3 cam = mainCamera.getPosition();
        EntityRenderDispatcher dispatcher = minecraft.getEntityRenderDispatcher();
        PoseStack poseStack = new PoseStack();
        for (Entity entity : level.entitiesForRendering()) {
            if (entity == mainCamera.getEntity()) {
                continue;
            }
            double x = Mth.lerp(partialTick, entity.xo, entity.getX()) - cam.x;
            double y = Mth.lerp(partialTick, entity.yo, entity.getY()) - cam.y;
            double z = Mth.lerp(partialTick, entity.zo, entity.getZ()) - cam.z;
            float yaw = Mth.lerp(partialTick, entity.yRotO, entity.getYRot());
            dispatcher.render(entity, x, y, z, yaw, partialTick, poseStack, buffers, LightTexture.FULL_BRIGHT);
        }
        return buffers;
    }
}
