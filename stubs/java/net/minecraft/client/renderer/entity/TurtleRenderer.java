// Stand-in for Minecraft's TurtleRenderer: draws the turtle with its vanilla model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.TurtleModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.Turtle;

public class TurtleRenderer extends MobRenderer<Turtle, TurtleModel<Turtle>> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.withDefaultNamespace("textures/entity/turtle/big_sea_turtle.png");

    public TurtleRenderer(EntityRendererProvider.Context context) {
        super(context, new TurtleModel<>(context.bakeLayer(ModelLayers.TURTLE)), 0.7F);
    }

    @Override
    public ResourceLocation getTextureLocation(Turtle entity) {
        return TEXTURE;
    }
}
