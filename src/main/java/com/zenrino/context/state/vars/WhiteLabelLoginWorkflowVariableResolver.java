/*
 * Wraps a parent resolver and answers three posapi variables from values fixed at construction:
 * the workflow number, the native user token and the native session key. Every other name is
 * delegated to the parent, which lets resolvers be stacked.
 */
package com.zenrino.context.state.vars;

import com.zenrino.utils.NamedMessageFormat;

public class WhiteLabelLoginWorkflowVariableResolver implements NamedMessageFormat.IVariableResolver {

    /**
     * Fallback for every unmatched name, so it must not be null.
     */
    private final NamedMessageFormat.IVariableResolver parent;
    private final String clientUserToken;
    private final String clientSessionKey;
    private final int posapiWorkflow;

    public WhiteLabelLoginWorkflowVariableResolver(NamedMessageFormat.IVariableResolver _parent,
                                                   String _clientUserToken,
                                                   String _clientSessionKey,
                                                   int _posapiWorkflow) {
        parent = _parent;
        clientUserToken = _clientUserToken;
        clientSessionKey = _clientSessionKey;
        posapiWorkflow = _posapiWorkflow;
    }

    @Override
    public String get(final String variable) {
        switch (variable) {
            // The int is returned in decimal text, e.g. 3 becomes "3".
            case "posapi:workflow" : return String.valueOf(posapiWorkflow);

            // Returned as given, so a null token resolves to null without asking the parent.
            case "posapi:native-user-token" : return clientUserToken;
            case "posapi:native-session-key" : return clientSessionKey;
        }

        return parent.get(variable);
    }

}
