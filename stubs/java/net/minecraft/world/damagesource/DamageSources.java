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

    private Holder<DamageType> holder(ResourceKey<DamageType> key) {
        return this.damageTypes.getHolder(key).<Holder<DamageType>>map(h -> h)
                .orElseGet(() -> new Holder.Reference<>(this.damageTypes, key, new DamageType(key.location().getPath(), 0.1F)));
    }

    public DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(this.holder(key));
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) {
        return new DamageSource(this.holder(key), entity);
    }

    public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource(this.holder(key), direct, causing);
    }

    public DamageSource generic() {
        return this.source(DamageTypes.GENERIC);
    }

    public DamageSource fall() {
        return this.source(DamageTypes.FALL);
    }

    public DamageSource drown() {
        return this.source(DamageTypes.DROWN);
    }

    public DamageSource starve() {
        return this.source(DamageTypes.STARVE);
    }

    public DamageSource magic() {
        return this.source(DamageTypes.MAGIC);
    }

    public DamageSource fellOutOfWorld() {
        return this.source(DamageTypes.FELL_OUT_OF_WORLD);
    }

    public DamageSource mobAttack(LivingEntity mob) {
        return this.source(DamageTypes.MOB_ATTACK, mob);
    }

    public DamageSource playerAttack(Player player) {
        return this.source(DamageTypes.PLAYER_ATTACK, player);
    }

    public DamageSource spit(Entity spit, @Nullable LivingEntity owner) {
        return this.source(DamageTypes.SPIT, spit, owner);
    }

    public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity owner) {
        return this.source(DamageTypes.MOB_PROJECTILE, projectile, owner);
    }
}
