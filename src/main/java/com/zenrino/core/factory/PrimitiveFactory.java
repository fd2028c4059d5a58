/*
 * Hands out the app-wide helpers a brand may customize: the brand customization config and the
 * URL scheme manager.
 */
package com.zenrino.core.factory;

import com.zenrino.context.AppContext;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.scheme.UrlSchemeManager;

public class PrimitiveFactory {

    private final BaseBrandCustomizationConfig brandCustomizationConfig;
    private final UrlSchemeManager urlSchemeManager;

    public PrimitiveFactory(AppContext appContext) {
        this.brandCustomizationConfig = new BaseBrandCustomizationConfig(appContext.appConfig());
        this.urlSchemeManager = new UrlSchemeManager();
    }

    public BaseBrandCustomizationConfig getBrandCustomizationConfig() {
        return brandCustomizationConfig;
    }

    public UrlSchemeManager getUrlSchemeManager() {
        return urlSchemeManager;
    }
}
