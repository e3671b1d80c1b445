// Stand-in for Minecraft's Level, not the real game class: blocks, their block entities and entities in maps.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Level {

    private final MinecraftServer server;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();

    protected Level(MinecraftServer server) {
        this.server = server;
    }

    public boolean m_5776_() { return false; } // isClientSide

    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); } // getBlockEntity

    public MinecraftServer m_7654_() { return server; } // getServer

    public BlockState getBlockState(BlockPos pos) { return blocks.get(pos); }

    /** Places the block; an entity block gets its block entity, which joins this level. */
    public void setBlock(BlockPos pos, BlockState state) {
        removeBlock(pos);
        blocks.put(pos, state);
        if (state.getBlock() instanceof BaseEntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            blockEntities.put(pos, blockEntity);
            blockEntity.m_142339_(this);
        }
    }

    public void removeBlock(BlockPos pos) {
        blocks.remove(pos);
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.m_7651_();
    }
}
