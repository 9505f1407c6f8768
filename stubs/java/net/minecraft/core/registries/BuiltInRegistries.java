// Stand-in for Minecraft's BuiltInRegistries: the registries filled in code (not from data files).
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.CatVariant;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;

import java.util.function.Function;

public final class BuiltInRegistries {
    public static final Registry<Registry<?>> REGISTRY =
            new MappedRegistry<>(ResourceKey.createRegistryKey(Registry.ROOT_REGISTRY_NAME));

    /**
     * These are plain MappedRegistry instances, while in Minecraft the block, item, entity type
     * and fluid registries are defaulted to air, air, pig and empty.
     */
    public static final Registry<Block> BLOCK = create(Registries.BLOCK);
    public static final Registry<CatVariant> CAT_VARIANT = create(Registries.CAT_VARIANT, CatVariant::bootstrap);
    public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE);
    public static final Registry<Fluid> FLUID = create(Registries.FLUID);
    public static final Registry<Item> ITEM = create(Registries.ITEM);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE);
    public static final Registry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT);

    private BuiltInRegistries() {
    }

    private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key) {
        return create(key, r -> null);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key, Function<Registry<T>, ?> bootstrap) {
        MappedRegistry<T> registry = new MappedRegistry<>(key);
        bootstrap.apply(registry);
        ((Registry) REGISTRY).registerEntry(ResourceKey.create((ResourceKey) REGISTRY.key(), key.location()), registry);
        return registry;
    }
}
