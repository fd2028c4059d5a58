/*
 * Turns timer notifications into display text. handleTimeUpdate takes the remaining time and
 * colour from a NotificationUpdateTime. formatTimeMs renders a duration as days, hours and
 * minutes, and appends the current server clock and time zone name when the session knows the
 * server time zone. getFormattedTimebankTime formats a count with localized resource strings.
 */
package com.zenrino.ui.utils;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.utils.TimeZoneInfo;
import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.core.notifications.NotificationMessageCenter;
import com.zenrino.core.notifications.NotificationUpdateTime;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.TimerUtils;

import java.text.MessageFormat;
import java.util.Locale;

public class TimeDisplayHelper {

    public static TimeUpdateMessage handleTimeUpdate(NotificationMessageCenter.MessageInterface message) {
        // The defaults, an empty time and the NORMAL colour, are returned unchanged when the
        // message is not a NotificationUpdateTime, null included.
        TimeUpdateMessage updateMessage = new TimeUpdateMessage();
        NotificationMessageCenter.MessageInterface messageDetails = message;
        if (messageDetails instanceof NotificationUpdateTime) {
            NotificationUpdateTime updateTimeMessage = (NotificationUpdateTime)messageDetails;
            if (updateTimeMessage != null) {
                updateMessage.setTime(formatTimeMs(updateTimeMessage.getUpdatedTime()));
                // A null timer colour keeps the NORMAL default.
                if (updateTimeMessage.getTimerColor() != null)
                    updateMessage.setColor(updateTimeMessage.getTimerColor());
            }
        }
        return updateMessage;
    }

    private static String formatTimeMs(long timeMs) {
        // Negative durations are clamped to zero, which gives "00:00m".
        timeMs = (timeMs < 0L)? 0 : timeMs;
        // Worked example: 90061000 ms gives mins 1, hours 1 and days 1, shown as "01d01:01m";
        // 5400000 ms gives days 0 and "01:30m".
        long mins =  timeMs / 60000L % 60;
        long hours =  timeMs / 3600000L % 24;
        int days =  (int)(timeMs / 86400000);

        String localClock;
        if (days > 0) {
            localClock = String.format(Locale.ENGLISH, "%02dd%02d:%02dm", days, hours, mins);
        } else {
            localClock = String.format(Locale.ENGLISH, "%02d:%02dm", hours, mins);
        }

        PGCommonSessionMessagesHandlerComponent commonSessionComponent = (PGCommonSessionMessagesHandlerComponent)BaseApplicationController.instance().appContext().sessionState().componentManager().getComponent("PGCommonSessionMessagesHandlerComponent");
        // The current local timestamp is converted to server time, then the raw offset of the
        // server zone is added and the sum is split into the hour and minute of the day.
        long serverTime = commonSessionComponent.localTimeToServer(TimerUtils.timeStamp());
        TimeZoneInfo serverTimezone = BaseApplicationController.instance().appContext().sessionState().backendDataState().getServerTZ();

        if (serverTimezone != null) {
            long serverMins = (serverTime + serverTimezone.getTimeZone().getRawOffset()) / 60000L % 60;
            long serverHours = (serverTime + serverTimezone.getTimeZone().getRawOffset()) / 3600000L % 24;
            String tzname = "";
            // With DST enabled, one hour is added on top of the raw offset and the daylight name
            // is used; a missing name leaves an empty suffix.
            if (serverTimezone.isDSTEnabled()) {
                tzname = (serverTimezone.getDaylightShortDisplayName() != null)
                        ? serverTimezone.getDaylightShortDisplayName() : tzname;
                serverHours = (serverHours + 1) % 24;
            } else {
                tzname = (serverTimezone.getStandardShortDisplayName() != null)
                        ? serverTimezone.getStandardShortDisplayName() : tzname;
            }
            // The server clock follows a slash, for example "01:30m/14:05" followed by the zone
            // name.
            if (days > 0) {
                localClock = String.format(Locale.ENGLISH, "%02dd%02d:%02dm/%02d:%02d %s", days, hours, mins, serverHours, serverMins, tzname);
            } else {
                localClock = String.format(Locale.ENGLISH, "%02d:%02dm/%02d:%02d %s", hours, mins, serverHours, serverMins, tzname);
            }
        }
        return localClock;
    }

    public static String getFormattedTimebankTime(long timeout) {
        // Values above 1 go through the short break format with the number as its argument; 1, 0
        // and negative values are shown as the number, a space and the seconds text.
        return timeout > 1
                ? MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.table_sng_table_break_fmt_short), timeout)
                : timeout + " " + ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_cell_sec_text);
    }

    /**
     * Mutable result holder whose fields start as an empty time and the NORMAL colour.
     */
    public static class TimeUpdateMessage {
        private NotificationUpdateTime.TimerColor color = NotificationUpdateTime.TimerColor.NORMAL;
        private String time = "";

        public NotificationUpdateTime.TimerColor getColor() {
            return color;
        }

        public void setColor(NotificationUpdateTime.TimerColor color) {
            this.color = color;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
