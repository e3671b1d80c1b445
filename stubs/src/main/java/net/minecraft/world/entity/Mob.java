// Stand-in for Minecraft's Mob, not the real game class.
package net.minecraft.world.entity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.Level;

public class Mob extends Entity {

    private final EntityType<?> type;

    public Mob(EntityType<? extends Mob> type, Level level) {
        super(level);
        this.type = type;
    }

    public EntityType<?> getType() { return type; }

    /** finalizeSpawn: the stand-in's mobs carry no equipment or spawn data to set up. */
    public Object m_6518_(ServerLevel level, DifficultyInstance difficulty, MobSpawnType spawnType,
                          Object groupData, CompoundTag tag) {
        return groupData;
    }
}
