// Stand-in for Minecraft's Camera: where the view is (at the eyes of the entity it follows).
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = Vec3.ZERO;

    /**
     * Ignores detached third-person views, unlike Minecraft.
     */
    public void setup(Entity entity, float partialTick) {
        this.position = new Vec3(Mth.lerp(partialTick, entity.xo, entity.getX()),
                Mth.lerp(partialTick, entity.yo, entity.getY()) + entity.getEyeHeight(),
                Mth.lerp(partialTick, entity.zo, entity.getZ()));
    }

    public Vec3 getPosition() {
        return position;
    }
}
