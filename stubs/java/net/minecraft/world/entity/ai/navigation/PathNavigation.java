// Stand-in for Minecraft's PathNavigation: walks a mob to a position or entity, tick by tick, and reports done.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Unlike Minecraft's, this navigation builds no path around blocks: it steers the move control
 * straight at the target and stops after STUCK_TICKS ticks without getting closer.
 */
public class PathNavigation {
    private static final int STUCK_TICKS = 60;

    protected final Mob mob;
    protected final Level level;
    protected double speedModifier;
    @Nullable
    private Vec3 target;
    @Nullable
    private Entity targetEntity;
    private int ticksWithoutProgress;
    private double bestDistanceSqr;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean moveTo(double x, double y, double z, double speed) {
        return this.start(new Vec3(x, y, z), null, speed);
    }

    public boolean moveTo(Entity entity, double speed) {
        return this.start(entity.position(), entity, speed);
    }

    private boolean start(Vec3 target, @Nullable Entity entity, double speed) {
        if (this.mob.isPassenger() || Double.isNaN(target.x) || Double.isNaN(target.y) || Double.isNaN(target.z)) {
            return false;
        }
        double range = this.mob.getAttributeValue(Attributes.FOLLOW_RANGE) + 16.0;
        if (this.mob.distanceToSqr(target) > range * range) {
            return false;
        }
        boolean sameTarget = this.target != null && this.targetEntity == entity
                && (entity != null || this.target.distanceToSqr(target) < 1.0E-4);
        this.target = target;
        this.targetEntity = entity;
        this.speedModifier = speed;
        if (!sameTarget) {
            this.ticksWithoutProgress = 0;
            this.bestDistanceSqr = Double.MAX_VALUE;
        }
        if (this.isCloseEnough()) {
            this.stop();
        }
        // Returns true even for an unreachable target, whereas Minecraft returns false when no
        // path can be made.
        return true;
    }

    public void stop() {
        this.target = null;
        this.targetEntity = null;
    }

    public boolean isDone() {
        return this.target == null;
    }

    public boolean isStuck() {
        return this.ticksWithoutProgress >= STUCK_TICKS;
    }

    private boolean isCloseEnough() {
        double dx = this.target.x - this.mob.getX();
        double dz = this.target.z - this.mob.getZ();
        double dy = this.target.y - this.mob.getY();
        double reach = this.targetEntity != null
                ? (this.mob.getBbWidth() + this.targetEntity.getBbWidth()) * 0.5 + 0.3
                : Math.max(0.5, this.mob.getBbWidth() * 0.5);
        return dx * dx + dz * dz <= reach * reach && Math.abs(dy) < 1.5;
    }

    public void tick() {
        if (this.target == null) {
            return;
        }
        if (this.targetEntity != null) {
            if (!this.targetEntity.isAlive() || this.targetEntity.level() != this.mob.level()) {
                this.stop();
                return;
            }
            this.target = this.targetEntity.position();
        }
        if (this.isCloseEnough()) {
            this.stop();
            return;
        }
        double dist = this.mob.distanceToSqr(this.target);
        if (dist < this.bestDistanceSqr - 0.01) {
            this.bestDistanceSqr = dist;
            this.ticksWithoutProgress = 0;
        } else if (++this.ticksWithoutProgress >= STUCK_TICKS) {
            this.stop();
            return;
        }
        this.mob.getMoveControl().setWantedPosition(this.target.x, this.target.y, this.target.z, this.speedModifier);
    }
}
