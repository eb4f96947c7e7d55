// Stand-in for Forge 43 (stubs/): entries of one mod, built and registered when the registry's RegisterEvent runs.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ForgeRegistry<T> registry, String modid) {
        this.registry = registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(ForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public RegistryObject<T> register(String name, Supplier<? extends T> supplier) {
        RegistryObject<T> entry = new RegistryObject<>(new ResourceLocation(modid, name));
        // A repeated name is accepted here, the later entry replacing the earlier one in the
        // registry, whereas Forge throws on a duplicate registration.
        entries.put(entry, supplier);
        return entry;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.registry != registry) return;
            entries.forEach((entry, supplier) -> {
                entry.value = supplier.get();
                registry.register(entry.id, entry.value);
            });
        });
    }
}
