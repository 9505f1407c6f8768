// Stand-in for Minecraft's LlamaSpit: the projectile a llama spits; it flies and hurts the first creature it hits.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.level.Level;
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
        this.setPos(llama.getX(), llama.getEyeY() - 0.1F, llama.getZ());
    }

    @Override
    public void tick() {
        super.tick();
        if (this.level().isClientSide()) return;
        Vec3 motion = this.getDeltaMovement();
        Vec3 to = this.position().add(motion);
        for (LivingEntity hit : this.level().getEntitiesOfClass(LivingEntity.class,
                this.getBoundingBox().expandTowards(motion).inflate(0.3), e -> e != this.owner && e.isAlive())) {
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
