/*
 * Base of the poker screens' states: a BaseActivityState with access to the app context and its
 * config.
 */
package com.zenrino.ui.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;

public class PokerActivityState extends BaseActivityState {

    public AppContext appContext() {
        return BaseApplicationController.instance().appContext();
    }

    public PokerAppConfig appConfig() {
        return appContext().appConfig();
    }
}
