// Stand-in for Minecraft's RenderType: how a batch of vertices is drawn (a named pipeline and its texture).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public record RenderType(String name, ResourceLocation texture) {
    public static RenderType entityCutoutNoCull(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture);
    }

    public static RenderType itemEntityTranslucentCull(ResourceLocation texture) {
        return new RenderType("item_entity_translucent_cull", texture);
    }
}
