package com.norbefen.client.sleep;

import com.norbefen.NorbeFen;
import com.norbefen.NorbeFenConfig;
import com.norbefen.client.compat.PackCompat;
import com.norbefen.common.AnimalTypes;
import com.norbefen.data.AnimalStats;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.axolotl.Axolotl;

/**
 * Renders animals with their eyes closed while asleep, by painting over the
 * eye pixels of a copy of their texture.
 *
 * <p>Every result is cached, so the per-frame lookup is a hash map hit.
 * Registered dynamic textures do not survive a resource reload, so the cache
 * and the textures it handed out are released together.
 */
public final class SleepingTextures {

    /**
     * Eye rectangles {@code (x, y, w, h)} in pixels of a texture
     * {@code baseWidth} wide; they scale up with higher-resolution textures.
     */
    private record Eyes(int baseWidth, List<int[]> rects) {}

    /**
     * Keyed by entity type; types absent from this map are never patched.
     */
    private static final Map<EntityType<?>, Eyes> EYES = new HashMap<>();
    /**
     * Keyed by the source texture; a failed build caches the original, so it is not retried until
     * a reload.
     */
    private static final Map<ResourceLocation, ResourceLocation> CACHE = new HashMap<>();

    static {
        Eyes cow = eyes(64, 6, 8, 2, 2, 12, 8, 2, 2);
        EYES.put(EntityType.COW, cow);
        EYES.put(EntityType.MOOSHROOM, cow);
        EYES.put(EntityType.PIG, eyes(64, 8, 11, 2, 1, 14, 11, 2, 1));
        EYES.put(EntityType.SHEEP, eyes(64, 8, 10, 2, 1, 12, 10, 2, 1));
        EYES.put(EntityType.CHICKEN, eyes(64, 3, 4, 1, 1, 6, 4, 1, 1));
        EYES.put(EntityType.WOLF, eyes(64, 4, 6, 2, 1, 8, 6, 2, 1));
        Eyes cat = eyes(64, 5, 6, 2, 1, 8, 6, 2, 1);
        EYES.put(EntityType.CAT, cat);
        EYES.put(EntityType.OCELOT, cat);
        EYES.put(EntityType.RABBIT, eyes(64, 38, 5, 1, 2, 40, 5, 1, 2));
        Eyes horse = eyes(64, 3, 21, 2, 1, 15, 21, 2, 1);
        EYES.put(EntityType.HORSE, horse);
        EYES.put(EntityType.DONKEY, horse);
        EYES.put(EntityType.MULE, horse);
        EYES.put(EntityType.LLAMA, eyes(128, 7, 21, 2, 2, 11, 21, 2, 2));
        EYES.put(EntityType.POLAR_BEAR, eyes(128, 8, 10, 1, 1, 12, 10, 1, 1));
        EYES.put(EntityType.GOAT, eyes(64, 37, 58, 1, 1, 55, 58, 1, 1));
        EYES.put(EntityType.PANDA, eyes(64, 11, 19, 2, 1, 18, 19, 2, 1));
        EYES.put(EntityType.PARROT, eyes(32, 3, 4, 1, 1, 6, 4, 1, 1));
        EYES.put(EntityType.CAMEL, eyes(128, 26, 8, 3, 1, 34, 8, 3, 1));
        EYES.put(EntityType.AXOLOTL, eyes(64, 4, 8, 2, 1, 12, 8, 2, 1));
    }

    /** Drops cached eye-patched copies: registered dynamic textures do not survive a reload. */
    public static final ResourceManagerReloadListener RELOAD = manager -> {
        TextureManager textures = Minecraft.getInstance().getTextureManager();
        for (ResourceLocation patched : CACHE.values()) {
            // Only patched copies in this mod's namespace were registered here; originals and
            // _blink textures are left to the texture manager.
            if (patched.getNamespace().equals(NorbeFen.MOD_ID)) textures.release(patched);
        }
        CACHE.clear();
        // Pack compatibility refreshes on the same reload.
        PackCompat.RELOAD.onResourceManagerReload(manager);
    };

    private SleepingTextures() {}

    private static Eyes eyes(int baseWidth, int... xywh) {
        List<int[]> rects = new java.util.ArrayList<>();
        // Reads groups of four; a trailing partial group is ignored.
        for (int i = 0; i + 3 < xywh.length; i += 4) {
            rects.add(new int[] {xywh[i], xywh[i + 1], xywh[i + 2], xywh[i + 3]});
        }
        return new Eyes(baseWidth, rects);
    }

    /**
     * @return a texture with closed eyes, or {@code texture} untouched.
     */
    public static ResourceLocation forEntity(Entity entity, ResourceLocation texture) {
        return forEntity(entity, texture, false);
    }

