/*
 * Runs RemodelSleep.chicken at the end of the target chicken model's setupAnim, so it sees the
 * pose that method has already set for this chicken.
 */
package com.norbefen.mixin;

import com.norbefen.client.sleep.RemodelSleep;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.world.entity.animal.Chicken;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pseudo lets this mixin load even when the target class is not present.
 */
@Pseudo
@Mixin(targets = "dev.tazer.mixed_litter.client.models.ChickenRemodel")
public abstract class MlChickenSleepMixin {

    /**
     * With require set to 0, a missing or changed setupAnim signature is skipped instead of
     * failing.
     */
    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/animal/Chicken;FFFFF)V",
            at = @At("TAIL"),
            require = 0
    )
    private void norbefen$sleep(Chicken animal, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // The cast goes through Object because this class does not extend ChickenModel, and it
        // assumes the target instance does.
        RemodelSleep.chicken((ChickenModel<?>) (Object) this, animal);
    }
}
