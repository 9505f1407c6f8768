/*
 * Hooks the male-only extra parts into vanilla renderers during the add-layers event. For each
 * animal group it bakes one model from ModModelLayers and takes the child named HEAD. It pairs
 * that child with a function that finds the matching vanilla part in the parent model at render
 * time. Mooshrooms get a separate horns texture. Horses, donkeys, mules, cats and ocelots pass
 * null, so GenderLayer uses the entity's own texture. bakeLayer depends on the definitions
 * ModModelLayers registers for these locations.
 */
package com.norbefen.client;

import com.norbefen.NorbeFen;

import java.util.List;

import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.OcelotModel;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class GenderLayers {
    /**
     * texture() builds the path textures/entity/bull_horns.png and hands it to NorbeFen.id.
     */
    private static final ResourceLocation BULL_HORNS = texture("bull_horns");

    private GenderLayers() {}

    private static ResourceLocation texture(String name) {
        return NorbeFen.id("textures/entity/" + name + ".png");
    }

    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        EntityModelSet models = event.getEntityModels();

        // Each baked part is handed to a GenderLayer, which overwrites the part's pose with
        // copyFrom before every draw.
        ModelPart bull = models.bakeLayer(ModModelLayers.BULL);
        insertFirst(
                event,
                EntityType.MOOSHROOM,
                new GenderLayer.Extra(
                        bull.getChild(ModModelLayers.HEAD),
                        model -> ((QuadrupedModel<?>) model).head,
                        BULL_HORNS));

        // One baked stallion part serves all three types, since its pose is reset from the anchor
        // on each draw.
        ModelPart stallion = models.bakeLayer(ModModelLayers.STALLION);
        // The anchor cast to HorseModel runs at render time, so each of these renderers is
        // expected to use a HorseModel.
        for (EntityType<?> type : new EntityType<?>[] {EntityType.HORSE, EntityType.DONKEY, EntityType.MULE}) {
            insertFirst(
                    event,
                    type,
                    new GenderLayer.Extra(
                            stallion.getChild(ModModelLayers.HEAD),
                            model -> ((HorseModel) model).headParts,
                            null));
        }

        ModelPart tomcat = models.bakeLayer(ModModelLayers.TOMCAT);
        // Cats and ocelots both use OcelotModel, so one anchor function works for both.
        for (EntityType<?> type : new EntityType<?>[] {EntityType.CAT, EntityType.OCELOT}) {
            insertFirst(
                    event,
                    type,
                    new GenderLayer.Extra(
                            tomcat.getChild(ModModelLayers.HEAD),
                            model -> ((OcelotModel<?>) model).head,
                            null));
        }
    }

    /**
     * Inserts the gender layer ahead of the renderer's other layers.
     */
    private static void insertFirst(
            EntityRenderersEvent.AddLayers event,
            EntityType<?> type,
            GenderLayer.Extra... extras) {
        // A null renderer fails the instanceof check as well, so it is logged rather than thrown
        // on.
        EntityRenderer<?> renderer = event.getRenderer(type);
        if (renderer instanceof LivingEntityRenderer living) {
            // Raw types bridge the wildcard renderer to GenderLayer's T and M parameters. List.of
            // turns the varargs array into an unmodifiable list.
            RenderLayer layer = new GenderLayer<>((RenderLayerParent) living, List.of(extras));
            // Index 0 puts the layer ahead of every layer already on the renderer, instead of
            // appending it.
            living.layers.add(0, layer);
        } else {
            NorbeFen.LOGGER.warn(
                    "Immersive Animals: no living renderer for {}, gender visuals disabled for it",
                    EntityType.getKey(type));
        }
    }
}
