/*
 * Vetoes the turtle egg-laying goal during daytime by changing its canUse result after vanilla
 * computes it.
 */
package com.norbefen.mixin;

import net.minecraft.world.entity.animal.Turtle;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Only nest at night.
 */
@Mixin(targets = {"net.minecraft.world.entity.animal.Turtle$TurtleLayEggGoal"})
public abstract class TurtleLayEggGoalMixin {

    @Shadow @Final private Turtle turtle;

    @Inject(method = "canUse", at = @At("RETURN"), cancellable = true)
    private void norbefen$onlyAtNight(CallbackInfoReturnable<Boolean> cir) {
        // Only a true result is overridden, so vanilla's own conditions still apply and at night
        // the result is unchanged.
        if (cir.getReturnValueZ() && this.turtle.level().isDay()) {
            cir.setReturnValue(false);
        }
    }
}
