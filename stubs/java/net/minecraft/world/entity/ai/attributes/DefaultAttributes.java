// Stand-in for Minecraft's DefaultAttributes: the base attributes of each living entity type (the game's values).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.EntityType;

public class DefaultAttributes {
    private static final Map<EntityType<?>, Map<Holder<Attribute>, Double>> SUPPLIERS = new HashMap<>();

    static {
        mob(EntityType.AXOLOTL, 14.0, 1.0, Map.of(Attributes.ATTACK_DAMAGE, 2.0));
        mob(EntityType.CAMEL, 32.0, 0.09, Map.of(Attributes.JUMP_STRENGTH, 0.42, Attributes.STEP_HEIGHT, 1.5));
        mob(EntityType.CAT, 10.0, 0.3, Map.of(Attributes.ATTACK_DAMAGE, 3.0));
        mob(EntityType.CHICKEN, 4.0, 0.25, Map.of());
        mob(EntityType.COW, 10.0, 0.2, Map.of());
        mob(EntityType.DONKEY, 20.0, 0.175, Map.of(Attributes.JUMP_STRENGTH, 0.5, Attributes.STEP_HEIGHT, 1.0));
        mob(EntityType.FOX, 10.0, 0.3, Map.of(Attributes.FOLLOW_RANGE, 32.0, Attributes.ATTACK_DAMAGE, 2.0));
        mob(EntityType.GOAT, 10.0, 0.2, Map.of(Attributes.ATTACK_DAMAGE, 2.0));
        mob(EntityType.HORSE, 22.0, 0.225, Map.of(Attributes.JUMP_STRENGTH, 0.7, Attributes.STEP_HEIGHT, 1.0));
        mob(EntityType.LLAMA, 22.0, 0.175, Map.of(Attributes.FOLLOW_RANGE, 40.0, Attributes.STEP_HEIGHT, 1.0));
        mob(EntityType.MOOSHROOM, 10.0, 0.2, Map.of());
        mob(EntityType.MULE, 20.0, 0.175, Map.of(Attributes.JUMP_STRENGTH, 0.5, Attributes.STEP_HEIGHT, 1.0));
        mob(EntityType.OCELOT, 10.0, 0.3, Map.of(Attributes.ATTACK_DAMAGE, 3.0));
        mob(EntityType.PANDA, 20.0, 0.15, Map.of(Attributes.ATTACK_DAMAGE, 6.0));
        mob(EntityType.PARROT, 6.0, 0.2, Map.of());
        mob(EntityType.PIG, 10.0, 0.25, Map.of());
        mob(EntityType.PLAYER, 20.0, 0.1, Map.of(Attributes.ATTACK_DAMAGE, 1.0));
        mob(EntityType.POLAR_BEAR, 30.0, 0.25, Map.of(Attributes.FOLLOW_RANGE, 20.0, Attributes.ATTACK_DAMAGE, 6.0));
        mob(EntityType.RABBIT, 3.0, 0.3, Map.of(Attributes.ATTACK_DAMAGE, 3.0));
        mob(EntityType.SHEEP, 8.0, 0.23, Map.of());
        mob(EntityType.TRADER_LLAMA, 22.0, 0.175, Map.of(Attributes.FOLLOW_RANGE, 40.0, Attributes.STEP_HEIGHT, 1.0));
        mob(EntityType.TURTLE, 30.0, 0.25, Map.of());
        mob(EntityType.WOLF, 8.0, 0.3, Map.of(Attributes.ATTACK_DAMAGE, 4.0));
    }

    private static void mob(EntityType<?> type, double health, double speed, Map<Holder<Attribute>, Double> extra) {
        // Each type gets only follow range, health, speed and the listed extras; Minecraft's
        // suppliers also hold the common living-entity attributes such as armor, knockback
        // resistance, gravity and scale, which here only get their defaults when first asked for.
        Map<Holder<Attribute>, Double> values = new HashMap<>(Map.of(Attributes.FOLLOW_RANGE, 16.0,
                Attributes.MAX_HEALTH, health, Attributes.MOVEMENT_SPEED, speed));
        values.putAll(extra);
        SUPPLIERS.put(type, values);
    }

    public static void applyTo(EntityType<?> type, AttributeMap map) {
        SUPPLIERS.getOrDefault(type, Map.of()).forEach((attribute, value) -> map.getInstance(attribute).setBaseValue(value));
    }
}
