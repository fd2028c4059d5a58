/*
 * The signed-in user as shown to others: the screen name and the time of the previous login.
 */
package com.zenrino.context.state;

public class ServerUserProfile {

    private final String screenName;
    private final long lastLoginTime;

    public ServerUserProfile(String screenName, long lastLoginTime) {
        this.screenName = screenName;
        this.lastLoginTime = lastLoginTime;
    }

    public String getScreenName() {
        return screenName;
    }

    public long getLastLoginTime() {
        return lastLoginTime;
    }
}
