/*
 * Uses Robolectric's paused looper to check side paths of sign-in: the help page address, the
 * order of two queued dialogs, what happens when the key that guards saved credentials is deleted,
 * and how a migrated name/password string becomes credentials. Screens are driven through
 * PokerAppDriver, whose click and tap settle the looper and follow started and finished
 * activities. A bare performClick or sensor callback therefore needs its own settle before any
 * assertion.
 */
package com.zenrino;

import android.hardware.fingerprint.FingerprintManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.zenrino.core.auth.DroidTouchIdAuthHelper;
import com.zenrino.core.auth.LoginCredentialsVO;
import com.zenrino.core.auth.TouchIdAuthHelper;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.BaseActivityState;

import androidkeystore.AndroidKeyStoreStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.security.KeyStore;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PokerLoginBranchesTest {

    private final PokerAppDriver app = new PokerAppDriver();

    @Test
    public void helpUrlTakesPortalPrefixOfTheLanguage() {
        app.start();
        app.click(R.id.login_help_button);
        WebView web = app.view(R.id.web_view);
        assertEquals("https://localhost/www/help?product=POKER", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void higherPriorityDialogShowsFirstAndTheOtherFollows() {
        app.start();
        BaseActivityState state = (BaseActivityState) ActivityStateStack.getLastState();
        state.showDialog(BasicMessagePopupPresenter.okDialog("low", "first"));
        // Both dialogs are queued before any settle. The second carries priority 2000, and the
        // test expects it shown first even though it was queued later, with the first shown after
        // it is dismissed.
        state.showDialog(BasicMessagePopupPresenter.builderOkDialog().setTitle("high").setBody("second").setPresenterPriority(2000).build());
        app.settle();
        assertEquals("second", PokerAppDriver.dialogText(R.id.dialog_body_text));
        // performClick on the dialog button bypasses the driver, so only the settle below lets the
        // next queued dialog appear.
        PokerAppDriver.dialog().findViewById(R.id.dialog_ok_button).performClick();
        app.settle();
        assertEquals("first", PokerAppDriver.dialogText(R.id.dialog_body_text));
    }

    @Test
    public void invalidatedKeyErasesStoredCredentials() throws Exception {
        AndroidKeyStoreStandIn.install();
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        // The sensor reports hardware and one enrolled finger before start, so the login screen is
        // built with both already in place.
        app.start();
        app.click(R.id.settings_dialog_item_switcher);
        app.type(R.id.login_name_field, "bob");
        app.type(R.id.login_password_field, "Heart!77");
        app.click(R.id.login_login_button);
        ListView drawer = app.view(R.id.left_drawer);
        // The last drawer row is the log out item, as PokerLoginTest checks. performItemClick does
        // not settle, hence the call below.
        drawer.performItemClick(null, drawer.getCount() - 1, 0);
        app.settle();

        KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
        keyStore.load(null);
        // Deleting the entry by this alias after login leaves the saved credentials stored but
        // unreadable when the fingerprint later succeeds.
        keyStore.deleteEntry("key_for_login_and_password");
        app.click(R.id.fingerPrintButton);
        sensor.authenticationSucceeds();
        app.settle();
        assertEquals("Your saved login could not be read. Please log in with your password.", PokerAppDriver.dialogText(R.id.dialog_body_text));
        assertEquals(View.INVISIBLE, app.view(R.id.fingerPrintButton).getVisibility());
        // The "?" default tells an absent key apart from one cleared to the empty string, and the
        // assertion demands the empty string.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(app.activity()).getString("UserCredentials", "?"));
    }

    @Test
    public void migratedPlainCredentialsAreSplitAtTheSlash() {
        final LoginCredentialsVO[] result = new LoginCredentialsVO[1];
        DroidTouchIdAuthHelper helper = new DroidTouchIdAuthHelper(RuntimeEnvironment.getApplication());
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("UserCredentials", "x").apply();
        helper.startAuthentication(new TouchIdAuthHelper.Listener() {
            @Override
            public void showFingerprintDialog() {
            }

            @Override
            public void credentialsIsReady(LoginCredentialsVO credentialsVO, int errorField) {
                result[0] = credentialsVO;
            }
        });
        helper.isFromProviderMigration("alice/Spade#2024");
        // No settle follows, so the listener must run within these calls. The test expects the
        // text before the slash as the username and the rest as the password.
        helper.successAuthentication(null);
        assertEquals("alice", result[0].getUsername());
        assertEquals("Spade#2024", result[0].getPassword());
    }
}
