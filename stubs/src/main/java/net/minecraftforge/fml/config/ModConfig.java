// Stand-in for Forge's ModConfig, not the real Forge class.
package net.minecraftforge.fml.config;

public class ModConfig {

    public enum Type {
        /**
         * Only COMMON; Forge also has CLIENT and SERVER.
         */
        COMMON
    }
}
