// Stand-in for Minecraft's DimensionDataStorage, not the real game class: saved data by name, as tags.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {

    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> saved;

    /** Opens the storage on the tags an earlier save wrote. */
    public DimensionDataStorage(Map<String, CompoundTag> saved) {
        this.saved = saved;
    }

    /** computeIfAbsent: the data kept under name, else loaded from its saved tag, else created. */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        // Loading sees only the tags given at opening, never those a later save returned.
        return (T) cache.computeIfAbsent(name, n -> saved.containsKey(n) ? load.apply(saved.get(n)) : create.get());
    }

    /** Saving the level: each dirty data's tag is written over what was saved before. */
    public Map<String, CompoundTag> save() {
        Map<String, CompoundTag> tags = new HashMap<>(saved);
        cache.forEach((name, data) -> {
            if (data.isDirty()) tags.put(name, data.m_7176_(new CompoundTag()));
        });
        return tags;
    }
}
