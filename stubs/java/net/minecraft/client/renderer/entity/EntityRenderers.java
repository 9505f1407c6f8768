// Stand-in for Minecraft's EntityRenderers: the renderer provider of each entity type (vanilla ones and mod ones).
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.model.AxolotlModel;
import net.minecraft.client.model.CamelModel;
import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.CowModel;
import net.minecraft.client.model.EntityModel;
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
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.animal.WolfVariant;

public final class EntityRenderers {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> PROVIDERS = new LinkedHashMap<>();

    static {
        // Each vanilla model is baked straight from its body layer, not fetched from the context's
        // model set as in Minecraft, and each texture is fixed where Minecraft picks one per
        // variant, such as horse coat or llama colour.
        vanilla(EntityType.AXOLOTL, () -> new AxolotlModel<>(AxolotlModel.createBodyLayer().bakeRoot()), 0.5F,
                "axolotl/axolotl_lucy");
        vanilla(EntityType.CAMEL, () -> new CamelModel<>(CamelModel.createBodyLayer().bakeRoot()), 0.7F, "camel/camel");
        // Cats get the ocelot model here; Minecraft draws them with its own cat model.
        vanilla(EntityType.CAT, () -> new OcelotModel<>(OcelotModel.createBodyLayer().bakeRoot()), 0.4F,
                Cat::getTextureId);
        vanilla(EntityType.CHICKEN, () -> new ChickenModel<>(ChickenModel.createBodyLayer().bakeRoot()), 0.3F,
                "chicken");
        vanilla(EntityType.COW, () -> new CowModel<>(CowModel.createBodyLayer().bakeRoot()), 0.7F, "cow/cow");
        vanilla(EntityType.DONKEY, () -> new HorseModel<>(HorseModel.createBodyLayer().bakeRoot()), 0.75F,
                "horse/donkey");
        vanilla(EntityType.GOAT, () -> new GoatModel<>(GoatModel.createBodyLayer().bakeRoot()), 0.7F, "goat/goat");
        vanilla(EntityType.HORSE, () -> new HorseModel<>(HorseModel.createBodyLayer().bakeRoot()), 0.75F,
                "horse/horse_white");
        vanilla(EntityType.LLAMA, () -> new LlamaModel<>(LlamaModel.createBodyLayer().bakeRoot()), 0.7F,
                "llama/creamy");
        vanilla(EntityType.MOOSHROOM, () -> new CowModel<>(CowModel.createBodyLayer().bakeRoot()), 0.7F,
                "cow/red_mooshroom");
        vanilla(EntityType.MULE, () -> new HorseModel<>(HorseModel.createBodyLayer().bakeRoot()), 0.75F, "horse/mule");
        vanilla(EntityType.OCELOT, () -> new OcelotModel<>(OcelotModel.createBodyLayer().bakeRoot()), 0.4F,
                "cat/ocelot");
        vanilla(EntityType.PARROT, () -> new ParrotModel(ParrotModel.createBodyLayer().bakeRoot()), 0.3F,
                "parrot/parrot_red_blue");
        vanilla(EntityType.PIG, () -> new PigModel<>(PigModel.createBodyLayer().bakeRoot()), 0.7F, "pig/pig");
        vanilla(EntityType.POLAR_BEAR, () -> new PolarBearModel<>(PolarBearModel.createBodyLayer().bakeRoot()), 0.9F,
                "bear/polarbear");
        vanilla(EntityType.RABBIT, () -> new RabbitModel<>(RabbitModel.createBodyLayer().bakeRoot()), 0.3F,
                "rabbit/brown");
        vanilla(EntityType.SHEEP, () -> new SheepModel<>(SheepModel.createBodyLayer().bakeRoot()), 0.7F,
                "sheep/sheep");
        vanilla(EntityType.TURTLE, () -> new TurtleModel<>(TurtleModel.createBodyLayer().bakeRoot()), 0.7F,
                "turtle/big_sea_turtle");
        vanilla(EntityType.WOLF, () -> new WolfModel<>(WolfModel.createBodyLayer().bakeRoot()), 0.5F,
                EntityRenderers::wolfTexture);
    }

    private EntityRenderers() {
    }

    public static <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        PROVIDERS.put(type, provider);
    }

    private static <T extends LivingEntity> void vanilla(EntityType<T> type, Supplier<EntityModel<T>> model,
            float shadowRadius, Function<T, ResourceLocation> texture) {
        // The renderer draws the model alone, without the feature layers, such as sheep wool or
        // wolf collars, that Minecraft's renderers add.
        register(type, context -> new VanillaRenderer<>(context, model.get(), shadowRadius, texture));
    }

    private static <T extends LivingEntity> void vanilla(EntityType<T> type, Supplier<EntityModel<T>> model,
            float shadowRadius, String texture) {
        ResourceLocation location = ResourceLocation.withDefaultNamespace("textures/entity/" + texture + ".png");
        vanilla(type, model, shadowRadius, entity -> location);
    }

    private static ResourceLocation wolfTexture(Wolf wolf) {
        if (wolf.getVariant() == null) {
            String name = wolf.isTame() ? "wolf_tame" : wolf.isAngry() ? "wolf_angry" : "wolf";
            return ResourceLocation.withDefaultNamespace("textures/entity/wolf/" + name + ".png");
        }
        WolfVariant variant = wolf.getVariant().value();
        return wolf.isTame() ? variant.tameTexture() : wolf.isAngry() ? variant.angryTexture() : variant.wildTexture();
    }

    public static Map<EntityType<?>, EntityRenderer<?>> createEntityRenderers(EntityRendererProvider.Context context) {
        Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
        // An exception from a provider propagates as is; Minecraft rethrows it naming the entity
        // type whose model failed.
        PROVIDERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        return renderers;
    }

    /** A vanilla animal's renderer: its model and its texture, nothing of its own. */
    private static class VanillaRenderer<T extends LivingEntity> extends LivingEntityRenderer<T, EntityModel<T>> {
        private final Function<T, ResourceLocation> texture;

        VanillaRenderer(EntityRendererProvider.Context context, EntityModel<T> model, float shadowRadius,
                Function<T, ResourceLocation> texture) {
            super(context, model, shadowRadius);
            this.texture = texture;
        }

        @Override
        public ResourceLocation getTextureLocation(T entity) {
            return texture.apply(entity);
        }
    }
}
