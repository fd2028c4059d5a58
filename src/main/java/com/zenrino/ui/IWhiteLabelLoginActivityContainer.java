/*
 * The login screen as its state sees it: setters for the fields, texts and optional parts, the
 * fingerprint dialog and touch-id row, and the Listener that receives every user action.
 */
package com.zenrino.ui;

import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.utils.BaseGravity;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;
import com.zenrino.regulations.IRegulationIconsView;

/**
 * The login state drives the screen only through these setters and hears back only through the
 * Listener it registers with setListener.
 */
public interface IWhiteLabelLoginActivityContainer {

    /**
     * Most callbacks also receive the container that raised them, so the listener can write its
     * answer back to that same screen with the setters below.
     */
    interface Listener {
        /**
         * Takes no container: it carries only the device details the sign-in service needs before
         * a login.
         */
        void onDeviceVerificationRequest(VerifyDeviceRequestParams params);

        /**
         * The three entered values arrive as plain strings.
         */
        void onLoginButtonPressed(IWhiteLabelLoginActivityContainer container, String username, String password, String dateOfBirth);

        void onRegisterButtonPressed(IWhiteLabelLoginActivityContainer container);

        void onHelpButtonPressed(IWhiteLabelLoginActivityContainer container);

        void onForgotPasswordButtonPressed(IWhiteLabelLoginActivityContainer container);

        void onLicenseButtonPressed(IWhiteLabelLoginActivityContainer container);

        void onFingerprintButtonPressed(IWhiteLabelLoginActivityContainer container);

        void onFranceBlacklistButtonPressed(IWhiteLabelLoginActivityContainer container);

        void onTouchIdSwitcherSelectedChanged(IWhiteLabelLoginActivityContainer container, boolean on);

        /**
         * Unlike the other callbacks, this one carries no arguments at all.
         */
        void showTouchIdDialogForMigration();
    }

    void setListener(Listener listener);

    void setLoginFieldText(String loginFieldText);

    void setPasswordFieldText(String passwordFieldText);

    /**
     * Hands the listener on to the regulator icon row, whose taps report the id of the icon that
     * was touched.
     */
    void setRegulationIconClickListener(IRegulationIconsView.Listener regulationClickListener);

    void setRegulationViewVisible(boolean visible);

    void setLicenseText(String text);

    void setFranceBlacklistInfoText(String text);

    void setFranceLicenseInfoText(String text);

    void setItalyLicenseText(String text);

    void showFingerprintButton(boolean isVisible);

    void showFingerprintTouchIdDialog(TouchIdAuthHelper touchIdAuthHelper);

    void setupTouchIdRow(String title, boolean switchIsOn, boolean visible);

    void setupBankIdRow(String titleString, String confirmPaymentString, boolean switchIsOn);

    void enableLoginWithOptionalParams(boolean enable);

    /**
     * Typed as Object, so the container decides which kinds of background it accepts.
     */
    void setBackground(Object background);

    void setRegisterButtonTitle(String title);

    void setHelpButtonTitle(String title);

    void setHintForUserId(boolean isForEmail);

    void setLogoVisible(boolean visible);

    void setLogoAlignment(BaseGravity gravity);

    void setHeaderTextVisible(boolean visible);

    void setHeaderText(String headerText);

    /**
     * Takes several header texts and an update period, where the single-string overload above sets
     * one fixed text.
     */
    void setHeaderText(String[] texts, int updatePeriod);

    void setCredentialsFromProvider();
}
