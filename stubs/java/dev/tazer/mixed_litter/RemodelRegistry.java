// Stand-in for Mixed Litter's RemodelRegistry: which entity types it remodels.
package dev.tazer.mixed_litter;

import java.util.Set;

import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModList;

public final class RemodelRegistry {
    private static final Set<EntityType<?>> REMODELLED =
            Set.of(EntityType.COW, EntityType.PIG, EntityType.SHEEP, EntityType.CHICKEN, EntityType.RABBIT);

    private RemodelRegistry() {
    }

    public static boolean remodelActive(EntityType<?> type) {
        return ModList.get().isLoaded("mixed_litter") && REMODELLED.contains(type);
    }
}
