/*
 * Puts an animal either into scheduled sleep or into a short voluntary rest, first walking it to a
 * better spot if one is found, then holds it still until it is disturbed or the period ends.
 * canUse picks the mode through the sleeping field and fills approach or approachEntity. start and
 * tick walk there, and fallAsleep then stops the animal, sets the sleeping or resting flag in
 * AnimalStats, applies a species pose and zeroes movement speed. canContinueToUse rechecks safety,
 * and stop undoes the speed modifier, flags and pose. The applied pose is recorded in AnimalData
 * so removePose undoes only what this goal set.
 */
package com.norbefen.ai;

import com.norbefen.NorbeFen;
import com.norbefen.NorbeFenConfig;
import com.norbefen.behavior.BehaviorUtil;
import com.norbefen.behavior.ClimbHighGoal;
import com.norbefen.common.CombatRules;
import com.norbefen.common.SleepSchedule;
import com.norbefen.common.SpeciesProfile;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/**
 * Daily sleep plus voluntary nap. Freezes the animal while it lies down and
 * wakes it when it is disturbed. Sleeping state is written to {@link AnimalStats}.
 */
public class AnimalSleepGoal extends Goal {
    /**
     * Pose codes recorded in AnimalData by applyPose and read back by removePose to pick what to
     * undo.
     */
    private static final byte POSE_NONE = 0;
    private static final byte POSE_CAT_LIE = 1;
    private static final byte POSE_SIT = 2;
    private static final byte POSE_CAMEL = 3;
    private static final byte POSE_PANDA_BACK = 4;
    private static final byte POSE_PANDA_SIT = 5;

    private final Animal animal;
    private final SpeciesProfile profile;
    /**
     * Per-animal value in 0..999 from the UUID hash, passed to the sleep schedule with the day
     * time; floorMod keeps it non-negative when hashCode is negative, so -1 gives 999.
     */
    private final int offset;
    /**
     * Game time before which canUse skips its fresh checks; canUse and stop both push it forward.
     */
    private long nextCheck;
    /**
     * True for scheduled sleep, false for a voluntary rest; selects the state flag, the panda pose
     * and the end condition.
     */
    private boolean sleeping;
    /**
     * Game time at which a voluntary rest ends; unused while sleeping.
     */
    private long restUntil;
    /**
     * Counts canContinueToUse calls; safety checks run every 20th call and tick refreshes the pose
     * every 40th.
     */
    private int checkTicks;
    /**
     * Game time of lying down, compared with the stored disturbance time to end a rest.
     */
    private long startedAt;
    @Nullable
    private Vec3 approach;
    @Nullable
    private Entity approachEntity;
    /**
     * Ticks spent walking; past 200 the animal lies down wherever it is.
     */
    private int approachTicks;
    /**
     * Set when fallAsleep finds the animal in the wrong element, so the next canContinueToUse ends
     * the goal.
     */
    private boolean abort;

    public AnimalSleepGoal(Animal animal, SpeciesProfile profile) {
        this.animal = animal;
        this.profile = profile;
        this.offset = Math.floorMod(animal.getUUID().hashCode(), 1000);
        // Holding MOVE, LOOK and JUMP keeps other goals that need these from running alongside.
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK, Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        if (!NorbeFenConfig.sleepEnabled()) return false;
        long time = animal.level().getGameTime();
        // A stored sleeping flag resumes sleep at once, bypassing the nextCheck throttle, using
        // the milder non-initial safety test and skipping any walk.
        if (AnimalStats.data(animal).isSleeping()) {
            if (isSleepTime() && isSafe(false, false)) {
                sleeping = true;
                approach = null;
                approachEntity = null;
                return true;
            }
            // Sleep time is over or it is no longer safe: clear the sleeping state.
            AnimalStats.setState(animal, AnimalData.STATE_SLEEPING, false);
        }
        if (time < nextCheck) return false;
        // Checks come every 40 to 99 ticks, about 70 on average, which the nap chance below relies
        // on.
        nextCheck = time + 40 + animal.getRandom().nextInt(60);

        boolean sleepTime = isSleepTime();
        // initial=true applies the strict test; at sleep time a wet animal may still pass.
        if (!isSafe(true, sleepTime)) return false;

        if (sleepTime) {
            sleeping = true;
            pickApproach();
            // At sleep time a wet animal may still go, but only when it has somewhere dry to walk to;
            // allowWater lets it pass isSafe while still in water.
            if (isWet() && !approaching()) return false;
            return true;
        }
        if (isWet()) return false;
        // Voluntary nap; lazy pandas nap five times as often.
        double chancePerCheck = NorbeFenConfig.restChance() * 70.0 / 1200.0;
        if (animal instanceof Panda panda && panda.isLazy()) chancePerCheck *= 5.0;
        approach = null;
        approachEntity = null;
        // Hungry animals never nap.
        if (!AnimalStats.isHungry(animal) && animal.getRandom().nextDouble() < chancePerCheck) {
            sleeping = false;
            // A nap lasts 600 to 1799 ticks.
            restUntil = time + 600 + animal.getRandom().nextInt(1200);
            return true;
        }
        return false;
    }

