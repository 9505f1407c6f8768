/*
 * Swaps the texture that LivingEntityRenderer picks for a living entity's render type for whatever
 * SleepingTextures.forEntity returns for that entity, so every render type built afterwards uses
 * the chosen texture.
 */
package com.norbefen.mixin;

import com.norbefen.client.sleep.SleepingTextures;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/** Draws a sleeping animal's body with its closed-eye texture. */
@Mixin(LivingEntityRenderer.class)
public abstract class LivingEntityRendererMixin {

    /**
     * The returned value replaces the texture local in getRenderType at the moment it is stored;
     * the entity parameter receives getRenderType's own entity argument. The norbefen$ prefix is
     * what MixinsAppliedTest looks for among the target's declared methods to confirm the mixin
     * was applied.
     */
    @ModifyVariable(method = "getRenderType", at = @At("STORE"))
    private ResourceLocation norbefen$closedEyes(ResourceLocation texture, LivingEntity entity) {
        return SleepingTextures.forEntity(entity, texture);
    }
}
