// Stand-in for Minecraft 1.19.2 (stubs/): text styles.
package net.minecraft;

public enum ChatFormatting {
    GRAY
}
