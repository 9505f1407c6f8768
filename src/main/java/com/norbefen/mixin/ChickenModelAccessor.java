/*
 * Mixin accessor interface that exposes ChickenModel's private leg and wing fields, so a
 * ChickenModel cast to this interface can read them.
 */
package com.norbefen.mixin;

import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Field accessors for {@link ChickenModel} parts. */
@Mixin(ChickenModel.class)
public interface ChickenModelAccessor {

    /**
     * Each getter returns the model's own ModelPart object rather than a copy.
     */
    @Accessor("rightLeg")
    ModelPart norbefen$rightLeg();

    @Accessor("leftLeg")
    ModelPart norbefen$leftLeg();

    @Accessor("rightWing")
    ModelPart norbefen$rightWing();

    @Accessor("leftWing")
    ModelPart norbefen$leftWing();
}
