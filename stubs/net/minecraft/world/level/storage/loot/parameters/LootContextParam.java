// Stand-in for Minecraft 1.19.2 (stubs/): a named loot context parameter.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
    private final String name;

    public LootContextParam(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
