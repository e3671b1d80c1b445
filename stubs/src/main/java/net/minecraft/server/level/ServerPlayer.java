// Stand-in for Minecraft's ServerPlayer, not the real game class: a name, a permission level and the block looked at.
package net.minecraft.server.level;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class ServerPlayer extends Player {

    private final String name;
    private final int permissionLevel;
    public final List<Component> messages = new ArrayList<>();
    public BlockPos lookingAt;

    /** An offline-mode player: its UUID comes from its name. */
    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level);
        this.name = name;
        this.permissionLevel = permissionLevel;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public ServerLevel serverLevel() { return (ServerLevel) m_9236_(); }

    public void m_213846_(Component message) { // sendSystemMessage
        messages.add(message);
        System.out.println("[to " + name + "] " + message.getString());
    }

    public boolean m_20310_(int level) { return permissionLevel >= level; } // hasPermissions

    /** pick: the block looked at, or a miss at the player when it looks at none. */
    public HitResult m_19907_(double reach, float partialTick, boolean fluids) {
        // A miss is a plain block hit at the player's feet, unlike Minecraft, whose miss has its
        // own type.
        return lookingAt != null ? new BlockHitResult(lookingAt) : new BlockHitResult(m_20183_());
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, permissionLevel);
    }

    /** A right-click with the main hand on the block at pos. */
    public InteractionResult useItemOn(BlockPos pos) {
        BlockState state = m_9236_().getBlockState(pos);
        return state.getBlock().m_6227_(state, m_9236_(), pos, this, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }
}
