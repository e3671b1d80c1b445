// Stand-in for Minecraft's Items, not the real game class: the few items ROTH's jobs use.
package net.minecraft.world.item;

public final class Items {

    public static final Item AIR = new Item(new Item.Properties());
    public static final Item EMERALD = new Item(new Item.Properties());
    public static final Item f_42615_ = new Item(new Item.Properties()); // WRITTEN_BOOK

    private Items() {}
}
