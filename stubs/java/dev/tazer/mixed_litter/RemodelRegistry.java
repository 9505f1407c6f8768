// Stand-in for Mixed Litter's RemodelRegistry: which entity types it remodels, and the model layers of its remodels.
package dev.tazer.mixed_litter;

import java.util.Map;

import dev.tazer.mixed_litter.client.models.ChickenRemodel;
import dev.tazer.mixed_litter.client.models.CowRemodel;
import dev.tazer.mixed_litter.client.models.PigRemodel;
import dev.tazer.mixed_litter.client.models.RabbitRemodel;
import dev.tazer.mixed_litter.client.models.SheepRemodel;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class RemodelRegistry {
    public static final Map<EntityType<?>, ModelLayerLocation> LAYERS = Map.of(
            EntityType.COW, CowRemodel.LAYER,
            EntityType.PIG, PigRemodel.LAYER,
            EntityType.SHEEP, SheepRemodel.LAYER,
            EntityType.CHICKEN, ChickenRemodel.LAYER,
            EntityType.RABBIT, RabbitRemodel.LAYER);

    private RemodelRegistry() {
    }

    public static boolean remodelActive(EntityType<?> type) {
        return ModList.get().isLoaded("mixed_litter") && LAYERS.containsKey(type);
    }

    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(CowRemodel.LAYER, CowRemodel::createBodyLayer);
        event.registerLayerDefinition(PigRemodel.LAYER, PigRemodel::createBodyLayer);
        event.registerLayerDefinition(SheepRemodel.LAYER, SheepRemodel::createBodyLayer);
        event.registerLayerDefinition(ChickenRemodel.LAYER, ChickenRemodel::createBodyLayer);
        event.registerLayerDefinition(RabbitRemodel.LAYER, RabbitRemodel::createBodyLayer);
    }
}
