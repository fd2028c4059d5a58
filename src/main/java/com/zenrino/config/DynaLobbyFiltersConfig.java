/*
 * The lobby filter sets of the app config (one LobbyFiltersData per lobby and money type), built
 * from the config on first use.
 */
package com.zenrino.config;

public class DynaLobbyFiltersConfig {

    private final PokerAppConfig appConfig;

    public DynaLobbyFiltersConfig(PokerAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * One filter set as the config's JSON holds it.
     */
    public static class LobbyFiltersData {
    }
}
