/*
 * Defines three small meshes, bull, stallion and tomcat, and registers them as model layers. Each
 * mesh is a root with a single child named HEAD at PartPose.ZERO. GenderLayers bakes these layers
 * and takes that child. GenderLayer then copies the vanilla anchor's pose onto the child, so every
 * box coordinate here is measured from the anchor's pivot. The texture size given to
 * LayerDefinition.create has to match the texture the part is drawn with, otherwise the UVs land
 * in the wrong place.
 */
package com.norbefen.client;

import com.norbefen.NorbeFen;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Model layers for the male-only extra parts drawn by {@link GenderLayer}.
 */
public final class ModModelLayers {
    /**
     * The one child name every mesh uses; GenderLayers calls getChild with it.
     */
    public static final String HEAD = "head_extra";

    public static final ModelLayerLocation BULL = layer("bull");
    public static final ModelLayerLocation STALLION = layer("stallion");
    public static final ModelLayerLocation TOMCAT = layer("tomcat");

    private ModModelLayers() {}

    private static ModelLayerLocation layer(String name) {
        // A layer location is the mod id plus the layer name "main".
        return new ModelLayerLocation(NorbeFen.id(name), "main");
    }

    public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        // Each definition is supplied as a method reference and is called when the layers are
        // baked.
        event.registerLayerDefinition(BULL, ModModelLayers::bull);
        event.registerLayerDefinition(STALLION, ModModelLayers::stallion);
        event.registerLayerDefinition(TOMCAT, ModModelLayers::tomcat);
    }

    /** The bull's horns, one mirrored pair. */
    private static LayerDefinition bull() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // Four boxes sit on the +x side, followed by mirrored copies on the -x side. mirror()
        // flips their UVs, and repeating each texOffs makes both sides share the same texture
        // areas. A CubeDeformation grows each box on every side without changing its UV size.
        // Example: a 1x3x1 box with 0.3 renders as 1.6x3.6x1.6, while -0.1 shrinks the tip.
        CubeListBuilder horns = CubeListBuilder.create()
                .texOffs(0, 0)
                .addBox(4.0F, -5.0F, -4.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.3F))
                .texOffs(0, 4)
                .addBox(5.0F, -4.5F, -4.0F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
                .texOffs(0, 8)
                .addBox(7.0F, -7.5F, -4.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.2F))
                .texOffs(0, 12)
                .addBox(7.0F, -9.0F, -4.4F, 1.0F, 2.0F, 1.0F, new CubeDeformation(-0.1F))
                .mirror()
                .texOffs(0, 0)
                .addBox(-5.0F, -5.0F, -4.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.3F))
                .texOffs(0, 4)
                .addBox(-8.0F, -4.5F, -4.0F, 3.0F, 2.0F, 1.0F, new CubeDeformation(0.25F))
                .texOffs(0, 8)
                .addBox(-8.0F, -7.5F, -4.0F, 1.0F, 3.0F, 1.0F, new CubeDeformation(0.2F))
                .texOffs(0, 12)
                .addBox(-8.0F, -9.0F, -4.4F, 1.0F, 2.0F, 1.0F, new CubeDeformation(-0.1F))
                .mirror(false);

        root.addOrReplaceChild(HEAD, horns, PartPose.ZERO);
        // 64 by 32 is the UV space of the separate horns texture that GenderLayers pairs with this
        // part.
        return LayerDefinition.create(mesh, 64, 32);
    }

    /** The stallion's extra head part. */
    private static LayerDefinition stallion() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        // The deformation is set per axis, so the 2x16x2 box renders as 2.9x16.7x3.2.
        CubeListBuilder mane = CubeListBuilder.create()
                .texOffs(56, 36)
                .addBox(-1.0F, -11.0F, 5.01F, 2.0F, 16.0F, 2.0F, new CubeDeformation(0.45F, 0.35F, 0.6F));

        root.addOrReplaceChild(HEAD, mane, PartPose.ZERO);
        // This part uses the entity's own texture, so its 64 by 64 UV space and the 56,36 offset
        // refer to that texture.
        return LayerDefinition.create(mesh, 64, 64);
    }

    /** The tomcat's enlarged head box. */
    private static LayerDefinition tomcat() {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();

        CubeListBuilder brow = CubeListBuilder.create()
                .texOffs(0, 0)
                .addBox(-2.5F, -2.0F, -3.0F, 5.0F, 4.0F, 5.0F, new CubeDeformation(0.35F, 0.05F, 0.1F));

        root.addOrReplaceChild(HEAD, brow, PartPose.ZERO);
        // This part is also drawn with the entity's own texture, so 64 by 32 is the UV space it
        // assumes for that texture.
        return LayerDefinition.create(mesh, 64, 32);
    }
}
