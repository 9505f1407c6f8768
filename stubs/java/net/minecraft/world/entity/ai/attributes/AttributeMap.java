// Stand-in for Minecraft's AttributeMap: the attribute instances of one living entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        return this.attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return this.attributes.containsKey(attribute);
    }

    public double getValue(Holder<Attribute> attribute) {
        return this.getInstance(attribute).getValue();
    }

    public double getBaseValue(Holder<Attribute> attribute) {
        return this.getInstance(attribute).getBaseValue();
    }

    public Collection<AttributeInstance> getInstances() {
        return this.attributes.values();
    }

    public void assignAllValues(AttributeMap other) {
        for (AttributeInstance from : other.attributes.values()) {
            AttributeInstance to = this.getInstance(from.getAttribute());
            to.replaceFrom(from);
        }
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        for (Map.Entry<String, Holder<Attribute>> e : Attributes.byName().entrySet()) {
            AttributeInstance inst = this.attributes.get(e.getValue());
            if (inst != null) {
                tag.put(e.getKey(), inst.save());
            }
        }
        return tag;
    }

    public void load(CompoundTag tag) {
        for (Map.Entry<String, Holder<Attribute>> e : Attributes.byName().entrySet()) {
            if (tag.contains(e.getKey())) {
                this.getInstance(e.getValue()).load(tag.getCompound(e.getKey()));
            }
        }
    }
}
