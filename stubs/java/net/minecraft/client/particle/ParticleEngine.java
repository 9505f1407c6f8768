// Stand-in for Minecraft's ParticleEngine: particle providers by type, the sprite sets read from particles/*.json, and the live particles.
package net.minecraft.client.particle;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.SimpleJson;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ParticleEngine {
    private static final Logger LOGGER = LoggerFactory.getLogger(ParticleEngine.class);
    public static final ResourceLocation PARTICLES_ATLAS = ResourceLocation.withDefaultNamespace("textures/atlas/particles.png");

    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final Map<ParticleType<?>, MutableSpriteSet> spriteSets = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    @Nullable
    private ClientLevel level;

    public void setLevel(@Nullable ClientLevel level) {
        this.level = level;
        this.particles.clear();
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    public <T extends ParticleOptions> void register(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        MutableSpriteSet sprites = new MutableSpriteSet();
        spriteSets.put(type, sprites);
        providers.put(type, registration.create(sprites));
    }

    @Nullable
    public <T extends ParticleOptions> Particle createParticle(T options, double x, double y, double z, double xSpeed,
            double ySpeed, double zSpeed) {
        return level == null ? null : createParticle(level, options, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public <T extends ParticleOptions> Particle createParticle(ClientLevel level, T options, double x, double y,
            double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.getType());
        if (provider == null) {
            return null;
        }
        Particle particle = provider.createParticle(options, level, x, y, z, xSpeed, ySpeed, zSpeed);
        if (particle != null) {
            particles.add(particle);
        }
        return particle;
    }

    public void add(Particle particle) {
        particles.add(particle);
    }

    public void tick() {
        for (Particle particle : List.copyOf(particles)) {
            particle.tick();
        }
        particles.removeIf(p -> !p.isAlive());
    }

    public List<Particle> getParticles() {
        return Collections.unmodifiableList(particles);
    }

    public boolean hasProvider(ParticleType<?> type) {
        return providers.containsKey(type);
    }

    public void reload(ResourceManager manager) {
        spriteSets.forEach((type, sprites) -> {
            ResourceLocation id = BuiltInRegistries.PARTICLE_TYPE.getKey(type);
            if (id == null) {
                return;
            }
            ResourceLocation file = id.withPath("particles/" + id.getPath() + ".json");
            Optional<Resource> resource = manager.getResource(file);
            List<TextureAtlasSprite> list = new ArrayList<>();
            if (resource.isEmpty()) {
                LOGGER.warn("Missing particle definition {} for {}", file, id);
            } else {
                try (InputStream in = resource.get().open()) {
                    for (Object texture : SimpleJson.array(SimpleJson.object(SimpleJson.parse(in)).get("textures"))) {
                        list.add(new TextureAtlasSprite(PARTICLES_ATLAS, ResourceLocation.parse((String) texture)));
                    }
                } catch (Exception e) {
                    LOGGER.warn("Bad particle definition {}", file, e);
                }
            }
            sprites.rebind(list);
        });
    }

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> create(SpriteSet sprites);
    }

    static class MutableSpriteSet implements SpriteSet {
        private List<TextureAtlasSprite> sprites = List.of();

        @Override
        public TextureAtlasSprite get(int age, int lifetime) {
            if (sprites.isEmpty()) {
                return null;
            }
            return sprites.get(age * (sprites.size() - 1) / Math.max(1, lifetime));
        }

        @Override
        public TextureAtlasSprite get(RandomSource random) {
            return sprites.isEmpty() ? null : sprites.get(random.nextInt(sprites.size()));
        }

        void rebind(List<TextureAtlasSprite> sprites) {
            this.sprites = List.copyOf(sprites);
        }
    }
}