    private boolean isSleepTime() {
        // Polar bears sleep through snowfall.
        if (animal instanceof PolarBear && animal.level().isRaining()
                && animal.level().getBiome(animal.blockPosition()).value()
                        .coldEnoughToSnow(animal.blockPosition())) {
            return true;
        }
        // Dimensions with fixed time, and profiles with no schedule, never trigger scheduled
        // sleep.
        if (profile.sleep() == SleepSchedule.NONE || animal.level().dimensionType().hasFixedTime()) return false;
        return profile.sleep().isSleepTime(animal.level().getDayTime(), offset);
    }

    private boolean isWet() {
        // Axolotls rest in water.
        return animal.isInWaterOrBubble() != (animal instanceof Axolotl);
    }

    private boolean isSafe(boolean initial) {
        return isSafe(initial, false);
    }

    /**
     * initial=true is the stricter test for lying down: it must be on the ground, without a
     * recorded last damage source or a mob hit in the last 200 ticks, with monster range 8 instead
     * of 6 and player range 4 instead of 2.5; allowWater lets a wet animal pass.
     */
    private boolean isSafe(boolean initial, boolean allowWater) {
        Animal a = animal;
        if (!a.isAlive()) return false;
        if (a.hurtTime > 0 || a.isInLove() || CombatRules.isInCombat(a) || CombatRules.isFleeing(a)) return false;
        if (!allowWater && isWet()) return false;
        if (a.isInLava()) return false;
        if (a.isVehicle() || a.isPassenger()) return false;
        // Off the ground is accepted only while in water and allowWater is set.
        if (initial && !a.onGround() && !(allowWater && a.isInWater())) return false;
        if (initial && (a.getLastDamageSource() != null
                || a.tickCount - a.getLastHurtByMobTimestamp() < 200)) return false;
        // Tame animals rest only when ordered to sit.
        if (a instanceof TamableAnimal tame && tame.isTame() && !tame.isOrderedToSit()) return false;
        // No monsters anywhere near.
        var monsters = a.level().getEntitiesOfClass(Monster.class,
                a.getBoundingBox().inflate(initial ? 8.0 : 6.0, 4.0, initial ? 8.0 : 6.0),
                LivingEntity::isAlive);
        if (!monsters.isEmpty()) return false;
        // No players close enough to startle; once lying down it tolerates them closer.
        double playerRange = initial ? 4.0 : 2.5;
        // Players are looked for in a box 6 blocks out and 3 up and down; spectators and sneaking
        // players are ignored, and a sprinting player within 6 blocks counts as a threat.
        for (var player : a.level().getEntitiesOfClass(Player.class,
                a.getBoundingBox().inflate(6.0, 3.0, 6.0))) {
            if (player.isSpectator() || player.isShiftKeyDown()) continue;
            double d = player.distanceTo(a);
            if (d < playerRange || (player.isSprinting() && d < 6.0)) return false;
        }
        return true;
    }

