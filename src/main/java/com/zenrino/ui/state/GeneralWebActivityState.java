/*
 * Screen that shows one web page in an attached web container and handles its navigation
 * callbacks. The opening DataBundle supplies the URL, title, analytics id and top-panel flag;
 * fetchIncomingData copies them on attach and again on each resume, and onResume then loads the
 * URL. Every load goes through webViewShouldOverrideUrlLoading first, so scheme URLs are handled
 * natively instead of loaded. Each load also starts a 30-second watchdog that stops the load and
 * hides the progress indicator if no finish arrives. Back walks the web history first and closes
 * the state only when none is left.
 */
package com.zenrino.ui.state;

import com.zenrino.config.PokerAppConfig;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.scheme.UrlSchemeBaseSourceTags;
import com.zenrino.ui.state.view.TopPanelState;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.ui.view.ITopPanelState;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.TimerUtils;

@ActivityIdTag("GeneralWebActivityId")
public class GeneralWebActivityState extends PokerActivityState implements IGeneralWebActivityState, ITopPanelEventListener {

    private final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    /**
     * Set after the first onResume; used only to skip reloading on later resumes for one
     * particular title.
     */
    private boolean runFirstTimeOnly;

    public static class DataBundle {
        private String openUrl;
        private String activityTitle;
        /**
         * Holds "web_page" unless the three-string constructor supplies another value; it is
         * returned by symbolicId.
         */
        private final String analitycId ;
        public boolean showBalanceTopPanel;

        public DataBundle(String openUrl) {
            this(openUrl, "");
        }

        public DataBundle(String openUrl, String activityTitle) {
            this.openUrl = openUrl;
            this.activityTitle = activityTitle;
            this.analitycId = "web_page";
        }

        public DataBundle(String openUrl, String activityTitle, String analytixId) {
            this.openUrl = openUrl;
            this.activityTitle = activityTitle;
            this.analitycId = analytixId;
        }

        public DataBundle(String openUrl, String activityTitle, boolean showBalanceTopPanel) {
            this.openUrl = openUrl;
            this.activityTitle = activityTitle;
            this.analitycId = "web_page";
            this.showBalanceTopPanel = showBalanceTopPanel;
        }

    }

    /**
     * 30000 ms, that is 30 seconds.
     */
    private static final long LOADING_TIME_OUT = 30000;

    protected IGeneralWebActivityContainer webContainer;
    protected ITopPanelState topPanelState;

    protected String openUrl;
    protected String activityTitle;

    protected String analyticId;

    /**
     * Handle of the pending watchdog; null when none is running.
     */
    private TimerUtils.Cancelable timeoutRef;

    protected String userToken;

    protected String sessionToken;

    /**
     * True after loadBankID handed a URL to an external app; onResume then skips reloading, so
     * coming back does not restart the page.
     */
    protected boolean isBankIDOpened;

    public boolean showBalanceTopPanelDpt;

    public GeneralWebActivityState() {
        // Called from the constructor, so an override runs before the subclass's own field
        // initializers.
        createTopPanel();
    }

    protected void createTopPanel() {
        // Topbar
        this.topPanelState = new TopPanelState(this, this);
    }

    @Override
    public String activityTitle() {
        return activityTitle;
    }

    public String getWebViewUrl() {
        if (webContainer != null) {
            return webContainer.getCurrentUrl();
        }

        return null;
    }

