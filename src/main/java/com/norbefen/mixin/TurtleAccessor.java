/*
 * Exposes Turtle's setHasEgg so mod code can set or clear a turtle's egg flag.
 */
package com.norbefen.mixin;

import net.minecraft.world.entity.animal.Turtle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Turtle.class)
public interface TurtleAccessor {

    @Invoker("setHasEgg")
    void norbefen$setHasEgg(boolean hasEgg);
}
