// Stand-in de NeoForge, absent de tout registre ici : conteneur d'un mod, garde ses configs.
package net.neoforged.fml;

import java.io.IOException;
import java.nio.file.Path;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;
    private final Map<ModConfig.Type, ModConfigSpec> configs = new EnumMap<>(ModConfig.Type.class);

    public ModContainer(String modId) {
        this.modId = modId;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.put(type, spec);
    }

    /** Charge la config de ce type comme NeoForge : {@code <dossier>/<modid>-<type>.toml}. */
    public void loadConfig(ModConfig.Type type, Path folder) throws IOException {
        ModConfigSpec spec = configs.get(type);
        if (spec != null) {
            spec.load(folder.resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
        }
    }
}
