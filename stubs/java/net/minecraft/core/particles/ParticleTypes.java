// Stand-in for Minecraft's ParticleTypes: the vanilla particle types the mod spawns.
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
    public static final ParticleType<BlockParticleOption> BLOCK = register("block", new ParamType<>());
    public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager", new SimpleParticleType(false));
    public static final SimpleParticleType HEART = register("heart", new SimpleParticleType(false));
    public static final ParticleType<ItemParticleOption> ITEM = register("item", new ParamType<>());
    public static final SimpleParticleType SMOKE = register("smoke", new SimpleParticleType(false));
    public static final SimpleParticleType SPLASH = register("splash", new SimpleParticleType(false));

    private ParticleTypes() {
    }

    private static <T extends ParticleType<?>> T register(String name, T type) {
        return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(name), type);
    }

    /**
     * This type has no codec or stream codec, while Minecraft's block and item particle types have
     * both.
     */
    private static final class ParamType<T extends ParticleOptions> extends ParticleType<T> {
        ParamType() {
            super(false);
        }
    }
}
