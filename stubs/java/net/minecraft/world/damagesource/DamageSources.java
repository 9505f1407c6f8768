// Stand-in for Minecraft's DamageSources: makes damage sources of the vanilla types for a world.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public class DamageSources {
    private final Registry<DamageType> damageTypes;

    public DamageSources(RegistryAccess registries) {
        this.damageTypes = registries.registryOrThrow(Registries.DAMAGE_TYPE);
    }

    /**
     * A key missing from the registry gets a new holder here, with the key's path as message id
     * and exhaustion 0.1; Minecraft's DamageSources looks it up with getHolderOrThrow and throws.
     */
    private Holder<DamageType> holder(ResourceKey<DamageType> key) {
        return this.damageTypes.getHolder(key).<Holder<DamageType>>map(h -> h)
                .orElseGet(() -> new Holder.Reference<>(this.damageTypes, key, new DamageType(key.location().getPath(), 0.1F)));
    }

    public DamageSource generic() {
        return new DamageSource(this.holder(DamageTypes.GENERIC));
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return new DamageSource(this.holder(DamageTypes.MOB_ATTACK), mob);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource(this.holder(DamageTypes.PLAYER_ATTACK), player);
    }

    public DamageSource spit(Entity spit, @Nullable LivingEntity owner) {
        return new DamageSource(this.holder(DamageTypes.SPIT), spit, owner);
    }
}
