// Stand-in for Minecraft's AttributeInstance: one entity's attribute, its base value and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private final Set<ResourceLocation> permanent = new HashSet<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public double getBaseValue() {
        return this.baseValue;
    }

    public void setBaseValue(double value) {
        // Minecraft's setter also marks the instance dirty and notifies its owner when the value
        // changes; this stub only stores the value.
        this.baseValue = value;
    }

    @Nullable
    public AttributeModifier getModifier(ResourceLocation id) {
        return this.modifiers.get(id);
    }

    public boolean hasModifier(ResourceLocation id) {
        return this.modifiers.containsKey(id);
    }

    public void addTransientModifier(AttributeModifier modifier) {
        if (this.modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        this.addTransientModifier(modifier);
        this.permanent.add(modifier.id());
    }

    public boolean removeModifier(ResourceLocation id) {
        this.permanent.remove(id);
        return this.modifiers.remove(id) != null;
    }

    /**
     * Minecraft caches this result until a change marks it dirty; this stub recomputes it on every
     * call.
     */
    public double getValue() {
        double value = this.baseValue;
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_VALUE) {
                value += m.amount();
            }
        }
        double result = value;
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) {
                result += value * m.amount();
            }
        }
        for (AttributeModifier m : this.modifiers.values()) {
            if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) {
                result *= 1.0 + m.amount();
            }
        }
        return this.attribute.value().sanitizeValue(result);
    }

    void replaceFrom(AttributeInstance other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.modifiers);
        this.permanent.clear();
        this.permanent.addAll(other.permanent);
    }

    /**
     * Minecraft saves the attribute id, the base and a list of the permanent modifiers; this
     * stub's layout keys each modifier by its id instead.
     */
    CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("base", this.baseValue);
        for (ResourceLocation id : this.permanent) {
            AttributeModifier m = this.modifiers.get(id);
            CompoundTag mod = new CompoundTag();
            mod.putDouble("amount", m.amount());
            mod.putInt("operation", m.operation().ordinal());
            tag.put(id.toString(), mod);
        }
        return tag;
    }

    void load(CompoundTag tag) {
        this.baseValue = tag.getDouble("base");
        this.permanent.forEach(this.modifiers::remove);
        this.permanent.clear();
        for (String key : tag.getAllKeys()) {
            if (!key.equals("base")) {
                CompoundTag mod = tag.getCompound(key);
                ResourceLocation id = ResourceLocation.parse(key);
                this.modifiers.put(id, new AttributeModifier(id, mod.getDouble("amount"),
                        AttributeModifier.Operation.values()[mod.getInt("operation")]));
                this.permanent.add(id);
            }
        }
    }
}
