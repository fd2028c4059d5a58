/*
 * One signed-in session: who signed in (the sign-in service's profile with its tokens) and the
 * user's profile as the server knows it (screen name). start runs once the app context holds the
 * session.
 */
package com.zenrino.context.state;

import com.zenrino.context.AppContext;

public class SessionState {

    private final int userId;
    private final AuthUserProfile authUserProfile;
    private final ServerUserProfile serverUserProfile;

    public SessionState(AuthUserProfile authUserProfile, ServerUserProfile serverUserProfile) {
        this.userId = Integer.parseInt(authUserProfile.getUserId());
        this.authUserProfile = authUserProfile;
        this.serverUserProfile = serverUserProfile;
    }

    public void start(AppContext appContext) {
    }

    public int getUserId() {
        return userId;
    }

    public AuthUserProfile getAuthUserProfile() {
        return authUserProfile;
    }

    public ServerUserProfile serverUserProfile() {
        return serverUserProfile;
    }
}
