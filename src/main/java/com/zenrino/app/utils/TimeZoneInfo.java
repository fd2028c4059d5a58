/*
 * The server's time zone from TimeZoneDetails: the zone itself, whether daylight saving time is
 * in force now, and the short English names of its standard and daylight time.
 */
package com.zenrino.app.utils;

import com.zenrino.context.AppContext;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import messages.TimeZoneDetails;

public class TimeZoneInfo {

	private final TimeZone timeZone;

	public TimeZoneInfo(TimeZoneDetails details, AppContext appContext) {
		this.timeZone = TimeZone.getTimeZone(details.getMetaZoneID());
	}

	public TimeZone getTimeZone() {
		return timeZone;
	}

	public boolean isDSTEnabled() {
		return timeZone.inDaylightTime(new Date());
	}

	public String getStandardShortDisplayName() {
		return timeZone.getDisplayName(false, TimeZone.SHORT, Locale.ENGLISH);
	}

	public String getDaylightShortDisplayName() {
		return timeZone.getDisplayName(true, TimeZone.SHORT, Locale.ENGLISH);
	}
}
