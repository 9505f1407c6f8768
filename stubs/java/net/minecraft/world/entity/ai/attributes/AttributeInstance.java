// Stand-in for Minecraft's AttributeInstance: one entity's attribute, its base value and modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.Collections;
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
    private final Map<ResourceLocation, AttributeModifier> permanentModifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public Holder<Attribute> getAttribute() {
        return this.attribute;
    }

    public double getBaseValue() {
        return this.baseValue;
    }

    public void setBaseValue(double value) {
        this.baseValue = value;
    }

    public Set<AttributeModifier> getModifiers() {
        return Set.copyOf(this.modifiers.values());
    }

    public Collection<AttributeModifier> getModifiers(AttributeModifier.Operation operation) {
        return this.modifiers.values().stream().filter(m -> m.operation() == operation).toList();
    }

    @Nullable
    public AttributeModifier getModifier(ResourceLocation id) {
        return this.modifiers.get(id);
    }

    public boolean hasModifier(ResourceLocation id) {
        return this.modifiers.containsKey(id);
    }

    private void addModifier(AttributeModifier modifier) {
        if (this.modifiers.putIfAbsent(modifier.id(), modifier) != null) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
    }

    public void addTransientModifier(AttributeModifier modifier) {
        this.addModifier(modifier);
    }

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        this.modifiers.put(modifier.id(), modifier);
    }

    public void addPermanentModifier(AttributeModifier modifier) {
        this.addModifier(modifier);
        this.permanentModifiers.put(modifier.id(), modifier);
    }

    public void addOrReplacePermanentModifier(AttributeModifier modifier) {
        this.removeModifier(modifier.id());
        this.addPermanentModifier(modifier);
    }

    public boolean removeModifier(ResourceLocation id) {
        this.permanentModifiers.remove(id);
        return this.modifiers.remove(id) != null;
    }

    public void removeModifier(AttributeModifier modifier) {
        this.removeModifier(modifier.id());
    }

    public void removeModifiers() {
        this.modifiers.clear();
        this.permanentModifiers.clear();
    }

    public Collection<AttributeModifier> getPermanentModifiers() {
        return Collections.unmodifiableCollection(this.permanentModifiers.values());
    }

    public double getValue() {
        double value = this.baseValue;
        for (AttributeModifier m : this.getModifiers(AttributeModifier.Operation.ADD_VALUE)) {
            value += m.amount();
        }
        double result = value;
        for (AttributeModifier m : this.getModifiers(AttributeModifier.Operation.ADD_MULTIPLIED_BASE)) {
            result += value * m.amount();
        }
        for (AttributeModifier m : this.getModifiers(AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL)) {
            result *= 1.0 + m.amount();
        }
        return this.attribute.value().sanitizeValue(result);
    }

    public void replaceFrom(AttributeInstance other) {
        this.baseValue = other.baseValue;
        this.modifiers.clear();
        this.modifiers.putAll(other.modifiers);
        this.permanentModifiers.clear();
        this.permanentModifiers.putAll(other.permanentModifiers);
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putDouble("base", this.baseValue);
        CompoundTag mods = new CompoundTag();
        int i = 0;
        for (AttributeModifier m : this.permanentModifiers.values()) {
            mods.put(String.valueOf(i++), m.save());
        }
        tag.put("modifiers", mods);
        return tag;
    }

    public void load(CompoundTag tag) {
        this.baseValue = tag.getDouble("base");
        for (AttributeModifier m : this.permanentModifiers.values()) {
            this.modifiers.remove(m.id());
        }
        this.permanentModifiers.clear();
        CompoundTag mods = tag.getCompound("modifiers");
        for (String key : mods.getAllKeys()) {
            AttributeModifier m = AttributeModifier.load(mods.getCompound(key));
            this.modifiers.put(m.id(), m);
            this.permanentModifiers.put(m.id(), m);
        }
    }
}
