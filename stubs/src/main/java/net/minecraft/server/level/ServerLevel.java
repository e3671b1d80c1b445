// Stand-in for Minecraft's ServerLevel, not the real game class: particles sent are kept for the host to read.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.AABB;

public class ServerLevel extends Level {

    /** A particle sent: to one player, or to all when player is null. */
    public record Particle(DustParticleOptions options, double x, double y, double z, int count, ServerPlayer player) {}

    public final List<Particle> particles = new ArrayList<>();
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, Map<String, CompoundTag> savedData) {
        super(server);
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    public Entity m_8791_(UUID id) { // getEntity
        return entities.stream().filter(e -> e.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /** sendParticles to one player. */
    public boolean m_8624_(ServerPlayer player, DustParticleOptions options, boolean longDistance,
                           double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        return particles.add(new Particle(options, x, y, z, count, player));
    }

    /** sendParticles to every player. */
    public int m_8767_(DustParticleOptions options, double x, double y, double z, int count,
                       double dx, double dy, double dz, double speed) {
        particles.add(new Particle(options, x, y, z, count, null));
        return 1;
    }

    public DimensionDataStorage m_8895_() { return dataStorage; } // getDataStorage

    public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(); } // getCurrentDifficultyAt

    public boolean m_7967_(Entity entity) { return entities.add(entity); } // addFreshEntity

    /** getEntities: the live entities inside the box, but the one excepted. */
    public List<Entity> m_45933_(Entity except, AABB box) {
        return entities.stream().filter(e -> e != except && box.contains(e.getX(), e.getY(), e.getZ())).toList();
    }

    /** Removes every block entity, as unloading the level's chunks does. */
    public void unloadAll() {
        new ArrayList<>(blockEntities.keySet()).forEach(this::removeBlock);
    }
}
