/*
 * Mixin accessor returning QuadrupedModel's four private leg parts; any subclass model, such as
 * PolarBearModel, can be cast to this interface to reach them.
 */
package com.norbefen.mixin;

import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** exposes QuadrupedModel's private leg parts */
@Mixin(QuadrupedModel.class)
public interface QuadrupedModelAccessor {
    @Accessor("rightHindLeg") ModelPart norbefen$rightHindLeg();
    @Accessor("leftHindLeg") ModelPart norbefen$leftHindLeg();
    @Accessor("rightFrontLeg") ModelPart norbefen$rightFrontLeg();
    @Accessor("leftFrontLeg") ModelPart norbefen$leftFrontLeg();
}
