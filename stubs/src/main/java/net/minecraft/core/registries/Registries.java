// Stand-in for Minecraft's Registries, not the real game class (the registry itself stands for its key).
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;

public final class Registries {

    public static final Registry<CreativeModeTab> f_279569_ = new Registry<>(null); // CREATIVE_MODE_TAB

    private Registries() {}
}
