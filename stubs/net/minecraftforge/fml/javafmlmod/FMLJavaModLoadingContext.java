// Stand-in for Forge 43 (stubs/): the loading context of a Java mod, with its mod event bus.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext extends ModLoadingContext {
    private final IEventBus modEventBus;

    public FMLJavaModLoadingContext(String modId, IEventBus modEventBus) {
        super(modId);
        this.modEventBus = modEventBus;
    }

    public static FMLJavaModLoadingContext get() {
        return (FMLJavaModLoadingContext) ModLoadingContext.get();
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }
}
