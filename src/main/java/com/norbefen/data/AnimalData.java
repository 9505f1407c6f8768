package com.norbefen.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.UUIDUtil;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * Per-animal state. The persisted fields are read and written through
 * {@link #CODEC}; the rest is transient.
 */
public final class AnimalData {

    // --- Hunger tuning ----------------------------------------------------------

    /** Maximum hunger value. */
    public static final int MAX_HUNGER = 100;

    /** An animal is "hungry" below this many points. */
    public static final int HUNGRY_THRESHOLD = 70;

    /** An animal must be at least this well fed to breed. */
    public static final int BREEDING_THRESHOLD = 60;

    /** Points consumed each time an adult breeds. */
    public static final int BREEDING_COST = 35;

    /** One hunger point decays every this many ticks. */
    public static final int DECAY_INTERVAL = 240;

    // --- Codec ------------------------------------------------------------------

    public static final Codec<AnimalData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            AnimalGender.CODEC.optionalFieldOf("gender").forGetter(d -> Optional.ofNullable(d.gender)),
            Codec.INT.optionalFieldOf("hunger", 50).forGetter(d -> d.hunger),
            Codec.LONG.optionalFieldOf("last_hunger_update", -1L).forGetter(d -> d.lastHungerUpdate),
            Codec.LONG.optionalFieldOf("last_breeding_time", -1L).forGetter(d -> d.lastBreedingTime),
            UUIDUtil.CODEC.optionalFieldOf("mother").forGetter(d -> Optional.ofNullable(d.mother)),
            UUIDUtil.CODEC.optionalFieldOf("father").forGetter(d -> Optional.ofNullable(d.father)),
            Codec.BYTE.optionalFieldOf("variant", (byte) -1).forGetter(d -> d.variant),
            Codec.LONG.optionalFieldOf("last_birth_time", -1L).forGetter(d -> d.lastBirthTime),
            Codec.LONG.optionalFieldOf("muddy_until", 0L).forGetter(d -> d.muddyUntil),
            Codec.LONG.optionalFieldOf("last_drink_time", -1L).forGetter(d -> d.lastDrinkTime),
            BlockPos.CODEC.optionalFieldOf("home").forGetter(d -> Optional.ofNullable(d.home)),
            BlockPos.CODEC.optionalFieldOf("cache").forGetter(d -> Optional.ofNullable(d.cachePos)),
            Codec.INT.optionalFieldOf("cache_count", 0).forGetter(d -> d.cacheCount),
            Codec.BOOL.optionalFieldOf("asleep", false).forGetter(AnimalData::isSleeping)
    ).apply(inst, (gender, hunger, lastHunger, lastBreed, mother, father, variant, lastBirth, muddyUntil,
                   lastDrink, home, cachePos, cacheCount, asleep) -> new AnimalData(
            gender, hunger, lastHunger, lastBreed, mother, father, variant, lastBirth, muddyUntil,
            lastDrink, home, cachePos, cacheCount, asleep)));

    // --- Persisted core (saved through the codec) --------------------------------

    @Nullable
    private AnimalGender gender;
    /**
     * Stored hunger is only current as of lastHungerUpdate; read it through getHunger so any decay
     * is applied first.
     */
    private int hunger;
    private long lastHungerUpdate;
    /**
     * -1 means never bred; the tooltip provider relies on this to skip the mod cooldown.
     */
    private long lastBreedingTime;
    @Nullable
    private UUID mother;
    @Nullable
    private UUID father;
    /** Variant index (-1 = none assigned yet). */
    private byte variant = -1;
    /** Game-time of this animal's last birth (-1 = never). */
    private long lastBirthTime = -1L;
    /** Game-time until which the animal stays muddy (0 = clean). */
    private long muddyUntil = 0L;
    /** Game-time the animal last drank (-1 = never). */
    private long lastDrinkTime = -1L;
    /** Home position (nullable). */
    @Nullable
    private BlockPos home;
    /** Cache position (nullable). */
    @Nullable
    private BlockPos cachePos;
    /** Cache count. */
    private int cacheCount;

    // --- Ephemeral combat state (not persisted) ----------------------------------

    @Nullable
    private LivingEntity combatTarget;
    /**
     * The combat, flee and guard fields are not in CODEC, so they reset to defaults whenever the
     * data is loaded again.
     */
    private boolean rivalFight;
    private long combatUntil;
    @Nullable
    private Entity fleeFrom;
    private long fleeUntil;
    /** Game-time until which this animal is guarding. */
    private long guardUntil;
    /** Game-time until which this animal will not pick another rivalry. */
    private long rivalryCooldownUntil;

    // --- Packed state flags ------------------------------------------------------

    /** Bit flags for {@link #stateFlags}. */
    public static final byte STATE_SLEEPING = 1 << 0;
    /**
     * Flags are independent bits, so one animal may be sleeping and eating at once; isLying checks
     * only the sleep and rest bits.
     */
    public static final byte STATE_RESTING = 1 << 1;
    public static final byte STATE_EATING = 1 << 2;
    /**
     * Only the sleeping bit is saved, as "asleep", so muddy, resting and eating are always clear
     * after loading.
     */
    public static final byte STATE_MUDDY = 1 << 3;

    /** Packed {@code STATE_*} bits. */
    private byte stateFlags;

    // --- Transient state (not persisted) -----------------------------------------

    /** Game-time the lying state last changed (-1000 = never). */
    private long lyingChangeTime = -1000L;
    /** Game-time sleeping last changed (-1000 = never). */
    private long sleepChangeTime = -1000L;
    /** Game-time resting last changed (same sentinel). */
    private long restChangeTime = -1000L;
    /** Game-time of the last hungry-baby check, and the found baby's entity id (-1 = none). */
    private long babyCheckTime = -1000L;
    private int hungryBabyId = -1;
    /** Game-time of the last attack (-1000 = never). */
    private long lastAttackTime = -1000L;
    /** The pose byte last applied (0 = none). */
    private byte appliedPose;
    /** Game-time the animal was last disturbed (-1000 = never). */
    private long disturbedAt = -1000L;
    /** Game-time until which the animal stays hidden (0 = visible). */
    private long hiddenUntil;
    /** The game day of the last crow (-1 = never). */
    private long lastCrowDay = -1L;
    /** The carried gift item. */
    private ItemStack gift = ItemStack.EMPTY;

    /**
     * Defaults match the codec defaults: 50 hunger, and -1 for both times, meaning not yet
     * anchored and never bred.
     */
    public AnimalData() {
        this.hunger = 50;
        this.lastHungerUpdate = -1L;
        this.lastBreedingTime = -1L;
    }

    private AnimalData(Optional<AnimalGender> gender, int hunger, long lastHungerUpdate,
                       long lastBreedingTime, Optional<UUID> mother, Optional<UUID> father, byte variant,
                       long lastBirthTime, long muddyUntil, long lastDrinkTime,
                       Optional<BlockPos> home, Optional<BlockPos> cachePos, int cacheCount,
                       boolean asleep) {
        // Only the sleeping bit is restored from disk; the other flags start clear.
        if (asleep) {
            this.stateFlags = STATE_SLEEPING;
        }
        this.variant = variant;
        this.lastBirthTime = lastBirthTime;
        this.muddyUntil = muddyUntil;
        this.lastDrinkTime = lastDrinkTime;
        this.home = home.orElse(null);
        this.cachePos = cachePos.orElse(null);
        this.cacheCount = cacheCount;
        this.gender = gender.orElse(null);
        // Saved hunger is clamped to 0 to 100 on load, so an edited or out-of-range value cannot
        // go past the limits.
        this.hunger = Mth.clamp(hunger, 0, MAX_HUNGER);
        this.lastHungerUpdate = lastHungerUpdate;
        this.lastBreedingTime = lastBreedingTime;
        this.mother = mother.orElse(null);
        this.father = father.orElse(null);
    }

    // --- Gender -----------------------------------------------------------------

    @Nullable
    public AnimalGender getGender() {
        return gender;
    }

    public void setGender(@Nullable AnimalGender gender) {
        this.gender = gender;
    }

    // --- Hunger (hunger decays by 1 point every DECAY_INTERVAL ticks) -----------

    /**
     * Returns the current hunger, applying any decay that accrued since the last
     * read. Hunger is materialized lazily at read/mutation time.
     */
    public int getHunger(long gameTime) {
        // The first read only anchors the clock, so an animal whose time was never set loses no
        // hunger for the time before that.
        if (lastHungerUpdate < 0) {
            lastHungerUpdate = gameTime;
            return hunger;
        }
        // This resets the anchor without restoring any hunger, so decay simply starts again from
        // the new time.
        if (gameTime < lastHungerUpdate) {
            // Clock went backwards: just reset the anchor.
            lastHungerUpdate = gameTime;
            return hunger;
        }
        long ticks = gameTime - lastHungerUpdate;
        long decay = ticks / DECAY_INTERVAL;
        if (decay > 0) {
            hunger = (int) Math.max(0, hunger - decay);
            // The anchor moves forward only by whole intervals, so the leftover ticks carry over:
            // 500 ticks at 240 per point takes 2 points and keeps 20 ticks.
            lastHungerUpdate += decay * DECAY_INTERVAL;
        }
        return hunger;
    }

    public void setHunger(int value, long gameTime) {
        // An explicit set is clamped and re-anchors the clock, which drops any pending decay.
        this.hunger = Mth.clamp(value, 0, MAX_HUNGER);
        this.lastHungerUpdate = gameTime;
    }

    /** Adds (or subtracts, when negative) hunger points. */
    public void addHunger(int amount, long gameTime) {
        // Pending decay is applied before the change so the amount is added to the current value
        // and not to a stale one.
        int current = getHunger(gameTime);
        this.hunger = Mth.clamp(current + amount, 0, MAX_HUNGER);
    }

    // --- Breeding ---------------------------------------------------------------

    public long getLastBreedingTime() {
        return lastBreedingTime;
    }

    public void setLastBreedingTime(long time) {
        this.lastBreedingTime = time;
    }

    // --- Family tree ------------------------------------------------------------

    @Nullable
    public UUID getMother() {
        return mother;
    }

    @Nullable
    public UUID getFather() {
        return father;
    }

    public void setParents(@Nullable UUID mother, @Nullable UUID father) {
        this.mother = mother;
        this.father = father;
    }

    // --- Combat / fleeing (ephemeral) --------------------------------------------

    @Nullable
    public LivingEntity getCombatTarget() {
        return combatTarget;
    }

    public boolean isRivalFight() {
        return rivalFight;
    }

    public long getCombatUntil() {
        return combatUntil;
    }

    public void setCombat(LivingEntity target, boolean rival, long untilTime) {
        this.combatTarget = target;
        this.rivalFight = rival;
        this.combatUntil = untilTime;
    }

    public void clearCombat() {
        this.combatTarget = null;
        this.rivalFight = false;
        this.combatUntil = 0L;
    }

    @Nullable
    public Entity getFleeFrom() {
        return fleeFrom;
    }

    public long getFleeUntil() {
        return fleeUntil;
    }

    public void setFlee(@Nullable Entity from, long untilTime) {
        this.fleeFrom = from;
        this.fleeUntil = untilTime;
    }

    public long getGuardUntil() {
        return guardUntil;
    }

    public void setGuardUntil(long guardUntil) {
        this.guardUntil = guardUntil;
    }

    public long getRivalryCooldownUntil() {
        return rivalryCooldownUntil;
    }

    public void setRivalryCooldownUntil(long rivalryCooldownUntil) {
        this.rivalryCooldownUntil = rivalryCooldownUntil;
    }

    // --- Birth ---------------------------------------------------------------------

    public long getLastBirthTime() {
        return lastBirthTime;
    }

    public void setLastBirthTime(long t) {
        this.lastBirthTime = t;
    }

    // --- Mud ----------------------------------------------------------------------

    public long getMuddyUntil() {
        return muddyUntil;
    }

    public void setMuddyUntil(long t) {
        this.muddyUntil = t;
    }

    // --- Drinking ---------------------------------------------------------------

    public long getLastDrinkTime() {
        return lastDrinkTime;
    }

    public void setLastDrinkTime(long t) {
        this.lastDrinkTime = t;
    }

    // --- Home -------------------------------------------------------------------

    @Nullable
    public BlockPos getHome() {
        return home;
    }

    public void setHome(@Nullable BlockPos home) {
        this.home = home;
    }

    // --- Cache ---------------------------------------------------------------------

    @Nullable
    public BlockPos getCachePos() {
        return cachePos;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public void setCache(@Nullable BlockPos cachePos, int count) {
        this.cachePos = cachePos;
        this.cacheCount = count;
    }

    // --- Disturbance (ephemeral, -1000 = never) ---------------------------------

    public long getDisturbedAt() {
        return disturbedAt;
    }

    public void setDisturbedAt(long t) {
        this.disturbedAt = t;
    }

    // --- Hidden (ticks, 0 = visible) --------------------------------------------

    public long getHiddenUntil() {
        return hiddenUntil;
    }

    public void setHiddenUntil(long t) {
        this.hiddenUntil = t;
    }

    // --- Crow day / gift ------------------------------------------------------------

    public long getLastCrowDay() {
        return lastCrowDay;
    }

    public void setLastCrowDay(long d) {
        this.lastCrowDay = d;
    }

    public ItemStack getGift() {
        return gift;
    }

    public void setGift(ItemStack gift) {
        this.gift = gift;
    }

    // --- Posture (sleeping / resting / eating) -----------------------------------

    public byte getStateFlags() {
        return stateFlags;
    }

    /** @return true when the bits actually changed. */
    public boolean setStateFlags(byte flags, long gameTime) {
        // Returns early on no change so the change times below are only stamped on real
        // transitions.
        if (flags == stateFlags) {
            return false;
        }
        boolean wasLying = isLying();
        boolean wasSleeping = isSleeping();
        boolean wasResting = isResting();
        stateFlags = flags;
        // Each change time moves only when its own derived state flips; switching from sleeping to
        // resting changes the sleep and rest times but not the lying time.
        if (wasLying != isLying()) lyingChangeTime = gameTime;
        if (wasSleeping != isSleeping()) sleepChangeTime = gameTime;
        if (wasResting != isResting()) restChangeTime = gameTime;
        return true;
    }

    public boolean hasState(byte flag) {
        return (stateFlags & flag) != 0;
    }

    public boolean isSleeping() {
        return hasState(STATE_SLEEPING);
    }

    public boolean isResting() {
        return hasState(STATE_RESTING);
    }

    public boolean isEating() {
        return hasState(STATE_EATING);
    }

    /** Asleep or resting, but NOT eating. */
    public boolean isLying() {
        return isSleeping() || isResting();
    }

    /** Same as {@link #isLying()}. */
    public boolean isAsleepOrResting() {
        return isLying();
    }

    public long getLyingChangeTime() {
        return lyingChangeTime;
    }

    public long getSleepChangeTime() {
        return sleepChangeTime;
    }

    public long getRestChangeTime() {
        return restChangeTime;
    }

    // --- Hungry baby ------------------------------------------------------------

    public long getBabyCheckTime() {
        return babyCheckTime;
    }

    public int getHungryBabyId() {
        return hungryBabyId;
    }

    public void setHungryBaby(long time, int id) {
        this.babyCheckTime = time;
        this.hungryBabyId = id;
    }

    // --- Last attack ----------------------------------------------------------------

    public long getLastAttackTime() {
        return lastAttackTime;
    }

    public void setLastAttackTime(long t) {
        this.lastAttackTime = t;
    }

    // --- Applied pose (transient - not persisted) --------------------------------

    public byte getAppliedPose() {
        return appliedPose;
    }

    public void setAppliedPose(byte pose) {
        this.appliedPose = pose;
    }

    // --- Traits -----------------------------------------------------------------

    public byte getVariant() {
        return variant;
    }

    public void setVariant(byte variant) {
        this.variant = variant;
    }

    public boolean isMuddy() {
        return hasState(STATE_MUDDY);
    }
}
