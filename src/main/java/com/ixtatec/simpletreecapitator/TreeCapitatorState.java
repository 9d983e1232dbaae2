package com.ixtatec.simpletreecapitator;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

// Which players have the tree capitator on, at the server; off until toggled
public class TreeCapitatorState {
    /**
     * Unknown ids read as off; adding an id twice or removing an absent one changes nothing.
     */
    private static final Set<UUID> ENABLED_PLAYERS = new HashSet<>();

    public static boolean isEnabled(UUID playerId) {
        return ENABLED_PLAYERS.contains(playerId);
    }

    public static void setEnabled(UUID playerId, boolean enabled) {
        if (enabled) {
            ENABLED_PLAYERS.add(playerId);
        } else {
            ENABLED_PLAYERS.remove(playerId);
        }
    }

    public static void remove(UUID playerId) {
        ENABLED_PLAYERS.remove(playerId);
    }
}
