/*
 * Registers, on NeoForge's renderer registration event, a factory for each of the four species, so
 * each renderer the game builds gets its own AnimalGeoModel and ReplacedAnimal.
 */
package com.norbefen.client.gecko;

import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/** Registers the {@link AnimalGeoRenderer} for cows, pigs, sheep and chickens. */
public final class GeckoRenderers {
    private GeckoRenderers() {
    }

    public static void register(EntityRenderersEvent.RegisterRenderers event) {
        for (GeoSpecies species : new GeoSpecies[] {
                GeoSpecies.COW, GeoSpecies.PIG, GeoSpecies.SHEEP, GeoSpecies.CHICKEN }) {
            // The lambda captures the loop variable, so each entity type gets a renderer for its
            // own species.
            event.registerEntityRenderer(species.type(),
                    context -> new AnimalGeoRenderer(context, species));
        }
    }
}
