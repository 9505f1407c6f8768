// Stand-in for Minecraft's AttributeMap: the attribute instances of one living entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;

public class AttributeMap {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();

    public AttributeInstance getInstance(Holder<Attribute> attribute) {
        // This stub creates an instance for any attribute on first request, whereas Minecraft's
        // map only creates instances for attributes its entity type's supplier holds and returns
        // null otherwise.
        return this.attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public double getValue(Holder<Attribute> attribute) {
        return this.getInstance(attribute).getValue();
    }

    public void assignAllValues(AttributeMap other) {
        other.attributes.forEach((attribute, from) -> this.getInstance(attribute).replaceFrom(from));
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        Attributes.BY_NAME.forEach((name, attribute) -> {
            if (this.attributes.containsKey(attribute)) {
                tag.put(name, this.attributes.get(attribute).save());
            }
        });
        return tag;
    }

    public void load(CompoundTag tag) {
        Attributes.BY_NAME.forEach((name, attribute) -> {
            if (tag.contains(name)) {
                this.getInstance(attribute).load(tag.getCompound(name));
            }
        });
    }
}
