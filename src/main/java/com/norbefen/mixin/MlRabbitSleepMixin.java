/*
 * Calls RemodelSleep.rabbit once the target rabbit model's setupAnim has returned, so it works on
 * the pose that method has already set.
 */
package com.norbefen.mixin;

import com.norbefen.client.sleep.RemodelSleep;

import net.minecraft.client.model.RabbitModel;
import net.minecraft.world.entity.animal.Rabbit;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pseudo lets the mixin apply only if the target class exists, with no error otherwise.
 */
@Pseudo
@Mixin(targets = "dev.tazer.mixed_litter.client.models.RabbitRemodel")
public abstract class MlRabbitSleepMixin {

    /**
     * With require set to 0, a setupAnim that cannot be matched by this descriptor is ignored
     * rather than fatal.
     */
    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/animal/Rabbit;FFFFF)V",
            at = @At("TAIL"),
            require = 0
    )
    private void norbefen$sleep(Rabbit animal, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // The cast goes through Object because this class does not extend RabbitModel, and it
        // assumes the target instance does.
        RemodelSleep.rabbit((RabbitModel<?>) (Object) this, animal);
    }
}
