// Stand-in for Minecraft's BlockHitResult, not the real game class.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public class BlockHitResult extends HitResult {

    private final BlockPos blockPos;

    public BlockHitResult(BlockPos blockPos) {
        this.blockPos = blockPos;
    }

    public BlockPos m_82425_() { return blockPos; } // getBlockPos
}
