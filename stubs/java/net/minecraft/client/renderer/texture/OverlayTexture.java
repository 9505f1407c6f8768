// Stand-in for Minecraft's OverlayTexture: packs the white-flash and hurt-red overlay coordinates.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    private OverlayTexture() {
    }

    public static int pack(float whiteOverlayProgress, boolean hurt) {
        return (int) (whiteOverlayProgress * 15.0F) | (hurt ? 3 : 10) << 16;
    }
}
