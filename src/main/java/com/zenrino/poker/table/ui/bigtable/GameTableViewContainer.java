/*
 * Shows one side-game slot in the big-table holder: a grid of shortcut tiles (similar table, poker
 * lobbies, casino games) and a hidden WebView that replaces the grid when a casino game is
 * launched. onFinishInflate must run first, because it finds the child views, builds the tile list
 * in mData, sets up the WebView and wires taps and swipes; several methods then use mWebView and
 * gridView without a null check. A tile tap is matched by its caption and either forwarded to the
 * ITableContainerHolder.Listener or turned into a resolved casino URL that is loaded in the
 * WebView. The flags isSimilarTableEnabled, isSngJpAllowed and isCasinoEnable are set from outside
 * and read only when getView redraws tiles, so each setter ends with a grid refresh. When the game
 * page loads the exit URL, the grid comes back and the listener is told the casino game ended.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.http.SslError;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.app.BaseApplication;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.PokerApplicationController;
import com.zenrino.config.LocalBrandConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.vars.AppCompositeVariableResolver;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NamedMessageFormat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class links the casino html web view with an android grid view to make it one game table in the BigTableView holder.
 * <p/>
 * Callbacks go to the {@link ITableContainerHolder.Listener} implementation.
 *
 * @see BigWebTableViewContainerState
 * <p/>
 * 1. navigateToUrl():  It enables or disables the similar table grid item.
 * 2. disableCasinoGrids():  It updates the casino game state and refreshes the grids.
 * 3. saveGameContainer():  It saves the casino html view container.
 * 4. removeWebView():  It stops the casino html view and loads a blank page.
 */
public class GameTableViewContainer extends RelativeLayout implements BigWebTableViewContainerState.IBigWebTableView, View.OnClickListener {

    private GridView gridView;

