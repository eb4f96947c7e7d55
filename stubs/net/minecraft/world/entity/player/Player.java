// Stand-in for Minecraft 1.19.2 (stubs/): a player with an inventory, luck and action-bar messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * The off hand always holds the empty stack here, and messages are only stored, with the
 * action-bar flag ignored.
 */
public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory();
    private final String name;
    public float luck;
    public final List<Component> messages = new ArrayList<>();

    protected Player(Level level, String name) {
        super(null, level);
        this.name = name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.items.get(inventory.selected) : ItemStack.f_41583_;
    }

    public float m_36336_() {
        return luck;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    /** Drops the stack at the player's feet. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
        m_19983_(stack);
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }
}
