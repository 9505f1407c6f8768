/*
 * Holds the fixed settings of each replaced species and expands its short names into resource
 * locations. model names the geometry file and drives the species switches in the renderer and
 * animatable. animations names the shared clip file, and animPrefix builds clip names. lowerPixels
 * sets how far AnimalGeoModel drops a lying animal, and shadow sets the base shadow radius.
 */
package com.norbefen.client.gecko;

import com.norbefen.NorbeFen;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;

/**
 * One replaced vanilla species: entity type, geometry, textures, animation names, lying
 * offset, shadow size and male-part texture.
 */
public record GeoSpecies(EntityType<? extends Animal> type, String model, ResourceLocation texture,
        String animations, String animPrefix,
        float lowerPixels, float shadow, ResourceLocation maleTexture) {
    public static final GeoSpecies COW = new GeoSpecies(EntityType.COW,
            "cow", vanilla("cow/cow"), "quadruped", "cow",
            9.5F, 0.7F, own("bull_horns"));
    public static final GeoSpecies PIG = new GeoSpecies(EntityType.PIG,
            "pig", vanilla("pig/pig"), "quadruped", "pig",
            3.6F, 0.7F, own("boar_extras"));
    public static final GeoSpecies SHEEP = new GeoSpecies(EntityType.SHEEP,
            "sheep", vanilla("sheep/sheep"), "quadruped", "sheep",
            9.5F, 0.7F, own("ram_horns"));
    public static final GeoSpecies CHICKEN = new GeoSpecies(EntityType.CHICKEN,
            "chicken", vanilla("chicken"), "chicken", "chicken",
            5.0F, 0.3F, own("rooster_extras"));
    public static final ResourceLocation SHEEP_FUR = vanilla("sheep/sheep_fur");
    public static final ResourceLocation PIG_SADDLE = vanilla("pig/pig_saddle");

    public ResourceLocation modelResource() {
        // For example, model "cow" resolves to geo/entity/cow.geo.json in the mod's namespace.
        return NorbeFen.id("geo/entity/" + model + ".geo.json");
    }

    public ResourceLocation animationResource() {
        return NorbeFen.id("animations/entity/" + animations + ".animation.json");
    }

    public boolean quadruped() {
        // Every species except the chicken counts as quadruped; ReplacedAnimal uses this to choose
        // rest and sleep clip names.
        return !"chicken".equals(model);
    }

    /** Full clip name, {@code animation.<prefix>.<name>}. */
    public String anim(String name) {
        // For example, the pig's anim("walk") gives animation.pig.walk.
        return "animation." + animPrefix + "." + name;
    }

    private static ResourceLocation vanilla(String path) {
        // For example, vanilla("cow/cow") gives textures/entity/cow/cow.png in the default
        // namespace.
        return ResourceLocation.withDefaultNamespace("textures/entity/" + path + ".png");
    }

    private static ResourceLocation own(String name) {
        return NorbeFen.id("textures/entity/" + name + ".png");
    }
}
