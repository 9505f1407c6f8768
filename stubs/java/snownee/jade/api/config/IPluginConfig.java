// Stand-in for Jade's IPluginConfig: the on/off state of the providers' config options.
package snownee.jade.api.config;

import net.minecraft.resources.ResourceLocation;

public interface IPluginConfig {
    boolean get(ResourceLocation key);
}
