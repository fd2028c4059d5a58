/*
 * Resolves named placeholder variables for NamedMessageFormat. Session ids and the screen name
 * come from the current SessionState, and product and channel ids come from the app config of the
 * shared AppContext. Any name not listed resolves to null.
 */
package com.zenrino.context.state.vars;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.SessionState;
import com.zenrino.utils.NamedMessageFormat;

public class AppSessionVariablesResolver implements NamedMessageFormat.IVariableResolver {

    protected final AppContext appContext;

    public AppSessionVariablesResolver(AppContext _appContext) {
        appContext = _appContext;
    }

    @Override
    public String get(final String variable) {
        final SessionState sessionState = appContext.sessionState();
        // With no session, every name resolves to null, including the app-config ones that don't
        // read the session.
        if (sessionState == null) {
            return null;
        }

        switch (variable) {
            case AppVariableIds.session.SSO: return sessionState.getAuthUserProfile().getSso();
            case AppVariableIds.session.PARTNER_SSO : return sessionState.getAuthUserProfile().getPartnerSessionId();
            case AppVariableIds.session.userLoginId: return sessionState.getAuthUserProfile().getUserId();
            // The screen name comes from the server profile, not from the auth profile used by the
            // three cases above.
            case AppVariableIds.session.userScreenName: return sessionState.serverUserProfile().getScreenName();
            case AppVariableIds.app.productId: return appContext.appConfig().getPgProductId();
            case AppVariableIds.app.channelId: return appContext.appConfig().getPgChannelId();
            default: return null;
        }
    }

}
