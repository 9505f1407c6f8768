/*
 * Calls RemodelSleep.pig at the tail of the target pig model's setupAnim, after that method has
 * posed the model for this pig.
 */
package com.norbefen.mixin;

import com.norbefen.client.sleep.RemodelSleep;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.world.entity.animal.Pig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pseudo allows the target class to be absent without breaking mixin loading.
 */
@Pseudo
@Mixin(targets = "dev.tazer.mixed_litter.client.models.PigRemodel")
public abstract class MlPigSleepMixin {

    /**
     * Setting require to 0 makes the injection optional, so a descriptor that does not match is
     * skipped.
     */
    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/animal/Pig;FFFFF)V",
            at = @At("TAIL"),
            require = 0
    )
    private void norbefen$sleep(Pig animal, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // The cast goes through Object because this class does not extend QuadrupedModel, and it
        // assumes the target instance does.
        RemodelSleep.pig((QuadrupedModel<?>) (Object) this, animal);
    }
}
