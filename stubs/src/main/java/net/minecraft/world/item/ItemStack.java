// Stand-in for Minecraft's ItemStack, not the real game class.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;

public class ItemStack {

    private final Item item;
    /**
     * The count is fixed here; Minecraft's stacks can change it.
     */
    private final int count;
    private CompoundTag tag;

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() { return item; }

    public int getCount() { return count; }

    public CompoundTag getTag() { return tag; }

    public void m_41751_(CompoundTag tag) { this.tag = tag; } // setTag
}
