/*
 * A translucent "Z" that rises steadily, sways sideways on a sine wave, grows and fades in and out
 * over its short life. Provider builds one for each spawn request, picks a sprite from its set and
 * ignores the requested speed.
 */
package com.norbefen.client.sleep;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;

public class SleepParticle extends TextureSheetParticle {

    private final float phase;
    private final float baseSize;

    protected SleepParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z, 0, 0, 0);
        this.xd = 0;
        this.zd = 0;
        // With zero gravity and friction 1, this upward speed stays constant, so over a 45–59 tick
        // life the Z climbs about 0.54 to 1.06 blocks.
        this.yd = 0.012 + this.random.nextDouble() * 0.006;
        this.lifetime = 45 + this.random.nextInt(15);
        this.hasPhysics = false;
        this.gravity = 0f;
        this.friction = 1f;
        this.baseSize = 0.07f + this.random.nextFloat() * 0.03f;
        this.quadSize = baseSize;
        // A random start phase keeps nearby Zs from swaying in step.
        this.phase = this.random.nextFloat() * ((float) Math.PI * 2f);
        setColor(0.85f, 0.92f, 1f);
    }

    /** Gentle sideways sway, growing and fading out. */
    @Override
    public void tick() {
        super.tick();
        float life = (float) this.age / this.lifetime;
        // The sideways speed is overwritten every tick rather than accumulated, so the sway peaks
        // at 0.006 blocks per tick.
        this.xd = Mth.sin(this.phase + this.age * 0.18f) * 0.006;
        this.quadSize = baseSize * (1f + life * 0.8f);
        // The Z fades in until life reaches about 0.17, stays fully opaque until 0.7, then fades
        // linearly. For example, at life 0.85 the alpha is 0.5.
        this.alpha = life > 0.7f ? 1f - (life - 0.7f) / 0.3f : Math.min(1f, life * 6f);
    }

    @Override
    public ParticleRenderType getRenderType() {
        return ParticleRenderType.PARTICLE_SHEET_TRANSLUCENT;
    }

    public static class Provider implements ParticleProvider<SimpleParticleType> {

        private final SpriteSet sprites;

        public Provider(SpriteSet sprites) {
            this.sprites = sprites;
        }

        @Override
        public Particle createParticle(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
            SleepParticle particle = new SleepParticle(level, x, y, z);
            particle.pickSprite(this.sprites);
            return particle;
        }
    }
}
