/*
 * Time texts of the tournaments.
 */
package com.zenrino.lobby.mtct.utils;

import java.util.Locale;

public class MtctTimeUtils {

    /**
     * The time left until the next blind level as the table's strip shows it: "m:ss", or "h:mm:ss"
     * from an hour on; "-" when less than a second is left (the level changes with the next hand).
     */
    public static String getTourneyNextLevelRunningTimeStringOnTable(long timeLeftMs) {
        long seconds = timeLeftMs / 1000;
        if (seconds <= 0)
            return "-";
        long hours = seconds / 3600;
        long minutes = (seconds / 60) % 60;
        if (hours > 0)
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds % 60);
        return String.format(Locale.US, "%d:%02d", minutes, seconds % 60);
    }
}
