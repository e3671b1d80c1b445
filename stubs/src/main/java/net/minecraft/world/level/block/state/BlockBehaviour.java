// Stand-in for Minecraft's BlockBehaviour, not the real game class: only its Properties, which the stand-in does not use.
package net.minecraft.world.level.block.state;

import java.util.function.ToIntFunction;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {

    public static class Properties {

        public static Properties m_284310_() { return new Properties(); } // of

        public Properties m_284180_(MapColor color) { return this; } // mapColor

        public Properties m_60913_(float destroyTime, float explosionResistance) { return this; } // strength

        public Properties m_60953_(ToIntFunction<BlockState> lightEmission) { return this; } // lightLevel

        public Properties m_60955_() { return this; } // noOcclusion
    }
}
