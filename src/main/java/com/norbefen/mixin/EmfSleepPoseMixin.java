/*
 * Makes TamableAnimal.isInSittingPose answer true for a client-side wolf whenever
 * PackCompat.vanillaSleepPose asks for it, so the vanilla sitting pose stands in for sleep. The
 * mixin targets TamableAnimal, where the method is declared, and filters to wolves inside.
 */
package com.norbefen.mixin;

import com.norbefen.client.compat.PackCompat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Wolf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * On the client, reports a wolf as seated whenever PackCompat wants the vanilla
 * sleep pose for it.
 */
@Mixin(TamableAnimal.class)
public abstract class EmfSleepPoseMixin {

    @Inject(method = "isInSittingPose", at = @At("HEAD"), cancellable = true)
    private void norbefen$sitWhileSleeping(CallbackInfoReturnable<Boolean> cir) {
        TamableAnimal self = (TamableAnimal) (Object) this;
        // The instanceof and client checks come first, so PackCompat is consulted only for wolves
        // on the client; other tamables and the server keep vanilla's value.
        if (self instanceof Wolf && self.level().isClientSide
                && PackCompat.vanillaSleepPose(self, EntityType.WOLF)) {
            cir.setReturnValue(true);
        }
    }
}
