// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest attackable entity of a class.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;

import org.jetbrains.annotations.Nullable;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable
    protected LivingEntity target;
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach,
            @Nullable Predicate<LivingEntity> selector) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = reducedTickDelay(randomInterval);
        this.setFlags(EnumSet.of(Flag.TARGET));
        this.targetConditions = TargetingConditions.forCombat().range(this.getFollowDistance()).selector(selector);
        if (!mustSee) {
            this.targetConditions.ignoreLineOfSight();
        }
    }

    @Override
    public boolean canUse() {
        if (this.randomInterval > 0 && this.mob.getRandom().nextInt(this.randomInterval) != 0) {
            return false;
        }
        // Unlike Minecraft, players get no separate search; every target type goes through
        // getNearestEntity.
        this.target = this.mob.level().getNearestEntity(this.targetType, this.targetConditions, this.mob,
                this.mob.getX(), this.mob.getEyeY(), this.mob.getZ(),
                this.mob.getBoundingBox().inflate(this.getFollowDistance(), 4.0, this.getFollowDistance()));
        return this.target != null;
    }

    @Override
    public void start() {
        this.mob.setTarget(this.target);
        super.start();
    }
}
