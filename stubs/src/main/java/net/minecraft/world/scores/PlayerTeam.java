// Stand-in for Minecraft's PlayerTeam, not the real game class: a vanilla team by its name.
package net.minecraft.world.scores;

public class PlayerTeam extends Team {

    private final String name;

    public PlayerTeam(String name) {
        this.name = name;
    }

    @Override
    public String m_5758_() { return name; } // getName
}
