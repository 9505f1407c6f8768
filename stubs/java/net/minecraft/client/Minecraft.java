// Stand-in for Minecraft's Minecraft: the client (level, player, resources, textures, models, renderers, particles) and its tick.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.VanillaPackResources;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.common.NeoForge;

import org.jetbrains.annotations.Nullable;

public class Minecraft {
    @Nullable
    private static Minecraft instance;

    @Nullable
    public ClientLevel level;
    @Nullable
    public LocalPlayer player;
    public final GameRenderer gameRenderer = new GameRenderer(this);
    public final ParticleEngine particleEngine = new ParticleEngine();

    private final ReloadableResourceManager resourceManager = new ReloadableResourceManager(PackType.CLIENT_RESOURCES);
    private final VanillaPackResources vanillaPackResources = new VanillaPackResources();
    private final TextureManager textureManager = new TextureManager(resourceManager);
    private final EntityModelSet entityModels = new EntityModelSet();
    private final ItemInHandRenderer itemInHandRenderer = new ItemInHandRenderer();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final DeltaTracker.Timer timer = new DeltaTracker.Timer();
    private final List<PackResources> resourcePacks = new ArrayList<>();
    private final Map<ModelLayerLocation, Supplier<LayerDefinition>> modLayerDefinitions = new HashMap<>();
    @Nullable
    private IEventBus modBus;

    private Minecraft() {
        resourceManager.setPacks(List.of(vanillaPackResources));
        resourceManager.registerReloadListener(manager -> reloadEntityRendering());
        resourceManager.registerReloadListener(particleEngine::reload);
    }

    /**
     * Creates the client lazily on the first call, whereas the real Minecraft sets its instance in
     * its constructor during startup and getInstance only returns it.
     */
    public static Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public void start(IEventBus modBus) {
        this.modBus = modBus;
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(modLayerDefinitions));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterParticleProvidersEvent(particleEngine));
        modBus.post(new RegisterClientReloadListenersEvent(resourceManager));
        reloadResourcePacks();
    }

    private void reloadEntityRendering() {
        Map<ModelLayerLocation, LayerDefinition> roots = new HashMap<>();
        modLayerDefinitions.forEach((location, definition) -> roots.put(location, definition.get()));
        entityModels.setRoots(roots);
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(itemInHandRenderer, entityModels);
        entityRenderDispatcher.createRenderers(context);
        if (modBus != null) {
            modBus.post(new EntityRenderersEvent.AddLayers(entityRenderDispatcher.renderers(), context));
        }
    }

    /**
     * Runs the reload at once and returns nothing, whereas the real method reloads asynchronously
     * and returns a CompletableFuture.
     */
    public void reloadResourcePacks() {
        List<PackResources> packs = new ArrayList<>();
        packs.add(vanillaPackResources);
        packs.addAll(resourcePacks);
        resourceManager.createReload(packs);
    }

    public void addResourcePack(PackResources pack) {
        resourcePacks.add(pack);
    }

    public void removeResourcePack(PackResources pack) {
        resourcePacks.remove(pack);
    }

    public void setLevel(@Nullable ClientLevel level) {
        this.level = level;
        this.particleEngine.setLevel(level);
    }

    /**
     * Only ticks the level and particles and posts ClientTickEvent.Post; the real client tick also
     * handles screens, input and sound, and posts ClientTickEvent.Pre first.
     */
    public void tick() {
        if (level != null) {
            level.tick();
        }
        particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void renderFrame(float partialTick) {
        timer.setPartialTick(partialTick);
        itemInHandRenderer.clearRendered();
        gameRenderer.renderLevel(partialTick);
    }

    /**
     * Always false here, while the real client reports whether the game is paused, as with a pause
     * screen in singleplayer.
     */
    public boolean isPaused() {
        return false;
    }

    public DeltaTracker.Timer getTimer() {
        return timer;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ReloadableResourceManager getResourceManager() {
        return resourceManager;
    }

    public VanillaPackResources getVanillaPackResources() {
        return vanillaPackResources;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public ItemInHandRenderer getItemInHandRenderer() {
        return itemInHandRenderer;
    }
}
