// Stand-in for Jade's common registration: keeps the registered server data providers by entity class.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaCommonRegistration;

public class WailaCommonRegistration implements IWailaCommonRegistration {
    public static final WailaCommonRegistration INSTANCE = new WailaCommonRegistration();

    private final List<Map.Entry<Class<? extends Entity>, IServerDataProvider<EntityAccessor>>> entityDataProviders =
            new ArrayList<>();

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider,
            Class<? extends Entity> entityClass) {
        this.entityDataProviders.add(Map.entry(entityClass, provider));
        PluginConfig.INSTANCE.addConfig(provider.getUid(), true);
    }

    public List<IServerDataProvider<EntityAccessor>> getEntityDataProviders(Entity entity) {
        List<IServerDataProvider<EntityAccessor>> found = new ArrayList<>();
        for (Map.Entry<Class<? extends Entity>, IServerDataProvider<EntityAccessor>> entry : this.entityDataProviders) {
            if (entry.getKey().isInstance(entity)) {
                found.add(entry.getValue());
            }
        }
        return found;
    }

    public void clear() {
        this.entityDataProviders.clear();
    }
}
