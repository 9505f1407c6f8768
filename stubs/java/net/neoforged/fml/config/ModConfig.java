// Stand-in for FML's ModConfig: one config a mod registered (its type, spec and file name).
package net.neoforged.fml.config;

public final class ModConfig {
    public enum Type {
        COMMON,
        CLIENT,
        SERVER,
        STARTUP
    }

    private final Type type;
    private final IConfigSpec spec;
    private final String fileName;
    private final String modId;

    public ModConfig(Type type, IConfigSpec spec, String modId, String fileName) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
        this.fileName = fileName;
    }

    public Type getType() {
        return this.type;
    }

    public IConfigSpec getSpec() {
        return this.spec;
    }

    public String getFileName() {
        return this.fileName;
    }

    public String getModId() {
        return this.modId;
    }
}
