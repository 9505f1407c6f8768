/*
 * Mixin accessor interface that reads six private baby-scaling fields of AgeableListModel; Mixin
 * generates each getter, which returns that field's value from the model instance cast to this
 * interface.
 */
package com.norbefen.mixin;

import net.minecraft.client.model.AgeableListModel;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** exposes AgeableListModel's baby-scaling fields */
@Mixin(AgeableListModel.class)
public interface AgeableListModelAccessor {
    @Accessor("scaleHead") boolean norbefen$scaleHead();
    @Accessor("babyYHeadOffset") float norbefen$babyYHeadOffset();
    @Accessor("babyZHeadOffset") float norbefen$babyZHeadOffset();
    @Accessor("babyHeadScale") float norbefen$babyHeadScale();
    @Accessor("babyBodyScale") float norbefen$babyBodyScale();
    @Accessor("bodyYOffset") float norbefen$bodyYOffset();
}
