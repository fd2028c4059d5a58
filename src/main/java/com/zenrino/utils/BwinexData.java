/*
 * What a sign-in page hands back through the app's URL scheme: the user name and, when the user
 * is signed in, the SSO token.
 */
package com.zenrino.utils;

public class BwinexData {
    private final String userName;
    private final String sso;

    public BwinexData(String userName, String sso) {
        this.userName = userName;
        this.sso = sso;
    }

    public boolean isLoggedIn() {
        return !StringUtils.isNullOrEmpty(sso);
    }

    public String getUserName() {
        return userName;
    }

    public String getSso() {
        return sso;
    }
}