    /**
     * Tile icons in the same order as mLabels, so index i pairs with mLabels[i]; used when neither
     * the dot-com label check nor the IT-brand check passes in addCasinoData.
     */
    private Integer[] mThumbIds = {R.drawable.addsimilargame_icon, R.drawable.cashgame_icon, R.drawable.fastforward_icon, R.drawable.tournament_icon,
            R.drawable.sng, R.drawable.blackjack_icon, R.drawable.roulette_icon, R.drawable.slots_icon
    };
    /**
     * Same order as mThumbIds except for the icon at index 4; used for dot-com labels or IT
     * brands.
     */
    private Integer[] mThumbsComIds = {R.drawable.addsimilargame_icon, R.drawable.cashgame_icon, R.drawable.fastforward_icon, R.drawable.tournament_icon,
            R.drawable.spins_icon, R.drawable.blackjack_icon, R.drawable.roulette_icon, R.drawable.slots_icon
    };
    /**
     * Tile captions, looked up once per instance while fields are initialised. Positions 0 to 7
     * are each tile's fixed identity: click handling, remove() and the alpha rules in getView
     * compare a tile's name with these entries instead of using its grid position, because tiles
     * can be filtered out. Every entry except index 0 is upper-cased with the default locale, and
     * addCasinoData repeats that transform so equals() matches.
     */
    private final String[] mLabels = new String[]{ResourcesManager.getString(RR_basepokerapp.string.side_games_add_similar),
            ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn).toUpperCase(Locale.getDefault()), ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn).toUpperCase(Locale.getDefault()),
            ResourcesManager.getString(RR_basepokerapp.string.main_menu_tournaments_btn).toUpperCase(Locale.getDefault()), ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot).toUpperCase(Locale.getDefault()),
            ResourcesManager.getString(RR_basepokerapp.string.side_games_blackjack).toUpperCase(Locale.getDefault()), ResourcesManager.getString(RR_basepokerapp.string.side_games_roulette).toUpperCase(Locale.getDefault()),
            ResourcesManager.getString(RR_basepokerapp.string.side_games_slots).toUpperCase(Locale.getDefault())};

    private WebView mWebView;
    private ITableContainerHolder.Listener listener;
    private ImageProvider imageAdapter;

    /**
     * True dims the casino tiles to half alpha and makes launchCasinoGames ignore taps; copied
     * from WebTableInfo.isCasinoGameActive or from disableCasinoGrids, and cleared when the page
     * loads the exit URL.
     */
    private boolean isCasinoEnable;
    private boolean isSngJpAllowed;
    private boolean isNjBrand;
    /**
     * Starts true, so tile 0 is drawn at half alpha and tapping it does nothing until
     * navigateToUrl(false) arrives.
     */
    private boolean isSimilarTableEnabled = true;
    private boolean isPortraitEnabled;
    private BaseBrandCustomizationConfig brandCustomizationConfig;

    private ImageView mCloseButton;
    public final static String casinoUrl = "casino:side-game-url";
    /**
     * Tiles actually shown, in grid order; filled once in addCasinoData and afterwards only shrunk
     * by remove(). The adapter reads it directly, so a change shows only after refreshGridView.
     */
    private List<CasinoData> mData = new ArrayList<CasinoData>();

    @SuppressWarnings("unused")
    public GameTableViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Provides the listener interface implementation.
     *
     * @param listener Instance of {@link ITableContainerHolder.Listener}
     */
    public void setListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;
    }


    @Override
    public void navigateToUrl(boolean isSimilarTableEnabled) {
        // The flag decides tile 0's alpha in getView and whether tapping it reaches
        // onAddSameTableClicked.
        this.isSimilarTableEnabled = isSimilarTableEnabled;
        refreshGridView();
    }

    @Override
    public void disableCasinoView(WebTableInfo webTableInfo) {
        // The three flags are copied first so that the refresh at the end of removeCasinoGrids
        // draws them in the same pass; a repeated call removes nothing more, because remove()
        // skips captions already gone.
        isCasinoEnable = webTableInfo.isCasinoGameActive;
        isSngJpAllowed = webTableInfo.isSngJpAllowed;
        isNjBrand = webTableInfo.isNJBrand;
        removeCasinoGrids();
    }

    @Override
    public void disableCasinoGrids(boolean isDisabled) {
        // The argument is stored as isCasinoEnable unchanged: passing true dims the casino tiles
        // and blocks launches, passing false re-enables them.
        isCasinoEnable = isDisabled;
        refreshGridView();
    }

    @Override
    public void saveGameContainer() {
        // Hands this container to the listener only while a casino page is showing, that is while
        // the WebView is VISIBLE; with no listener or before inflation it does nothing.
        if (mWebView != null && listener != null && mWebView.getVisibility() == View.VISIBLE) {
            listener.saveWebGameTableContainer(this);
        }
    }

    @Override
    public void removeWebView() {
        // Stops any load and swaps in a blank page but leaves visibility unchanged, so the grid
        // stays hidden if a game was open.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.loadUrl("about:blank");
        }
    }

    private void refreshGridView() {
        if (gridView != null) {
            // invalidateViews makes the grid call getView again for every visible tile, which is
            // where the flags become alpha values; the null check covers calls made before
            // inflation.
            gridView.invalidateViews();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain these three ids; the casts fail at inflation time if their types
        // differ.
        mWebView = (WebView) findViewById(R.id.gameWebView);
        gridView = (GridView) findViewById(R.id.casinoGridView);
        mCloseButton = (ImageView) findViewById(R.id.close_button);
        imageAdapter = new ImageProvider();

        // Brand config and portrait flag must be read before addCasinoData, which chooses the icon
        // set and filters tiles from them.
        brandCustomizationConfig = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
        isPortraitEnabled = BaseApplicationController.instance().appContext().appConfig().isPortraitEnabled();

        addCasinoData();
        // The adapter is attached only after mData is filled, so the first layout already has
        // every tile.
        gridView.setAdapter(imageAdapter);

        mCloseButton.setOnClickListener(this);
        mWebView.setWebViewClient(webViewClient());
        mWebView.setWebChromeClient(new WebChromeClient());
        // JavaScript must stay on for tableShifted, which calls window.messageToWeb inside the
        // loaded page.
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.getSettings().setDomStorageEnabled(true);
        // WebView contents debugging is turned on only for builds where debug logging is enabled
        // and on KitKat or later, where the static method exists.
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
        // The WebView starts hidden; the grid stays on screen until launchCasinoGames swaps them.
        mWebView.setVisibility(View.GONE);
        // Must follow the findViewById calls, since enableSwipes attaches touch listeners to
        // mWebView and gridView.
        enableSwipes();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {

                // The tile is identified by caption, not position, because portrait filtering and
                // removeCasinoGrids drop tiles and shift later ones. Example: in portrait the
                // captions at indices 1, 2 and 4 are skipped, so grid position 1 holds the
                // tournaments tile.
                CasinoData casinoData = mData.get(position);
                if (casinoData.name.equals(mLabels[0])) {
                    // The add-similar tile acts only while isSimilarTableEnabled is false,
                    // matching the full alpha getView gives it then.
                    if (!isSimilarTableEnabled) {
                        listener.onAddSameTableClicked(true);
                    }
                } else if (casinoData.name.equals(mLabels[1])) {
                    listener.onCashClicked();
                } else if (casinoData.name.equals(mLabels[2])) {
                    listener.onFastForwardClicked(false);
                } else if (casinoData.name.equals(mLabels[3])) {
                    listener.onTournamentClicked(false);
                } else if (casinoData.name.equals(mLabels[4])) {
                    listener.onSngClicked(false);
                } else if (casinoData.name.equals(mLabels[5])) {
                    // Casino tiles pass 1, 2 and 3, which launchCasinoGames maps to the blackjack,
                    // roulette and slot config entries.
                    launchCasinoGames(1, false);
                } else if (casinoData.name.equals(mLabels[6])) {
                    launchCasinoGames(2, false);
                } else if (casinoData.name.equals(mLabels[7])) {
                    launchCasinoGames(3, false);
                }
            }
        });
    }

    /**
     * Fills mData once. Both branches walk the labels in order and differ only in the icon array.
     * With portrait enabled, the tiles whose captions equal the cash game, fast forward and
     * index-4 strings are skipped; all others are added.
     */
    private void addCasinoData() {
        if (brandCustomizationConfig.isDotComLabel() ||
                LocalBrandConfig.isITBrand((BaseApplicationController.instance().appContext()))) {
            for (int i = 0; i < mThumbsComIds.length; i++) {
                CasinoData data = new CasinoData();
                data.icon = mThumbsComIds[i];
                data.name = mLabels[i];
                if (isPortraitEnabled) {
                    // Captions are rebuilt with the same upper-casing as mLabels so that equals()
                    // can match them.
                    if (!(mLabels[i].equals(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot).toUpperCase(Locale.getDefault())) ||
                            mLabels[i].equals(ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn).toUpperCase(Locale.getDefault())) ||
                            mLabels[i].equals(ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn).toUpperCase(Locale.getDefault())))) {
                        mData.add(data);
                    }
                } else {
                    mData.add(data);
                }
            }
        } else {
            for (int i = 0; i < mThumbIds.length; i++) {
                CasinoData data = new CasinoData();
                data.icon = mThumbIds[i];
                data.name = mLabels[i];
                if (isPortraitEnabled) {
                    if (!(mLabels[i].equals(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_jackpot).toUpperCase(Locale.getDefault())) ||
                            mLabels[i].equals(ResourcesManager.getString(RR_basepokerapp.string.main_menu_fastforward_btn).toUpperCase(Locale.getDefault())) ||
                            mLabels[i].equals(ResourcesManager.getString(RR_basepokerapp.string.main_menu_cashgame_btn).toUpperCase(Locale.getDefault())))) {
                        mData.add(data);
                    }
                } else {
                    mData.add(data);
                }
            }
        }
        // Backgrounds follow final position, not game: the first five tiles get the orange box,
        // the rest blue. Example: landscape keeps all eight, so indices 0 to 4 are orange and
        // blackjack, roulette and slots are blue; portrait keeps five, so all five are orange.
        // This runs before removeCasinoGrids, so later removals leave the remaining colours as
        // they are.
        for (int i = 0; i < mData.size(); i++) {
            if (i < 5) {
                mData.get(i).backgroud = getResources().getDrawable(R.drawable.box_orange);
            } else {
                mData.get(i).backgroud = getResources().getDrawable(R.drawable.box_blue);
            }
        }
    }

    /**
     * Drops the first tile whose caption equals mLabels[position]; positions past the array and
     * captions already removed are ignored. It does not redraw, so callers must refresh
     * afterwards.
     */
    private void remove(int position) {
        if (position >= mLabels.length)
            return;
        String el = mLabels[position];
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).name.equals(el)) {
                mData.remove(i);
                break;
            }
        }
    }

    /**
     * A casino tile is removed only when its key is present in the config map with an empty value;
     * a missing key keeps it. Example: a map with blackjack empty and slot non-empty removes only
     * blackjack. The index-4 tile is removed whenever the app config reports SNG jackpot disabled,
     * whatever the map holds.
     */
    private void removeCasinoGrids() {
        AppContext appContext = BaseApplicationController.instance().appContext();
        HashMap<String, String> casinoValuesMap = appContext.appConfig().getCasinoValuesMap();
        if (casinoValuesMap != null && mData != null) {
            if (casinoValuesMap.containsKey("blackjack") && casinoValuesMap.get("blackjack").isEmpty()) {
                remove(5);
            }
            if (casinoValuesMap.containsKey("roulette") && casinoValuesMap.get("roulette").isEmpty()) {
                remove(6);
            }
            if (casinoValuesMap.containsKey("slot") && casinoValuesMap.get("slot").isEmpty()) {
                remove(7);
            }
        }
        if (!appContext.appConfig().isSngJpEnabled()) {
            remove(4);
        }
        refreshGridView();
    }

   /**
    * Runs only while isCasinoEnable is false. It tells the listener first, then builds page
    * variables: the variant name chosen by position (1 blackjack, 2 roulette, 3 slot), the lobby
    * type, the exit URL and the resolved cashier URL. These are combined with the app state
    * resolver to expand casinoUrl, after which the grid and close button are hidden and the
    * WebView is shown and loaded.
    */
   private void launchCasinoGames(int position, boolean isHolderContainer) {
        if (position >= 1 && !isCasinoEnable) {
            AppContext appContext = BaseApplicationController.instance().appContext();
            HashMap<String, String> casinoValuesMap = appContext.appConfig().getCasinoValuesMap();
            if (casinoValuesMap == null) {
                return;
            }
            listener.onCasinoBlackJackClicked(position, isHolderContainer);
            HashMap<String, String> casinoData = new HashMap<String, String>();
            String variantName = "";
            switch (position) {
                case 1:
                    variantName = casinoValuesMap.get("blackjack");
                    break;
                case 2:
                    variantName = casinoValuesMap.get("roulette");
                    break;
                case 3:
                    variantName = casinoValuesMap.get("slot");
                    break;
            }

            casinoData.put("game-variant-name", variantName);
            casinoData.put("lobby-type", casinoValuesMap.get("lobby_type"));
            // The page loads this URL to leave the game; shouldOverrideUrlLoading watches for the
            // same prefix to restore the grid.
            casinoData.put("lobby-url", "http://pokerinappredirection/exit");
            casinoData.put("deposit-url", ToolBox.resolveUrl(appContext, "portal:cashier-url"));

            final NamedMessageFormat.IVariableResolver variableResolver = BaseApplicationController.instance().appContext().appState().getVariableResolver();
            // Both resolvers are passed so that variables in the casinoUrl template can come from
            // app state or from casinoData.
            String url = ToolBox.resolveUrl(appContext, casinoUrl, new AppCompositeVariableResolver(variableResolver, new AppCasinoVariableResolver(appContext, casinoData)));
            gridView.setVisibility(GONE);
            mCloseButton.setVisibility(GONE);
            mWebView.setVisibility(View.VISIBLE);
            mWebView.loadUrl(url);
        }
    }

    /**
     * Subclasses may override this to supply their own web view client.
     *
     * @return the client used by the casino web view
     */
    protected WebViewClient webViewClient() {
        return new GeneralWebViewClient();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.close_button) {
            // The close button is only visible while the grid shows, so this path is taken with no
            // casino page open.
            listener.closeWebTable(false,null);
        }
    }

    /**
     * Sends an object with eventName pokerGameState and parameters.active set to value into the
     * page, as the argument of window.messageToWeb. Example: value true gives a javascript: call
     * whose parameters hold active true. JSONException can come only from the put calls; mWebView
     * must already be set.
     */
    public void tableShifted(boolean value) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("eventName", "pokerGameState");
        JSONObject headerParams = new JSONObject();
        headerParams.put("active", value);
        object.put("parameters", headerParams);
        String jsons = "javascript:window.messageToWeb(" + object.toString() + ")";

        // evaluateJavascript exists from KitKat on and its result is ignored; older devices run
        // the same script through loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebView.evaluateJavascript(jsons, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String s) {

                }
            });
        } else {
            // App still running on a pre KitKat device
            mWebView.loadUrl(jsons);
        }
    }

    /**
     * Only certificate errors and the exit URL have behaviour here; the other overrides are empty.
     */
    protected class GeneralWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        }

        @Override
        public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                       SslError error) {
            AppContext appContext = PokerApplicationController.instance().appContext();
            // Accept certificate errors only in test environments
            if(appContext.inTesting()){
                handler.proceed();
            } else {
                handler.cancel();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Catches the exit URL handed to the page as lobby-url: blanks and hides the WebView,
            // brings back the grid and close button, clears isCasinoEnable so casino tiles work
            // again, redraws, and reports a WebTableInfo with gameType 4 and isGameAlive false.
            // Returning true keeps the WebView from loading the exit URL itself; any other URL
            // returns false and loads normally.
            if (url.startsWith("http://pokerinappredirection/exit")) {
                mWebView.stopLoading();
                mWebView.loadUrl("about:blank");
                mWebView.setVisibility(View.GONE);
                mCloseButton.setVisibility(View.VISIBLE);
                gridView.setVisibility(VISIBLE);
                isCasinoEnable = false;
                gridView.invalidateViews();
                WebTableInfo info = new WebTableInfo();
                info.gameType = 4;
                info.isGameAlive = false;
                listener.casinoGameActive(false, info);
                return true;
            }
            return false;
        }
    }

    /**
     * Adapter over mData; besides binding icon, caption and background, getView turns the state
     * flags into tile alpha.
     */
    public class ImageProvider extends BaseAdapter {


        public int getItemViewType(int position) {
            return position;
        }

        public int getCount() {
            return mData.size();
        }

        public Object getItem(int position) {
            return mData.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @SuppressWarnings("deprecation")
        public View getView(int position, View convertView, ViewGroup parent) {

            // Rows are recycled through the ViewHolder stored as the tag, so the three child
            // lookups happen once per inflated row.
            ViewHolder viewHolder;
            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.custom_grid_view, null);
                viewHolder.imageView = (ImageView) convertView.findViewById(R.id.labelName);
                viewHolder.gridBackground = (RelativeLayout) convertView.findViewById(R.id.grid_background);
                viewHolder.view = (TextView) convertView.findViewById(R.id.game_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.imageView.setImageDrawable(getResources().getDrawable(mData.get(position).icon));
            String gameName = mData.get(position).name;
            viewHolder.view.setText(gameName);
            viewHolder.gridBackground.setBackground(mData.get((position)).backgroud);
            // Position 0 is always the add-similar tile, because portrait filtering keeps it and
            // remove() is only called with 4 to 7; it is dimmed to 0.5 while isSimilarTableEnabled
            // is true.
            if(position == 0){
                viewHolder.gridBackground.setAlpha(isSimilarTableEnabled ? 0.5f : 1);
            }
            // The index-4 tile is full while isSngJpAllowed is true and dimmed to 0.5 otherwise.
            if (gameName.equals(mLabels[4])) {
                viewHolder.gridBackground.setAlpha(isSngJpAllowed ? 1 : 0.5f);
            }
            // Casino tiles are dimmed to 0.5 while isCasinoEnable is true, matching
            // launchCasinoGames ignoring them then.
            if (gameName.equals(mLabels[5]) || gameName.equals(mLabels[6]) || gameName.equals(mLabels[7])) {
                viewHolder.gridBackground.setAlpha(isCasinoEnable ? 0.5f : 1);
            }

            return convertView;
        }

        public class ViewHolder {
            ImageView imageView;
            RelativeLayout gridBackground;
            TextView view;
        }
    }

    /**
     * One tile: a drawable resource id, the caption that also serves as its identity, and the box
     * background set by position in addCasinoData.
     */
    private class CasinoData {
        int icon;
        String name;
        Drawable backgroud;
    }

    /**
     * Supplies casino page variables from the map passed in; get returns null for an unknown key
     * or when the map is null.
     */
    public class AppCasinoVariableResolver implements NamedMessageFormat.IVariableResolver {
        protected final AppContext appContext;
        protected final HashMap<String, String> map;

        public AppCasinoVariableResolver(AppContext appContext,
                                         HashMap<String, String> data) {
            this.appContext = appContext;
            this.map = data;
        }

        @Override
        public String get(String key) {
            return map != null ? map.get(key) : null;
        }
    }

    /**
     * Enable swipe on all the views.
     */
    protected void enableSwipes() {
        // One detector is shared by the WebView and the grid. Swipe down and up ask the listener
        // to move to the previous or next table in the holder, casting the parent to
        // ITableContainerHolder, so this view must sit directly inside one.
        final GestureDetectorCompat detector =
                new GestureDetectorCompat((getContext()),
                        new SimpleSwipeListener() {
                            @Override
                            public void onSwipeDown() {
                                if (listener != null) {
                                    listener.onSwipeToPreviousTableInHolder((ITableContainerHolder) getParent());
                                }
                            }

                            @Override
                            public void onSwipeUp() {
                                if (listener != null) {
                                    listener.onSwipeToNextTableInHolder((ITableContainerHolder) getParent());
                                }
                            }
                        });

        mWebView.setOnTouchListener(new OnTouchListener() {
            // Returning false lets the view handle the touch event itself
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });
        gridView.setOnTouchListener(new OnTouchListener() {
            // Returning false lets the view handle the touch event itself
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                detector.onTouchEvent(event);
                return false;
            }
        });

    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Acts only while a casino page is showing: the page is told true when this container
        // becomes visible and false for any other visibility. The null check skips calls that
        // arrive before onFinishInflate has set mWebView.
        if (mWebView != null) {
            if (mWebView.getVisibility() == VISIBLE) {
                if (visibility == VISIBLE) {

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
    }
}
