// Stand-in for Minecraft's TargetGoal: base of goals that choose and keep a mob's attack target.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.jetbrains.annotations.Nullable;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;
    protected final boolean mustSee;
    private int unseenTicks;
    @Nullable
    protected LivingEntity targetMob;

    /**
     * mustReach is ignored, whereas Minecraft stores it and checks path reachability in canAttack.
     */
    public TargetGoal(Mob mob, boolean mustSee, boolean mustReach) {
        this.mob = mob;
        this.mustSee = mustSee;
    }

    @Override
    public boolean canContinueToUse() {
        LivingEntity target = this.mob.getTarget();
        if (target == null) {
            target = this.targetMob;
        }
        // Minecraft also drops same-team targets and invulnerable players here, but this stub
        // doesn't.
        if (target == null || !this.mob.canAttack(target)) {
            return false;
        }
        double follow = this.getFollowDistance();
        if (this.mob.distanceToSqr(target) > follow * follow) {
            return false;
        }
        if (this.mustSee) {
            if (this.mob.hasLineOfSight(target)) {
                this.unseenTicks = 0;
            } else if (++this.unseenTicks > reducedTickDelay(60)) {
                return false;
            }
        }
        this.mob.setTarget(target);
        return true;
    }

    protected double getFollowDistance() {
        return this.mob.getAttributeValue(Attributes.FOLLOW_RANGE);
    }

    @Override
    public void start() {
        this.unseenTicks = 0;
    }

    @Override
    public void stop() {
        this.mob.setTarget(null);
        this.targetMob = null;
    }

    protected boolean canAttack(@Nullable LivingEntity target, TargetingConditions conditions) {
        if (target == null) {
            return false;
        }
        TargetingConditions check = this.mustSee ? conditions : conditions.copy().ignoreLineOfSight();
        // Minecraft also rejects targets outside the mob's home restriction.
        return check.test(this.mob, target);
    }
}
