/*
 * Wraps a parent resolver for the pending-limit flow. It answers the native user token and the
 * session SSO from values passed in, and sends all other names to the parent.
 */
package com.zenrino.context.state.vars;

import com.zenrino.utils.NamedMessageFormat;

public class WhiteLabelPendingLimitVariableResolver implements NamedMessageFormat.IVariableResolver {
    private final NamedMessageFormat.IVariableResolver parent;
    private final String clientUserToken;
    private final String clientSsoKey;

    public WhiteLabelPendingLimitVariableResolver(NamedMessageFormat.IVariableResolver _parent,
                                                  String _clientUserToken,
                                                  String _clientSsoKey) {
        parent = _parent;
        clientUserToken = _clientUserToken;
        clientSsoKey = _clientSsoKey;
    }

    @Override
    public String get(String variable) {
        switch (variable) {
            case "posapi:native-user-token": return clientUserToken;
            // Shadows "session:sso" with the supplied key, so the session resolver's SSO is never
            // consulted for this name.
            case AppVariableIds.session.SSO: return clientSsoKey;
        }
        // The parent handles every name not matched above and must not be null.
        return parent.get(variable);
    }
}