    /**
     * Babies head for a mother within 16 blocks if it is more than 2.5 away and choose no spot.
     * Adults try a species spot, then a nearby good bed if the current block is not one, and walk
     * only if the spot is more than one diagonal step away.
     */
    private void pickApproach() {
        approach = null;
        approachEntity = null;
        Animal a = animal;
        if (a.isBaby()) {
            Animal mother = BehaviorUtil.mother(a, 16.0);
            if (mother != null && a.distanceTo(mother) > 2.5) approachEntity = mother;
            return;
        }
        BlockPos spot = null;
        if (a instanceof Chicken || a instanceof Parrot) {
            // Roosting: find a log or hay bale (parrots also take leaves).
            boolean parrot = a instanceof Parrot;
            spot = BehaviorUtil.findBlock(a, 8, 4, 50, (level, pos) ->
                    pos.getY() >= a.getBlockY()
                            && (level.getBlockState(pos).is(BlockTags.LOGS)
                            || level.getBlockState(pos).is(Blocks.HAY_BLOCK)
                            || (parrot && level.getBlockState(pos).is(BlockTags.LEAVES)))
                            && BehaviorUtil.standable(level, pos));
            // The found block is the perch itself, so the target is the space above it.
            spot = spot == null ? null : spot.above();
        } else if (a instanceof Goat) {
            spot = ClimbHighGoal.findHighSpot(a, 8);
        } else if (a instanceof Rabbit) {
            BlockPos den = AnimalStats.data(a).getHome();
            // A rabbit returns to its stored home only if it lies within 24 blocks (distSqr below
            // 576).
            if (den != null && den.distSqr(a.blockPosition()) < 24.0 * 24.0) spot = den;
        }
        // No bed search for axolotls, leashed animals or animals ordered to sit, or when already
        // standing on a good bed.
        if (spot == null && !(a instanceof Axolotl) && !a.isLeashed()
                && !(a instanceof TamableAnimal tame && tame.isOrderedToSit())
                && !goodBed(a.level(), a.blockPosition())) {
            BlockPos comfy = BehaviorUtil.findBlock(a, 8, 3, 60,
                    (level, pos) -> goodBed(level, pos.above()));
            spot = comfy == null ? null : comfy.above();
        }
        // distSqr of 2 is a diagonal neighbour, so adjacent spots do not start a walk.
        if (spot != null && spot.distSqr(a.blockPosition()) > 2.0) {
            this.approach = Vec3.atBottomCenterOf(spot);
        }
    }

