// Stand-in for Minecraft 1.19.2 (stubs/): rolls a loot table's pools: rolls, minecraft:item entries
// (weight + quality x luck) and minecraft:set_count, each a number or {min, max}.
package net.minecraft.world.level.storage.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSet;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Unlike the game, only item entries and set_count take effect: conditions, bonus rolls and other
 * functions are ignored, and entries naming unregistered items yield nothing.
 */
public class LootTable {
    public static final LootTable f_79105_ = new LootTable(new ResourceLocation("empty"), new JsonObject());
    private static final LootContextParamSet PARAMS = new LootContextParamSet();
    private final ResourceLocation id;
    private final JsonObject json;

    public LootTable(ResourceLocation id, JsonObject json) {
        this.id = id;
        this.json = json;
    }

    public ResourceLocation getLootTableId() {
        return id;
    }

    public LootContextParamSet m_79122_() {
        return PARAMS;
    }

    public List<ItemStack> m_230922_(LootContext context) {
        List<ItemStack> loot = new ArrayList<>();
        RandomSource random = context.level.f_46441_;
        JsonArray pools = json.has("pools") ? json.getAsJsonArray("pools") : new JsonArray();
        for (JsonElement poolElement : pools) {
            JsonObject pool = poolElement.getAsJsonObject();
            List<JsonObject> entries = new ArrayList<>();
            List<Integer> weights = new ArrayList<>();
            int total = 0;
            for (JsonElement entryElement : pool.getAsJsonArray("entries")) {
                JsonObject entry = entryElement.getAsJsonObject();
                // Skipped entries take no weight, so an item of weight 1 beside an empty entry of
                // weight 3 always drops here, where the game gives it a 1 in 4 chance.
                if (!"minecraft:item".equals(entry.get("type").getAsString())) continue;
                int weight = entry.has("weight") ? entry.get("weight").getAsInt() : 1;
                int quality = entry.has("quality") ? entry.get("quality").getAsInt() : 0;
                weight = Math.max(0, (int) Math.floor(weight + quality * context.luck));
                entries.add(entry);
                weights.add(weight);
                total += weight;
            }
            for (int roll = number(pool.get("rolls"), random); roll > 0 && total > 0; roll--) {
                int pick = random.m_188503_(total);
                int index = 0;
                while (pick >= weights.get(index)) {
                    pick -= weights.get(index++);
                }
                ItemStack stack = createStack(entries.get(index), random);
                if (stack != null) loot.add(stack);
            }
        }
        return loot;
    }

    private static ItemStack createStack(JsonObject entry, RandomSource random) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(entry.get("name").getAsString()));
        if (item == null) return null;
        int count = 1;
        JsonArray functions = entry.has("functions") ? entry.getAsJsonArray("functions") : new JsonArray();
        for (JsonElement function : functions) {
            JsonObject object = function.getAsJsonObject();
            if ("minecraft:set_count".equals(object.get("function").getAsString())) {
                count = number(object.get("count"), random);
            }
        }
        return new ItemStack(item, count);
    }

    private static int number(JsonElement value, RandomSource random) {
        if (value.isJsonPrimitive()) return Math.round(value.getAsFloat());
        int min = Math.round(value.getAsJsonObject().get("min").getAsFloat());
        int max = Math.round(value.getAsJsonObject().get("max").getAsFloat());
        return min + random.m_188503_(max - min + 1);
    }
}
