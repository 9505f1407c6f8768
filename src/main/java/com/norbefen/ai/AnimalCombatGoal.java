package com.norbefen.ai;

import com.norbefen.NorbeFenConfig;
import com.norbefen.common.CombatRules;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;

/**
 * Drives an animal's fight: closes in on its combat target and strikes it
 * when in reach, or occasionally starts a rivalry with another animal.
 *
 * <p>Backs off when health runs low, and disengages once the target is no
 * longer valid.
 */
public class AnimalCombatGoal extends Goal {
    /** Slightly faster than a walk so the brawl closes the gap. */
    private static final double SPEED = 1.25;

    private final Animal animal;
    private int attackCooldown;
    private int pathTicks;
    private long nextRivalryCheck;

    public AnimalCombatGoal(Animal animal) {
        this.animal = animal;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (CombatRules.hasValidTarget(this.animal)) {
            return true;
        }
        // Drop stale records, then occasionally try to start a rivalry.
        AnimalData data = AnimalStats.data(this.animal);
        // Reached only when the target is no longer valid, so any leftover record is cleared
        // before a new rivalry can be chosen.
        if (data.getCombatTarget() != null) {
            data.clearCombat();
        }
        long now = this.animal.level().getGameTime();
        if (now < this.nextRivalryCheck) {
            return false;
        }
        int span = NorbeFenConfig.breedingSearchInterval();
        // The next check lands between half a span and one and a half spans away; with a span of
        // 40 that is 20 to 60 ticks, so animals loaded together don't all roll for a rivalry on
        // the same tick.
        this.nextRivalryCheck = now + span / 2 + this.animal.getRandom().nextInt(span + 1);
        return CombatRules.tryStartRivalry(this.animal);
    }

    @Override
    public boolean canContinueToUse() {
        return CombatRules.hasValidTarget(this.animal);
    }

    @Override
    public void start() {
        this.attackCooldown = this.adjustedTickDelay(10);
        this.pathTicks = 0;
    }

    @Override
    public void stop() {
        AnimalMovement.stop(this.animal);
        // Clearing only when the target is invalid keeps the record if the goal was interrupted by
        // a higher-priority goal, so the fight can resume.
        if (!CombatRules.hasValidTarget(this.animal)) {
            AnimalStats.data(this.animal).clearCombat();
        }
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        AnimalData data = AnimalStats.data(this.animal);
        LivingEntity target = data.getCombatTarget();
        if (target == null) {
            return; // canContinueToUse will tear the goal down next pass
        }

        // A wounded fighter pulls out instead of swinging to the death. A
        // wounded duellist ends the quarrel; against anything else it retreats.
        if (CombatRules.isLowHealth(this.animal)) {
            if (data.isRivalFight() && target instanceof Animal rival) {
                CombatRules.endRivalry(rival, this.animal);
            } else {
                CombatRules.retreatFrom(this.animal, target);
            }
            return;
        }

        this.animal.getLookControl().setLookAt(target, 30.0F, 30.0F);
        // Reach is half of both widths plus a margin; two 0.9-wide animals get 0.9 + 0.9 = 1.8
        // blocks.
        double reach = (this.animal.getBbWidth() + target.getBbWidth()) * 0.5 + 0.9;
        // A spitter attacks from range rather than closing in.
        if (CombatRules.spitsAt(this.animal, target)) {
            reach = 8.0;
        }
        // Squared distance is compared with squared reach; line of sight is also required so a
        // spitter won't fire through walls.
        boolean inReach = this.animal.distanceToSqr(target) <= reach * reach
                && this.animal.hasLineOfSight(target);

        if (inReach) {
            AnimalMovement.stop(this.animal);
            if (--this.attackCooldown <= 0) {
                this.attackCooldown =
                        this.adjustedTickDelay(20 + this.animal.getRandom().nextInt(10));
                CombatRules.attack(this.animal, target);
            }
        } else {
            // Out of reach the cooldown still winds down, but never below a short floor, so the
            // first swing after closing in always waits a few ticks.
            this.attackCooldown = Math.max(this.attackCooldown - 1, this.adjustedTickDelay(5));
            // Repath periodically; a charger breaks into a run to close fast.
            if (this.pathTicks++ % 8 == 0) {
                double speed = CombatRules.charges(this.animal)
                        && this.animal.distanceTo(target) > 2.5 ? 1.7 : SPEED;
                AnimalMovement.moveTo(this.animal, target, speed);
            }
        }
    }
}
