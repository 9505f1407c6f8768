// Stand-in for Minecraft's EntityRenderers: the renderer provider of each entity type (vanilla ones and mod ones).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    static {
        register(EntityType.AXOLOTL, AxolotlRenderer::new);
        register(EntityType.CAMEL, CamelRenderer::new);
        register(EntityType.CAT, CatRenderer::new);
        register(EntityType.CHICKEN, ChickenRenderer::new);
        register(EntityType.COW, CowRenderer::new);
        register(EntityType.DONKEY, DonkeyRenderer::new);
        register(EntityType.GOAT, GoatRenderer::new);
        register(EntityType.HORSE, HorseRenderer::new);
        register(EntityType.LLAMA, LlamaRenderer::new);
        register(EntityType.MOOSHROOM, MushroomCowRenderer::new);
        register(EntityType.MULE, MuleRenderer::new);
        register(EntityType.OCELOT, OcelotRenderer::new);
        register(EntityType.PARROT, ParrotRenderer::new);
        register(EntityType.PIG, PigRenderer::new);
        register(EntityType.POLAR_BEAR, PolarBearRenderer::new);
        register(EntityType.RABBIT, RabbitRenderer::new);
        register(EntityType.SHEEP, SheepRenderer::new);
        register(EntityType.TURTLE, TurtleRenderer::new);
        register(EntityType.WOLF, WolfRenderer::new);
    }

    private EntityRenderers() {
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    public static void registerUnchecked(EntityType<?> type, EntityRendererProvider<?> provider) {
        PROVIDERS.put(type, provider);
    }

    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
        PROVIDERS.forEach((type, provider) -> {
            try {
                renderers.put(type, provider.create(context));
            } catch (Exception e) {
                throw new IllegalArgumentException("Failed to create model for " + EntityType.getKey(type), e);
            }
        });
        return renderers;
    }
}