    private void startWatchdogTimer() {
        // Cancels any earlier watchdog, so only one runs per load.
        stopWatchdogTimer();

        timeoutRef = TimerUtils.delayMS(LOADING_TIME_OUT, false, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable reference) {
                // A callback from a cancelled or replaced timer is ignored, because its reference
                // no longer matches.
                if (timeoutRef != reference) {
                    return;
                }
                timeoutRef = null;

                if (log.isLoggableE()) {
                    log.e("Loading failed");
                }

                webContainer.webViewStopLoading();

                // Hide progress dialog
                hideProgressDialog();
            }
        });
    }

    private void stopWatchdogTimer() {
        if (timeoutRef != null) {
            timeoutRef.cancel();
            timeoutRef = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On later resumes, when the title matches that resource string, the whole refresh is
        // skipped, including the top-panel resume and the reload.
        if (runFirstTimeOnly && activityTitle != null && activityTitle.equalsIgnoreCase(ResourcesManager.getString(RR_basepokerapp.string.drawer_menu_raf)))
            return;

        runFirstTimeOnly = true;

        if (topPanelState != null)
            topPanelState.onResume();

        // Re-read on every resume; if a failed load cleared the opening data, this returns false,
        // openUrl stays null and the state closes below.
        fetchIncomingData();

        if (openUrl == null) {
            closeActivity();
            return;
        }

        // Coming back from the file camera keeps the current page and only clears the flag.
        if (!webContainer.isFileCameraOpen()) {
            if (!isBankIDOpened) openUrl(openUrl);
        } else {
            webContainer.setFileCameraOpen(false);
        }
        if (webContainer != null && appConfig() != null)
            webContainer.clearWebViewCache(appConfig().clearWebviewCache());
    }

    public void openUrl(String newUrl) {
        this.openUrl = newUrl;
        // Without a container only the URL is stored, to be loaded on a later call.
        if (webContainer == null)
            return;

        // loadUrl also returns false when the URL was intercepted. Example: an intercepted opening
        // URL leaves openUrl and the opening data null, so the next resume finds no data and calls
        // closeActivity.
        boolean success = loadUrl(openUrl);

        if (!success) {
            // Reset opening data to not run into loading same failed url again and again.
            openUrl = null;
            setOpeningData(null);
        }
    }

    @Override
    protected void onPause() {
        if (topPanelState != null)
            topPanelState.onPause();
        super.onPause();
    }

    @Override
    public void onAttached() {
        // Order matters: the data is read first, so the URL and title exist before the container
        // and top panel are set up.
        fetchIncomingData();
        setupContainer();
        setupTopPanel();
    }

    protected boolean fetchIncomingData() {
        GeneralWebActivityState.DataBundle data;
        data = (GeneralWebActivityState.DataBundle) getOpeningData();
        if (data == null)
            return false;

        try {
            this.openUrl = data.openUrl;
            this.activityTitle = data.activityTitle;
            this.analyticId = data.analitycId;
            this.showBalanceTopPanelDpt = data.showBalanceTopPanel;
        } catch (Exception e) {
            throw new RuntimeException("Opening data parsing error");
        }
        return true;
    }

    private void setupContainer() {
        webContainer = (IGeneralWebActivityContainer) getContainer();
        webContainer.attachToState(this);
        // Forward stays disabled until a finished load reports history ahead.
        webContainer.setForwardButtonEnabled(false);
    }

    protected void setupTopPanel() {
        this.topPanelState.attachToContainer(webContainer.getTopPanelContainer());
        this.topPanelState.showBackButton(true);
    }

    protected boolean loadUrl(String url) {
        if (url == null) {
            return false;
        }
        if (webContainer == null) {
            return false;
        }
        // Intercepted URLs never reach the web view and start no watchdog.
        if (webViewShouldOverrideUrlLoading(webContainer, url)) {
            return false;
        }

        if (url.startsWith("file://")) {
            webContainer.loadUrlLocal(url);
        } else {
            webContainer.loadUrl(url);
        }
        startWatchdogTimer();
        return true;
    }

    @Override
    protected void onDetached() {
        super.onDetached();
        // Loading is stopped before the reference is dropped; webContainer stays null until the
        // next attach.
        webContainer.webViewStopLoading();
        stopWatchdogTimer();
        webContainer = null;
    }

    @Override
    protected void onLeaveTop() {
        super.onLeaveTop();
        if (webContainer != null) {
            webContainer.webViewStopLoading();
        }
    }

    @Override
    public boolean onTopPanelButtonPressed(TopPanelButtonId id) {
        if (id == TopPanelButtonId.BACK_BUTTON) {
            closeActivity();
        }
        return true;
    }
    
    /*--------------------- IGeneralWebActivityState implementation --------------------*/

    @Override
    public void webViewDidStartLoad(IGeneralWebActivityContainer webView, String url) {
        if(log.isLoggableD()) {
            log.d("webViewDidStartLoad with url: " + url);
        }
        // The progress indicator stays until a finish, a failure or the watchdog timeout hides it.
        showProgressDialog(ResourcesManager.getString(RR_basepokerapp.string.common_loading_dialog_message_loading_web_page));
    }

    @Override
    public void webViewDidFinishLoad(IGeneralWebActivityContainer webView, String url) {
        if(log.isLoggableD()) {
            log.d("webViewDidFinishLoad with url: " + url);
        }
        // Only a finish stops the watchdog; a failure just hides the indicator, so the watchdog
        // still fires later.
        stopWatchdogTimer();
        webView.setForwardButtonEnabled(webView.canWebViewGoForward());
        hideProgressDialog();
    }

    @Override
    public void webViewDidFailLoadWithError(IGeneralWebActivityContainer container, int error) {
        if(log.isLoggableE()) {
            log.e("webViewDidFailLoadWithError with error: " + error);
        }
        hideProgressDialog();
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        if(log.isLoggableD()) {
            log.d("webViewShouldOverrideUrlLoading with url: " + url);
        }

        // The external-app check runs before the URL scheme manager.
        if(loadBankID(url)) {
            return true;
        }

        // GENERIC_WEB tells the scheme manager where the URL came from; true means the manager
        // consumed it.
        if (appContext().factoryClub().primitiveFactory().getUrlSchemeManager().handle(this, UrlSchemeBaseSourceTags.GENERIC_WEB,  url)) {
            return true;
        }

        return false;
    }

    @Override
    public boolean listenMessageToNative(IGeneralWebActivityContainer container, String message) {
        if (appContext().factoryClub().primitiveFactory().getUrlSchemeManager().handleMessageToNative(this, message)) {
            return true;
        }

        return false;
    }

    @Override
    public void onMessageToNative(String name, String params, String action, String screen, String block, long eventType) {

    }

    /**
     * Sets isBankIDOpened to true only for its scheme prefix under one configured brand, and hands
     * that URL to an external app; every other URL checked resets the flag to false.
     */
    private boolean loadBankID(String url) {
        PokerAppConfig config = appContext().appConfig();
        if (url.startsWith("bankid://") && config != null && config.isBrand("PARTYSE")) {
            isBankIDOpened = true;
            openExternal(url);
            return true;
        }

        isBankIDOpened = false;

        return false;
    }

    @Override
    public void onWebBackPressed(IGeneralWebActivityContainer container) {
        moveBackOrClose();
    }

    @Override
    public void onWebForwardPressed(IGeneralWebActivityContainer container) {
        if (container.canWebViewGoForward())
            container.webViewGoForward();
    }

    @Override
    public void onCloseButtonPressed(IGeneralWebActivityContainer container) {
        closeActivity();
    }

    @Override
    protected void onBackPressed() {
        moveBackOrClose();
    }

    private void moveBackOrClose() {
        // The web history is walked first; the state closes only when the web view cannot go back.
        if (webContainer.canWebViewGoBack())
            webContainer.webViewGoBack();
        else
            closeActivity();
    }

    /**
     * Subclasses override this to add work before finishing.
     */
    protected void closeActivity() {
        finish();
    }

    @Override
    public String symbolicId() {
        return analyticId;
    }

    protected void openExternal(String urlStr) {
        // A null URL is ignored.
        if (urlStr != null) {
            NativeUtilityFactory.instance().openExternalUrl(urlStr);
        }
    }
}
