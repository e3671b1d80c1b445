// Stand-in for Minecraft's SavedData, not the real game class.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

public abstract class SavedData {

    private boolean dirty;

    public abstract CompoundTag m_7176_(CompoundTag tag); // save

    /**
     * Never cleared here, unlike Minecraft, which clears it once the data is written.
     */
    public void m_77762_() { dirty = true; } // setDirty

    public boolean isDirty() { return dirty; }
}
