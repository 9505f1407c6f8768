// Stand-in for Minecraft's ParticleRenderType: how a particle batch is drawn.
package net.minecraft.client.particle;

public enum ParticleRenderType {
    /**
     * Minecraft has more types.
     */
    PARTICLE_SHEET_TRANSLUCENT
}
