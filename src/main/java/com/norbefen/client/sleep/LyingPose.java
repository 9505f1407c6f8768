package com.norbefen.client.sleep;

import com.norbefen.NorbeFenConfig;
import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalData;
import com.norbefen.data.AnimalStats;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.animal.Animal;

/**
 * Shared math for the lying-down pose.
 */
public final class LyingPose {

    /** Ticks taken to lie down or get back up. */
    public static final float LIE_TICKS = 20f;

    private LyingPose() {}

    /** Current partial tick of the game timer. */
    public static float partialTick() {
        return Minecraft.getInstance().getTimer().getGameTimeDeltaPartialTick(false);
    }

    /** Entity age that ticks forward between server ticks instead of freezing. */
    public static float age(Animal animal) {
        return animal.tickCount + partialTick();
    }

    public static float progress(Animal animal) {
        return progress(animal, partialTick());
    }

    /** Smoothly eased 0 (standing) to 1 (fully lying). */
    public static float progress(Animal animal, float partialTick) {
        if (!AnimalTypes.isSupported(animal) || !NorbeFenConfig.sleepPoses()) return 0f;
        AnimalData data = AnimalStats.data(animal);
        // The change time is a game-time tick, so at 10 ticks after the change elapsed is 10 plus
        // the partial tick and t is 0.5 before easing.
        float elapsed = animal.level().getGameTime() - data.getSleepChangeTime() + partialTick;
        float t = Mth.clamp(elapsed / LIE_TICKS, 0f, 1f);
        // Counting down from 1 after waking mirrors the lie-down, so getting up runs the same
        // curve backwards.
        t = data.isSleeping() ? t : 1f - t;
        return t * t * (3f - 2f * t); // smoothstep: slow start and finish, lively middle
    }

    /** Same ease driven by the quicker resting cycle. */
    public static float restProgress(Animal animal) {
        if (!AnimalTypes.isSupported(animal)) return 0f;
        AnimalData data = AnimalStats.data(animal);
        float elapsed = animal.level().getGameTime() - data.getRestChangeTime() + partialTick();
        // Resting blends over 15 ticks rather than LIE_TICKS, and is not gated by the sleep-pose
        // setting.
        float t = Mth.clamp(elapsed / 15f, 0f, 1f);
        t = data.isResting() ? t : 1f - t;
        return t * t * (3f - 2f * t);
    }

    /**
     * How an animal settles down. Chosen per animal and per day.
     */
    public enum Variant {
        /** Flops onto its side. */
        SIDE,
        /** Stretches out, front legs forward and hind legs back. */
        STRETCH,
        /** Curls up with its head turned toward its flank. */
        CURL
    }

    public static Variant variant(Animal animal) {
        // A day is 24000 ticks of day time, so the pose only changes when the day number does.
        long day = animal.level().getDayTime() / 24000L;
        // Multiplication may overflow int; that only scrambles the value, and floorMod keeps the
        // index in 0..2 even when h is negative.
        int h = animal.getUUID().hashCode() * 31 + (int) day * 7919;
        return Variant.values()[Math.floorMod(h, Variant.values().length)];
    }

    /** Per-animal side: right (1) or left (-1). */
    public static float side(Animal animal) {
        // Derived from the UUID alone, so an animal always lies on the same side.
        return (animal.getUUID().getLeastSignificantBits() & 1L) == 0 ? 1f : -1f;
    }
}
