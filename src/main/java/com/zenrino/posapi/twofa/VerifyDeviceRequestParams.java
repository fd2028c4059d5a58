/*
 * What the login screen tells the sign-in service about the device before a login: the super
 * cookie from an earlier verification, client type and platform, OS version, screen resolution,
 * time zone, language, the instance id (eguid) and the Wi-Fi hardware address.
 */
package com.zenrino.posapi.twofa;

public class VerifyDeviceRequestParams {
    private final String superCookie;
    private final String clientType;
    private final String platform;
    private final String osVersion;
    private final String screenResolution;
    private final String timeZone;
    private final String language;
    private final String eguid;
    private final String macAddress;

    public VerifyDeviceRequestParams(String superCookie, String clientType, String platform, String osVersion,
                                     String screenResolution, String timeZone, String language, String eguid, String macAddress) {
        this.superCookie = superCookie;
        this.clientType = clientType;
        this.platform = platform;
        this.osVersion = osVersion;
        this.screenResolution = screenResolution;
        this.timeZone = timeZone;
        this.language = language;
        this.eguid = eguid;
        this.macAddress = macAddress;
    }

    public String getSuperCookie() {
        return superCookie;
    }

    public String getClientType() {
        return clientType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getScreenResolution() {
        return screenResolution;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getLanguage() {
        return language;
    }

    public String getEguid() {
        return eguid;
    }

    public String getMacAddress() {
        return macAddress;
    }
}
