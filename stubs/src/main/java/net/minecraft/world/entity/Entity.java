// Stand-in for Minecraft's Entity, not the real game class: a position, a UUID and a team.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.scores.Team;

public class Entity {

    private final Level level;
    protected UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private Team team;
    private boolean removed;

    public Entity(Level level) {
        this.level = level;
    }

    /**
     * Here the team is whatever setTeam stored, while Minecraft looks it up on the level's
     * scoreboard by scoreboard name.
     */
    public Team m_5647_() { return team; } // getTeam

    public void setTeam(Team team) { this.team = team; }

    public BlockPos m_20183_() { // blockPosition
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public boolean m_6084_() { return !removed; } // isAlive

    public void m_146870_() { // discard
        removed = true;
        level.entities.remove(this);
    }

    public UUID m_20148_() { return uuid; } // getUUID

    public Level m_9236_() { return level; } // level

    public MinecraftServer m_20194_() { return level.m_7654_(); } // getServer

    public void m_6027_(double x, double y, double z) { // moveTo
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }
}
