// Stand-in for Minecraft's SoundEvents: the vanilla sounds the mod and the block sound types play.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent CAT_EAT = register("entity.cat.eat");
    public static final SoundEvent CAT_PURR = register("entity.cat.purr");
    public static final SoundEvent CAT_PURREOW = register("entity.cat.purreow");
    public static final SoundEvent CHICKEN_AMBIENT = register("entity.chicken.ambient");
    public static final SoundEvent FOX_EAT = register("entity.fox.eat");
    public static final SoundEvent FOX_SLEEP = register("entity.fox.sleep");
    public static final SoundEvent GENERIC_DRINK = register("entity.generic.drink");
    public static final SoundEvent GENERIC_EAT = register("entity.generic.eat");
    public static final SoundEvent GENERIC_SPLASH = register("entity.generic.splash");
    public static final SoundEvent GOAT_RAM_IMPACT = register("entity.goat.ram_impact");
    public static final SoundEvent HORSE_EAT = register("entity.horse.eat");
    public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
    public static final SoundEvent POLAR_BEAR_AMBIENT = register("entity.polar_bear.ambient");
    public static final SoundEvent RABBIT_JUMP = register("entity.rabbit.jump");
    public static final SoundEvent WOLF_HOWL = register("entity.wolf.howl");
    public static final SoundEvent CHICKEN_EGG = register("entity.chicken.egg");
    public static final SoundEvent COW_AMBIENT = register("entity.cow.ambient");
    public static final SoundEvent COW_MILK = register("entity.cow.milk");
    public static final SoundEvent MOOSHROOM_MILK = register("entity.mooshroom.milk");
    public static final SoundEvent SHEEP_SHEAR = register("entity.sheep.shear");
    public static final SoundEvent LLAMA_SPIT = register("entity.llama.spit");
    public static final SoundEvent PANDA_SNEEZE = register("entity.panda.sneeze");
    public static final SoundEvent TURTLE_LAY_EGG = register("entity.turtle.lay_egg");
    public static final SoundEvent GRASS_HIT = register("block.grass.hit");
    public static final SoundEvent WOOD_HIT = register("block.wood.hit");
    public static final SoundEvent STONE_HIT = register("block.stone.hit");
    public static final SoundEvent GRAVEL_HIT = register("block.gravel.hit");
    public static final SoundEvent MUD_HIT = register("block.mud.hit");

    private SoundEvents() {
    }

    private static SoundEvent register(String name) {
        ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
}
