/*
 * Spawns one wave of mobs on a ring around a KOTH block entity. It first prunes the tracked ids
 * whose lookup no longer succeeds. Then, for each of counterKOTHWaveSize slots, it picks a random
 * angle and a random id from counterKOTHIllagerPool and builds that entity type. Results that are
 * a Mob are placed, set up and added to the level, and their ids are recorded in the entity's
 * active set, which the next wave prunes again. Both config values are read on every call.
 */
package com.obbelix.roth.capture;

import com.obbelix.roth.RothConfig;
import com.obbelix.roth.block.KOTHBlockEntity;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;

/**
 * Spawns a wave of illagers around the KOTH block.
 * Positions on the capture radius ring, configured illager pool.
 */
public final class PillagerWaveSpawner {

    private static final Random RANDOM = new Random();

    public static void spawnWave(ServerLevel level, KOTHBlockEntity entity) {
        BlockPos center = entity.m_58899_();
        double radius = entity.getRadius();
        int waveSize = RothConfig.counterKOTHWaveSize.get();
        List<? extends String> pool = RothConfig.counterKOTHIllagerPool.get();
        // An empty pool returns before the pruning below, so the active set is also left unpruned.
        if (pool.isEmpty()) return;

        // Remove dead/removed pillagers from the active set
        entity.getActivePillagers().removeIf(id -> {
            var e = level.m_8791_(id);
            return e == null || !e.m_6084_();
        });

        // A wave size of zero or less skips the loop and spawns nothing.
        for (int i = 0; i < waveSize; i++) {
            // Random angle on the capture radius ring
            double angle = RANDOM.nextDouble() * 2 * Math.PI;
            // Points sit on a circle of exactly radius blocks around the block's centre, one block
            // up; e.g. centre (100, 64, 200), radius 8, angle 0 gives spawn (108.5, 65, 200.5).
            double dx = radius * Math.cos(angle);
            double dz = radius * Math.sin(angle);
            double spawnX = center.m_123341_() + 0.5 + dx;
            double spawnZ = center.m_123343_() + 0.5 + dz;
            double spawnY = center.m_123342_() + 1;

            // This integer position is used only for the m_6436_ lookup passed to m_6518_; the mob
            // itself is placed at the exact double coordinates.
            BlockPos spawnPos = new BlockPos((int) spawnX, (int) spawnY, (int) spawnZ);

            String illagerId = pool.get(RANDOM.nextInt(pool.size()));
            EntityType<?> type;
            try {
                // A malformed id makes the ResourceLocation constructor throw; that slot is
                // skipped, so the wave can end up smaller than waveSize.
                type = BuiltInRegistries.f_256780_.m_7745_(new ResourceLocation(illagerId));
            } catch (Exception e) {
                continue;
            }

            Entity spawned = type.m_20615_(level);
            // Non-Mob types are discarded without being added to the level, and a null from
            // m_20615_ also fails this instanceof.
            if (spawned instanceof Mob mob) {
                mob.m_6027_(spawnX, spawnY, spawnZ);
                mob.m_6518_(level, level.m_6436_(spawnPos), MobSpawnType.EVENT, null, null);
                level.m_7967_(mob);
                // The id is recorded only after the mob has been added to the level, so the set
                // never holds an id for a mob that was not spawned.
                entity.getActivePillagers().add(mob.m_20148_());
            }
        }
    }

    private PillagerWaveSpawner() {}
}
