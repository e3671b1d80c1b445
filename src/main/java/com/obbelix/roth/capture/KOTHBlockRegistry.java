/*
 * Keeps a static set of KOTH block entities backed by a WeakHashMap, so an entry also drops out
 * once the entity is no longer strongly reachable, even without unregister.
 */
package com.obbelix.roth.capture;

import com.obbelix.roth.block.KOTHBlockEntity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Tracks active KOTH block entities.
 */
public final class KOTHBlockRegistry {

    private static final Set<KOTHBlockEntity> ACTIVE = Collections.newSetFromMap(new WeakHashMap<>());

    public static void register(KOTHBlockEntity entity) {
        ACTIVE.add(entity);
    }

    public static void unregister(KOTHBlockEntity entity) {
        ACTIVE.remove(entity);
    }

    public static Set<KOTHBlockEntity> getAll() {
        // Returns the live backing set, not a copy.
        return ACTIVE;
    }

    private KOTHBlockRegistry() {}
}
