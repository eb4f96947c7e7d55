// Stand-in for Minecraft 1.19.2 (stubs/): a typed id.
package net.minecraft.resources;

public final class ResourceKey<T> {
    private final ResourceLocation location;

    public ResourceKey(ResourceLocation location) {
        this.location = location;
    }

    public ResourceLocation m_135782_() {
        return location;
    }
}
