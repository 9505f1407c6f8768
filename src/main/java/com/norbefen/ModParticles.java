package com.norbefen;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.Registries;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** Particle types for Immersive Animals (registered on the mod event bus). */
public final class ModParticles {

    /**
     * Filled when NorbeFen registers this register on the mod bus. SLEEP_Z cannot be
     * resolved before that.
     */
    public static final DeferredRegister<ParticleType<?>> PARTICLES =
            DeferredRegister.create(Registries.PARTICLE_TYPE, NorbeFen.MOD_ID);

    /** "Z" particles above sleeping animals. */
    public static final DeferredHolder<ParticleType<?>, SimpleParticleType> SLEEP_Z =
            PARTICLES.register("sleep_z", () -> new SimpleParticleType(false));

    private ModParticles() {
    }
}
