/*
 * Settings kept on the device between runs (SharedPreferences): the touch-id and device settings
 * (stored as JSON) and the super cookie, the device token the sign-in service gives after a device
 * verification, and the developer setting that shows web pages' addresses. replace* writes a new
 * value through at once.
 */
package com.zenrino.context.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.zenrino.context.settings.vo.app.TouchIdSettings;
import com.zenrino.context.settings.vo.app.VersionAndDeviceVo;
import com.zenrino.context.settings.vo.user.DealMakingSettings;

public class AppSettings {

    private static final String PREFS_NAME = "app_settings";
    private static final String KEY_TOUCH_ID = "touch_id_settings";
    private static final String KEY_SUPER_COOKIE = "super_cookie";
    private static final String KEY_DEVICE = "device_settings";
    private static final String KEY_SHOW_WEB_PAGE_URL = "show_web_page_url";
    private static final String KEY_DEAL_MAKING = "deal_making_settings";

    protected final SharedPreferences preferences;
    protected final Gson gson = new Gson();

    public AppSettings(Context context) {
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null until settings were first stored.
     */
    public TouchIdSettings touchIdSettings() {
        return readJson(KEY_TOUCH_ID, TouchIdSettings.class);
    }

    public void replaceTouchIdSettings(TouchIdSettings settings) {
        writeJson(KEY_TOUCH_ID, settings);
    }

    /**
     * A new, empty one until settings were first stored.
     */
    public VersionAndDeviceVo deviceSettings() {
        final VersionAndDeviceVo vo = readJson(KEY_DEVICE, VersionAndDeviceVo.class);
        return vo != null ? vo : new VersionAndDeviceVo();
    }

    public void replaceDeviceSettingsVo(VersionAndDeviceVo vo) {
        writeJson(KEY_DEVICE, vo);
    }

    /**
     * Null until settings were first stored.
     */
    public DealMakingSettings dealMakingSettings() {
        return readJson(KEY_DEAL_MAKING, DealMakingSettings.class);
    }

    public void replaceDealMakingSettings(DealMakingSettings settings) {
        writeJson(KEY_DEAL_MAKING, settings);
    }

    public String getSuperCookie() {
        return preferences.getString(KEY_SUPER_COOKIE, "");
    }

    public void setSuperCookie(String superCookie) {
        preferences.edit().putString(KEY_SUPER_COOKIE, superCookie).apply();
    }

    /**
     * Whether the web screens show the address of their page (developer settings); off until set.
     */
    public boolean isShowWebPageUrl() {
        return preferences.getBoolean(KEY_SHOW_WEB_PAGE_URL, false);
    }

    public void setShowWebPageUrl(boolean show) {
        preferences.edit().putBoolean(KEY_SHOW_WEB_PAGE_URL, show).apply();
    }

    protected <T> T readJson(String key, Class<T> type) {
        final String json = preferences.getString(key, null);
        return json == null ? null : gson.fromJson(json, type);
    }

    protected void writeJson(String key, Object value) {
        preferences.edit().putString(key, value == null ? null : gson.toJson(value)).apply();
    }
}
