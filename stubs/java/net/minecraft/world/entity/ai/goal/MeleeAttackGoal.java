// Stand-in for Minecraft's MeleeAttackGoal: chases the target and hits it when in reach.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob mob;
    private final double speedModifier;
    private final boolean followingTargetEvenIfNotSeen;
    private int ticksUntilNextPathRecalculation;
    private int ticksUntilNextAttack;

    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = this.mob.getTarget();
        // Minecraft also rate-limits these checks and needs a path to the target or the target
        // already in reach; this stub starts whenever a live target exists.
        return target != null && target.isAlive();
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getTarget();
        return target != null && target.isAlive() && this.mob.canAttack(target)
                && (this.followingTargetEvenIfNotSeen || !this.mob.getNavigation().isDone());
    }

    @Override
    public void start() {
        this.mob.getNavigation().moveTo(this.mob.getTarget(), this.speedModifier);
        this.mob.setAggressive(true);
        this.ticksUntilNextPathRecalculation = 0;
        this.ticksUntilNextAttack = 0;
    }

    @Override
    public void stop() {
        this.mob.setAggressive(false);
        this.mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();
        if (target == null) {
            return;
        }
        this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        this.ticksUntilNextPathRecalculation = Math.max(this.ticksUntilNextPathRecalculation - 1, 0);
        if (this.ticksUntilNextPathRecalculation <= 0) {
            this.ticksUntilNextPathRecalculation = 4 + this.mob.getRandom().nextInt(7);
            this.mob.getNavigation().moveTo(target, this.speedModifier);
        }
        this.ticksUntilNextAttack = Math.max(this.ticksUntilNextAttack - 1, 0);
        // Minecraft tests reach by intersecting the mob's attack box with the target's hitbox, not
        // by this centre distance.
        double reach = this.mob.getBbWidth() * 0.5 + target.getBbWidth() * 0.5 + 0.8;
        if (this.ticksUntilNextAttack <= 0 && this.mob.distanceToSqr(target) <= reach * reach && this.mob.hasLineOfSight(target)) {
            this.ticksUntilNextAttack = this.adjustedTickDelay(20);
            this.mob.swing(net.minecraft.world.InteractionHand.MAIN_HAND);
            this.mob.doHurtTarget(target);
        }
    }
}
