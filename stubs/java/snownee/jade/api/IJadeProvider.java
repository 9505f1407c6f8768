// Stand-in for Jade's IJadeProvider: a provider with its unique id (also its config toggle id).
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

public interface IJadeProvider {
    ResourceLocation getUid();
}
