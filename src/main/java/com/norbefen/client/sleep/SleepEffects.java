/*
 * Spawns the floating sleep "Z" particles on the client. After each client tick, but only on every
 * fifth game tick, it scans the animals queued for rendering within 32 blocks of the camera and
 * gives each sleeping one a small chance to emit a particle near the top of its head. Foxes use
 * their own sleeping flag; other animals count only if their type is supported and their stored
 * data says they are asleep. registerProviders must run first so that SLEEP_Z has a factory.
 */
package com.norbefen.client.sleep;

import com.norbefen.NorbeFenConfig;
import com.norbefen.ModParticles;
import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalStats;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

/**
 * The floating "Z" drifting up from a sleeping animal, spawned as a real
 * particle in the world.
 */
public final class SleepEffects {

    /**
     * Squared so it can be compared with distanceToSqr without a square root.
     */
    private static final double RANGE_SQR = 32d * 32d;

    private SleepEffects() {}

    public static void registerProviders(RegisterParticleProvidersEvent event) {
        event.registerSpriteSet(ModParticles.SLEEP_Z.get(), SleepParticle.Provider::new);
    }

    /**
     * Every 5 ticks, may emit a "Z" above each visible sleeping animal near the camera.
     */
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        ClientLevel level = mc.level;
        // Skips the pass when no world is loaded, the game is paused, the game time is not a
        // multiple of 5, or the particle option is off.
        if (level == null || mc.isPaused() || level.getGameTime() % 5L != 0 || !NorbeFenConfig.sleepParticles()) return;

        Vec3 cam = mc.gameRenderer.getMainCamera().getPosition();
        RandomSource random = level.random;

        for (Entity entity : level.entitiesForRendering()) {
            if (!(entity instanceof Animal animal)) continue;
            if (entity.distanceToSqr(cam) > RANGE_SQR || entity.isInvisible()) continue;

            boolean sleeping = animal instanceof Fox fox ? fox.isSleeping()
                    : AnimalTypes.isSupported(animal) && AnimalStats.data(animal).isSleeping();
            // An 18% chance per 5-tick pass means roughly one Z every 28 ticks (5 / 0.18) for each
            // sleeping animal.
            if (!sleeping || random.nextFloat() > 0.18f) continue;

            // Spawn point: a little ahead along the head direction, near the top of the body.
            Vec3 forward = Vec3.directionFromRotation(0f, animal.getYHeadRot());
            // This is 35% of the hitbox width along the head's yaw, so a 0.9-wide animal spawns
            // about 0.315 blocks forward, plus up to ±0.1 of jitter on x and z.
            double ahead = animal.getBbWidth() * 0.35d;
            double x = animal.getX() + forward.x * ahead + (random.nextDouble() - 0.5d) * 0.2d;
            double z = animal.getZ() + forward.z * ahead + (random.nextDouble() - 0.5d) * 0.2d;
            double y = animal.getY() + animal.getBbHeight() * 0.75d + 0.1d;

            // The velocity passed here is zero because the particle sets its own motion.
            level.addParticle(ModParticles.SLEEP_Z.get(), x, y, z, 0, 0, 0);
        }
    }
}
