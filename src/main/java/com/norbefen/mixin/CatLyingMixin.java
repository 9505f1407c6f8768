package com.norbefen.mixin;

import com.norbefen.client.compat.PackCompat;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * On the client, reports a cat as lying whenever PackCompat wants the vanilla
 * sleep pose for it.
 */
@Mixin(Cat.class)
public abstract class CatLyingMixin {

    @Inject(method = "isLying", at = @At("HEAD"), cancellable = true)
    private void norbefen$lieWhileSleeping(CallbackInfoReturnable<Boolean> cir) {
        Cat self = (Cat) (Object) this;
        // Client-only, so server-side logic that reads isLying still sees the vanilla value.
        if (self.level().isClientSide && PackCompat.vanillaSleepPose(self, EntityType.CAT)) {
            // Set at HEAD and cancelled, so vanilla's own lying state is bypassed while the pack
            // wants the sleep pose.
            cir.setReturnValue(true);
        }
    }
}
