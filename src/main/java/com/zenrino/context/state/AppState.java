/*
 * App-wide runtime state that lives without a session: the resolver chain that fills the named
 * variables of URL templates (white-label values, then app config values, then session values).
 */
package com.zenrino.context.state;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.vars.WhiteLabelAppConfigVariableResolver;
import com.zenrino.utils.NamedMessageFormat;

public class AppState {

    private final NamedMessageFormat.IVariableResolver variableResolver;

    public AppState(AppContext appContext) {
        this.variableResolver = new WhiteLabelAppConfigVariableResolver(appContext);
    }

    public NamedMessageFormat.IVariableResolver getVariableResolver() {
        return variableResolver;
    }
}
