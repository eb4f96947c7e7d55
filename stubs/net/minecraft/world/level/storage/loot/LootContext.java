// Stand-in for Minecraft 1.19.2 (stubs/): what a loot table rolls with; the stand-in's tables read no parameters.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.storage.loot.parameters.LootContextParam;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;

/**
 * Builder parameters are dropped and none are checked at build time, where the game throws for a
 * missing required one.
 */
public class LootContext {
    public final ServerLevel level;
    public final float luck;

    private LootContext(ServerLevel level, float luck) {
        this.level = level;
        this.luck = luck;
    }

    public static class Builder {
        private final ServerLevel level;
        private float luck;

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder m_78972_(LootContextParam<T> param, T value) {
            return this;
        }

        public Builder m_78963_(float luck) {
            this.luck = luck;
            return this;
        }

        public LootContext m_78975_(LootContextParamSet paramSet) {
            return new LootContext(level, luck);
        }
    }
}
