// Stand-in for FML's ModContainer: the loader's handle of one mod, keeping the configs it registers.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final String modId;
    private final List<ModConfig> configs = new ArrayList<>();

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return this.modId;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) {
        this.configs.add(new ModConfig(type, spec, this.modId, fileName));
    }

    public List<ModConfig> getConfigs() {
        return Collections.unmodifiableList(this.configs);
    }

    public void loadConfigs(Path configDir) {
        for (ModConfig config : this.configs) {
            config.getSpec().load(configDir.resolve(config.getFileName()));
        }
    }
}
