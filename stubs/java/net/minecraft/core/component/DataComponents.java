// Stand-in for Minecraft's DataComponents: the item stack components the mod and the stand-ins use.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.food.FoodProperties;

public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = new DataComponentType<>("minecraft:max_stack_size");
    public static final DataComponentType<Component> CUSTOM_NAME = new DataComponentType<>("minecraft:custom_name");
    public static final DataComponentType<FoodProperties> FOOD = new DataComponentType<>("minecraft:food");

    private DataComponents() {
    }
}
