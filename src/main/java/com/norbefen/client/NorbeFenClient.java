/*
 * Client-only entry point that connects the mod's rendering setup to the mod event bus and its
 * per-tick sleep effects to the game event bus.
 */
package com.norbefen.client;

import com.norbefen.NorbeFen;
import com.norbefen.client.compat.EmfEyes;
import com.norbefen.client.gecko.GeckoRenderers;
import com.norbefen.client.sleep.SleepEffects;
import com.norbefen.client.sleep.SleepingTextures;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.RegisterClientReloadListenersEvent;
import net.neoforged.neoforge.common.NeoForge;

@Mod(value = NorbeFen.MOD_ID, dist = Dist.CLIENT)
public final class NorbeFenClient {
    public NorbeFenClient(IEventBus modEventBus) {
        modEventBus.addListener(ModModelLayers::registerLayerDefinitions);

        // Entity Model Features compat
        if (ModList.get().isLoaded("entity_model_features")) {
            EmfEyes.register();
        }

        modEventBus.addListener(GenderLayers::addLayers);
        modEventBus.addListener(HeldFoodLayers::addLayers);
        modEventBus.addListener(GeckoRenderers::register);
        modEventBus.addListener(SleepEffects::registerProviders);
        // The explicit parameter type tells addListener which event this lambda subscribes to.
        modEventBus.addListener((RegisterClientReloadListenersEvent event) ->
                event.registerReloadListener(SleepingTextures.RELOAD));
        // Client ticks are posted on the game bus, not on the mod bus used above.
        NeoForge.EVENT_BUS.addListener(SleepEffects::onClientTick);
    }
}
