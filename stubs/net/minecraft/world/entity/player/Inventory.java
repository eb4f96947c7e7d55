// Stand-in for Minecraft 1.19.2 (stubs/): the 36 main inventory slots.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public int selected;

    /** Tops up stacks of the same item, then fills empty slots; what is left stays in the stack and gives false. */
    public boolean m_36054_(ItemStack stack) {
        for (ItemStack slot : items) {
            if (!slot.m_41619_() && slot.stacksWith(stack)) {
                int moved = Math.min(stack.m_41613_(), slot.getMaxStackSize() - slot.m_41613_());
                if (moved > 0) {
                    slot.m_41764_(slot.m_41613_() + moved);
                    stack.m_41774_(moved);
                }
            }
        }
        for (int i = 0; i < items.size() && !stack.m_41619_(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.split(Math.min(stack.m_41613_(), stack.getMaxStackSize())));
            }
        }
        return stack.m_41619_();
    }
}
