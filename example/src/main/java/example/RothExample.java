package example;

import java.util.HashMap;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.scores.PlayerTeam;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The host's part, and no more: the stand-in loader loads ROTH as Forge would, a server starts, a KOTH block
 * is placed, two players of team Red log in beside it, the server ticks until the capture completes, and
 * the console runs /roth list. The server's log goes to standard output.
 */
public final class RothExample {

    /**
     * Five minutes of game time at 20 ticks a second, 6000 ticks, bounds the wait so a capture
     * that never completes fails instead of looping forever.
     */
    private static final int MAX_TICKS = 20 * 60 * 5;

    public static void main(String[] args) throws Exception {
        System.out.println("Loaded mods: " + ModLoader.loadMods());
        MinecraftServer server = new MinecraftServer(new HashMap<>());
        ServerLevel level = server.m_129783_();

        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlock(pos, ForgeRegistries.BLOCKS.m_7745_(new ResourceLocation("roth", "koth_block")).defaultBlockState());
        PlayerTeam red = new PlayerTeam("Red");
        for (String name : List.of("Alice", "Bob")) {
            ServerPlayer player = new ServerPlayer(level, name, 0);
            player.m_6027_(2.5, 64, 1.5);
            player.setTeam(red);
            server.m_6846_().placeNewPlayer(player);
        }

        int ticks = 0;
        // The reward drop is the only item entity expected here, so its appearance marks the
        // finished capture.
        while (level.entities.stream().noneMatch(e -> e instanceof ItemEntity)) {
            // ticks counts the server ticks run so far, so the message reports how many passed
            // before the reward appeared.
            if (++ticks > MAX_TICKS) throw new IllegalStateException("No capture completed in " + MAX_TICKS + " ticks");
            server.tickServer();
        }
        for (Entity entity : level.entities) {
            if (entity instanceof ItemEntity item) {
                System.out.println("Reward dropped on the block after " + ticks + " ticks: " + item.getItem().getCount()
                        + " x " + BuiltInRegistries.f_257033_.getKey(item.getItem().getItem())
                        + " at " + item.getX() + ", " + item.getY() + ", " + item.getZ());
            }
        }

        // Sent from the server's own command source, so no player's permission level is involved.
        server.performCommand(server.createCommandSourceStack(), "/roth list");
        server.stopServer();
    }

    private RothExample() {}
}