    /**
     * As {@link #forEntity(Entity, ResourceLocation)}; with {@code vanillaLayout}
     * set, a texture replaced by a resource pack is patched from the vanilla image
     * instead of being swapped for a {@code _blink} variant.
     */
    public static ResourceLocation forEntity(Entity entity, ResourceLocation texture, boolean vanillaLayout) {
        if (!(entity instanceof Animal animal)) return texture;
        if (!AnimalTypes.isSupported(animal) || !NorbeFenConfig.closedEyes()) return texture;

        // Axolotls also close their eyes while resting.
        boolean eyesClosed = AnimalStats.data(animal).isSleeping()
                || (animal instanceof Axolotl && AnimalStats.data(animal).isResting());
        if (!eyesClosed) return texture;

        Eyes eyes = EYES.get(entity.getType());
        // A missing texture is returned as is rather than used as a cache key.
        if (eyes == null || texture == null) return texture;

        return CACHE.computeIfAbsent(texture, t -> build(t, eyes, vanillaLayout));
    }

    private static ResourceLocation build(ResourceLocation original, Eyes eyes, boolean vanillaLayout) {
        Minecraft mc = Minecraft.getInstance();

        Optional<Resource> resource = mc.getResourceManager().getResource(original);
        // An unreadable texture location is cached as itself, so the lookup still returns the
        // original.
        if (resource.isEmpty()) return original;

        // A resource pack may have replaced the texture, so the eye rectangles
        // may not fit it. Models using the vanilla layout patch the vanilla image.
        boolean replaced = PackCompat.fromResourcePack(resource.get());
        if (replaced && vanillaLayout) {
            NativeImage vanilla = PackCompat.readVanilla(original);
            // If the vanilla image cannot be read, the replaced texture is used with open eyes.
            return vanilla != null ? register(original, vanilla, eyes) : original;
        }
        if (replaced) {
            // Otherwise use a `_blink` variant next to the replaced texture, if there is one.
            String path = original.getPath();
            if (path.endsWith(".png")) {
                ResourceLocation blink = ResourceLocation.fromNamespaceAndPath(
                        original.getNamespace(),
                        path.substring(0, path.length() - 4) + "_blink.png");
                if (mc.getResourceManager().getResource(blink).isPresent()) return blink;
            }
            return original;
        }

        try (InputStream in = resource.get().open()) {
            // The rectangles were written for the vanilla layout, so only unreplaced textures are
            // patched directly.
            return register(original, NativeImage.read(in), eyes);
        } catch (Exception e) {
            NorbeFen.LOGGER.debug("Immersive Animals: cannot build sleeping texture for {}", original, e);
            return original;
        }
    }

    /** Closes the eye stripes on {@code image} and registers it as a dynamic texture. */
    private static ResourceLocation register(ResourceLocation original, NativeImage image, Eyes eyes) {
        // High-resolution variants keep the same proportions, so the rectangles
        // scale with the texture width.
        int scale = Math.max(1, image.getWidth() / eyes.baseWidth());
        for (int[] r : eyes.rects()) {
            closeEye(image, r[0] * scale, r[1] * scale, r[2] * scale, r[3] * scale, scale);
        }

        ResourceLocation patched = NorbeFen.id(
                "sleeping/" + original.getNamespace() + "/" + original.getPath());
        Minecraft.getInstance().getTextureManager().register(patched, new DynamicTexture(image));
        return patched;
    }

    /**
     * Paints one closed eye: the lid colour over the rectangle, with a darker
     * line along its bottom rows. Rectangles outside the image are skipped.
     */
    private static void closeEye(NativeImage image, int x0, int y0, int w, int h, int scale) {
        // y0 must be at least 1 because the lid colour reads the row above the eye.
        if (x0 < 0 || y0 < 1 || x0 + w > image.getWidth() || y0 + h > image.getHeight()) return;

        int lineRows = scale;
        for (int x = x0; x < x0 + w; x++) {
            // Lid colour sampled from the skin next to the eye.
            int lid = lidColour(image, x, y0, x0, w);
            for (int y = y0; y < y0 + h; y++) {
                // The bottom `scale` rows form the darker lid line.
                boolean line = y >= y0 + h - lineRows;
                // Single-row eyes use the milder 0.6 factor, since the whole eye is line.
                image.setPixelRGBA(x, y, line ? darken(lid, h > scale ? 0.45f : 0.6f) : lid);
            }
        }
    }

    /**
     * The colour to close the eye with: the pixel above if opaque, else the one
     * left of the eye if opaque, else the one right of it made opaque, else dark grey.
     */
    private static int lidColour(NativeImage image, int x, int y0, int x0, int w) {
        int above = image.getPixelRGBA(x, y0 - 1);
        // The top byte is alpha; any nonzero value counts as opaque here.
        if (above >>> 24 != 0) return above;
        int left = x0 > 0 ? image.getPixelRGBA(x0 - 1, y0) : 0;
        if (left >>> 24 != 0) return left;
        // The fallback colour is forced fully opaque so the lid never shows through.
        return x0 + w < image.getWidth() ? image.getPixelRGBA(x0 + w, y0) | 0xFF000000 : 0xFF404040;
    }

    private static int darken(int argb, float f) {
        // Alpha is kept as is; only the colour channels are scaled.
        int a = argb & 0xFF000000;
        int r = (int) (((argb >> 16) & 0xFF) * f);
        int g = (int) (((argb >> 8) & 0xFF) * f);
        int b = (int) ((argb & 0xFF) * f);
        return a | (r << 16) | (g << 8) | b;
    }
}
