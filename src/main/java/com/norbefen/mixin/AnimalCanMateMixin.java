/*
 * Adds a gender check to canMate for Animal and six vanilla subclasses that declare their own
 * canMate. The hook runs at RETURN, after vanilla has decided, so it can only turn a true answer
 * into false and never allows a pair that vanilla rejected.
 */
package com.norbefen.mixin;

import com.norbefen.common.BreedingRules;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.camel.Camel;
import net.minecraft.world.entity.animal.horse.Donkey;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Blocks vanilla breeding for pairs whose genders are not compatible.
 */
@Mixin({Animal.class, Wolf.class, Cat.class, Horse.class, Donkey.class, Llama.class, Camel.class})
public abstract class AnimalCanMateMixin {

    @Inject(method = "canMate", at = @At("RETURN"), cancellable = true)
    private void norbefen$checkGender(Animal other, CallbackInfoReturnable<Boolean> cir) {
        // The double cast through Object is needed because the mixin class is not declared as an
        // Animal; the && means BreedingRules is asked only when vanilla already answered true.
        if (cir.getReturnValueZ() && !BreedingRules.gendersCompatible((Animal) (Object) this, other)) {
            cir.setReturnValue(false);
        }
    }
}
