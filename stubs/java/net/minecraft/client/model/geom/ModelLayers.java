// Stand-in for Minecraft's ModelLayers: the vanilla model layer locations the stand-in renderers bake.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

public final class ModelLayers {
    public static final ModelLayerLocation AXOLOTL = register("axolotl");
    public static final ModelLayerLocation CAMEL = register("camel");
    public static final ModelLayerLocation CAT = register("cat");
    public static final ModelLayerLocation CHICKEN = register("chicken");
    public static final ModelLayerLocation COW = register("cow");
    public static final ModelLayerLocation DONKEY = register("donkey");
    public static final ModelLayerLocation GOAT = register("goat");
    public static final ModelLayerLocation HORSE = register("horse");
    public static final ModelLayerLocation LLAMA = register("llama");
    public static final ModelLayerLocation MOOSHROOM = register("mooshroom");
    public static final ModelLayerLocation MULE = register("mule");
    public static final ModelLayerLocation OCELOT = register("ocelot");
    public static final ModelLayerLocation PARROT = register("parrot");
    public static final ModelLayerLocation PIG = register("pig");
    public static final ModelLayerLocation POLAR_BEAR = register("polar_bear");
    public static final ModelLayerLocation RABBIT = register("rabbit");
    public static final ModelLayerLocation SHEEP = register("sheep");
    public static final ModelLayerLocation TURTLE = register("turtle");
    public static final ModelLayerLocation WOLF = register("wolf");

    private ModelLayers() {
    }

    private static ModelLayerLocation register(String path) {
        return new ModelLayerLocation(ResourceLocation.withDefaultNamespace(path), "main");
    }
}
