// Stand-in for Minecraft's Camera: where the view is (at the eyes of the entity it follows).
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class Camera {
    private Vec3 position = Vec3.ZERO;
    @Nullable
    private Entity entity;

    public void setup(Entity entity, float partialTick) {
        this.entity = entity;
        double x = Mth.lerp(partialTick, entity.xo, entity.getX());
        double y = Mth.lerp(partialTick, entity.yo, entity.getY()) + entity.getEyeHeight();
        double z = Mth.lerp(partialTick, entity.zo, entity.getZ());
        this.position = new Vec3(x, y, z);
    }

    public Vec3 getPosition() {
        return position;
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }

    @Nullable
    public Entity getEntity() {
        return entity;
    }
}
