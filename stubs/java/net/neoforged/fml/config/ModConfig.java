// Stand-in for FML's ModConfig: here only the config types a mod registers under.
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type {
        COMMON
    }
}
