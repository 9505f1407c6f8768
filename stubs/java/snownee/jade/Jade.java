// Stand-in for Jade's main class: loads @WailaPlugin plugins and builds the tooltip of a looked-at entity.
package snownee.jade;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;

public final class Jade {
    private static final List<Map.Entry<Class<? extends Entity>, IServerDataProvider<EntityAccessor>>> DATA_PROVIDERS =
            new ArrayList<>();
    private static final List<Map.Entry<Class<? extends Entity>, IEntityComponentProvider>> COMPONENTS =
            new ArrayList<>();

    public static boolean loadPlugin(Class<?> pluginClass, boolean client) {
        WailaPlugin annotation = pluginClass.getAnnotation(WailaPlugin.class);
        if (annotation == null || !annotation.value().isEmpty() && !ModList.get().isLoaded(annotation.value())) {
            return false;
        }
        IWailaPlugin plugin;
        try {
            plugin = (IWailaPlugin) pluginClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create Jade plugin " + pluginClass.getName(), e);
        }
        plugin.register((provider, entityClass) -> DATA_PROVIDERS.add(Map.entry(entityClass, provider)));
        if (client) {
            plugin.registerClient((provider, entityClass) -> COMPONENTS.add(Map.entry(entityClass, provider)));
        }
        return true;
    }

    /** The server providers fill the data for the entity's server copy, then the client components show it. */
    public static ITooltip lookAt(Player clientPlayer, Entity clientEntity, Player serverPlayer) {
        CompoundTag serverData = new CompoundTag();
        Entity serverEntity = serverPlayer.level().getEntity(clientEntity.getId());
        if (serverEntity != null) {
            for (var entry : DATA_PROVIDERS) {
                if (entry.getKey().isInstance(serverEntity)) {
                    // The data is filled in place and read straight back without a packet, unlike
                    // Jade, which sends it from server to client.
                    entry.getValue().appendServerData(serverData, new Accessor(serverEntity, serverData));
                }
            }
        }
        Tooltip tooltip = new Tooltip();
        for (var entry : COMPONENTS) {
            if (entry.getKey().isInstance(clientEntity)) {
                // Every config option reads as on here, unlike Jade, where the player's settings
                // can switch providers off.
                entry.getValue().appendTooltip(tooltip, new Accessor(clientEntity, serverData), key -> true);
            }
        }
        return tooltip;
    }

    private record Accessor(Entity entity, CompoundTag serverData) implements EntityAccessor {
        @Override
        public Entity getEntity() {
            return this.entity;
        }

        @Override
        public CompoundTag getServerData() {
            return this.serverData;
        }
    }

    private static final class Tooltip implements ITooltip {
        private final List<Component> lines = new ArrayList<>();

        @Override
        public void add(Component line) {
            this.lines.add(line);
        }

        @Override
        public List<Component> getLines() {
            return this.lines;
        }
    }
}
