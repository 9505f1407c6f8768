/*
 * Draws a replaced cow, pig, sheep or chicken through GeckoLib and stacks extra layers on the base
 * pass. The constructor builds an AnimalGeoModel and a ReplacedAnimal for the species, then adds a
 * held-food layer and BonePassLayer passes. Each pass pairs a texture chooser, a bone-visibility
 * setter, a condition and a tint. Every species gets the male-part pass; sheep add wool and
 * sheared skin, and pigs add a saddle and mud. The static helpers pick sheep horn and wool
 * textures and the wool tint from the entity. Babies are halved in preRender, and the shadow
 * shrinks with age and scale.
 */
package com.norbefen.client.gecko;

import com.norbefen.NorbeFen;
import com.norbefen.data.AnimalStats;
import com.norbefen.variant.AnimalVariants;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.item.DyeColor;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoReplacedEntityRenderer;

/**
 * GeckoLib renderer for the replaced vanilla animals, with extra passes for male parts,
 * wool, sheared skin, saddles and mud.
 */
public class AnimalGeoRenderer extends GeoReplacedEntityRenderer<Animal, ReplacedAnimal> {
    public AnimalGeoRenderer(EntityRendererProvider.Context context, GeoSpecies species) {
        super(context, new AnimalGeoModel(species), new ReplacedAnimal(species));
        // Only the species base radius is set here; getShadowRadius scales it per entity.
        this.shadowRadius = species.shadow();
        // per-species mouth placement for the held-food layer
        float[] mouth = switch (species.model()) {
            case "cow" -> new float[] {0.0f, 16.5f, -14.3f, 1.0f};
            case "pig" -> new float[] {0.0f, 8.7f, -15.2f, 1.0f};
            case "sheep" -> new float[] {0.0f, 16.5f, -14.3f, 0.9f};
            default -> new float[] {0.0f, 11.3f, -8.3f, 0.5f};
        };
        this.addRenderLayer(new GeoHeldFoodLayer(this, context.getItemInHandRenderer(),
                mouth[0], mouth[1], mouth[2], mouth[3]));
        // male-only parts for adult males
        this.addRenderLayer(new BonePassLayer(this,
                species == GeoSpecies.SHEEP ? AnimalGeoRenderer::ramHorns
                        : entity -> species.maleTexture(),
                model -> GeoBones.showSubtrees(model, GeoBones::isMalePart),
                AnimalGeoModel::isAdultMale, entity -> -1));
        if (species == GeoSpecies.SHEEP) {
            // wool on unsheared sheep
            this.addRenderLayer(new BonePassLayer(this, AnimalGeoRenderer::woolTexture,
                    model -> GeoBones.showSubtrees(model, GeoBones::isFur),
                    animal -> animal instanceof Sheep sheep && !sheep.isSheared(),
                    AnimalGeoRenderer::woolColour));
            // sheared skin over the base geometry, tinted by the dye colour
            this.addRenderLayer(new BonePassLayer(this, AnimalGeoRenderer::shearedTexture,
                    model -> GeoBones.showMatching(model, GeoBones::isBaseGeometry),
                    animal -> animal instanceof Sheep sheep && sheep.isSheared(),
                    animal -> Sheep.getColor(((Sheep) animal).getColor())));
        } else if (species == GeoSpecies.PIG) {
            // Saddle and mud each redraw the base-geometry bones with an untinted overlay, and
            // each runs only while its own condition holds, so a saddled, muddy pig gets both
            // passes.
            this.addRenderLayer(new BonePassLayer(this, animal -> GeoSpecies.PIG_SADDLE,
                    model -> GeoBones.showMatching(model, GeoBones::isBaseGeometry),
                    animal -> animal instanceof Pig pig && pig.isSaddled(),
                    animal -> -1));
            this.addRenderLayer(new BonePassLayer(this, animal -> PIG_MUD,
                    model -> GeoBones.showMatching(model, GeoBones::isBaseGeometry),
                    animal -> AnimalStats.data(animal).isMuddy(),
                    animal -> -1));
        }
    }

