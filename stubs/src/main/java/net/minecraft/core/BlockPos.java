// Stand-in for Minecraft's BlockPos, not the real game class.
package net.minecraft.core;

public record BlockPos(int x, int y, int z) {

    public int m_123341_() { return x; } // getX

    public int m_123342_() { return y; } // getY

    public int m_123343_() { return z; } // getZ

    /** closerThan: the squared distance between the two positions is under d². */
    public boolean m_123314_(BlockPos other, double d) {
        double dx = x - other.x, dy = y - other.y, dz = z - other.z;
        return dx * dx + dy * dy + dz * dz < d * d;
    }
}
