package com.norbefen.compat.jade;

import net.minecraft.world.entity.animal.Animal;

import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

/**
 * Jade plugin entry point (discovered via the {@code @WailaPlugin} annotation).
 *
 * Registers {@link AnimalInfoProvider#INSTANCE} for all animals, both as the
 * server data provider and as the client tooltip component.
 */
@WailaPlugin
public class NorbeFenJadePlugin implements IWailaPlugin {

    @Override
    public void register(IWailaCommonRegistration registration) {
        // The server side fills the snapshot for any Animal; appendServerData itself skips
        // unsupported types.
        registration.registerEntityDataProvider(AnimalInfoProvider.INSTANCE, Animal.class);
    }

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Registered on the same Animal class so every tooltip that receives the snapshot also
        // renders it.
        registration.registerEntityComponent(AnimalInfoProvider.INSTANCE, Animal.class);
    }
}
