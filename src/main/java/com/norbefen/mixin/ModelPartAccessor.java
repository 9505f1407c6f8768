/*
 * Mixin accessor whose generated getters read two private fields of any ModelPart cast to this
 * interface: its children keyed by name and its list of cubes.
 */
package com.norbefen.mixin;

import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** exposes ModelPart's private children and cubes */
@Mixin(ModelPart.class)
public interface ModelPartAccessor {
    @Accessor("children")
    Map<String, ModelPart> norbefen$children();

    @Accessor("cubes")
    List<ModelPart.Cube> norbefen$cubes();
}
