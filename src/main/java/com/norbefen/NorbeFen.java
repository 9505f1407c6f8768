package com.norbefen;

import com.norbefen.data.ModAttachments;
import com.norbefen.event.CommonEvents;
import com.norbefen.network.ModNetwork;
import com.norbefen.variant.ModVariants;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

/**
 * Entry point, built by the loader. Content registers attach to the mod bus here and get filled
 * during loading, so they must be registered in this constructor and not later.
 */
@Mod(NorbeFen.MOD_ID)
public final class NorbeFen {

    public static final String MOD_ID = "norbefen";
    public static final Logger LOGGER = LogUtils.getLogger();

    public NorbeFen(IEventBus modEventBus, ModContainer container) {
        ModAttachments.ATTACHMENT_TYPES.register(modEventBus);
        ModVariants.CAT_VARIANTS.register(modEventBus);
        ModParticles.PARTICLES.register(modEventBus);
        // Network payloads are registered through a mod-bus event rather than directly, so
        // registration waits until that event fires.
        modEventBus.addListener(ModNetwork::register);

        // COMMON config, read by both client and server. Accessors in NorbeFenConfig fall
        // back to defaults until this file is loaded.
        container.registerConfig(ModConfig.Type.COMMON, NorbeFenConfig.SPEC, "norbefen-common.toml");

        // Gameplay listeners go on the game bus, not the mod bus.
        CommonEvents.register(NeoForge.EVENT_BUS);
    }

    /**
     * Builds a ResourceLocation in this mod's namespace; for example, id("sleep_z") gives
     * norbefen:sleep_z.
     */
    public static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
    }
}
