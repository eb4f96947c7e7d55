// Stand-in for Forge 43 (stubs/): config kinds.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type { COMMON, CLIENT, SERVER }
}