    @Override
    public void preRender(PoseStack poseStack, ReplacedAnimal animatable, BakedGeoModel model,
            @Nullable MultiBufferSource bufferSource, @Nullable VertexConsumer buffer,
            boolean isReRender, float partialTick, int packedLight, int packedOverlay, int colour) {
        // The parent's transforms are applied first, so the baby scale is applied inside the
        // entity's placement.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender,
                partialTick, packedLight, packedOverlay, colour);
        // babies render at half size
        if (!isReRender && this.currentEntity != null && currentEntity.isBaby()) {
            poseStack.scale(0.5F, 0.5F, 0.5F);
        }
    }

    /** Shadow scaled by age and entity scale. */
    @Override
    protected float getShadowRadius(Animal entity) {
        // For a baby, whose vanilla age scale is 0.5, at entity scale 1 the result is half the
        // species shadow.
        return super.getShadowRadius(entity) * entity.getAgeScale() * entity.getScale();
    }

    private static final ResourceLocation PIG_MUD = NorbeFen.id("textures/entity/variants/pig/mud_overlay.png");

    private static final ResourceLocation RAM_HORNS = NorbeFen.id("textures/entity/ram_horns.png");
    /**
     * Four colours plus the plain texture give five possible choices.
     */
    private static final String[] HORN_COLOURS = {"beige", "black", "brown", "gray"};

    /** Horn texture picked from the UUID hash; index 0 is the plain texture. */
    private static ResourceLocation ramHorns(Animal entity) {
        // floorMod keeps negative hash codes in range, and a given UUID always yields the same
        // horns; for example, a hash of -7 gives floorMod(-7, 5) = 3, which selects "brown".
        int index = Math.floorMod(entity.getUUID().hashCode(), HORN_COLOURS.length + 1);
        return index == 0 ? RAM_HORNS
                : NorbeFen.id("textures/entity/variants/sheep/ram_horns_" + HORN_COLOURS[index - 1] + ".png");
    }

    /** Undyed sheep with a variant that isn't named jeb_. */
    private static boolean naturalWool(Sheep sheep) {
        // Natural wool needs white dye, a variant name, and no jeb_ name tag; dyed, variant-less
        // or jeb_ sheep fall through to the tinted plain fur.
        return sheep.getColor() == DyeColor.WHITE && AnimalVariants.name(sheep) != null
                && (!sheep.hasCustomName() || !"jeb_".equals(sheep.getName().getString()));
    }

    /** The variant's wool texture for natural wool, otherwise the plain fur texture. */
    private static ResourceLocation woolTexture(Animal animal) {
        Sheep sheep = (Sheep) animal;
        return naturalWool(sheep)
                ? AnimalVariants.texture("sheep/wool", AnimalVariants.name(sheep))
                : GeoSpecies.SHEEP_FUR;
    }

    /** Sheared skin of the variant if it has one, otherwise the default. */
    private static ResourceLocation shearedTexture(Animal animal) {
        String variant = AnimalVariants.name(animal);
        // Only variants listed in SHEEP_SHEARED have their own sheared skin; any other variant, or
        // none, uses "default".
        return AnimalVariants.texture("sheep/sheared", variant != null && AnimalVariants.SHEEP_SHEARED.contains(variant) ? variant : "default");
    }

    /** jeb_ fades through the dye colours like vanilla; natural wool stays untinted. */
    private static int woolColour(Animal animal) {
        Sheep sheep = (Sheep) animal;
        if (naturalWool(sheep)) {
            // Natural wool textures already carry their colour, so the tint is opaque white.
            return 0xFFFFFFFF;
        }
        if (sheep.hasCustomName() && "jeb_".equals(sheep.getName().getString())) {
            // The dye steps once every 25 ticks, offset by entity id so that jeb_ sheep are out of
            // phase. For example, tickCount 60 with id 3 gives age 5 and fade 10/25 = 0.4, which
            // is 40% of the way from dye 5 to dye 6.
            int age = sheep.tickCount / 25 + sheep.getId();
            int colours = DyeColor.values().length;
            float fade = (sheep.tickCount % 25) / 25.0F;
            return FastColor.ARGB32.lerp(fade, Sheep.getColor(DyeColor.byId(age % colours)),
                    Sheep.getColor(DyeColor.byId((age + 1) % colours)));
        }
        // Plain fur on a dyed or variant-less sheep takes the dye's colour.
        return Sheep.getColor(sheep.getColor());
    }
}
