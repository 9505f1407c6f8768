// Stand-in for Minecraft's LlamaSpit: the projectile a llama spits; it flies straight and hurts the first creature it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class LlamaSpit extends Entity {
    @Nullable
    private LivingEntity owner;
    private int life;

    public LlamaSpit(EntityType<? extends LlamaSpit> type, Level level) {
        super(type, level);
    }

    public LlamaSpit(Level level, Llama llama) {
        this(EntityType.LLAMA_SPIT, level);
        this.owner = llama;
        double yaw = Math.toRadians(llama.yBodyRot);
        this.setPos(llama.getX() - (llama.getBbWidth() + 1.0F) * 0.5 * Math.sin(yaw),
                llama.getEyeY() - 0.1F,
                llama.getZ() + (llama.getBbWidth() + 1.0F) * 0.5 * Math.cos(yaw));
    }

    @Nullable
    public LivingEntity getOwner() {
        return owner;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).normalize().add(
                this.getRandom().nextGaussian() * 0.0075 * inaccuracy,
                this.getRandom().nextGaussian() * 0.0075 * inaccuracy,
                this.getRandom().nextGaussian() * 0.0075 * inaccuracy).scale(velocity);
        this.setDeltaMovement(dir);
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) return;
        Vec3 motion = this.getDeltaMovement();
        Vec3 from = this.position();
        Vec3 to = from.add(motion);
        AABB swept = this.getBoundingBox().expandTowards(motion).inflate(0.3);
        LivingEntity hit = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : this.level().getEntitiesOfClass(LivingEntity.class, swept,
                e -> e != this.owner && e.isAlive())) {
            double d = e.distanceToSqr(from);
            if (d < best) {
                best = d;
                hit = e;
            }
        }
        if (hit != null) {
            hit.hurt(this.damageSources().spit(this, this.owner), 1.0F);
            this.discard();
            return;
        }
        if (!this.level().getBlockState(BlockPos.containing(to)).isAir() || ++this.life > 100) {
            this.discard();
            return;
        }
        this.setPos(to);
        this.setDeltaMovement(motion.scale(0.99).add(0.0, -0.06, 0.0));
    }
}
