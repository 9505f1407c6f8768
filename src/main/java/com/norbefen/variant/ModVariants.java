/*
 * Creates a deferred cat-variant register and, when the class initializes, adds one entry for each
 * name in AnimalVariants.CAT_VARIANTS, with that name as the registry path.
 */
package com.norbefen.variant;

import com.norbefen.NorbeFen;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.animal.CatVariant;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModVariants {
    public static final DeferredRegister<CatVariant> CAT_VARIANTS = DeferredRegister.create(Registries.CAT_VARIANT,
            NorbeFen.MOD_ID);

    static {
        // One cat variant per name, textured from textures/entity/variants/cat/<name>.png.
        for (String v : AnimalVariants.CAT_VARIANTS) {
            // Each supplier captures its own loop name and so builds its own texture path.
            CAT_VARIANTS.register(v, () -> new CatVariant(
                    NorbeFen.id("textures/entity/variants/cat/" + v + ".png")));
        }
    }

    private ModVariants() {
    }
}
