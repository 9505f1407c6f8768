// Stand-in for Minecraft's EquipmentSlot: the hand slots of a living entity.
package net.minecraft.world.entity;

/**
 * Only the two hand slots; Minecraft also has armor and body slots.
 */
public enum EquipmentSlot {
    MAINHAND("mainhand"),
    OFFHAND("offhand");

    private final String name;

    EquipmentSlot(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }
}
