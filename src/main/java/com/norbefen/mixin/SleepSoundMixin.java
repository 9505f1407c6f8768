/*
 * Replaces the ambient sounds of sleeping supported animals by cancelling Mob.playAmbientSound at
 * its head. The filters run in order: animal, supported type, then the sleeping flag from
 * AnimalStats; failing any one lets vanilla play its normal sound.
 */
package com.norbefen.mixin;

import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalStats;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.Wolf;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * While a supported animal is asleep its ambient sound ({@link Mob#playAmbientSound})
 * is suppressed. Cats purr instead, wolves and foxes play the fox sleep sound, and
 * other animals stay silent.
 */
@Mixin(Mob.class)
public abstract class SleepSoundMixin {

    @Inject(method = "playAmbientSound", at = @At("HEAD"), cancellable = true)
    private void norbefen$sleepSound(CallbackInfo ci) {
        Mob self = (Mob) (Object) this;
        if (!(self instanceof Animal animal)) return;
        if (!AnimalTypes.isSupported(animal)) return;
        if (!AnimalStats.data(animal).isSleeping()) return;

        // Cancelling comes before the species branches, so a supported sleeper that is not a cat,
        // wolf or fox makes no sound at all.
        ci.cancel();
        if (animal instanceof Cat) {
            // Pitch spreads from 0.9 to 1.1; wolves use 0.7 to 0.8 and foxes 0.95 to 1.05.
            animal.playSound(SoundEvents.CAT_PURR, 0.6F, 0.9F + animal.getRandom().nextFloat() * 0.2F);
        } else if (animal instanceof Wolf) {
            animal.playSound(SoundEvents.FOX_SLEEP, 0.7F, 0.7F + animal.getRandom().nextFloat() * 0.1F);
        } else if (self instanceof Fox) {
            animal.playSound(SoundEvents.FOX_SLEEP, 0.8F, 0.95F + animal.getRandom().nextFloat() * 0.1F);
        }
    }
}
