// Stand-in for Minecraft's Registry, not the real game class.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {

    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();
    private final T defaultValue;

    public Registry(T defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** get: the entry under that id, or the registry's default when it holds none. */
    public T m_7745_(ResourceLocation id) {
        return entries.getOrDefault(id, defaultValue);
    }

    public void register(ResourceLocation id, T value) {
        entries.put(id, value);
    }

    public ResourceLocation getKey(T value) {
        for (Map.Entry<ResourceLocation, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) return entry.getKey();
        }
        return null;
    }
}
