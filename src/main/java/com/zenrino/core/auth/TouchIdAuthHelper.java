/*
 * Base for the fingerprint login store. Callers cache a username, password and optional
 * parameters, and saveCachedCredentials() then serializes them to JSON with Gson. A subclass
 * encrypts and persists that JSON. On the way back, prepareResult() turns decrypted text into a
 * LoginCredentialsVO, accepting that JSON or a plain name/password pair. The subclass reports the
 * result through the Listener with one of the codes below.
 */
package com.zenrino.core.auth;

import com.zenrino.utils.StringUtils;
import com.google.gson.Gson;

import java.util.Map;

public abstract class TouchIdAuthHelper {

    /**
     * Result codes passed as the second argument of Listener.credentialsIsReady().
     */
    public static final int AUTHENTICATION_FAIL_WITH_POPUP = 1;
    public static final int AUTHENTICATION_SUCCESS = 0;
    public static final int AUTHENTICATION_FAIL_NO_SAVED_DATA = 2;

    private String username;
    private String password;
    private Map<String, String> optionalParams;

    public interface Listener {
        void showFingerprintDialog();
        void credentialsIsReady(LoginCredentialsVO credentialsVO, int errorField);
    }

    public abstract boolean hasSavedCredentials();
    public abstract boolean eraseSavedCredentials();
    public abstract String readCredentials();
    public abstract void saveCredInProvider(String credentials, boolean isFirstTimeResultFromNative, boolean tuxedoNativeExist);
    public abstract void startAuthentication(Listener listener);
    abstract boolean encodeAndSaveCredentials(String loginCredentials, boolean isFirstTimeResultFromNative, boolean tuxedoNativeExist);

    private boolean saveCredentials(String loginName, String password, Map<String, String> optionalParams,
                                    boolean isFirstTimeResultFromNative, boolean tuxedoNativeExist) {
        LoginCredentialsVO loginCredentialsVO = new LoginCredentialsVO();
        loginCredentialsVO.username = loginName;
        loginCredentialsVO.password = password;
        // A null or empty map is not assigned to the VO.
        if (optionalParams != null && !optionalParams.isEmpty()) {
            loginCredentialsVO.optionalParams = optionalParams;
        }
        String loginCredentials = new Gson().toJson(loginCredentialsVO);
        return encodeAndSaveCredentials(loginCredentials, isFirstTimeResultFromNative, tuxedoNativeExist);
    }

    LoginCredentialsVO prepareResult(final String decodedData) {
        if (StringUtils.isNullOrEmpty(decodedData)) {
            return null;
        }

        // Text is parsed as JSON only if it contains this exact substring. Any other text goes to
        // the slash split below.
        if (decodedData.contains("{\"optionalParams\":")) {
            return new Gson().fromJson(decodedData, LoginCredentialsVO.class);
        } else if (decodedData.contains("/")) { // plain "username/password" format
            String[] creds = decodedData.split("/");
            // Exactly two parts are needed: "user/pass" gives username "user" and password "pass".
            // "a/b/c" gives three parts, and "user/" gives one because split drops trailing empty
            // strings, so both return null.
            if (creds.length == 2) {
                LoginCredentialsVO loginCredentialsVO = new LoginCredentialsVO();
                loginCredentialsVO.username = creds[0];
                loginCredentialsVO.password = creds[1];
                return loginCredentialsVO;
            }
        }

        return null;
    }

    /**
     * Does nothing unless both cached values are non-empty. Any saved entry is erased first, and
     * the result of saving is discarded.
     */
    public void saveCachedCredentials(boolean isFirstTimeResultFromNative, boolean tuxedoNativeExist) {
        if (!StringUtils.isNullOrEmpty(username) && !StringUtils.isNullOrEmpty(password)) {
            if (hasSavedCredentials()) {
                eraseSavedCredentials();
            }
            saveCredentials(username, password, optionalParams, isFirstTimeResultFromNative, tuxedoNativeExist);
        }
    }
    /**
     * Only holds the values in memory. Nothing persists until saveCachedCredentials() runs, and
     * clearCachedCredentials() drops them.
     */
    public void cacheCredentials(String username, String password, Map<String, String> optionalParams) {
        this.username = username;
        this.password = password;
        this.optionalParams = optionalParams;
    }

    public void clearCachedCredentials() {
        this.username = null;
        this.password = null;
        this.optionalParams = null;
    }
}
