// Stand-in for Minecraft's ParticleEngine: particle providers by type, the sprite sets read from particles/*.json, and the live particles.
package net.minecraft.client.particle;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParticleEngine {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParticleEngine.class);
    private static final ResourceLocation PARTICLES_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();

    /**
     * The level argument is ignored and only the live particles are cleared, whereas Minecraft
     * also keeps the new level.
     */
    public void setLevel(@Nullable ClientLevel level) {
        this.particles.clear();
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        MutableSpriteSet sprites = new MutableSpriteSet();
        spriteSets.put(type, sprites);
        providers.put(type, registration.create(sprites));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> void createParticle(ClientLevel level, T options, double x, double y,
            double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        Particle particle = provider == null ? null
                : provider.createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            particles.add(particle);
        }
    }

    /**
     * Ticks every particle with no cap on their number, unlike Minecraft, which limits live
     * particles per render type.
     */
    public void tick() {
        for (Particle particle : List.copyOf(particles)) {
            particle.tick();
        }
        particles.removeIf(p -> !p.isAlive());
    }

    public List<Particle> getParticles() {
        return particles;
    }

    public void reload(ResourceManager manager) {
        spriteSets.forEach((type, sprites) -> {
            ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
            ResourceLocation file = id.withPath("particles/" + id.getPath() + ".json");
            sprites.sprites.clear();
            try (Reader in = new InputStreamReader(manager.getResource(file).orElseThrow().open())) {
                for (JsonElement texture : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("textures")) {
                    sprites.sprites.add(new TextureAtlasSprite(PARTICLES_ATLAS, ResourceLocation.parse(texture.getAsString())));
                }
            } catch (Exception e) {
                LOGGER.warn("Bad particle definition {}", file, e);
            }
        });
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    static class MutableSpriteSet implements SpriteSet {
        private final List<TextureAtlasSprite> sprites = new ArrayList<>();

        @Override
        public TextureAtlasSprite get(RandomSource random) {
            // Gives null when no sprite was loaded, where Minecraft's sprite set would fail on an
            // empty list.
            return sprites.isEmpty() ? null : sprites.get(random.nextInt(sprites.size()));
        }
    }
}
