// Stand-in for Minecraft's LayerDefinitions: the vanilla layer definitions known before mods add theirs.
package net.minecraft.client.model.geom;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.model.AxolotlModel;
import net.minecraft.client.model.CamelModel;
import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.GoatModel;
import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.LlamaModel;
import net.minecraft.client.model.OcelotModel;
import net.minecraft.client.model.ParrotModel;
import net.minecraft.client.model.PigModel;
import net.minecraft.client.model.PolarBearModel;
import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.SheepModel;
import net.minecraft.client.model.TurtleModel;
import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public final class LayerDefinitions {
    private LayerDefinitions() {
    }

    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        LayerDefinition horse = LayerDefinition.create(HorseModel.createBodyMesh(CubeDeformation.NONE), 64, 64);
        LayerDefinition cat = LayerDefinition.create(OcelotModel.createBodyMesh(CubeDeformation.NONE), 64, 32);
        roots.put(ModelLayers.AXOLOTL, AxolotlModel.createBodyLayer());
        roots.put(ModelLayers.CAMEL, CamelModel.createBodyLayer());
        roots.put(ModelLayers.CAT, cat);
        roots.put(ModelLayers.CHICKEN, ChickenModel.createBodyLayer());
        roots.put(ModelLayers.COW, CowModel.createBodyLayer());
        roots.put(ModelLayers.DONKEY, horse);
        roots.put(ModelLayers.GOAT, GoatModel.createBodyLayer());
        roots.put(ModelLayers.HORSE, horse);
        roots.put(ModelLayers.LLAMA, LlamaModel.createBodyLayer(CubeDeformation.NONE));
        roots.put(ModelLayers.MOOSHROOM, CowModel.createBodyLayer());
        roots.put(ModelLayers.MULE, horse);
        roots.put(ModelLayers.OCELOT, cat);
        roots.put(ModelLayers.PARROT, ParrotModel.createBodyLayer());
        roots.put(ModelLayers.PIG, PigModel.createBodyLayer(CubeDeformation.NONE));
        roots.put(ModelLayers.POLAR_BEAR, PolarBearModel.createBodyLayer());
        roots.put(ModelLayers.RABBIT, RabbitModel.createBodyLayer());
        roots.put(ModelLayers.SHEEP, SheepModel.createBodyLayer());
        roots.put(ModelLayers.TURTLE, TurtleModel.createBodyLayer());
        roots.put(ModelLayers.WOLF, WolfModel.createBodyLayer());
        return roots;
    }
}
