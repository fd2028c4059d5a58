/*
 * Opens the deposit page in a Robolectric run with a paused main looper and a shadowed WebView. A
 * local page server is started and its base URL is handed to the app through a system property.
 * Tapping the deposit button must load the cashier deposit page with an sso query and show its
 * text. The loading overlay must be hidden once the page has finished.
 */
package com.zenrino;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.zenrino.poker.droid.lib.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.nio.file.Path;

import launch.ShadowLoadingWebView;
import webpages.WebPageServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(shadows = ShadowLoadingWebView.class)
public class WebPageJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    /**
     * Runs after each test so that later tests use the configured web base rather than the server
     * started here.
     */
    @After
    public void pagesBackToTheConfig() {
        System.clearProperty("poker.webBase");
    }

    @Test
    public void tappingDepositShowsTheDepositPage() throws Exception {
        // Port 0 lets the server choose a free port. The loaded URL must start with the base URL
        // this returns.
        final String base = WebPageServer.start(Path.of("stubs/data/web"), 0);
        System.setProperty("poker.webBase", base);
        app.startAsAlice();
        app.click(R.id.deposit_btn);

        final WebView web = app.view(R.id.web_view);
        // The page loads asynchronously, so this waits for its title to read Deposit before
        // anything about the page is checked.
        app.waitFor(() -> "Deposit".equals(web.getTitle()));
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(base + "/en/cashier/deposit?sso="));
        ShadowLoadingWebView page = (ShadowLoadingWebView) shadowOf(web);
        // Index 1 is the second line the shadow reports as shown on the page.
        assertEquals("Choose how to pay in: card, bank transfer or e-wallet.", page.shownLines()[1]);
        // the app's loading overlay came with the page's start and went with its finish
        final ViewGroup content = app.view(android.R.id.content);
        // The overlay is taken to be the last child added to the content root, with a ProgressBar
        // as its first child. GONE shows that the page's finish hid it.
        final ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertTrue(overlay.getChildAt(0) instanceof ProgressBar);
        assertEquals(View.GONE, overlay.getVisibility());
    }
}
