/*
 * Reports whether the optional remodel mod changes a given entity type, reaching its registry only
 * through reflection and caching the lookup; a missing mod, a missing method or a failed call
 * yields false.
 */
package com.norbefen.client.compat;

import com.norbefen.NorbeFen;

import java.lang.reflect.Method;

import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

/** Reflection bridge so Mixed Litter stays optional; looks up {@code RemodelRegistry.remodelActive} once. */
public final class RemodelCompat {

    /**
     * Null until the first call; the mod check and the method lookup then run only once.
     */
    private static Boolean loaded;
    @Nullable private static Method remodelActive;

    private RemodelCompat() {}

    public static boolean active(EntityType<?> type) {
        if (loaded == null) {
            loaded = ModList.get().isLoaded("mixed_litter");
            if (loaded) {
                try {
                    Class<?> registry = Class.forName("dev.tazer.mixed_litter.RemodelRegistry");
                    remodelActive = registry.getMethod("remodelActive", EntityType.class);
                } catch (ReflectiveOperationException | LinkageError ex) {
                    NorbeFen.LOGGER.warn(
                            "Immersive Animals: Mixed Litter found, but its remodel API is unknown", ex);
                }
            }
        }
        // Stays null when the mod is absent or the lookup failed, so every later call returns
        // false.
        if (remodelActive == null) return false;
        try {
            return (Boolean) remodelActive.invoke(null, type);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
            return false;
        }
    }
}
