/*
 * Covers the main sign-in paths end to end: the launcher landing on the login screen, a right and
 * a wrong password, fingerprint sign-in after logging out, the forgot-password page returning a
 * name, and a workflow page opened over the main menu. Each step goes through PokerAppDriver,
 * whose clicks settle the paused looper and track the top activity. As a result, activity() names
 * the screen the user would see after that step.
 */
package com.zenrino;

import android.hardware.fingerprint.FingerprintManager;
import android.widget.ListView;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.drawermenu.DrawerMenuItem;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.container.GeneralWebActivityContainer;
import com.zenrino.ui.container.MainMenuActivityContainer;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.state.ForgotPasswordWebActivityState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidkeystore.AndroidKeyStoreStandIn;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PokerLoginTest {

    private final PokerAppDriver app = new PokerAppDriver();

    /**
     * Fills both fields and taps the login button. The tap settles, so callers can assert on the
     * following screen at once.
     */
    private void login(String user, String password) {
        app.type(R.id.login_name_field, user);
        app.type(R.id.login_password_field, password);
        app.click(R.id.login_login_button);
    }

    @Test
    public void launcherOpensLoginScreen() {
        app.start();
        assertTrue(app.activity() instanceof WhiteLabelLoginActivityContainer);
        assertEquals("Forgot password?", ((TextView) app.view(R.id.fogot_password)).getText().toString());
        // Reads the brand id from the configuration held by the application controller singleton,
        // not from the screen.
        assertEquals("ZENRINO", BaseApplicationController.instance().appContext().appConfig().getPgBrandId());
    }

    @Test
    public void knownUserReachesMainMenu() {
        app.start();
        login("alice", "Spade#2024");
        assertTrue(app.activity() instanceof MainMenuActivityContainer);
        assertEquals("AliceAces", ((TextView) app.view(R.id.user_name)).getText().toString());
    }

    @Test
    public void wrongPasswordIsRefused() {
        app.start();
        login("alice", "wrong");
        assertTrue(app.activity() instanceof WhiteLabelLoginActivityContainer);
        // A refused login keeps the login activity on top, shows the error in a dialog and leaves
        // no session, as the null check confirms.
        assertEquals("The username or password you entered is incorrect.", PokerAppDriver.dialogText(R.id.dialog_body_text));
        assertNull(BaseApplicationController.instance().appContext().sessionState());
    }

    @Test
    public void fingerprintLoginUsesStoredCredentials() {
        AndroidKeyStoreStandIn.install();
        ShadowFingerprintManager sensor = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);
        app.start();
        // This switch is turned on before the first login. The later fingerprint sign-in, with
        // nothing typed, is expected to reuse the credentials from this login.
        app.click(R.id.settings_dialog_item_switcher);
        login("bob", "Heart!77");
        assertTrue(app.activity() instanceof MainMenuActivityContainer);

        // Log out, the drawer's last row: back on the login screen, the finger signs bob in again.
        app.click(R.id.left_image_container);
        ListView drawer = app.view(R.id.left_drawer);
        // Confirms the last row really is the log out item before clicking it by position.
        // performItemClick does not settle, so a settle follows it.
        assertEquals("Log out", ((DrawerMenuItem) drawer.getItemAtPosition(drawer.getCount() - 1)).getItemName());
        drawer.performItemClick(null, drawer.getCount() - 1, 0);
        app.settle();
        assertTrue(app.activity() instanceof WhiteLabelLoginActivityContainer);
        assertNull(BaseApplicationController.instance().appContext().sessionState());
        app.click(R.id.fingerPrintButton);
        // The sensor's success callback is only handled once the looper runs, so settle comes
        // before the screen is checked.
        sensor.authenticationSucceeds();
        app.settle();
        assertTrue(app.activity() instanceof MainMenuActivityContainer);
        assertEquals("BobBluff", ((TextView) app.view(R.id.user_name)).getText().toString());
    }

    @Test
    public void forgotPasswordReturnsUserNameToLogin() {
        app.start();
        app.click(R.id.fogot_password);
        GeneralWebActivityContainer web = (GeneralWebActivityContainer) app.activity();
        // getLastLoadedUrl reports the address last given to the WebView's loadUrl.
        String url = shadowOf(web.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals("https://localhost/en/account/forgot-password?product=POKER&channel=AN", url);

        ((ForgotPasswordWebActivityState) ActivityStateStack.getLastState())
                .webViewShouldOverrideUrlLoading(web, "bwin://login?username=alice&sso=T1");
        // The state's URL handler is called directly, not through a tap. Only this settle lets the
        // web activity finish and the login screen come back on top.
        app.settle();
        assertTrue(app.activity() instanceof WhiteLabelLoginActivityContainer);
        // The username from the callback address's query ends up in the login field.
        assertEquals("alice", ((TextView) app.view(R.id.login_name_field)).getText().toString());
    }

    @Test
    public void loginWorkflowPageOpensOverMainMenuWithTheLoginTokens() {
        app.start();
        login("carol", "Club$5150");
        String url = shadowOf(app.<android.webkit.WebView>view(R.id.web_view)).getLastLoadedUrl();
        // Each of the two ids must be 36 characters of hex digits and dashes, the shape of a UUID
        // string. Passing url as the message prints it when the match fails.
        assertTrue(url, url.matches("https://localhost/en/account/workflow\\?type=3&token=[0-9a-f-]{36}&key=[0-9a-f-]{36}"));
        app.click(R.id.web_close_button);
        // Closing the page finishes its activity, and the driver resumes the main menu that stayed
        // beneath it.
        assertTrue(app.activity() instanceof MainMenuActivityContainer);
    }
}
