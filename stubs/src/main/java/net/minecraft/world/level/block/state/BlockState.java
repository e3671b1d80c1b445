// Stand-in for Minecraft's BlockState, not the real game class: a block without properties.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;

public record BlockState(Block getBlock) {
}
