// Stand-in for Jade's plugin config: each registered provider id is an option, on unless turned off.
package snownee.jade.impl;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import snownee.jade.api.config.IPluginConfig;

public class PluginConfig implements IPluginConfig {
    public static final PluginConfig INSTANCE = new PluginConfig();

    private final Map<ResourceLocation, Boolean> options = new LinkedHashMap<>();

    public void addConfig(ResourceLocation key, boolean defaultValue) {
        this.options.putIfAbsent(key, defaultValue);
    }

    public void set(ResourceLocation key, boolean value) {
        if (!this.options.containsKey(key)) {
            throw new IllegalArgumentException("Unknown Jade config option " + key);
        }
        this.options.put(key, value);
    }

    @Override
    public boolean get(ResourceLocation key) {
        return this.options.getOrDefault(key, false);
    }

    public void clear() {
        this.options.clear();
    }
}
