/*
 * Mixin accessor interface exposing twelve private ModelPart fields of RabbitModel, covering its
 * feet, haunches, body, front legs, head, ears, tail and nose, so a RabbitModel cast to this
 * interface can reach each part directly.
 */
package com.norbefen.mixin;

import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Field accessors for {@link RabbitModel} parts. */
@Mixin(RabbitModel.class)
public interface RabbitModelAccessor {

    /**
     * Each Accessor string must match the RabbitModel field name exactly, or Mixin cannot apply
     * this interface.
     */
    @Accessor("leftRearFoot")
    ModelPart norbefen$leftRearFoot();

    @Accessor("rightRearFoot")
    ModelPart norbefen$rightRearFoot();

    @Accessor("leftHaunch")
    ModelPart norbefen$leftHaunch();

    @Accessor("rightHaunch")
    ModelPart norbefen$rightHaunch();

    /**
     * The getters hand back the model's own ModelPart objects, so changing one changes that model.
     */
    @Accessor("body")
    ModelPart norbefen$body();

    @Accessor("leftFrontLeg")
    ModelPart norbefen$leftFrontLeg();

    @Accessor("rightFrontLeg")
    ModelPart norbefen$rightFrontLeg();

    @Accessor("head")
    ModelPart norbefen$head();

    @Accessor("rightEar")
    ModelPart norbefen$rightEar();

    @Accessor("leftEar")
    ModelPart norbefen$leftEar();

    @Accessor("tail")
    ModelPart norbefen$tail();

    @Accessor("nose")
    ModelPart norbefen$nose();
}
