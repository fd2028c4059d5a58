/*
 * State of the login screen (WelcomeActivityId). On attach it becomes the screen's listener (which
 * starts a device verification with the sign-in service) and sets up the screen from the app
 * config: user-id hint, register and help buttons, the touch-id row and the fingerprint button
 * (shown only when the device has an enrolled fingerprint and credentials are stored).
 * A login goes to the sign-in service off the main thread; success opens the session and the main
 * menu, a refusal shows the service's text in a message popup. With the touch-id switch on, the
 * credentials of a successful login are stored encrypted for fingerprint login; a fingerprint
 * login decrypts them after the fingerprint dialog and logs in with them. Register, help and
 * forgot password open web screens whose URLs are resolved from the config's templates. When the
 * service asks for a post-login workflow step or a pending limit confirmation, that web page opens
 * over the main menu, its URL resolved with the tokens of this login.
 */
package com.zenrino.ui.state;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import com.zenrino.app.BaseApplication;
import com.zenrino.context.settings.vo.app.TouchIdSettings;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.context.state.ServerUserProfile;
import com.zenrino.context.state.SessionState;
import com.zenrino.context.state.vars.WhiteLabelLoginWorkflowVariableResolver;
import com.zenrino.context.state.vars.WhiteLabelPendingLimitVariableResolver;
import com.zenrino.core.auth.DroidTouchIdAuthHelper;
import com.zenrino.core.auth.LoginCredentialsVO;
import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.posapi.twofa.VerifyDeviceRequestParams;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.IWhiteLabelLoginActivityContainer;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NamedMessageFormat;
import com.zenrino.utils.ThreadUtils;

import signin.SignInService;

/**
 * Registered under the WelcomeActivityId tag, this one object listens to three sources: the login
 * screen, the fingerprint helper and the forgot-password web screen. Every callback below
 * therefore runs on it.
 */
