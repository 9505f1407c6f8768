// Stand-in for Minecraft's DamageTypes: the keys of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
    ResourceKey<DamageType> GENERIC = create("generic");
    ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");
    ResourceKey<DamageType> MOB_PROJECTILE = create("mob_projectile");
    ResourceKey<DamageType> SPIT = create("spit");
    ResourceKey<DamageType> FALL = create("fall");
    ResourceKey<DamageType> DROWN = create("drown");
    ResourceKey<DamageType> IN_FIRE = create("in_fire");
    ResourceKey<DamageType> ON_FIRE = create("on_fire");
    ResourceKey<DamageType> LAVA = create("lava");
    ResourceKey<DamageType> STARVE = create("starve");
    ResourceKey<DamageType> MAGIC = create("magic");
    ResourceKey<DamageType> FELL_OUT_OF_WORLD = create("out_of_world");
    ResourceKey<DamageType> GENERIC_KILL = create("generic_kill");

    private static ResourceKey<DamageType> create(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
    }
}
