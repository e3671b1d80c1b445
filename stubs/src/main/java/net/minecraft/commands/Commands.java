// Stand-in for Minecraft's Commands, not the real game class.
package net.minecraft.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class Commands {

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { // literal
        return new LiteralArgumentBuilder<>(name);
    }

    private Commands() {}
}
