/*
 * Calls RemodelSleep.sheep at the end of the target sheep model's setupAnim, after that method has
 * applied its own pose for this sheep.
 */
package com.norbefen.mixin;

import com.norbefen.client.sleep.RemodelSleep;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.world.entity.animal.Sheep;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Pseudo allows this mixin to be declared against a class that may not be present.
 */
@Pseudo
@Mixin(targets = "dev.tazer.mixed_litter.client.models.SheepRemodel")
public abstract class MlSheepSleepMixin {

    /**
     * Setting require to 0 means failing to find this setupAnim descriptor produces no error.
     */
    @Inject(
            method = "setupAnim(Lnet/minecraft/world/entity/animal/Sheep;FFFFF)V",
            at = @At("TAIL"),
            require = 0
    )
    private void norbefen$sleep(Sheep animal, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch, CallbackInfo ci) {
        // The cast goes through Object because this class does not extend QuadrupedModel, and it
        // assumes the target instance does.
        RemodelSleep.sheep((QuadrupedModel<?>) (Object) this, animal);
    }
}
