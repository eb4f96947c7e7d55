// Stand-in for Minecraft 1.19.2 (stubs/): the outcome of using an item.
package net.minecraft.world;

public class InteractionResultHolder<T> {
    public final String result;
    public final T object;

    private InteractionResultHolder(String result, T object) {
        this.result = result;
        this.object = object;
    }

    public static <T> InteractionResultHolder<T> pass(T object) {
        return new InteractionResultHolder<>("pass", object);
    }

    public static <T> InteractionResultHolder<T> m_19096_(T object) {
        return new InteractionResultHolder<>("consume", object);
    }

    public static <T> InteractionResultHolder<T> m_19092_(T object, boolean clientSide) {
        return new InteractionResultHolder<>(clientSide ? "success" : "consume", object);
    }
}
