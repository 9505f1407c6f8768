// Stand-in for Minecraft's DamageSource: a hit of some damage type, with its direct and causing entities.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/**
 * No source position is kept, unlike Minecraft's DamageSource, which can also carry one for hits
 * such as explosions.
 */
public class DamageSource {
    private final Holder<DamageType> type;
    @Nullable
    private final Entity causingEntity;
    @Nullable
    private final Entity directEntity;

    public DamageSource(Holder<DamageType> type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
        this.type = type;
        this.directEntity = directEntity;
        this.causingEntity = causingEntity;
    }

    public DamageSource(Holder<DamageType> type, @Nullable Entity entity) {
        this(type, entity, entity);
    }

    public DamageSource(Holder<DamageType> type) {
        this(type, null);
    }

    @Nullable
    public Entity getEntity() {
        return this.causingEntity;
    }

    @Nullable
    public Entity getDirectEntity() {
        return this.directEntity;
    }

    public DamageType type() {
        return this.type.value();
    }

    public boolean is(ResourceKey<DamageType> key) {
        return this.type.is(key);
    }

    public boolean is(TagKey<DamageType> tag) {
        return this.type.is(tag);
    }

    @Override
    public String toString() {
        return "DamageSource (" + this.type.value().msgId() + ")";
    }
}
