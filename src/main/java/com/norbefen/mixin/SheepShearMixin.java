package com.norbefen.mixin;

import com.norbefen.common.FeedGrowth;

import net.minecraft.world.entity.animal.Sheep;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Scales the sheared wool count by the sheep's feed drop multiplier. The fractional
 * part of the scaled count becomes one extra wool with matching probability.
 */
@Mixin(Sheep.class)
public abstract class SheepShearMixin {

    @ModifyVariable(
            method = "shear(Lnet/minecraft/sounds/SoundSource;)V",
            at = @At("STORE"),
            ordinal = 0
    )
    private int norbefen$moreWool(int count) {
        Sheep sheep = (Sheep) (Object) this;
        double mult = FeedGrowth.dropMultiplier(sheep);
        // Multipliers at or below 1 leave vanilla's count as is, so feeding can never reduce wool.
        if (mult <= 1.0) return count;
        double scaled = count * mult;
        int floor = (int) scaled;
        // Rounds up with probability equal to the fraction: count 2 at 1.3 gives 2.6, so 3 wool
        // 60% of the time and 2 otherwise.
        if (sheep.getRandom().nextDouble() < scaled - floor) floor++;
        return floor;
    }
}
