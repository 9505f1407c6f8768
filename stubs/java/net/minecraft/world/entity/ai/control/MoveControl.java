// Stand-in for Minecraft's MoveControl: turns a mob toward a wanted position and walks it there at its speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
    protected final Mob mob;
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;
    protected double speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(Mob mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        this.wantedX = x;
        this.wantedY = y;
        this.wantedZ = z;
        this.speedModifier = speed;
        if (this.operation != Operation.JUMPING) {
            this.operation = Operation.MOVE_TO;
        }
    }

    public void tick() {
        if (this.operation == Operation.MOVE_TO) {
            this.operation = Operation.WAIT;
            double dx = this.wantedX - this.mob.getX();
            double dy = this.wantedY - this.mob.getY();
            double dz = this.wantedZ - this.mob.getZ();
            double horizontal = Math.sqrt(dx * dx + dz * dz);
            if (horizontal * horizontal + dy * dy < 2.5E-7) {
                this.mob.setZza(0.0F);
                return;
            }
            float yaw = (float) (Mth.atan2(dz, dx) * Mth.RAD_TO_DEG) - 90.0F;
            this.mob.setYRot(this.rotlerp(this.mob.getYRot(), yaw, 90.0F));
            this.mob.yBodyRot = this.mob.getYRot();
            float speed = (float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED));
            this.mob.setSpeed(speed);
            // Minecraft's MoveControl sets no forward input here; this stub sets 1, or the
            // horizontal distance divided by the speed when the target is closer than that.
            this.mob.setZza(speed > 0.0F && horizontal < speed ? (float) (horizontal / speed) : 1.0F);
            // Minecraft jumps without this ground check, compares the squared horizontal distance
            // with the width, and tests the collision shape of the block the mob is in rather than
            // horizontal collision.
            if (this.mob.onGround() && (dy > this.mob.maxUpStep() && horizontal < Math.max(1.0F, this.mob.getBbWidth())
                    || this.mob.horizontalCollision)) {
                this.mob.getJumpControl().jump();
                this.operation = Operation.JUMPING;
            }
        } else if (this.operation == Operation.JUMPING) {
            this.mob.setSpeed((float) (this.speedModifier * this.mob.getAttributeValue(Attributes.MOVEMENT_SPEED)));
            if (this.mob.onGround()) {
                this.operation = Operation.WAIT;
            }
        } else {
            this.mob.setZza(0.0F);
        }
    }

    protected float rotlerp(float from, float to, float maxStep) {
        float result = from + Mth.clamp(Mth.wrapDegrees(to - from), -maxStep, maxStep);
        return result < 0.0F ? result + 360.0F : result > 360.0F ? result - 360.0F : result;
    }

    public enum Operation {
        WAIT,
        MOVE_TO,
        JUMPING
    }
}
