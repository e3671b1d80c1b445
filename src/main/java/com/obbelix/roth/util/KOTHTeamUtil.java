package com.obbelix.roth.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.scores.PlayerTeam;

/**
 * Stateless helpers for working with vanilla {@link PlayerTeam}s inside the
 * KOTH zone: just lookup and counting.
 */
public final class KOTHTeamUtil {

    private KOTHTeamUtil() {}

    /** A team's members in the zone: its server players and the total count of its entities. */
    public record TeamPresence(PlayerTeam team, List<ServerPlayer> players, int totalCount) {}

    /**
     * Group the entities found inside the zone by their team.
     *
     * @param nearbyEntities entities within the zone
     * @return map of team -> presence. Entities without a team are skipped.
     */
    public static Map<PlayerTeam, TeamPresence> groupByTeam(List<Entity> nearbyEntities) {
        Map<PlayerTeam, List<ServerPlayer>> playersByTeam = new HashMap<>();
        Map<PlayerTeam, Integer> totalByTeam = new HashMap<>();

        for (Entity entity : nearbyEntities) {
            // A null or non-PlayerTeam result fails the pattern, so entities without a team are
            // never counted.
            if (!(entity.m_5647_() instanceof PlayerTeam team)) continue;

            // Every entity on a team counts, player or not, so totalCount can exceed
            // players.size().
            totalByTeam.merge(team, 1, Integer::sum);
            if (entity instanceof ServerPlayer serverPlayer) {
                playersByTeam.computeIfAbsent(team, t -> new ArrayList<>()).add(serverPlayer);
            }
        }

        Map<PlayerTeam, TeamPresence> result = new HashMap<>();
        // Iterating totalByTeam also covers teams that have no players in the zone.
        for (PlayerTeam team : totalByTeam.keySet()) {
            // A team with no players gets an immutable empty list. Two players plus one other
            // entity give a list of size 2 and totalCount 3.
            List<ServerPlayer> players = playersByTeam.getOrDefault(team, List.of());
            result.put(team, new TeamPresence(team, players, totalByTeam.get(team)));
        }
        return result;
    }
}
