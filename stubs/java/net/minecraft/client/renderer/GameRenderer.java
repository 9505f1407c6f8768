// Stand-in for Minecraft's GameRenderer: the camera, and a frame that draws the client level's entities.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class GameRenderer {
    private final Minecraft minecraft;
    private final Camera mainCamera = new Camera();

    public GameRenderer(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Camera getMainCamera() {
        return mainCamera;
    }

    public void renderLevel(float partialTick) {
        if (minecraft.level == null) {
            return;
        }
        if (minecraft.player != null) {
            mainCamera.setup(minecraft.player, partialTick);
        }
        Vec3 cam = mainCamera.getPosition();
        MultiBufferSource buffers = MultiBufferSource.immediate();
        // Only entities are drawn, each with one fixed light value and no frustum culling;
        // Minecraft's frame also draws terrain and culls unseen entities.
        for (Entity entity : minecraft.level.entitiesForRendering()) {
            if (entity != minecraft.player) {
                minecraft.getEntityRenderDispatcher().render(entity,
                        Mth.lerp(partialTick, entity.xo, entity.getX()) - cam.x,
                        Mth.lerp(partialTick, entity.yo, entity.getY()) - cam.y,
                        Mth.lerp(partialTick, entity.zo, entity.getZ()) - cam.z,
                        Mth.lerp(partialTick, entity.yRotO, entity.getYRot()), partialTick, new PoseStack(), buffers,
                        0xF000F0);
            }
        }
    }
}
