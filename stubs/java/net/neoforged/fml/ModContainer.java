// Stand-in for FML's ModContainer: the loader's handle of one mod, keeping the configs it registers.
package net.neoforged.fml;

import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    private final Map<String, IConfigSpec> configs = new LinkedHashMap<>();

    public ModContainer(String modId) {
    }

    /**
     * The type is ignored here, unlike FML.
     */
    public void registerConfig(ModConfig.Type type, IConfigSpec spec, String fileName) {
        this.configs.put(fileName, spec);
    }

    public void loadConfigs(Path configDir) {
        this.configs.forEach((fileName, spec) -> spec.load(configDir.resolve(fileName)));
    }
}
