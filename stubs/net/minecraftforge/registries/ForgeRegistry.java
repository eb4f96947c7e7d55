// Stand-in for Forge 43 (stubs/): a registry of ids and values; registering an id again replaces its value.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> {
    private final Map<ResourceLocation, V> byId = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> byValue = new HashMap<>();

    @Nullable
    public V getValue(ResourceLocation id) {
        return byId.get(id);
    }

    @Nullable
    public ResourceLocation getKey(V value) {
        return byValue.get(value);
    }

    public Set<ResourceLocation> getKeys() {
        return byId.keySet();
    }

    public Collection<V> getValues() {
        return byId.values();
    }

    /**
     * Lacks Forge's checks, which reject a value registered twice and any registration into a
     * frozen registry.
     */
    public void register(ResourceLocation id, V value) {
        V old = byId.put(id, value);
        if (old != null) byValue.remove(old);
        byValue.put(value, id);
    }
}
