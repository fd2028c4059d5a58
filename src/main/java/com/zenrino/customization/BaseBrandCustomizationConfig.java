/*
 * What the brand changes in the app's behaviour. The German brands (by the app config's brand id)
 * show the panic button, the New Jersey brand shows the time stamp on the table; the base brand
 * shows its screens and dialogs in portrait.
 */
package com.zenrino.customization;

import com.zenrino.config.PokerAppConfig;

public class BaseBrandCustomizationConfig {

    private final PokerAppConfig appConfig;

    public BaseBrandCustomizationConfig(PokerAppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public boolean isDeBrand() {
        return appConfig.isDEBrand();
    }

    public boolean isNJBrand() {
        return appConfig.isNJBrand();
    }

    public boolean isDotComLabel() {
        return appConfig.isDotComBrand();
    }

    /**
     * Portrait unless the system property poker.portrait is false (a run's landscape table).
     */
    public boolean isPortraitDialogEnabled() {
        return Boolean.parseBoolean(System.getProperty("poker.portrait", "true"));
    }
}
