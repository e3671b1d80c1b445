// Stand-in for Minecraft's Player, not the real game class.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends Entity {

    private final Inventory inventory = new Inventory();
    private boolean shiftKeyDown;

    public Player(Level level) {
        super(level);
    }

    public Inventory m_150109_() { return inventory; } // getInventory

    /** drop: the stack falls as an item entity at the player. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        ItemEntity item = new ItemEntity(m_9236_(), getX(), getY(), getZ(), stack);
        m_9236_().entities.add(item);
        return item;
    }

    public boolean m_6144_() { return shiftKeyDown; } // isShiftKeyDown

    public void setShiftKeyDown(boolean shiftKeyDown) { this.shiftKeyDown = shiftKeyDown; }
}
