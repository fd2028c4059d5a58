/*
 * The signed-in user as the sign-in service returned it: login id and the session tokens (SSO and
 * the partner session id) that web pages and the game server take.
 */
package com.zenrino.context.state;

public class AuthUserProfile {

    private final String userId;
    private final String sso;
    private final String partnerSessionId;

    public AuthUserProfile(String userId, String sso, String partnerSessionId) {
        this.userId = userId;
        this.sso = sso;
        this.partnerSessionId = partnerSessionId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSso() {
        return sso;
    }

    public String getPartnerSessionId() {
        return partnerSessionId;
    }
}
