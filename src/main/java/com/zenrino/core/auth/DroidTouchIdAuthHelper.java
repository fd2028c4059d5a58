/*
 * Keeps encrypted login credentials in the default SharedPreferences under one key and recovers
 * them after fingerprint authentication. encodeAndSaveCredentials() encrypts through CryptoUtils
 * before writing. startAuthentication() stores the listener and shows the dialog only when data
 * exists. successAuthentication() decrypts with the authenticated cipher, or uses text given to
 * isFromProviderMigration(), then reports the parsed result to that listener.
 */
package com.zenrino.core.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;

import com.zenrino.utils.StringUtils;

public class DroidTouchIdAuthHelper extends TouchIdAuthHelper {

    private static final String USER_CREDENTIALS = "UserCredentials";

    /**
     * Once isFromProviderMigration() sets this flag, it stays set until new credentials are
     * saved, so successes until then return provDecodedData.
     */
    boolean isFromMigration;
    String  provDecodedData;
    private SharedPreferences preferences;
    private Listener listener;

    public DroidTouchIdAuthHelper(final Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean hasSavedCredentials() {
        return !StringUtils.isNullOrEmpty(readCredentials());
    }

    @Override
    public boolean eraseSavedCredentials() {
        // Writes an empty string instead of removing the key, and readCredentials() and
        // hasSavedCredentials() treat that as nothing saved.
        preferences.edit().putString(USER_CREDENTIALS, "").apply();
        return true;
    }

    @Override
    public String readCredentials() {
        return preferences.getString(USER_CREDENTIALS, "");
    }

    @Override
    public boolean encodeAndSaveCredentials(String credentials, boolean isFirstTimeResultFromNative, boolean tuxedoNativeExist) {
        // If encryption fails, nothing is written and any earlier stored value stays.
        final String encodedData = CryptoUtils.encode(credentials);
        if (StringUtils.isNullOrEmpty(encodedData)) {
            return false;
        }

        saveCredInProvider(credentials, isFirstTimeResultFromNative, tuxedoNativeExist);

        final SharedPreferences.Editor editor = preferences.edit();
        editor.putString(USER_CREDENTIALS, encodedData);
        editor.apply();
        isFromMigration = false;
        return true;
    }

    @Override
    public void startAuthentication(Listener listener) {
        this.listener = listener;
        // With nothing stored, no dialog is shown and the listener gets a null result with
        // AUTHENTICATION_FAIL_NO_SAVED_DATA.
        if (!StringUtils.isNullOrEmpty(readCredentials())) {
            this.listener.showFingerprintDialog();
        } else {
            this.listener.credentialsIsReady(null, AUTHENTICATION_FAIL_NO_SAVED_DATA);
        }
    }

    @Override
    public void saveCredInProvider(String credentials, boolean isFirstTimeResultFromNative, boolean tuxedoNativeExist) {
    }

    /**
     * Needs startAuthentication() to have run first, because it reports to the listener stored
     * there.
     */
    public void successAuthentication(FingerprintManager.CryptoObject cryptoObject) {
        String decodedData;
        if (isFromMigration) {
            decodedData = provDecodedData;
        } else {
            decodedData = getDecodedData(cryptoObject);
        }

        int errorCode = AUTHENTICATION_SUCCESS;
        // Empty or failed decryption erases the stored data and reports
        // AUTHENTICATION_FAIL_WITH_POPUP with a null result. Text that decrypts but doesn't parse
        // still reports AUTHENTICATION_SUCCESS, with a null result.
        if (StringUtils.isNullOrEmpty(decodedData)) {
            eraseSavedCredentials();
            errorCode = AUTHENTICATION_FAIL_WITH_POPUP;
        }
        listener.credentialsIsReady(prepareResult(decodedData), errorCode);
    }

    private String getDecodedData(FingerprintManager.CryptoObject cryptoObject) {
        if (cryptoObject == null) {
            return null;
        }
        return CryptoUtils.decode(readCredentials(), cryptoObject.getCipher());
    }

    public void isFromProviderMigration(String decodedData) {
        this.provDecodedData = decodedData;
        isFromMigration = true;
    }
}
