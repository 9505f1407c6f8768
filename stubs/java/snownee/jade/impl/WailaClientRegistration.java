// Stand-in for Jade's client registration: keeps the registered tooltip components by entity class.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.minecraft.world.entity.Entity;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IWailaClientRegistration;

public class WailaClientRegistration implements IWailaClientRegistration {
    public static final WailaClientRegistration INSTANCE = new WailaClientRegistration();

    private final List<Map.Entry<Class<? extends Entity>, IEntityComponentProvider>> entityComponents =
            new ArrayList<>();

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
        this.entityComponents.add(Map.entry(entityClass, provider));
        PluginConfig.INSTANCE.addConfig(provider.getUid(), true);
    }

    public List<IEntityComponentProvider> getEntityComponentProviders(Entity entity) {
        List<IEntityComponentProvider> found = new ArrayList<>();
        for (Map.Entry<Class<? extends Entity>, IEntityComponentProvider> entry : this.entityComponents) {
            if (entry.getKey().isInstance(entity)) {
                found.add(entry.getValue());
            }
        }
        return found;
    }

    public void clear() {
        this.entityComponents.clear();
    }
}
