// Stand-in for Jade's IWailaPlugin: a plugin registering its providers on the common and client side.
package snownee.jade.api;

public interface IWailaPlugin {
    default void register(IWailaCommonRegistration registration) {
    }

    default void registerClient(IWailaClientRegistration registration) {
    }
}
