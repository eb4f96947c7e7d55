// Stand-in for Minecraft 1.19.2 (stubs/): the outcome of using an item; nothing reads it here.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>();
    }

    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>();
    }

    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>();
    }
}
