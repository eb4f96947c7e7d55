// Stand-in for Forge 43 (stubs/): the mod being loaded; its configs live in <game dir>/config.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.Locale;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    static Path gameDir;
    static ModLoadingContext current;
    private final String modId;

    protected ModLoadingContext(String modId) {
        this.modId = modId;
    }

    public static ModLoadingContext get() {
        return current;
    }

    /** Loads <game dir>/config/<modid>-<type>.toml into the spec, writing missing or invalid values back. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        spec.load(gameDir.resolve("config").resolve(modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml"));
    }
}
