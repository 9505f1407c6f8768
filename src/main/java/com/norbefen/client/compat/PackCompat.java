/*
 * Supports client rendering alongside resource packs and Entity Model Features. For a minecraft
 * texture that a pack overrides, it registers a copy of the built-in vanilla image under the mod's
 * namespace and returns that copy instead. It also detects .jem custom models per entity type,
 * gives lying sink depths, and keeps the latest mouth pose per entity. Both caches fill lazily and
 * are emptied by RELOAD, which also releases the registered copies.
 */
package com.norbefen.client.compat;

import com.norbefen.NorbeFen;
import com.norbefen.data.AnimalStats;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.neoforged.fml.ModList;

import org.jetbrains.annotations.Nullable;

/** Helpers for resource pack and Entity Model Features compatibility. */
public final class PackCompat {
    /**
     * Maps a texture to itself when no pack overrides it or the vanilla image can't be read;
     * otherwise it maps to the copy.
     */
    private static final Map<ResourceLocation, ResourceLocation> VANILLA = new HashMap<>();
    private static final Map<EntityType<?>, Boolean> CUSTOM_MODEL = new HashMap<>();
    /**
     * Null until the first customModel call, and RELOAD does not reset it.
     */
    private static Boolean emfLoaded;

    private PackCompat() {}

    /**
     * Any source pack id other than exactly "vanilla" that doesn't begin with "mod" counts as a
     * resource pack.
     */
    public static boolean fromResourcePack(Resource resource) {
        String pack = resource.sourcePackId();
        return !"vanilla".equals(pack) && !pack.startsWith("mod");
    }

    public static ResourceLocation vanillaTexture(@Nullable ResourceLocation identifier) {
        // Textures overridden by a resource pack are mapped to a copy of the vanilla texture.
        if (identifier == null || !"minecraft".equals(identifier.getNamespace())) {
            return identifier;
        }
        // computeIfAbsent builds each identifier at most once until RELOAD clears the map.
        return VANILLA.computeIfAbsent(identifier, PackCompat::buildVanilla);
    }

    private static ResourceLocation buildVanilla(ResourceLocation identifier) {
        Minecraft minecraft = Minecraft.getInstance();
        Optional<Resource> visible = minecraft.getResourceManager().getResource(identifier);
        if (visible.isEmpty() || !fromResourcePack(visible.get())) {
            return identifier;
        }
        NativeImage image = readVanilla(identifier);
        if (image == null) {
            return identifier;
        }
        // For example, minecraft:textures/entity/cow/cow.png becomes the mod namespace with path
        // vanilla/textures/entity/cow/cow.png.
        ResourceLocation copy = NorbeFen.id("vanilla/" + identifier.getPath());
        minecraft.getTextureManager().register(copy, new DynamicTexture(image));
        return copy;
    }

    public static @Nullable NativeImage readVanilla(ResourceLocation identifier) {
        // Reads straight from the built-in vanilla pack, bypassing overrides. The stream is closed
        // by try-with-resources, and a read failure is logged at debug level and returns null.
        IoSupplier<InputStream> resource = Minecraft.getInstance()
                .getVanillaPackResources()
                .getResource(PackType.CLIENT_RESOURCES, identifier);
        if (resource == null) {
            return null;
        }
        try (var input = resource.get()) {
            return NativeImage.read(input);
        } catch (Exception e) {
            NorbeFen.LOGGER.debug("Immersive Animals: cannot read vanilla texture {}", identifier, e);
            return null;
        }
    }

    public static boolean customModel(EntityType<?> type) {
        if (emfLoaded == null) {
            emfLoaded = ModList.get().isLoaded("entity_model_features");
        }
        if (!emfLoaded) {
            return false;
        }
        // Cached per type. A type is custom when optifine/cem/<id>.jem or emf/cem/<id>.jem exists,
        // id being the registry path, e.g. cow.
        return CUSTOM_MODEL.computeIfAbsent(type, key -> {
            String id = BuiltInRegistries.ENTITY_TYPE.getKey(key).getPath();
            ResourceManager resources = Minecraft.getInstance().getResourceManager();
            return resources.getResource(
                            ResourceLocation.withDefaultNamespace("optifine/cem/" + id + ".jem"))
                    .isPresent()
                    || resources.getResource(
                                    ResourceLocation.withDefaultNamespace("emf/cem/" + id + ".jem"))
                            .isPresent();
        });
    }

    /** True when the animal sleeps and Entity Model Features has a custom model for its type. */
    public static boolean vanillaSleepPose(Animal animal, EntityType<?> type) {
        return AnimalStats.data(animal).isSleeping() && customModel(type);
    }

    /**
     * Returns 0 for all other types.
     */
    public static float lyingSink(EntityType<?> type) {
        if (type == EntityType.GOAT) {
            return 6.0F;
        }
        if (type == EntityType.HORSE || type == EntityType.DONKEY || type == EntityType.MULE) {
            return 10.0F;
        }
        if (type == EntityType.LLAMA || type == EntityType.TRADER_LLAMA) {
            return 12.0F;
        }
        if (type == EntityType.MOOSHROOM) {
            return 11.0F;
        }
        if (type == EntityType.OCELOT) {
            return 5.0F;
        }
        if (type == EntityType.POLAR_BEAR) {
            return 8.0F;
        }
        return 0.0F;
    }

    // Mouth pose per entity; weak keys so removed entities are dropped.
    private static final Map<Entity, PoseStack.Pose> MOUTH = new WeakHashMap<>();

    public static void setMouth(Entity entity, @Nullable PoseStack.Pose pose) {
        // A null pose removes the entry, so mouth returns null until a new pose is set.
        if (pose == null) {
            MOUTH.remove(entity);
        } else {
            MOUTH.put(entity, pose);
        }
    }

    public static @Nullable PoseStack.Pose mouth(Entity entity) {
        return MOUTH.get(entity);
    }

    /** Drop cached vanilla texture aliases and model checks when resources change. */
    public static final ResourceManagerReloadListener RELOAD = manager -> {
        Minecraft minecraft = Minecraft.getInstance();
        for (ResourceLocation id : VANILLA.values()) {
            // Only buildVanilla's copies use the mod namespace; identity entries point at
            // minecraft textures, which are left registered.
            if (id.getNamespace().equals(NorbeFen.MOD_ID)) {
                minecraft.getTextureManager().release(id);
            }
        }
        VANILLA.clear();
        CUSTOM_MODEL.clear();
    };
}
