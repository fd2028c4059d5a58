/*
 * App-wide runtime state that lives without a session: the resolver chain that fills the named
 * variables of URL templates (white-label values, then app config values, then session values), and
 * the app-wide components.
 */
package com.zenrino.context.state;

import com.zenrino.components.ComponentManager;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.vars.WhiteLabelAppConfigVariableResolver;
import com.zenrino.dynaimages.felts.DynamicTableFeltManager;
import com.zenrino.utils.NamedMessageFormat;

public class AppState {

    private final NamedMessageFormat.IVariableResolver variableResolver;
    private final ComponentManager componentManager = new ComponentManager();

    public AppState(AppContext appContext) {
        this.variableResolver = new WhiteLabelAppConfigVariableResolver(appContext);
        componentManager.registerComponent(DynamicTableFeltManager.NAME, new DynamicTableFeltManager());
    }

    /**
     * The app-wide components (those that need no session, as the table felts).
     */
    public ComponentManager getComponentManager() {
        return componentManager;
    }

    public NamedMessageFormat.IVariableResolver getVariableResolver() {
        return variableResolver;
    }
}
