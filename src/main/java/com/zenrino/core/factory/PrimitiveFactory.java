/*
 * Hands out the app-wide helpers a brand may customize: the brand customization config, the
 * URL scheme manager and the client config settings built from the server's ClientConfig.
 */
package com.zenrino.core.factory;

import com.zenrino.context.AppContext;
import com.zenrino.core.app.PAMApplicationHelper;
import com.zenrino.context.state.data.ClientConfigSettings;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.scheme.UrlSchemeManager;

import java.util.Properties;

public class PrimitiveFactory {

    private final BaseBrandCustomizationConfig brandCustomizationConfig;
    private final UrlSchemeManager urlSchemeManager;
    private final TopPanelActionDelegate topPanelActionDelegate = new TopPanelActionDelegate();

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

    public ClientConfigSettings buildClientConfigSettings(Properties props) {
        return new ClientConfigSettings(props);
    }

    public TopPanelActionDelegate getTopPanelActionDelegate() {
        return topPanelActionDelegate;
    }

    /**
     * This app has no player-account app beside it.
     */
    public PAMApplicationHelper getPAMApplicationHelper() {
        return null;
    }
}
