// Stand-in for Minecraft's BlockEntity, not the real game class.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {

    private final BlockPos worldPosition;
    private Level level;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.worldPosition = pos;
    }

    public void m_142339_(Level level) { this.level = level; } // setLevel

    public void m_7651_() { // setRemoved: the level has dropped it already
    }

    public void m_6596_() { // setChanged: marks the chunk unsaved; the stand-in saves no chunks
    }

    public Level m_58904_() { return level; } // getLevel

    public BlockPos m_58899_() { return worldPosition; } // getBlockPos

    protected void m_183515_(CompoundTag tag) { // saveAdditional
    }

    public void m_142466_(CompoundTag tag) { // load
    }

    public CompoundTag saveWithoutMetadata() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }
}