@ActivityIdTag("WelcomeActivityId")
public class WhiteLabelLoginActivityState extends PokerActivityState implements IWhiteLabelLoginActivityContainer.Listener,
        TouchIdAuthHelper.Listener, ForgotPasswordWebActivityState.Listener {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    private IWhiteLabelLoginActivityContainer container;
    private TouchIdAuthHelper touchIdAuthHelper;
    /**
     * Set on the main thread when a login starts and cleared in onLoginResult, so a second press
     * during the sign-in call is dropped rather than sending another login.
     */
    private boolean loginInProgress;

    @Override
    protected void onCreated() {
        // The helper is made once, on creation, and stays across attach and detach. Only the
        // screen reference is dropped on detach, so credentials the helper cached for a running
        // login are still there when the result arrives.
        touchIdAuthHelper = new DroidTouchIdAuthHelper(BaseApplication.instance());
    }

    @Override
    protected void onAttached() {
        container = getContainer();
        // Registering as listener routes the screen's buttons, switch and device verification
        // request back to this state.
        container.setListener(this);

        container.setHintForUserId(appConfig().IsUserNameEnabled());
        // A null title is passed when the config has no resolvable registration page, so the
        // button is offered only when pressing it can open something. The help button follows the
        // same rule.
        container.setRegisterButtonTitle(externalUrl("registration") != null ? ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_register) : null);
        container.setHelpButtonTitle(externalUrl("help") != null ? ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_help) : null);
        container.setLicenseText(null);
        container.setFranceBlacklistInfoText(null);
        container.setFranceLicenseInfoText(null);
        container.setItalyLicenseText(null);
        container.enableLoginWithOptionalParams(false);
        container.setHeaderTextVisible(false);
        updateTouchIdViews();

        // The screen loads credentials from the provider only when the config enables the
        // migration.
        if (appConfig().getEnableDeCredMigration()) {
            container.setCredentialsFromProvider();
        }
    }

    @Override
    protected void onDetached() {
        // Because the screen is dropped here, the callbacks that can arrive later (forgot password
        // result, fingerprint dialog and result) check container for null first.
        container = null;
    }

    @Override
    protected void onBackPressed() {
        finish();
    }

    private void updateTouchIdViews() {
        final boolean fingerprintAvailable = isFingerprintAvailable();
        final TouchIdSettings settings = appContext().appSettings().touchIdSettings();
        final boolean useTouchId = settings != null && settings.isUseTouchIdAtNextLoginEnabled();
        container.setupTouchIdRow(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_touch_id_row_title), useTouchId, fingerprintAvailable);
        // The fingerprint button needs both an enrolled fingerprint and credentials stored by an
        // earlier login. The touch-id row takes only the switch state and availability. Example:
        // with the switch on but nothing stored yet, the row shows and the button stays hidden.
        container.showFingerprintButton(fingerprintAvailable && touchIdAuthHelper.hasSavedCredentials());
    }

    private static boolean isFingerprintAvailable() {
        final FingerprintManager fingerprintManager = (FingerprintManager) BaseApplication.instance().getSystemService(Context.FINGERPRINT_SERVICE);
        // The manager is looked up on every call, so a fingerprint enrolled or removed while the
        // app runs counts at the next check. Missing hardware and no enrolled finger both give
        // false.
        return fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
    }

    private String externalUrl(String name) {
        return externalUrl(name, appContext().appState().getVariableResolver());
    }

    /**
     * The resolver is a parameter so after-login pages can resolve this login's tokens on top of
     * the app's variables. Gives null when the config has no external URLs or no page with this
     * name.
     */
    private String externalUrl(String name, NamedMessageFormat.IVariableResolver resolver) {
        final String template = appConfig().getExternalUrls() != null ? appConfig().getExternalUrlWithName(name) : null;
        return template == null ? null : NamedMessageFormat.format(template, resolver);
    }

    /* ---------- login ---------- */

    private void login(final String username, final String password) {
        if (loginInProgress) {
            return;
        }
        loginInProgress = true;
        showProgressDialog(ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_in_progress));
        // The sign-in call blocks, so it runs on its own thread and hands the result to the main
        // thread. All screen and session work in onLoginResult happens there.
        new Thread(() -> {
            final SignInService.LoginResult result = SignInService.instance().login(username, password);
            ThreadUtils.performOnMainThread(() -> onLoginResult(result));
        }, "login").start();
    }

    private void onLoginResult(SignInService.LoginResult result) {
        loginInProgress = false;
        hideProgressDialog();
        if (!result.success) {
            log.d("login refused: " + result.errorCode);
            // A refused login drops the credentials cached at the button press, so a rejected
            // password is not kept for fingerprint login.
            touchIdAuthHelper.clearCachedCredentials();
            showDialog(BasicMessagePopupPresenter.okDialog(
                    ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_failed_title), result.errorMessage));
            return;
        }

        // In this state, credentials are saved only here, after the service has accepted them; the
        // cache is emptied right after.
        touchIdAuthHelper.saveCachedCredentials(false, false);
        touchIdAuthHelper.clearCachedCredentials();

        appContext().startSession(new SessionState(
                new AuthUserProfile(result.userId, result.sso, result.partnerSessionId),
                new ServerUserProfile(result.screenName, result.lastLoginTime)));
        // The main menu opens before any after-login page, so that page sits on top of it; this
        // state finishes last.
        startActivityState(MainMenuActivityState.class);

        final NamedMessageFormat.IVariableResolver appResolver = appContext().appState().getVariableResolver();
        String afterLoginUrl = null;
        // A non-zero workflow wins over a pending limit: with both set, only the workflow page
        // opens. Each resolver adds this login's native user token plus the session key or sso to
        // the app's variables.
        if (result.workflow != 0) {
            afterLoginUrl = externalUrl("login_workflow", new WhiteLabelLoginWorkflowVariableResolver(appResolver,
                    result.nativeUserToken, result.nativeSessionKey, result.workflow));
        } else if (result.pendingLimit) {
            afterLoginUrl = externalUrl("pending_limit", new WhiteLabelPendingLimitVariableResolver(appResolver,
                    result.nativeUserToken, result.sso));
        }
        if (afterLoginUrl != null) {
            // The after-login page opens with an empty title.
            startActivityState(GeneralWebActivityState.class, new GeneralWebActivityState.DataBundle(afterLoginUrl, ""));
        }
        finish();
    }

    @Override
    public void onLoginButtonPressed(IWhiteLabelLoginActivityContainer container, String username, String password, String dateOfBirth) {
        final TouchIdSettings settings = appContext().appSettings().touchIdSettings();
        // Credentials are cached only when the touch-id switch is on and a fingerprint is
        // enrolled; otherwise the login runs without keeping them.
        if (settings != null && settings.isUseTouchIdAtNextLoginEnabled() && isFingerprintAvailable()) {
            touchIdAuthHelper.cacheCredentials(username, password, null);
        }
        login(username, password);
    }

    @Override
    public void onDeviceVerificationRequest(final VerifyDeviceRequestParams params) {
        // The verification call runs off the main thread, and the super cookie it returns is
        // written to app settings back on the main thread.
        new Thread(() -> {
            final String superCookie = SignInService.instance().verifyDevice(params.getSuperCookie());
            ThreadUtils.performOnMainThread(() -> appContext().appSettings().setSuperCookie(superCookie));
        }, "verify-device").start();
    }

    /* ---------- web screens ---------- */

    private void openWebPage(String urlName, String title) {
        final String url = externalUrl(urlName);
        // When the config has no such page, the button does nothing.
        if (url != null) {
            startActivityState(GeneralWebActivityState.class, new GeneralWebActivityState.DataBundle(url, title));
        }
    }

    @Override
    public void onRegisterButtonPressed(IWhiteLabelLoginActivityContainer container) {
        openWebPage("registration", ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_register));
    }

    @Override
    public void onHelpButtonPressed(IWhiteLabelLoginActivityContainer container) {
        openWebPage("help", ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_help));
    }

    @Override
    public void onLicenseButtonPressed(IWhiteLabelLoginActivityContainer container) {
        openWebPage("license", "");
    }

    @Override
    public void onFranceBlacklistButtonPressed(IWhiteLabelLoginActivityContainer container) {
        openWebPage("france_blacklist", "");
    }

    @Override
    public void onForgotPasswordButtonPressed(IWhiteLabelLoginActivityContainer container) {
        final String url = externalUrl("forgot_password");
        if (url != null) {
            // This state is passed as the web screen's listener, so its success, cancel and
            // failure come back to the three methods below.
            startActivityState(ForgotPasswordWebActivityState.class, new ForgotPasswordWebActivityState.DataBundle(url,
                    ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_forgot_password_title), this));
        }
    }

    @Override
    public void WebActivitySuccess(ForgotPasswordWebActivityState source, String userName, String token) {
        if (container != null) {
            // The user name the web flow returns fills the login field, and the password field is
            // emptied for the new password.
            container.setLoginFieldText(userName);
            container.setPasswordFieldText("");
        }
    }

    @Override
    public void WebActivityDidCancel(ForgotPasswordWebActivityState source) {
    }

    @Override
    public void WebActivityDidFail(ForgotPasswordWebActivityState source) {
        showDialog(BasicMessagePopupPresenter.okDialog(
                ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_forgot_password_title),
                ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_forgot_password_failed)));
    }

    /* ---------- fingerprint login ---------- */

    @Override
    public void onTouchIdSwitcherSelectedChanged(IWhiteLabelLoginActivityContainer container, boolean on) {
        TouchIdSettings settings = appContext().appSettings().touchIdSettings();
        if (settings == null) {
            // With no settings stored yet, a fresh object is made so the first toggle still
            // records the choice.
            settings = new TouchIdSettings();
        }
        settings.setUseTouchIdAtNextLoginEnabled(on);
        appContext().appSettings().replaceTouchIdSettings(settings);
        if (!on) {
            // Switching off erases stored credentials and hides the button. Switching on shows
            // nothing yet, because credentials are saved only after the next successful login.
            touchIdAuthHelper.eraseSavedCredentials();
            container.showFingerprintButton(false);
        }
    }

    @Override
    public void onFingerprintButtonPressed(IWhiteLabelLoginActivityContainer container) {
        // The helper reports back through showFingerprintDialog and then credentialsIsReady.
        touchIdAuthHelper.startAuthentication(this);
    }

    @Override
    public void showTouchIdDialogForMigration() {
        touchIdAuthHelper.startAuthentication(this);
    }

    @Override
    public void showFingerprintDialog() {
        if (container != null) {
            container.showFingerprintTouchIdDialog(touchIdAuthHelper);
        }
    }

    @Override
    public void credentialsIsReady(LoginCredentialsVO credentialsVO, int errorField) {
        // This needs both the success code and credentials. The user name goes into the field
        // before the normal login runs, and that login is still subject to the in-progress guard.
        if (errorField == TouchIdAuthHelper.AUTHENTICATION_SUCCESS && credentialsVO != null) {
            if (container != null) {
                container.setLoginFieldText(credentialsVO.getUsername());
            }
            login(credentialsVO.getUsername(), credentialsVO.getPassword());
            return;
        }
        if (container != null) {
            // After a failure the button stays only if stored credentials remain. The message
            // tells missing stored data apart from other failures.
            container.showFingerprintButton(touchIdAuthHelper.hasSavedCredentials());
        }
        showDialog(BasicMessagePopupPresenter.okDialog(
                ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_failed_title),
                ResourcesManager.getString(errorField == TouchIdAuthHelper.AUTHENTICATION_FAIL_NO_SAVED_DATA
                        ? RR_basepokerapp.string.welcome_screen_fingerprint_no_saved_data
                        : RR_basepokerapp.string.welcome_screen_fingerprint_failed)));
    }
}
