// Stand-in for Minecraft's PolarBear: a neutral bear that rears up (standing) when it attacks.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.FollowParentGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PolarBear extends Animal {
    private boolean standing;
    private float clientSideStandAnimationO;
    private float clientSideStandAnimation;

    public PolarBear(EntityType<? extends PolarBear> type, Level level) {
        super(type, level);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.25, true));
        this.goalSelector.addGoal(4, new FollowParentGoal(this, 1.25));
        this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0));
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (!this.level().isClientSide()) {
            LivingEntity target = this.getTarget();
            this.standing = target != null && target.isAlive() && this.distanceToSqr(target) < 6.0;
        }
    }

    @Override
    public void tick() {
        super.tick();
        this.clientSideStandAnimationO = this.clientSideStandAnimation;
        this.clientSideStandAnimation = standing
                ? Math.min(6.0F, this.clientSideStandAnimation + 1.0F)
                : Math.max(0.0F, this.clientSideStandAnimation - 1.0F);
    }

    public float getStandingAnimationScale(float partialTick) {
        return (this.clientSideStandAnimationO + (this.clientSideStandAnimation - this.clientSideStandAnimationO) * partialTick) / 6.0F;
    }

    @Override
    public boolean isFood(ItemStack stack) {
        return false;
    }

    @Override
    public PolarBear getBreedOffspring(ServerLevel level, AgeableMob partner) {
        return EntityType.POLAR_BEAR.create(level);
    }
}
