// Stand-in for Minecraft's ListTag, not the real game class.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListTag extends ArrayList<Tag> implements Tag {

    /** getString: the string at i, or "" when that element is no string. */
    public String m_128778_(int i) {
        return get(i) instanceof StringTag s ? s.value() : "";
    }
}
