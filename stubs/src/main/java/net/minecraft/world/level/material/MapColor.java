// Stand-in for Minecraft's MapColor, not the real game class.
package net.minecraft.world.level.material;

public class MapColor {

    public static final MapColor f_283869_ = new MapColor(); // COLOR_LIGHT_BLUE
}
