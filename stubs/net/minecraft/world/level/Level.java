// Stand-in for Minecraft 1.19.2 (stubs/): a dimension; items dropped in it wait in drops.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;

/**
 * Every position gives one biome holder tagged from the dimension path, so the_nether gives
 * forge:is_nether, unlike the game's varied biomes.
 */
public abstract class Level {
    public boolean f_46443_;
    public final RandomSource f_46441_ = new RandomSource();
    public final List<ItemStack> drops = new ArrayList<>();
    private final ResourceKey<Level> dimension;
    private final Holder<Biome> biome;

    /** Every biome of the_nether is tagged forge:is_nether, of the_end forge:is_end, of overworld forge:is_overworld. */
    protected Level(ResourceKey<Level> dimension) {
        this.dimension = dimension;
        String tag = "is_" + dimension.m_135782_().getPath().replace("the_", "");
        this.biome = new Holder<>(Set.of(TagKey.m_203882_(Registry.f_122885_, new ResourceLocation("forge", tag))));
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        return biome;
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    public boolean m_5776_() {
        return f_46443_;
    }
}
