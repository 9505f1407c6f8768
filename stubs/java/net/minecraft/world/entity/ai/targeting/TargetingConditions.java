// Stand-in for Minecraft's TargetingConditions: rules (range, selector, combat) for picking a target.
package net.minecraft.world.entity.ai.targeting;

import java.util.function.Predicate;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class TargetingConditions {
    private final boolean isCombat;
    private double range = -1.0;
    private boolean checkLineOfSight = true;
    @Nullable
    private Predicate<LivingEntity> selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions(false);
    }

    public TargetingConditions copy() {
        TargetingConditions copy = this.isCombat ? forCombat() : forNonCombat();
        copy.range = this.range;
        copy.checkLineOfSight = this.checkLineOfSight;
        copy.selector = this.selector;
        return copy;
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions selector(@Nullable Predicate<LivingEntity> selector) {
        this.selector = selector;
        return this;
    }

    public boolean test(@Nullable LivingEntity attacker, LivingEntity target) {
        if (attacker == target || !target.isAlive() || target.isSpectator()) {
            return false;
        }
        if (this.selector != null && !this.selector.test(target)) {
            return false;
        }
        if (attacker == null) {
            return !this.isCombat || target.canBeSeenAsEnemy() && target.level().getDifficulty() != Difficulty.PEACEFUL;
        }
        // Minecraft also rejects allies and targets failing attacker.canAttackType here, but this
        // stub doesn't.
        if (this.isCombat && !attacker.canAttack(target)) {
            return false;
        }
        if (this.range > 0.0) {
            // Minecraft first scales range by the target's visibility, but this stub doesn't.
            double max = Math.max(this.range, 2.0);
            if (attacker.distanceToSqr(target) > max * max) {
                return false;
            }
        }
        // Minecraft checks sight only for Mob attackers, through their Sensing.
        return !this.checkLineOfSight || attacker.hasLineOfSight(target);
    }
}
