// Stand-in for Jade's main class: loads @WailaPlugin plugins and builds the tooltip of a looked-at entity.
package snownee.jade;

import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.impl.EntityAccessorImpl;
import snownee.jade.impl.PluginConfig;
import snownee.jade.impl.Tooltip;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.WailaCommonRegistration;

public final class Jade {
    private Jade() {
    }

    public static boolean loadPlugin(Class<?> pluginClass, boolean client) {
        WailaPlugin annotation = pluginClass.getAnnotation(WailaPlugin.class);
        if (annotation == null || !IWailaPlugin.class.isAssignableFrom(pluginClass)) {
            return false;
        }
        if (!annotation.value().isEmpty() && !ModList.get().isLoaded(annotation.value())) {
            return false;
        }
        IWailaPlugin plugin;
        try {
            plugin = (IWailaPlugin) pluginClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create Jade plugin " + pluginClass.getName(), e);
        }
        plugin.register(WailaCommonRegistration.INSTANCE);
        if (client) {
            plugin.registerClient(WailaClientRegistration.INSTANCE);
        }
        return true;
    }

    public static ITooltip lookAt(Player clientPlayer, Entity clientEntity, Player serverPlayer) {
        CompoundTag serverData = new CompoundTag();
        Entity serverEntity = serverPlayer.level().getEntity(clientEntity.getId());
        if (serverEntity != null) {
            EntityAccessor serverAccessor =
                    new EntityAccessorImpl(serverEntity, serverPlayer, serverPlayer.level(), serverData);
            List<IServerDataProvider<EntityAccessor>> providers =
                    WailaCommonRegistration.INSTANCE.getEntityDataProviders(serverEntity);
            for (IServerDataProvider<EntityAccessor> provider : providers) {
                if (PluginConfig.INSTANCE.get(provider.getUid())) {
                    provider.appendServerData(serverData, serverAccessor);
                }
            }
        }
        Tooltip tooltip = new Tooltip();
        EntityAccessor clientAccessor =
                new EntityAccessorImpl(clientEntity, clientPlayer, clientPlayer.level(), serverData);
        for (IEntityComponentProvider provider :
                WailaClientRegistration.INSTANCE.getEntityComponentProviders(clientEntity)) {
            if (PluginConfig.INSTANCE.get(provider.getUid())) {
                provider.appendTooltip(tooltip, clientAccessor, PluginConfig.INSTANCE);
            }
        }
        return tooltip;
    }
}
