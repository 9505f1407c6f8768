// Stand-in for Minecraft's SoundType: the sounds of a block material.
package net.minecraft.world.level.block;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;

/**
 * Keeps only the hit sound; Minecraft's SoundType also has volume, pitch and other sounds.
 */
public class SoundType {
    public static final SoundType STONE = new SoundType(SoundEvents.STONE_HIT);
    public static final SoundType WOOD = new SoundType(SoundEvents.WOOD_HIT);
    public static final SoundType GRAVEL = new SoundType(SoundEvents.GRAVEL_HIT);
    public static final SoundType GRASS = new SoundType(SoundEvents.GRASS_HIT);
    public static final SoundType MUD = new SoundType(SoundEvents.MUD_HIT);

    private final SoundEvent hitSound;

    public SoundType(SoundEvent hitSound) {
        this.hitSound = hitSound;
    }

    public SoundEvent getHitSound() {
        return hitSound;
    }
}
