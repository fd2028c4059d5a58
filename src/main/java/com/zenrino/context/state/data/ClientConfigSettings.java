/*
 * The general client settings from the server's ClientConfig (INI type 1), read from its
 * key=value lines. Channel lists are comma-separated channel ids; a key that is missing gives
 * null, and a missing or unreadable number gives 0.
 */
package com.zenrino.context.state.data;

import java.util.Properties;

public class ClientConfigSettings {

	private final Properties properties;

	public ClientConfigSettings(Properties properties) {
		this.properties = properties;
	}

	public String getReduceFundschannels() {
		return properties.getProperty("reduceFundschannels");
	}

	public String getEnableWinPercentageOnAvatar() {
		return properties.getProperty("enableWinPercentageOnAvatar");
	}

	public String getRgRandomSeatingChannels() {
		return properties.getProperty("rgRandomSeatingChannels");
	}

	public int getProtectedTablesMaxCap() {
		try {
			return Integer.parseInt(properties.getProperty("protectedTablesMaxCap", "0").trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
