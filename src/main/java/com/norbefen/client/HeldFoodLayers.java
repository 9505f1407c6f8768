/*
 * Adds a HeldFoodLayer to a fixed list of animal renderers, each with its own head chain, mouth
 * offset and scale. Public model fields are read by casting. Other parts go through field(), which
 * reads them by reflection and caches the Field objects in FIELDS under "class#name". MISSING
 * makes sure each failing key is warned about only once. The chain functions run on every render,
 * so the reflective reads happen each frame, with the lookup cached after the first success. A
 * type whose renderer is absent or not a LivingEntityRenderer is skipped, and add returns null for
 * it.
 */
package com.norbefen.client;

import com.norbefen.NorbeFen;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import net.minecraft.client.model.AxolotlModel;
import net.minecraft.client.model.CamelModel;
import net.minecraft.client.model.HorseModel;
import net.minecraft.client.model.LlamaModel;
import net.minecraft.client.model.OcelotModel;
import net.minecraft.client.model.ParrotModel;
import net.minecraft.client.model.QuadrupedModel;
import net.minecraft.client.model.RabbitModel;
import net.minecraft.client.model.WolfModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.world.entity.EntityType;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class HeldFoodLayers {
    /**
     * Keys are the owner class name, "#" and the field name, for example
     * net.minecraft.client.model.WolfModel#head.
     */
    private static final Map<String, Field> FIELDS = new HashMap<>();
    /**
     * Holds keys already warned about; Set.add returns true only the first time a key is added.
     */
    private static final Set<String> MISSING = new HashSet<>();

    private HeldFoodLayers() {}

    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        ItemInHandRenderer items = event.getContext().getItemInHandRenderer();

        add(
                event,
                EntityType.WOLF,
                items,
                m -> chain(field(m, WolfModel.class, "head")),
                1.0F, 3.3F, -5.0F, 1.0F);

        // cats and ocelots share OcelotModel
        add(
                event,
                EntityType.CAT,
                items,
                m -> chain(((OcelotModel<?>) m).head),
                0.0F, 2.3F, -4.0F, 0.7F);
        // Same chain and numbers as the cat entry, as a separate layer on the ocelot renderer.
        add(
                event,
                EntityType.OCELOT,
                items,
                m -> chain(((OcelotModel<?>) m).head),
                0.0F, 2.3F, -4.0F, 0.7F);

        add(
                event,
                EntityType.POLAR_BEAR,
                items,
                m -> chain(((QuadrupedModel<?>) m).head),
                0.0F, 4.3F, -6.0F, 1.2F);

        // Each of the three types gets its own layer instance, but they share the same chain and
        // offsets.
        for (EntityType<?> type : new EntityType<?>[] {EntityType.HORSE, EntityType.DONKEY, EntityType.MULE}) {
            add(
                    event,
                    type,
                    items,
                    m -> chain(((HorseModel<?>) m).headParts),
                    0.0F, -5.7F, -6.6F, 0.9F);
        }

        add(
                event,
                EntityType.LLAMA,
                items,
                m -> chain(field(m, LlamaModel.class, "head")),
                0.0F, -9.7F, -9.6F, 0.9F);

        // The chain starts at the model root, so the root's transform is applied before the
        // head's.
        add(
                event,
                EntityType.CAMEL,
                items,
                m -> chain(((CamelModel<?>) m).root(), field(m, CamelModel.class, "head")),
                0.0F, -16.2F, -20.4F, 1.0F);

        add(
                event,
                EntityType.GOAT,
                items,
                m -> {
                    // Without a "nose" child the chain holds a null, so HeldFoodLayer draws
                    // nothing for the goat.
                    ModelPart head = ((QuadrupedModel<?>) m).head;
                    return chain(head, head.hasChild("nose") ? head.getChild("nose") : null);
                },
                -0.5F, 2.7F, -7.6F, 0.8F);

        add(
                event,
                EntityType.MOOSHROOM,
                items,
                m -> chain(((QuadrupedModel<?>) m).head),
                0.0F, 3.7F, -6.3F, 1.0F);

        add(
                event,
                EntityType.TURTLE,
                items,
                m -> chain(((QuadrupedModel<?>) m).head),
                0.0F, 3.5F, -3.3F, 0.6F);

        add(
                event,
                EntityType.RABBIT,
                items,
                m -> chain(field(m, RabbitModel.class, "head")),
                0.0F, -0.3F, -5.3F, 0.6F);

        add(
                event,
                EntityType.PARROT,
                items,
                m -> chain(((ParrotModel) m).root(), field(m, ParrotModel.class, "head")),
                0.0F, 0.3F, -2.6F, 0.35F);

        // add returns null when the axolotl renderer is missing, hence the check below.
        HeldFoodLayer<?, ?> axolotl = add(
                event,
                EntityType.AXOLOTL,
                items,
                m -> chain(field(m, AxolotlModel.class, "body"), field(m, AxolotlModel.class, "head")),
                0.0F, 1.5F, -5.3F, 0.6F);
        if (axolotl != null) {
            // the axolotl chain starts at the body part
            axolotl.bodyChain();
        }
    }

    /**
     * The varargs array is returned as is, null elements included; HeldFoodLayer treats a null
     * element as a reason to skip drawing.
     */
    private static ModelPart[] chain(ModelPart... parts) {
        return parts;
    }

    private static HeldFoodLayer<?, ?> add(
            EntityRenderersEvent.AddLayers event,
            EntityType<?> type,
            ItemInHandRenderer items,
            Function<Object, ModelPart[]> chain,
            float x, float y, float z, float scale) {
        EntityRenderer<?> renderer = event.getRenderer(type);
        if (renderer instanceof LivingEntityRenderer living) {
            // Raw types let the Function<Object, ...> chain stand in for the layer's Function<M,
            // ...>.
            HeldFoodLayer<?, ?> layer = new HeldFoodLayer((RenderLayerParent) living, items, chain, x, y, z, scale);
            // addLayer appends the layer after the renderer's existing layers.
            living.addLayer(layer);
            return layer;
        }
        return null;
    }

    /**
     * Reads a model part field reflectively; a missing field is logged once
     * and hides the held food instead of crashing.
     */
    private static ModelPart field(Object model, Class<?> owner, String name) {
        String key = owner.getName() + "#" + name;
        try {
            Field f = FIELDS.get(key);
            if (f == null) {
                // getDeclaredField sees only fields declared on owner itself, not on its
                // superclasses. setAccessible opens private fields.
                f = owner.getDeclaredField(name);
                f.setAccessible(true);
                FIELDS.put(key, f);
            }
            // A failed lookup is never stored in FIELDS, so it is tried again on each call; only
            // the warning is limited.
            return (ModelPart) f.get(model);
        } catch (ReflectiveOperationException | ClassCastException e) {
            if (MISSING.add(key)) {
                NorbeFen.LOGGER.warn(
                        "Immersive Animals: model part {} not found, held food hidden", key);
            }
            return null;
        }
    }
}
