// Stand-in for Minecraft 1.19.2 (stubs/): the parameters a loot table asks for; the stand-in asks for none.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParamSet {
}
