/*
 * Brand checks that depend on the market of the app's brand. Brand ids of a national market end in
 * the market's country code (as PARTYFR, BWINES).
 */
package com.zenrino.config;

import com.zenrino.context.AppContext;

import java.util.Locale;

public class LocalBrandConfig {

    private LocalBrandConfig() {
    }

    /**
     * True for a brand of the Italian market.
     */
    public static boolean isITBrand(AppContext appContext) {
        String brandId = appContext.appConfig().getPgBrandId();
        return brandId != null && brandId.toUpperCase(Locale.ROOT).endsWith("IT");
    }
}
