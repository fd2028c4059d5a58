/*
 * Base of the poker screens' states: a BaseActivityState with access to the app context and its
 * config, and the app config's external pages with their variables filled in.
 */
package com.zenrino.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.utils.NamedMessageFormat;

public class PokerActivityState extends BaseActivityState {

    public AppContext appContext() {
        return BaseApplicationController.instance().appContext();
    }

    public PokerAppConfig appConfig() {
        return appContext().appConfig();
    }

    /**
     * The address of the external page the app config names (external_urls) with its {variables}
     * resolved; null when the config has no such page.
     */
    public String resolveExternalUrl(String name) {
        final String template = appConfig().getExternalUrls() != null ? appConfig().getExternalUrlWithName(name) : null;
        return template == null ? null : NamedMessageFormat.format(template, appContext().appState().getVariableResolver());
    }
}
