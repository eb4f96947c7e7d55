// Stand-in for Forge 43 and the game (stubs/): a console host that loads the mod as Forge would, then reads
// one command a line from standard input and plays the part of the player and the game.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ConsoleHost {
    private static final String HELP = "commands: login | kill <entity id> [overworld|the_nether|the_end] | give <item id> [count]"
            + " | luck <n> | use | tooltip | inv";
    public final MinecraftServer server = new MinecraftServer();
    public final ServerPlayer player = new ServerPlayer(server, server.levels.get("overworld"), "Player");

    public static void main(String[] args) throws Exception {
        ConsoleHost host = boot(Path.of("run"));
        System.out.println(HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    /** Boots the registries, then builds each @Mod class found beside this one with its config in gameDir/config. */
    public static ConsoleHost boot(Path gameDir) throws Exception {
        Bootstrap.bootStrap();
        ModLoadingContext.gameDir = gameDir;
        List<Class<?>> classes = scanClasses();
        Set<String> modIds = new LinkedHashSet<>();
        for (Class<?> modClass : classes) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) continue;
            modIds.add(mod.value());
            IEventBus modEventBus = new EventBus();
            ModLoadingContext.current = new FMLJavaModLoadingContext(mod.value(), modEventBus);
            Component.loadLanguage(mod.value());
            modClass.getConstructor().newInstance();
            for (Class<?> subscriber : classes) {
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                if (annotation != null && annotation.modid().equals(mod.value())) {
                    (annotation.bus() == Mod.EventBusSubscriber.Bus.FORGE ? MinecraftForge.EVENT_BUS : modEventBus).register(subscriber);
                }
            }
            // Only the item registry gets a RegisterEvent, whereas Forge fires one for every
            // registry, so entries deferred to other registries are never filled here.
            modEventBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
            // Setup runs right after this mod is built, before later mods are constructed, whereas
            // Forge constructs every mod before any registration or setup event.
            modEventBus.post(new FMLCommonSetupEvent());
        }
        Set<CreativeModeTab> tabs = new LinkedHashSet<>();
        for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
            Item item = ForgeRegistries.ITEMS.getValue(id);
            if (!modIds.contains(id.getNamespace())) continue;
            System.out.println("registered " + id + " (" + item.rarity + ") \"" + item.m_41466_().getString() + "\"");
            if (item.tab != null) tabs.add(item.tab);
        }
        for (CreativeModeTab tab : tabs) {
            System.out.println("creative tab " + tab.label + " \"" + Component.m_237115_("itemGroup." + tab.label).getString()
                    + "\" icon " + tab.m_6976_());
        }
        return new ConsoleHost();
    }

    private static List<Class<?>> scanClasses() throws Exception {
        Path root = Path.of(ConsoleHost.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                String name = root.relativize(file).toString().replace(File.separatorChar, '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ConsoleHost.class.getClassLoader()));
            }
        }
        return classes;
    }

    /** Runs one command and prints what happened. */
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        ServerLevel level = (ServerLevel) player.f_19853_;
        switch (words[0]) {
            case "login" -> {
                MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
                System.out.println("recipes known: " + player.knownRecipes);
            }
            case "kill" -> {
                EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(new ResourceLocation(words[1]));
                ServerLevel where = server.levels.get(words.length > 2 ? words[2] : "overworld");
                if (type == null || where == null) throw new IllegalArgumentException("unknown entity or dimension: " + line);
                MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(type.create(where)));
                System.out.println(words[1] + " died in " + where.m_46472_().m_135782_() + (where.drops.isEmpty() ? ", dropping nothing" : ""));
                List<ItemStack> drops = new ArrayList<>(where.drops);
                where.drops.clear();
                for (ItemStack drop : drops) {
                    System.out.println("dropped " + drop + ", picked up");
                    if (!player.m_150109_().m_36054_(drop)) where.drops.add(drop);
                }
            }
            case "give" -> {
                Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(words[1]));
                if (item == null) throw new IllegalArgumentException("unknown item: " + words[1]);
                ItemStack stack = new ItemStack(item, words.length > 2 ? Integer.parseInt(words[2]) : 1);
                player.m_150109_().items.set(player.m_150109_().selected, stack);
                System.out.println("in hand: " + stack);
            }
            case "luck" -> {
                player.luck = Float.parseFloat(words[1]);
                System.out.println("luck: " + player.luck);
            }
            case "use" -> {
                ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
                if (held.m_41619_()) throw new IllegalStateException("nothing in hand");
                int before = level.drops.size();
                int particles = player.particlesSeen;
                held.m_41720_().m_7203_(level, player, InteractionHand.MAIN_HAND);
                level.drops.subList(before, level.drops.size()).forEach(drop -> System.out.println("inventory full, dropped " + drop));
                if (player.particlesSeen > particles) System.out.println("particles seen: " + (player.particlesSeen - particles));
                printInventory();
            }
            case "tooltip" -> {
                ItemStack held = player.m_21120_(InteractionHand.MAIN_HAND);
                if (held.m_41619_()) throw new IllegalStateException("nothing in hand");
                List<Component> tooltip = new ArrayList<>(List.of(held.m_41720_().m_41466_()));
                held.m_41720_().m_7373_(held, level, tooltip, TooltipFlag.NORMAL);
                tooltip.forEach(text -> System.out.println("  " + text.getString()));
            }
            case "inv" -> printInventory();
            default -> System.out.println(HELP);
        }
        player.messages.forEach(message -> System.out.println("[action bar] " + message.getString()));
        player.messages.clear();
    }

    private void printInventory() {
        List<ItemStack> items = player.m_150109_().items;
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).m_41619_()) System.out.println("slot " + slot + ": " + items.get(slot));
        }
    }
}
