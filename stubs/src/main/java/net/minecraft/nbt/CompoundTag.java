// Stand-in for Minecraft's CompoundTag, not the real game class: values are kept as plain Java values.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {

    private static final int TAG_STRING = 8;

    private final Map<String, Object> values = new HashMap<>();

    public void m_128359_(String key, String value) { values.put(key, value); } // putString

    public void m_128405_(String key, int value) { values.put(key, value); } // putInt

    public void m_128379_(String key, boolean value) { values.put(key, value); } // putBoolean

    public void m_128365_(String key, Tag tag) { values.put(key, tag); } // put

    public boolean m_128441_(String key) { return values.containsKey(key); } // contains

    public String m_128461_(String key) { // getString
        return values.get(key) instanceof String s ? s : "";
    }

    public int m_128451_(String key) { // getInt
        return values.get(key) instanceof Integer i ? i : 0;
    }

    public boolean m_128471_(String key) { // getBoolean
        return values.get(key) instanceof Boolean b && b;
    }

    /** getList: the list under key when its elements are of that type, else an empty list. */
    public ListTag m_128437_(String key, int type) {
        // Only string lists, type 8, are found; any other type gives an empty list, unlike
        // Minecraft.
        if (values.get(key) instanceof ListTag list
                && list.stream().allMatch(t -> type == TAG_STRING && t instanceof StringTag)) {
            return list;
        }
        return new ListTag();
    }
}
