/*
 * Hosts a casino side game in a WebView beside the portrait poker table and passes messages
 * between the page and the app. onFinishInflate configures the WebView, exposes WebAppInterface to
 * page scripts and hides the view until loadCasinoGame builds the game URL and shows it. The page
 * is given an exit URL as its lobby link; the client intercepts that URL to blank and hide the
 * view and tell the listener to close the web table. Table activation and tile-mode changes are
 * sent to the page as JSON events through window.messageToWeb. Swipes over the WebView are
 * reported to the listener so the user can move between tables in the holder.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.app.BaseApplication;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.PokerApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.vars.AppCompositeVariableResolver;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NamedMessageFormat;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PortCasinoGameContainer extends RelativeLayout {
    private WebView mWebView;
    private boolean isNormalGameMode;
    private ITableContainerHolder.Listener listener;
    /**
     * A template key that ToolBox.resolveUrl expands into the game URL, filling in the casino
     * variables built in loadCasinoGame.
     */
    public static final String casinoUrl = "casino:side-game-url";
    private PortBigSingleTableViewContainerHolder holder;

    public PortCasinoGameContainer(Context aContext, AttributeSet aAttributeSet) {
        super(aContext, aAttributeSet);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // WebView settings must be applied here, after inflation, because the WebView only exists
        // once the layout has been inflated.
        mWebView = (WebView) findViewById(R.id.casino_gameWebView);
        mWebView.setWebViewClient(webViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        if (LoggerD.isLoggableD() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        mWebView.getSettings().setAllowFileAccess(true);
        // (The web view's application cache, setAppCachePath/setAppCacheEnabled, is gone since API 33.)
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setDatabasePath("/data/data/" + getContext().getPackageName() + "/databases/");
        mWebView.getSettings().setAllowFileAccess(true);
        // Page scripts reach WebAppInterface through the global name messageToNative.
        mWebView.addJavascriptInterface(new WebAppInterface(getContext()), "messageToNative");
        // Stays hidden until loadCasinoGame runs; the visibility checks in this class depend on
        // it.
        mWebView.setVisibility(GONE);
        enableSwipes();
    }

    protected class GeneralWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // This is the same URL given to the page as lobby-url, so the game leaving to its
            // lobby lands here. The WebView is blanked and hidden, and the listener is asked to
            // close the web table. Returning true stops the WebView from loading it.
            if (url.startsWith("http://pokerinappredirection/exit")) {
                mWebView.stopLoading();
                mWebView.loadUrl("about:blank");
                mWebView.setVisibility(GONE);
                WebTableInfo webTableInfo = new WebTableInfo();
                webTableInfo.gameType = 4;
                webTableInfo.isGameAlive = false;
                listener.closeWebTable(false, null);
                return true;
            }
            // Returning false lets the WebView load every other URL itself.
            return false;
        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            if (PokerApplicationController.instance().appContext().inTesting()) {
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        }

    }

    protected WebViewClient webViewClient() {
        return new GeneralWebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every page that finishes loading and calls the page's m2Init
                // function.
                mWebView.loadUrl("javascript:m2Init()");
            }
        };
    }

    /**
     * Only game types 1 or higher load anything. Each type picks its variant name from the app's
     * casino config map, and the URL template is then resolved with the app state variables plus
     * the casino values put together here.
     */
    public void loadCasinoGame(int gameType, boolean isNormalGameMode) {
        if (gameType >= 1) {
            String url;
            AppContext appContext = BaseApplicationController.instance().appContext();
            HashMap<String, String> casinoHashMap = appContext.appConfig().getCasinoValuesMap();
            if (casinoHashMap == null) {
                return;
            }
            HashMap<String, String> additionalAppCasinoValuesMap = new HashMap<>();
            String variant;
            // 1 = blackjack, 2 = roulette, 3 = slots
            switch (gameType) {
                default:
                    // An unknown type of 1 or more still loads, with an empty variant name.
                    variant = "";
                    break;
                case 2:
                    variant = casinoHashMap.get("roulette");
                    break;
                case 1:
                    variant = casinoHashMap.get("blackjack");
                    break;
                case 3:
                    variant = casinoHashMap.get("slot");
                    break;
            }
            additionalAppCasinoValuesMap.put("game-variant-name", variant);
            additionalAppCasinoValuesMap.put("lobby-type", casinoHashMap.get("lobby_type"));
            // Handing the page this exit URL as its lobby link is what lets
            // shouldOverrideUrlLoading notice that the game wants to leave.
            additionalAppCasinoValuesMap.put("lobby-url", "http://pokerinappredirection/exit");
            additionalAppCasinoValuesMap.put("deposit-url", ToolBox.resolveUrl(appContext, "portal:cashier-url"));

            NamedMessageFormat.IVariableResolver appStateResolver = BaseApplicationController.instance().appContext().appState().getVariableResolver();
            NamedMessageFormat.IVariableResolver appCasinoVariableResolver = new AppCasinoVariableResolver(appContext, additionalAppCasinoValuesMap);

            url =  ToolBox.resolveUrl(appContext, casinoUrl, new AppCompositeVariableResolver(appStateResolver,appCasinoVariableResolver));

            // Made visible before loading, so the visibility checks in onVisibilityChanged and
            // pokerLowBalance pass from here on.
            mWebView.setVisibility(VISIBLE);
            System.out.println("GAMEURL "+url);
            mWebView.loadUrl(url);
        }
    }

    /**
     * Looks up variable names in the map built in loadCasinoGame; names not in the map, or a null
     * map, resolve to null.
     */
    public class AppCasinoVariableResolver implements NamedMessageFormat.IVariableResolver {

        protected final AppContext appContext;
        protected final HashMap<String, String> map;


        public AppCasinoVariableResolver(AppContext appContext, HashMap<String, String> map) {
            this.appContext = appContext;
            this.map = map;
        }

        @Override
        public String get(String name) {

            return map != null ? map.get(name) : null;

        }
    }

    /**
     * Stops the page and swaps in a blank one, but leaves the WebView's visibility as it is.
     */
    public void disconnectCasinoWebGame(){
        if (mWebView != null){
            System.out.println("jordan disconnectCasinoWebGame");
            mWebView.stopLoading();
            mWebView.loadUrl("about:blank");
        }
    }

    public void setListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;
    }

    public void setPortHolder(PortBigSingleTableViewContainerHolder holder) {
        this.holder = holder;
    }

    protected void enableSwipes() {
        // The detector only watches the gestures: left swipes go to the next table in the holder
        // and right swipes to the previous one, and nothing happens when no listener is set.
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
            @Override
            public void onSwipeLeft() {
                if (listener != null) {
                    listener.onSwipeToNextTableInHolder(holder);
                }
            }

            @Override
            public void onSwipeRight() {
                if (listener != null) {
                    listener.onSwipeToPreviousTableInHolder(holder);
                }
            }
        });

        mWebView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                detector.onTouchEvent(e);
                // Returning false leaves the touch events to the WebView, so the game still gets
                // taps and scrolls.
                return false;
            }
        });
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Events are only sent while the game is showing and isNormalGameMode, set by
        // disableSoundInTileMode, is true. This container becoming visible marks the game active,
        // and any other visibility marks it inactive.
        if (mWebView != null && mWebView.getVisibility() == VISIBLE && isNormalGameMode) {
            if (visibility == View.VISIBLE) {
                try {
                    tableShifted(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    tableShifted(false);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the mode and, if the game is showing, tells the page about it; the flag is inverted,
     * so false sends a pokerTileMode event with active true.
     */
    public void disableSoundInTileMode(boolean isNormalGameMode) {
        this.isNormalGameMode = isNormalGameMode;
        if (mWebView != null && mWebView.getVisibility() == VISIBLE) {
            try {
                tileModeMessage(!this.isNormalGameMode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }


    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }


        /**
         * Called by page scripts; the popup is only requested while the game WebView is showing.
         */
        @JavascriptInterface
        public void pokerLowBalance(String s) {
            System.out.println("JORDAN CASINO LOW BALANCE");
            if (mWebView != null && mWebView.getVisibility() == VISIBLE) {
                listener.onCasinoLowBalancePopup();
            }
        }
    }

    /**
     * Sends an object with eventName pokerGameState and parameters {active: isActiveTable} to
     * window.messageToWeb on the page. KitKat and later use evaluateJavascript and ignore its
     * result; older versions fall back to a javascript: URL load.
     */
    public void tableShifted(boolean isActiveTable) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventName", "pokerGameState");

        JSONObject jsonObjectParams = new JSONObject();
        jsonObjectParams.put("active", isActiveTable);
        jsonObject.put("parameters", jsonObjectParams);
        String url = "javascript:window.messageToWeb(" + jsonObject.toString() + ")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            mWebView.loadUrl(url);
        }
    }

    /**
     * Same message path as tableShifted, with eventName pokerTileMode.
     */
    public void tileModeMessage(boolean isTileModeActive) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventName", "pokerTileMode");

        JSONObject jsonObjectParams = new JSONObject();
        jsonObjectParams.put("active", isTileModeActive);
        jsonObject.put("parameters", jsonObjectParams);
        String url = "javascript:window.messageToWeb(" + jsonObject.toString() + ")";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(url, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            mWebView.loadUrl(url);
        }
    }

}