    /** A resting spot: solid floor, room to stand, and no fluid or sheer drop beside it. */
    private static boolean goodBed(Level level, BlockPos feet) {
        BlockPos floor = feet.below();
        if (!level.getBlockState(floor).isFaceSturdy(level, floor, Direction.UP)) return false;
        if (!level.getFluidState(feet).isEmpty() || !level.getFluidState(floor).isEmpty()) return false;
        if (!level.getBlockState(feet).getCollisionShape(level, feet).isEmpty()) return false;
        if (!level.getBlockState(feet.above()).getCollisionShape(level, feet.above()).isEmpty()) return false;
        // No fluid and no open drop of three blocks on any side.
        for (Direction dir : Direction.Plane.HORIZONTAL) {
            BlockPos next = feet.relative(dir);
            if (!level.getFluidState(next).isEmpty() || !level.getFluidState(next.below()).isEmpty()) return false;
            if (level.getBlockState(next).getCollisionShape(level, next).isEmpty()
                    && level.getBlockState(next.below()).getCollisionShape(level, next.below()).isEmpty()
                    && level.getBlockState(next.below(2)).getCollisionShape(level, next.below(2)).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void start() {
        abort = false;
        checkTicks = 0;
        approachTicks = 0;
        // With a target, tick does the walking and calls fallAsleep on arrival.
        if (approach != null || approachEntity != null) return; // walk over first
        fallAsleep();
    }

    private void fallAsleep() {
        approach = null;
        approachEntity = null;
        // The walk may have taken it into water, or an axolotl out of it.
        if (isWet()) {
            abort = true; // ended up in the wrong element on the way over
            return;
        }
        startedAt = animal.level().getGameTime();
        AnimalMovement.stop(animal);
        AnimalStats.setState(animal, sleeping ? AnimalData.STATE_SLEEPING : AnimalData.STATE_RESTING, true);
        applyPose();
        freeze(animal, true);
    }

    private static final ResourceLocation FREEZE_ID =
            NorbeFen.id("lying_still");

    /**
     * The modifier is removed first so repeated calls never stack; -1 with ADD_MULTIPLIED_TOTAL
     * multiplies final speed by 1 + (-1), which is 0.
     */
    private static void freeze(Animal a, boolean on) {
        AttributeInstance inst = a.getAttribute(Attributes.MOVEMENT_SPEED);
        if (inst == null) return;
        inst.removeModifier(FREEZE_ID);
        if (on) {
            inst.addTransientModifier(new AttributeModifier(
                    FREEZE_ID, -1.0,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        }
    }

    private boolean approaching() {
        return approach != null || approachEntity != null;
    }

    @Override
    public boolean canContinueToUse() {
        Animal a = animal;
        if (abort) return false;
        if (a.hurtTime > 0 || a.isInLove() || CombatRules.isInCombat(a)) return false;
        if (a.isVehicle() || a.isPassenger()) return false;
        // A lying sleeper ignores players, monsters and disturbances; only damage, love, combat,
        // riding, lava, the wrong element or the end of sleep time wake it.
        if (sleeping && !approaching()) {
            // Once a second, wake if it ended up in lava or the wrong element; otherwise sleep until sleep time ends.
            if (++checkTicks % 20 == 0 && (a.isInLava()
                    || (a.isInWaterOrBubble() != (a instanceof Axolotl)))) return false;
            return isSleepTime();
        }
        // Already disturbed: wake up at once.
        if (!approaching() && AnimalStats.data(a).getDisturbedAt() > startedAt) return false;
        // While walking, water is allowed so the animal can still leave it.
        if (++checkTicks % 20 == 0 && !isSafe(false, approaching())) return false;
        // Sleep lasts while the schedule says so; a rest lasts until restUntil.
        return sleeping ? isSleepTime() : a.level().getGameTime() < restUntil;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        if (approaching()) {
            Vec3 target = approachEntity != null
                    ? approachEntity.position() : approach;
            // Reaching a mother needs 2 blocks, a position 1 block.
            boolean arrived = animal.position().distanceTo(target) < (approachEntity != null ? 2.0 : 1.0);
            // Lie down on arrival, after 200 ticks of walking, or when the target is gone.
            if (arrived || ++approachTicks > 200 || (approachEntity != null && !approachEntity.isAlive())) {
                fallAsleep();
            } else if (approachTicks % 10 == 1) {
                AnimalMovement.moveTo(animal, target.x, target.y, target.z, 1.0);
            }
            return;
        }
        // Stopping every tick keeps other movement from nudging it.
        AnimalMovement.stop(animal);
        // Sleeping horses must let go of the grass.
        if (sleeping && animal instanceof AbstractHorse horse && (horse.isEating() || horse.isStanding())) {
            horse.setEating(false);
            horse.setStanding(false);
        }
        // checkTicks advances in canContinueToUse, so the pose is reapplied about every 40 ticks.
        if (checkTicks % 40 == 0) applyPose(); // re-apply in case the pose was reset
    }

    @Override
    public void stop() {
        freeze(animal, false);
        // Both flags are cleared with one combined mask, whichever mode was active.
        AnimalStats.setState(animal, (byte) (AnimalData.STATE_SLEEPING | AnimalData.STATE_RESTING), false);
        removePose();
        // Blocks canUse from starting again for 200 ticks.
        nextCheck = animal.level().getGameTime() + 200;
    }

    private void applyPose() {
        AnimalData data = AnimalStats.data(animal);
        byte pose = POSE_NONE;
        // Sleeping cats and wolves get no pose here, so the recorded pose is left unchanged.
        if (sleeping && (animal instanceof Cat || animal instanceof Wolf)) {
            // animation-driven via the sleeping flag
        } else if (animal instanceof Cat cat) {
            if (!cat.isInSittingPose()) {
                cat.setInSittingPose(true);
                pose = POSE_SIT;
            } else if (data.getAppliedPose() == POSE_SIT) {
                pose = POSE_SIT;
            }
        } else if (animal instanceof TamableAnimal tame) {
            if (!tame.isInSittingPose()) {
                tame.setInSittingPose(true);
                pose = POSE_SIT;
            } else if (data.getAppliedPose() == POSE_SIT) {
                pose = POSE_SIT;
            }
        } else if (animal instanceof Camel camel) {
            if (!camel.isCamelSitting() && !camel.isInPoseTransition()) camel.sitDown();
            pose = POSE_CAMEL;
        } else if (animal instanceof Panda panda) {
            if (sleeping || panda.isLazy()) {
                panda.setOnBack(true);
                pose = POSE_PANDA_BACK;
            } else {
                panda.sit(true);
                pose = POSE_PANDA_SIT;
            }
        }
        // A pose is recorded only when one was applied, so an earlier record is kept otherwise.
        if (pose != POSE_NONE) data.setAppliedPose(pose);
    }

    private void removePose() {
        AnimalData data = AnimalStats.data(animal);
        switch (data.getAppliedPose()) {
            case POSE_CAT_LIE -> {
                if (animal instanceof Cat cat) cat.setLying(false);
            }
            case POSE_SIT -> {
                // Do not let go of a player's order.
                if (animal instanceof TamableAnimal tame && !tame.isOrderedToSit()) {
                    tame.setInSittingPose(false);
                }
            }
            case POSE_CAMEL -> {
                if (animal instanceof Camel camel && camel.isCamelSitting()) camel.standUp();
            }
            case POSE_PANDA_BACK -> {
                if (animal instanceof Panda panda) panda.setOnBack(false);
            }
            case POSE_PANDA_SIT -> {
                if (animal instanceof Panda panda) panda.sit(false);
            }
            default -> {}
        }
        data.setAppliedPose(POSE_NONE);
    }
}
