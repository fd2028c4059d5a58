/*
 * Web screen container: a top panel, a WebView and a bar with back, forward and close buttons.
 * The WebView's navigation callbacks (start, finish, error, links clicked inside the page) and
 * the bar's buttons are passed to the attached IGeneralWebActivityState, which decides what is
 * loaded and when the screen closes. With the developer setting "show URL" on, a line under the
 * top panel shows the address of the page being loaded.
 */
package com.zenrino.ui.container;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.state.IGeneralWebActivityContainer;
import com.zenrino.ui.state.IGeneralWebActivityState;
import com.zenrino.ui.view.ITopPanelContainer;

@ActivityIdTag("GeneralWebActivityId")
@ActivityOrientationTag(ActivityOrientationTag.O.Native)
public class GeneralWebActivityContainer extends AppActivityContainer implements IGeneralWebActivityContainer, View.OnClickListener {

    /**
     * Protected so subclasses can reach the WebView directly.
     */
    protected WebView webView;
    private View backButton;
    private View forwardButton;
    private View closeButton;
    private TextView pageUrlView;
    private ITopPanelContainer webTopPanelContainer;
    /**
     * Separate from the base class's private state; set by attachToState and cleared in
     * containerDetachedFromState, so callbacks after detach reach nothing.
     */
    private IGeneralWebActivityState state;
    /**
     * Only stored and returned here; the state sets and reads it.
     */
    private boolean fileCameraOpen;

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);
        // The layout is found by name (general_web_activity for this class) and must contain every
        // view looked up below, or setting the click listeners fails.
        setContentView(getViewResId());

        webTopPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);
        webView = (WebView) findViewById(R.id.web_view);
        backButton = findViewById(R.id.web_back_button);
        forwardButton = findViewById(R.id.web_forward_button);
        closeButton = findViewById(R.id.web_close_button);
        pageUrlView = (TextView) findViewById(R.id.web_page_url);
        backButton.setOnClickListener(this);
        forwardButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Without a state this returns false and the WebView loads the URL itself;
                // otherwise the state decides whether to take the URL over.
                return state != null && state.webViewShouldOverrideUrlLoading(GeneralWebActivityContainer.this, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Called for every page start, including redirects and links followed inside the
                // page, so the URL line keeps up with navigation.
                showPageUrl(url);
                if (state != null) {
                    state.webViewDidStartLoad(GeneralWebActivityContainer.this, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (state != null) {
                    state.webViewDidFinishLoad(GeneralWebActivityContainer.this, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Only failures of the page itself are reported; a failing image or script inside
                // it is ignored.
                if (state != null && request.isForMainFrame()) {
                    state.webViewDidFailLoadWithError(GeneralWebActivityContainer.this, error.getErrorCode());
                }
            }
        });
    }

    @Override
    protected void containerDetachedFromState() {
        state = null;
    }

    @Override
    protected void containerOnDestroy() {
        // Runs after containerDetachedFromState, so no WebView callback can reach the state while
        // it is being torn down.
        webView.destroy();
    }

    @Override
    public void onClick(View v) {
        // Taps after detach are ignored.
        if (state == null) {
            return;
        }
        if (v == backButton) {
            state.onWebBackPressed(this);
        } else if (v == forwardButton) {
            state.onWebForwardPressed(this);
        } else if (v == closeButton) {
            state.onCloseButtonPressed(this);
        }
    }

    @Override
    public void attachToState(IGeneralWebActivityState state) {
        this.state = state;
    }

    @Override
    public void loadUrl(String url) {
        showPageUrl(url);
        webView.loadUrl(url);
    }

    @Override
    public void loadUrlLocal(String url) {
        // File access is switched on only for local loads.
        webView.getSettings().setAllowFileAccess(true);
        showPageUrl(url);
        webView.loadUrl(url);
    }

    private void showPageUrl(String url) {
        pageUrlView.setText(url);
        // The setting is read on every call, so switching it on or off takes effect with the next
        // page.
        pageUrlView.setVisibility(BaseApplicationController.instance().appContext().appSettings().isShowWebPageUrl() ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getCurrentUrl() {
        // The WebView returns null here while no page has been loaded.
        return webView.getUrl();
    }

    @Override
    public void webViewStopLoading() {
        webView.stopLoading();
    }

    @Override
    public boolean canWebViewGoBack() {
        return webView.canGoBack();
    }

    @Override
    public boolean canWebViewGoForward() {
        return webView.canGoForward();
    }

    @Override
    public void webViewGoBack() {
        webView.goBack();
    }

    @Override
    public void webViewGoForward() {
        webView.goForward();
    }

    @Override
    public void setForwardButtonEnabled(boolean enabled) {
        forwardButton.setEnabled(enabled);
    }

    @Override
    public void clearWebViewCache(boolean clear) {
        // A false argument does nothing; true also removes the cache files on disk.
        if (clear) {
            webView.clearCache(true);
        }
    }

    @Override
    public boolean isFileCameraOpen() {
        return fileCameraOpen;
    }

    @Override
    public void setFileCameraOpen(boolean open) {
        fileCameraOpen = open;
    }

    @Override
    public ITopPanelContainer getTopPanelContainer() {
        return webTopPanelContainer;
    }
}
