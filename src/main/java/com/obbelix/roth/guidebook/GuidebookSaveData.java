/*
 * Keeps, per world save, the set of player UUIDs that have received the guidebook. get loads the
 * stored data or creates an empty instance, and hasBeenGiven and markGiven query and extend the
 * set. The save method writes the set back as a list of UUID strings under the givenTo key.
 */
package com.obbelix.roth.guidebook;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class GuidebookSaveData extends SavedData {

    private static final String DATA_NAME = "roth_guidebook";

    private final Set<UUID> givenTo = new HashSet<>();

    public static GuidebookSaveData get(ServerLevel level) {
        return level.m_8895_().m_164861_(GuidebookSaveData::load, GuidebookSaveData::new, DATA_NAME);
    }

    private static GuidebookSaveData load(CompoundTag tag) {
        GuidebookSaveData data = new GuidebookSaveData();
        // Type 8 limits the read to string tags. A missing key yields an empty list and so an
        // empty set, and each entry must parse as a UUID.
        ListTag list = tag.m_128437_("givenTo", 8);
        for (int i = 0; i < list.size(); i++) {
            data.givenTo.add(UUID.fromString(list.m_128778_(i)));
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (UUID id : givenTo) {
            list.add(StringTag.m_129297_(id.toString()));
        }
        tag.m_128365_("givenTo", list);
        return tag;
    }

    public boolean hasBeenGiven(UUID playerId) {
        return givenTo.contains(playerId);
    }

    public void markGiven(UUID playerId) {
        // The dirty flag is set only when the UUID was not already present, so repeat calls cause
        // no extra save. Without it, a new entry would not be written out.
        if (givenTo.add(playerId)) {
            m_77762_();
        }
    }
}
