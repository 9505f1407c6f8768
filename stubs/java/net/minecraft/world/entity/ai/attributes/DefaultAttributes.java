// Stand-in for Minecraft's DefaultAttributes: the base attributes of each living entity type (the game's values).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.AXOLOTL, mob(14.0, 1.0).add(Attributes.ATTACK_DAMAGE, 2.0));
        put(EntityType.CAMEL, mob(32.0, 0.09).add(Attributes.JUMP_STRENGTH, 0.42).add(Attributes.STEP_HEIGHT, 1.5));
        put(EntityType.CAT, mob(10.0, 0.3).add(Attributes.ATTACK_DAMAGE, 3.0));
        put(EntityType.CHICKEN, mob(4.0, 0.25));
        put(EntityType.COW, mob(10.0, 0.2));
        put(EntityType.DONKEY, mob(20.0, 0.175).add(Attributes.JUMP_STRENGTH, 0.5).add(Attributes.STEP_HEIGHT, 1.0));
        put(EntityType.FOX, mob(10.0, 0.3).add(Attributes.FOLLOW_RANGE, 32.0).add(Attributes.ATTACK_DAMAGE, 2.0));
        put(EntityType.GOAT, mob(10.0, 0.2).add(Attributes.ATTACK_DAMAGE, 2.0));
        put(EntityType.HORSE, mob(22.0, 0.225).add(Attributes.JUMP_STRENGTH, 0.7).add(Attributes.STEP_HEIGHT, 1.0));
        put(EntityType.LLAMA, mob(22.0, 0.175).add(Attributes.FOLLOW_RANGE, 40.0).add(Attributes.STEP_HEIGHT, 1.0));
        put(EntityType.MOOSHROOM, mob(10.0, 0.2));
        put(EntityType.MULE, mob(20.0, 0.175).add(Attributes.JUMP_STRENGTH, 0.5).add(Attributes.STEP_HEIGHT, 1.0));
        put(EntityType.OCELOT, mob(10.0, 0.3).add(Attributes.ATTACK_DAMAGE, 3.0));
        put(EntityType.PANDA, mob(20.0, 0.15).add(Attributes.ATTACK_DAMAGE, 6.0));
        put(EntityType.PARROT, mob(6.0, 0.2));
        put(EntityType.PIG, mob(10.0, 0.25));
        put(EntityType.PLAYER, AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.1)
                .add(Attributes.ATTACK_DAMAGE, 1.0));
        put(EntityType.POLAR_BEAR, mob(30.0, 0.25).add(Attributes.FOLLOW_RANGE, 20.0).add(Attributes.ATTACK_DAMAGE, 6.0));
        put(EntityType.RABBIT, mob(3.0, 0.3).add(Attributes.ATTACK_DAMAGE, 3.0));
        put(EntityType.SHEEP, mob(8.0, 0.23));
        put(EntityType.TRADER_LLAMA, mob(22.0, 0.175).add(Attributes.FOLLOW_RANGE, 40.0).add(Attributes.STEP_HEIGHT, 1.0));
        put(EntityType.TURTLE, mob(30.0, 0.25));
        put(EntityType.WOLF, mob(8.0, 0.3).add(Attributes.ATTACK_DAMAGE, 4.0));
        put(EntityType.SQUID, mob(10.0, 0.7));
        put(EntityType.ZOMBIE, AttributeSupplier.builder().add(Attributes.FOLLOW_RANGE, 35.0)
                .add(Attributes.MAX_HEALTH, 20.0).add(Attributes.MOVEMENT_SPEED, 0.23).add(Attributes.ATTACK_DAMAGE, 3.0));
    }

    private static AttributeSupplier.Builder mob(double health, double speed) {
        return AttributeSupplier.builder().add(Attributes.FOLLOW_RANGE, 16.0)
                .add(Attributes.MAX_HEALTH, health).add(Attributes.MOVEMENT_SPEED, speed);
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier.Builder builder) {
        SUPPLIERS.put(type, builder.build());
    }

    @Nullable
    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        return SUPPLIERS.get(type);
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type);
    }
}
