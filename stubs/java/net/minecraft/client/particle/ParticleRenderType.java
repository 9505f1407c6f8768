// Stand-in for Minecraft's ParticleRenderType: how a particle batch is drawn.
package net.minecraft.client.particle;

public final class ParticleRenderType {
    public static final ParticleRenderType TERRAIN_SHEET = new ParticleRenderType("TERRAIN_SHEET");
    public static final ParticleRenderType PARTICLE_SHEET_OPAQUE = new ParticleRenderType("PARTICLE_SHEET_OPAQUE");
    public static final ParticleRenderType PARTICLE_SHEET_TRANSLUCENT = new ParticleRenderType("PARTICLE_SHEET_TRANSLUCENT");
    public static final ParticleRenderType PARTICLE_SHEET_LIT = new ParticleRenderType("PARTICLE_SHEET_LIT");
    public static final ParticleRenderType CUSTOM = new ParticleRenderType("CUSTOM");
    public static final ParticleRenderType NO_RENDER = new ParticleRenderType("NO_RENDER");

    private final String name;

    private ParticleRenderType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
