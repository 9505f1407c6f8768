// Stand-in for Minecraft's RenderType: how a batch of vertices is drawn (a named pipeline and its texture).
package net.minecraft.client.renderer;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class RenderType {
    private final String name;
    @Nullable
    private final ResourceLocation texture;

    private RenderType(String name, @Nullable ResourceLocation texture) {
        this.name = name;
        this.texture = texture;
    }

    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType entityCutout(ResourceLocation texture) {
        return new RenderType("entity_cutout", texture);
    }

    public static RenderType entitySolid(ResourceLocation texture) {
        return new RenderType("entity_solid", texture);
    }

    public static RenderType entityTranslucent(ResourceLocation texture) {
        return new RenderType("entity_translucent", texture);
    }

    public static RenderType itemEntityTranslucentCull(ResourceLocation texture) {
        return new RenderType("item_entity_translucent_cull", texture);
    }

    public static RenderType outline(ResourceLocation texture) {
        return new RenderType("outline", texture);
    }

    public String name() {
        return name;
    }

    @Nullable
    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + Objects.hashCode(texture);
    }

    @Override
    public String toString() {
        return "RenderType[" + name + ":" + texture + "]";
    }
}
