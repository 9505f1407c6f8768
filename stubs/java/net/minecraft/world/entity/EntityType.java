// Stand-in for Minecraft's EntityType: the registered kind of an entity, with its factory and size.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.MushroomCow;
import net.minecraft.world.entity.animal.Ocelot;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.PolarBear;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.entity.animal.Turtle;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.goat.Goat;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Mule;
import net.minecraft.world.entity.animal.horse.TraderLlama;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.LlamaSpit;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps only factory, size and tracking range; Minecraft's EntityType also carries mob category,
 * eye height, spawn and fire rules and feature flags.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Axolotl> AXOLOTL = register("axolotl", Axolotl::new, 0.75F, 0.42F, 10);
    public static final EntityType<Camel> CAMEL = register("camel", Camel::new, 1.7F, 2.375F, 10);
    public static final EntityType<Cat> CAT = register("cat", Cat::new, 0.6F, 0.7F, 10);
    public static final EntityType<Chicken> CHICKEN = register("chicken", Chicken::new, 0.4F, 0.7F, 10);
    public static final EntityType<Cow> COW = register("cow", Cow::new, 0.9F, 1.4F, 10);
    public static final EntityType<Donkey> DONKEY = register("donkey", Donkey::new, 1.3964844F, 1.5F, 10);
    public static final EntityType<Fox> FOX = register("fox", Fox::new, 0.6F, 0.7F, 10);
    public static final EntityType<Goat> GOAT = register("goat", Goat::new, 0.9F, 1.3F, 10);
    public static final EntityType<Horse> HORSE = register("horse", Horse::new, 1.3964844F, 1.6F, 10);
    public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.25F, 0.25F, 6);
    public static final EntityType<Llama> LLAMA = register("llama", Llama::new, 0.9F, 1.87F, 10);
    public static final EntityType<LlamaSpit> LLAMA_SPIT = register("llama_spit", LlamaSpit::new, 0.25F, 0.25F, 4);
    public static final EntityType<MushroomCow> MOOSHROOM = register("mooshroom", MushroomCow::new, 0.9F, 1.4F, 10);
    public static final EntityType<Mule> MULE = register("mule", Mule::new, 1.3964844F, 1.6F, 10);
    public static final EntityType<Ocelot> OCELOT = register("ocelot", Ocelot::new, 0.6F, 0.7F, 10);
    public static final EntityType<Panda> PANDA = register("panda", Panda::new, 1.3F, 1.25F, 10);
    public static final EntityType<Parrot> PARROT = register("parrot", Parrot::new, 0.5F, 0.9F, 10);
    public static final EntityType<Pig> PIG = register("pig", Pig::new, 0.9F, 0.9F, 10);
    public static final EntityType<Player> PLAYER = register("player", (type, level) -> null, 0.6F, 1.8F, 32);
    public static final EntityType<PolarBear> POLAR_BEAR = register("polar_bear", PolarBear::new, 1.4F, 1.4F, 10);
    public static final EntityType<Rabbit> RABBIT = register("rabbit", Rabbit::new, 0.4F, 0.5F, 10);
    public static final EntityType<Sheep> SHEEP = register("sheep", Sheep::new, 0.9F, 1.3F, 10);
    public static final EntityType<TraderLlama> TRADER_LLAMA = register("trader_llama", TraderLlama::new, 0.9F, 1.87F, 10);
    public static final EntityType<Turtle> TURTLE = register("turtle", Turtle::new, 1.2F, 0.4F, 10);
    public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, 0.6F, 0.85F, 10);

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final int clientTrackingRange;

    private EntityType(EntityFactory<T> factory, float width, float height, int clientTrackingRange) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.clientTrackingRange = clientTrackingRange;
    }

    private static <T extends Entity> EntityType<T> register(String id, EntityFactory<T> factory, float width, float height, int clientTrackingRange) {
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), new EntityType<>(factory, width, height, clientTrackingRange));
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    /**
     * Calls the factory directly; Minecraft's create first returns null for a type whose feature
     * flags the level has not enabled.
     */
    @Nullable
    public T create(Level level) {
        return this.factory.create(this, level);
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public int clientTrackingRange() {
        return this.clientTrackingRange;
    }

    public String getDescriptionId() {
        ResourceLocation key = getKey(this);
        return "entity." + key.getNamespace() + "." + key.getPath();
    }

    public Component getDescription() {
        return Component.translatable(this.getDescriptionId());
    }

    @Override
    public String toString() {
        return this.getDescriptionId();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        @Nullable
        T create(EntityType<T> type, Level level);
    }
}
