// Stand-in for Minecraft 1.19.2 (stubs/): tooltip detail.
package net.minecraft.world.item;

public enum TooltipFlag {
    NORMAL
}
