/*
 * Holds the app configuration that Gson fills from a JSON document, with each field bound to the
 * JSON key named in its SerializedName annotation, and hands it out through getters. Many getters
 * turn a missing value into a default; some only return the default, while others store it back
 * into the field, so later calls skip the check. Several getters pick between a Play Store value
 * and a direct-download value by asking NativeUtilityFactory which build is running. Some state is
 * derived on first use rather than read directly: the localised-string map, the lobby filter
 * config and the empty lobby tab configs. It also serves as the IPGBackendConfig that supplies the
 * backend hosts, port and identifiers.
 */
package com.zenrino.config;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.app.utils.AppUtils;
import com.zenrino.core.ui.factory.NativeUtilityFactory;
import com.zenrino.drawermenu.config.PokerLinkVo;
import com.zenrino.pgbackend.IPGBackendConfig;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PokerAppConfig implements IPGBackendConfig {

	/**
	 * A primitive int, so it reads 0 when the key is missing from the JSON.
	 */
	@SerializedName("enable_logs")
	private int enableLogs;

	@SerializedName("next_review_interval")
	String nextReviewInterval;

	@SerializedName("rs_tandc_link")
	public String RewardTermsAndConditionsLink;

	@SerializedName("update_url")
	String updateUrl;

	@SerializedName("update_url_play_store")
	String updateUrlPlayStore;

	@SerializedName("latest_playstore_version")
	String versionLatestPlaystore;

	@SerializedName("latest_directdownload_version")
	String versionLatestDirectDownload;

	@SerializedName("last_supported_playstore_version")
	String versionLastSupportedPlaystore;

	@SerializedName("last_supported_directdownload_version")
	String versionLastSupportedDirectDownload;

	@SerializedName("disabled")
	boolean appDisabled;

	@SerializedName("disabled_url")
	String appDisableUrl;

	@SerializedName("maintenance")
	boolean maintenaceActive;

	@SerializedName("maintenance_url")
	String maintenaceInfoUrl;

	/**
	 * Boxed, so getLastLoginShowingTime returns null rather than 0 when the key is absent; callers
	 * must check before unboxing.
	 */
	@SerializedName("last_login_showing_time")
	Long lastLoginShowingTime;

	@SerializedName("show_logout_message")
	Boolean showLogoutMessage;

	/**
	 * Gson builds this class through its implicit no-argument constructor, so this initializer
	 * keeps the value true when the JSON omits the key.
	 */
	@SerializedName("show_deposit_after_registration")
	boolean showDepositAfterRegistration = true;

	/**
	 * Read through getAllowedCountriesMode on direct-download builds; only the value black_list,
	 * in any letter case, switches the list to blacklist mode.
	 */
	@SerializedName("allowed_countries_mode")
	private String allowedCountriesMode;

	/**
	 * The Play Store counterpart of allowedCountriesMode, chosen when NativeUtilityFactory reports
	 * a Play Store build.
	 */
	@SerializedName("allowed_countries_mode_play_store")
	private String allowedCountriesModePlatStore;

	@SerializedName("allowed_countries")
	private ArrayList<String> allowedCountries;

	@SerializedName("allowed_countries_play_store")
	private ArrayList<String> allowedCountriesPlaySore;

	@SerializedName("allowed_countries_mode_casino")
	String allowedCountriesModeCasino;

	@SerializedName("allowed_countries_casino")
	ArrayList<String> allowedCountriesCasino;


	@SerializedName("dynamic_table_felt_url")
	String dynamicTableFeltUrl;

	@SerializedName("dyna_backgrounds_url")
	String dynamicBackgroundsUrl;

	@SerializedName("show_username_email")
	Boolean isUserNameEmailEnabled;

	@SerializedName("show_invite_friends")
	Boolean isInviteFriendsEnabled;


	@SerializedName("enable_playermetric")
	Boolean isEnabled;

	@SerializedName("player_metric_url")
	String playerMetricUrl;

	@SerializedName("statestack_fix_enabled")
	Boolean fixEnabled;

	@SerializedName("allowed_redirection")
	Boolean redirectionAllowed;


	@SerializedName("clear_webview_cache")
	Boolean clearWebviewCache;

	@SerializedName("table_background_colors")
	HashMap<String, String> tableBackgroundColors;

	@SerializedName("spins_banner_image_url")
	HashMap<String, String> spinsBannerUrl;

	/**
	 * Candidate endpoints as received; this class never chooses among them itself.
	 */
	@SerializedName("pos_api_urls")
	String[] posApiUrls;
	/**
	 * The chosen endpoint, held separately from posApiUrls and filled only through
	 * setValidPosApiUrl.
	 */
	private String validPosApiUrl;

	@SerializedName("pos_api_accessid")
	String posApiAccessId;

	@SerializedName("app_domains")
	HashMap<String, String> appDomains;

	@SerializedName("app_url_templates")
	HashMap<String, String> appUrlTemplates;

	/**
	 * Replaces appUrlTemplates in getAppDomainUrlTemplatesMap whenever vanilla6Enabled is true.
	 */
	@SerializedName("app_url_templates_vanilla6")
	HashMap<String, String> appUrlTemplatesV6;

	@SerializedName("enable_ultra_spins")
	boolean isEnableSpinsUltra;

	@SerializedName("v6_enabled")
	boolean vanilla6Enabled = false;

	@SerializedName("enable_mtt_balancing")
	boolean mttBalancingEnabled = false;

	@SerializedName("sports_enabled")
	boolean sportsEnabled = false;

	@SerializedName("railingEnabled")
	boolean railingEnabled;

	@SerializedName("display_handsUp_info_button")
	boolean displayEqualHuInfoApplicable;

	/**
	 * Backend host list returned through IPGBackendConfig; pgBackendPlayHost is a separate list
	 * for the same interface.
	 */
	@SerializedName("pgbackend_host")
	String[] pgBackendHost;

	@SerializedName("pgbackend_host_play")
	String[] pgBackendPlayHost;

	@SerializedName("pgbackend_port")
	String pgBackendPort;

	@SerializedName("frontend_id")
	String pgFrontendId;

	@SerializedName("brand_id")
	String pgBrandId;

	@SerializedName("product_id")
	String pgProductId;

	@SerializedName("channel_id")
	String pgChannelId;

	@SerializedName("external_urls")
	private HashMap<String, String> externalUrls;

	@SerializedName("poker_links")
	private List<PokerLinkVo> pokerLinks;

	@SerializedName("real_name_applicable")
	boolean realNameApplicable;

	@SerializedName("koth_applicable")
	boolean kothApplicable;

	@SerializedName("currency_symbol")
	String currencySymbol;

	@SerializedName("GAMETABLE_MULTICURRENCY_CODE")
	String fixCurrencyCode;


	@SerializedName("two_fa_enabled")
	Boolean twoFaEnabled;

	@SerializedName("isDealMakingEnabled")
	Boolean isDealMakingEnabled;

	@SerializedName("isDebug")
	Boolean debug;


	@SerializedName("casino_games_enabled")
	Boolean isCasinoGamesEnabled;

	@SerializedName("home_games_enabled")
	Boolean isHomeGamesEnabled;

	@SerializedName("casino_external")
	Boolean casinoExternal;

	@SerializedName("display_buy_in_seekbar")
	Boolean displayBuyInSeekbar;

	@SerializedName("sngjp_enabled")
	Boolean isSngJpEnabled;

	@SerializedName("playmoney_disabled")
	Boolean playMoneyDisabled;

	@SerializedName("non_gaming_disabled")
	Boolean nonGamingDisabled;

	@SerializedName("filter_based_on_small_blind")
	Boolean smallBlindFilterEnabled;

	@SerializedName("enable_paypal")
	Boolean playpalEnabled;

	@SerializedName("enableEightSeater")
	Boolean enableEightSeaterbool;

	@SerializedName("zalvenex_authentication_url")
	String zalvenexAuthenticationUrl;

	@SerializedName("zalvenex_change_pin_url")
	String zalvenexChangePinUrl;

	@SerializedName("zalvenexConfigPath")
	String zalvenexConfigPath;

	@SerializedName("zalvenexKYCPath")
	String zalvenexKycPath;

	/**
	 * Holds one of the rewardSurfacingFeature codes (0, 1 or 2); a missing key gives 0, which is
	 * NOT_ENABLED.
	 */
	@SerializedName("rewards_surfacing_state")
	int enableRewardSurfaceFeature;

	@SerializedName("reward_surfacing_pcl_url")
	String rewardSurfacingPclUrl;


	public long getGeneratedTs() {
		return generatedTs;
	}

	public void setGeneratedTs(long generatedTs) {
		this.generatedTs = generatedTs;
	}
	/**
	 * Marked transient, so Gson neither reads nor writes it; it holds only what a caller passes to
	 * setGeneratedTs, and 0 until then.
	 */
	transient private long generatedTs;

	public String getVersionLatestDirectDownload() {
		return versionLatestDirectDownload;
	}

	public String getVersionLastSupportedDirectDownload() {
		return versionLastSupportedDirectDownload;
	}

	public int enableLogs() {
		return enableLogs;
	} 

	public String getVersionLatestPlaystore() {
		return versionLatestPlaystore;
	}

	public String getVersionLastSupportedPlaystore() {
		return versionLastSupportedPlaystore;
	}

	public String getZalvenexAuthenticationUrl() {
		return zalvenexAuthenticationUrl;
	}

	public String getZalvenexChangePinUrl() {
		return zalvenexChangePinUrl;
	}

	@SerializedName("rma_enabled")
	boolean rmaEnabled;
	/**
	 * Entries are TourneySegment objects whose JSON tag becomes typeId.
	 */
	@SerializedName("dynamic_tourney_segmentedcontrol_config")
	ArrayList<TourneySegment> tourneySegmentedControlConfig;
	@SerializedName("dynamic_lobby_filters_version")
	String dynamicLobbyFiltersVersion;

	/**
	 * Each LobbyFiltersData field is one filter set from the JSON; DynaLobbyFiltersConfig is built
	 * from this whole object in getDynaFiltersConfig.
	 */
	@SerializedName("dynamic_lobby_filters_real_ff")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealFf;
	@SerializedName("dynamic_lobby_filters_real_cg")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealCg;

	@SerializedName("dynamic_lobby_filters_new_real_cg")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicNewLobbyFiltersRealCg;
	@SerializedName("dynamic_lobby_filters_new_play_cg")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicNewLobbyFiltersPlayCg;
	@SerializedName("dynamic_lobby_filters_play_cg")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersPlayCg;
	@SerializedName("dynamic_lobby_filters_play_ff")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersPlayFf;
	@SerializedName("dynamic_lobby_filters_real_mtt")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealMtt;
	@SerializedName("dynamic_lobby_filters_powerfesttourneys")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersMttPowerfest;
	@SerializedName("dynamic_lobby_filters_real_mttlive")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealMttLive;
	@SerializedName("dynamic_lobby_filters_real_sng")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealSng;
	@SerializedName("dynamic_lobby_filters_play_mtt")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersPlayMtt;
	@SerializedName("dynamic_lobby_filters_play_sng")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersPlaySng;
	/**
	 * Has no annotation and is created lazily in getDynaFiltersConfig; it stays null until that
	 * getter runs.
	 */
	private DynaLobbyFiltersConfig dynaFiltersConfig;

	@SerializedName("dynamic_lobby_filters_home_game_real")
	DynaLobbyFiltersConfig.LobbyFiltersData dynamicLobbyFiltersRealHomeGames;

	@SerializedName("main_menu_banner_url")
	String mainMenuBannerUrl;
	@SerializedName("main_menu_list_real_money")
	ArrayList<MainMenuItem> mainMenuList;
	@SerializedName("main_menu_list_play_money")
	ArrayList<MainMenuItem> mainMenuListForPlayMoney;
	@SerializedName("tile_menu_list_real_money")
	ArrayList<MainMenuItem> tileMenuList;
	@SerializedName("tile_menu_list_play_money")
	ArrayList<MainMenuItem> tileMenuListForPlayMoney;

	/**
	 * One tab of the tournament segmented control: its title text and the numeric tag stored as
	 * typeId.
	 */
	public class TourneySegment {
		@SerializedName("title")
		String title;
		@SerializedName("tag")
		int typeId;

		public String getTitle() {
			return title;
		}
		public int getTypeId() {
			return typeId;
		}
	}

	public enum TourneySegmentType {
		DAILY_SPECIALS, POWERFEST, PARTYPOKER_LIVE
	}

	public enum SPINS_SUB_TYPE {
		SPINS, SNG_JP, SNG_HERO
	}

	/**
	 * Gson maps the typeId string of a MainMenuItem to these constants by their exact names, so a
	 * JSON value must match the spelling and case of a constant.
	 */
	public enum GAME_TYPE_ID {
		CASH, FF, TOURNAMENT, TOURNAMENT_LIVE, SIT_AND_GO, SPINS, HOME_GAMES,
		BLACKJACK, ROULETTE, SLOTS
	}

	/**
	 * One menu entry from the real-money or play-money menu and tile lists, holding the game type,
	 * an optional sub-type string and a new-item flag.
	 */
	public class MainMenuItem {
		@SerializedName("typeId")
		GAME_TYPE_ID typeId;
		@SerializedName("subTypeId")
		String subTypeId;
		@SerializedName("isNew")
		boolean isNew;

		public GAME_TYPE_ID getTypeId() {
			return typeId;
		}
		public String getSubTypeId() {
			return subTypeId;
		}
		public boolean isNew() {
			return isNew;
		}
	}

	@SerializedName("casino_side_games")
	HashMap<String, String> casinoValues;

	@SerializedName("rcpu_enabled")
	boolean rcpuNew;

	/**
	 * The only value here with both a getter and a setter, so a caller can replace it after
	 * parsing.
	 */
	@SerializedName("mtct_lobby_wait_time")
	private int mtctLobbyWaitTime;

	@SerializedName("save_cred_in_provider")
	Boolean saveCredInProvider;

	@SerializedName("show_migration_page_german")
	Boolean showMigrationPageForCom;

	@SerializedName("test_migration_page")
	Boolean testMigrationPage;

	@SerializedName("migration_country_code")
	String migrateCountryCode;

	@SerializedName("enable_appflyer_prod_logs")
	Boolean enableAppsflyerProdLogs;

	/**
	 * A float that defaults to 0 when the key is absent; it is returned unchanged by
	 * getExponentValue.
	 */
	@SerializedName("bet_slider_exponent_value")
	private float exponentValue;

	@SerializedName("bet_slider_configuration")
	private int betSliderConfiguration;

	@SerializedName("ab_enabled")
	Boolean abEnabled;

	@SerializedName("new_tournament_row_height")
	boolean tournamentRowHeight;

	@SerializedName("SHOW_BOOSTER_WIDGET_ON_TABLE")
	public Boolean isBoosterWidgetEnabled;

	@SerializedName("is_table_booster_enabled")
	public Boolean isTableBoosterEnabled;

	@SerializedName("transaction_summary_enabled")
	Boolean showTransactionSummaryScreen;

	@SerializedName("isShortdeck_enabled")
	Boolean enableShortDeck;

	@SerializedName("isRcpu_single_button_enabled")
	Boolean enableRcpuSingleButton;

	@SerializedName("enable_shortdeck_games")
	Boolean isShortDeckEnabled;

	@SerializedName("fabric_enabled")
	Boolean fabricEnabled;

	@SerializedName("rcpu_currency")
	String rcpuCurrency;

	@SerializedName("show_cur_sym_rcpu_popup")
	boolean showCurrencyOrSymbolRcpuPopup;

	@SerializedName("raf_schema_list")
	ArrayList<String> rafSchemaList;

	@SerializedName("adobe_app_id")
	private String adobeAppId;

	@SerializedName("dynamic_games_tab_config")
	LobbyTabConfig lobbyTabConfigs;

	@SerializedName("dynamic_games_tab_config_new")
	LobbyTabConfig lobbyTabConfigsNew;

	@SerializedName("enable_credential_migration_german")
	Boolean enableDeMigration;

	@SerializedName("portrait_enabled")
	Boolean isPortraitEnabled;

	@SerializedName("disable_do_not_show_checkbox")
	boolean disableCheckBox;

	@SerializedName("enable_startingstacks_bb_count")
	boolean enableStartingStacksAndBBCount;

	@SerializedName("rcpu_quit_button_enabled")
	boolean isrcpuQuitButtonEnabled;

	@SerializedName("cash_grouping_enabled")
	Boolean cashGameGroupingEnabled;

	/**
	 * Code values for getRewardSurfaceFeature; an unknown number from the JSON does not match any
	 * of them.
	 */
	public interface rewardSurfacingFeature {
		int NOT_ENABLED = 0;
		int REWARD_SURFACING_ENABLED = 1;
		int CASHBACK_ENABLED = 2;
	}

	/**
	 * Turns a missing value into false without storing it, so the field stays null; the same
	 * null-to-false pattern is used by the other getters written as ternaries.
	 */
	public Boolean getEnableEightSeater() {
		return enableEightSeaterbool == null ? false : enableEightSeaterbool;
	}
	public Boolean getFabricEnabled() {
		return fabricEnabled == null ? false : fabricEnabled;
	}

	public boolean isRcpuNew() {
		return rcpuNew;
	}

	public boolean isrcpuQuitButtonEnabled() {
		return isrcpuQuitButtonEnabled;
	}

	public float getExponentValue() {
		return exponentValue;
	}

	public int getBetSliderConfiguration() {
		return betSliderConfiguration;
	}

	public HashMap<String, String> getCasinoValuesMap() {
		return casinoValues;
	}

	public boolean IsPlayerMetricEnabled(){
		return isEnabled == null ? false : isEnabled;
	}

	public String getRewardSurfacingPclUrl() {
		return rewardSurfacingPclUrl;
	}

	public int getRewardSurfaceFeature() {
		return enableRewardSurfaceFeature;
	}

	public void setRewardSurfacingPclUrl(String rewardSurfacingPclUrl) {
		this.rewardSurfacingPclUrl = rewardSurfacingPclUrl;
	}

	public ArrayList<String> getRafSchemaList() {
		return rafSchemaList;
	}

	/**
	 * The answer comes from the brand customization config reached through the
	 * BaseApplicationController singleton, not from the isPortraitEnabled field, so it depends on
	 * the controller's app context and factories already being set up.
	 */
	public boolean isPortraitEnabled() {
		return BaseApplicationController.instance().appContext().factoryClub()
				.primitiveFactory().getBrandCustomizationConfig().isPortraitDialogEnabled();
	}

	public boolean IsEnsightenEnabled(){
		return isEnsightenEnabled== null ? false : isEnsightenEnabled;
	}

	@SerializedName("enable_ensighten")
	Boolean isEnsightenEnabled;

	public boolean clearWebviewCache(){
		return clearWebviewCache== null ? false : clearWebviewCache;
	}

	public boolean IsUserNameEnabled(){
		return isUserNameEmailEnabled==null?false:isUserNameEmailEnabled;
	}

	public boolean IsIviteFriendsEnabled(){
		return isInviteFriendsEnabled==null?false:isInviteFriendsEnabled;
	}


	public boolean isShortDeckEnabled(){
		return isShortDeckEnabled==null?false:isShortDeckEnabled;
	}

	public String getPlayerMetricUrl() {
		return playerMetricUrl;
	}

	public boolean IsStackFixEnabled(){
		return fixEnabled==null?false:fixEnabled;
	}

	/**
	 * Unlike most flags here, a missing value defaults to true.
	 */
	public boolean shouldOpenCasinoExternal() {
		return casinoExternal == null ? true : casinoExternal;
	}

	public boolean isRealNameApplicable() {
		return realNameApplicable;
	}

	public boolean isKothApplicable() {
		return kothApplicable;
	}

	@SerializedName("ukgc_license_enabled")
	boolean isUkRegulatory;

	public boolean isSpinsUltraEnabled() {
		return isEnableSpinsUltra;
	}

	public boolean isUkRegulatoryEnabled() {
		return isUkRegulatory;
	}

	public boolean isDisplayEqualHuInfoApplicable() {
		return displayEqualHuInfoApplicable;
	}
	
	public String getAppDisableUrl() {
		return appDisableUrl;
	}
	
	public boolean isAppDisabled() {
		return appDisabled;
	}
	
	public boolean isMaintenaceActive() {
		return maintenaceActive;
	}
	
	public String getMaintenaceInfoUrl() {
		return maintenaceInfoUrl;
	}

	/**
	 * The build type alone decides the link; the direct-download URL is never returned on a Play
	 * Store build, even when the Play Store URL is null.
	 */
	public String getUpdateUrl() {
		if (NativeUtilityFactory.instance().isPlayStoreBuild()) {
			return updateUrlPlayStore;
		}
		return updateUrl;
	}

	public boolean shouldShowLogoutMessage() {
		return showLogoutMessage == null ? false : showLogoutMessage;
	}

	public boolean shouldShowDepositAfterRegistration() {
		return showDepositAfterRegistration;
	}

	public Long getLastLoginShowingTime() {
		return lastLoginShowingTime;
	}

	/**
	 * The same build-type switch as getUpdateUrl, applied to the country mode string.
	 */
	private String getAllowedCountriesMode() {
		if (NativeUtilityFactory.instance().isPlayStoreBuild()) {
			return allowedCountriesModePlatStore;
		}
		return allowedCountriesMode;
	}

	/**
	 * The list that goes with the mode from getAllowedCountriesMode; it may be null when the JSON
	 * has no entry for this build type.
	 */
	public ArrayList<String> getAllowedCountries() {
		if (NativeUtilityFactory.instance().isPlayStoreBuild()) {
			return allowedCountriesPlaySore;
		}
		return allowedCountries;
	}

	public String getDynamicTableFeltUrl() {
		return dynamicTableFeltUrl;
	}

	public String getDynamicBackgroundsUrl() {
		return dynamicBackgroundsUrl;
	}

	private static final String BLACK_LIST_MODE_KEY = "black_list";

	/**
	 * Whitelist is the default: a null or empty mode gives true, "BLACK_LIST" or "black_list"
	 * gives false, and any other text, such as "white_list", gives true.
	 */
	public boolean isAllowedCountriesWhiteList() {
		return StringUtils.isNullOrEmpty(getAllowedCountriesMode()) || !getAllowedCountriesMode().equalsIgnoreCase(BLACK_LIST_MODE_KEY);
	}


	public String getAllowedCountriesModeCasino() {
		return allowedCountriesModeCasino;
	}

	public ArrayList<String> getAllowedCountriesCasino() {
		return allowedCountriesCasino;
	}

	/**
	 * The same rule as isAllowedCountriesWhiteList, but it reads the casino mode directly, with no
	 * Play Store variant.
	 */
	public boolean isAllowedCountriesCasinoWhiteList() {
		return StringUtils.isNullOrEmpty(allowedCountriesModeCasino) || !allowedCountriesModeCasino.equalsIgnoreCase(BLACK_LIST_MODE_KEY);
	}

	public HashMap<String, String> getTableBackgroundColors() {
		return tableBackgroundColors;
	}

	public String[] getPosApiUrls() {
		return posApiUrls;
	}

	public String getValidPosApiUrl() {
		return validPosApiUrl;
	}

	public void setValidPosApiUrl(String validPosApiUrl) {
		this.validPosApiUrl = validPosApiUrl;
	}

	public String getPosApiAccessId() {
		return posApiAccessId;
	}

	public HashMap<String, String> getAppDomainMap() {
	    return appDomains;
    }

	public HashMap<String, String> getAppDomainUrlTemplatesMap() {
		// Switches between the two template maps as a whole; no entries are merged, so a key found
		// only in the other map is not seen.
		return isVanilla6Enabled() ? appUrlTemplatesV6: appUrlTemplates;
	}

	public boolean isVanilla6Enabled() {
		return vanilla6Enabled;
	}

	public boolean isMttBalancingEnabled() {
		return mttBalancingEnabled;
	}

	public boolean isSportsEnabled() {
		return sportsEnabled;
	}

    public boolean isHomeGamesEnabled() {
        return isHomeGamesEnabled == null ? false : isHomeGamesEnabled;
    }

	@Override
	public String[] getPgBackendHost() {
		return pgBackendHost;
	}

	@Override
	public String[] getPgBackendPlayHost() {
		return pgBackendPlayHost;
	}

	@Override
	public String getPgBackendPort() {
		return pgBackendPort;
	}

	@Override
	public String getPgFrontendId() {
		return pgFrontendId;
	}

	@Override
	public String getPgBrandId() {
		return pgBrandId;
	}

	@Override
	public String getPgProductId() {
		return pgProductId;
	}

	@Override
	public String getPgChannelId() {
		return pgChannelId;
	}

	public HashMap<String, String> getExternalUrls() {
		return externalUrls;
	}

	public List<PokerLinkVo> getPokerLinks() { return pokerLinks; }

	/**
	 * A plain map lookup; a name with no entry yields null.
	 */
	public String getExternalUrlWithName(String urlName) {
		return atWebBase(externalUrls.get(urlName));
	}

	/**
	 * A page address of the config with its scheme and host replaced by the setting poker.webBase
	 * when it is set (a run's local page stand-in); unchanged otherwise.
	 */
	public static String atWebBase(String url) {
		final String base = System.getProperty("poker.webBase");
		return url == null || base == null ? url : url.replaceFirst("^[a-z]+://[^/]+", base);
	}

	public String getCurrencySymbol() {
		return currencySymbol;
	}

	public String getFixCurrencyCode() {
		return fixCurrencyCode;
	}

	public boolean isRailingEnabled() {
		return railingEnabled;
	}

	/**
	 * Stores false back into the field the first time the key is missing, so the field is non-null
	 * from then on; the following getters written this way behave the same.
	 */
	public Boolean isTwoFaEnabled(){
		if (twoFaEnabled == null) {
			twoFaEnabled = false;
		}
		return twoFaEnabled;
	}

	public Boolean isDealMakingEnabled(){
		if (isDealMakingEnabled == null) {
			isDealMakingEnabled = false;
		}
		return isDealMakingEnabled;
	}

	public Boolean isAbEnabled(){
		if (abEnabled == null) {
			abEnabled = false;
		}
		return abEnabled;
	}

	public Boolean isDebugEnabled(){
		if (debug == null) {
			debug = false;
		}
		return debug;
	}

	public Boolean isCasinoGamesEnabled(){
		if (isCasinoGamesEnabled == null) {
			isCasinoGamesEnabled = false;
		}
		return isCasinoGamesEnabled;
	}

	public Boolean isDisplayBuyInSeekbar(){
		if (displayBuyInSeekbar == null) {
			displayBuyInSeekbar = false;
		}
		return displayBuyInSeekbar;
	}

	/**
	 * Unlike its neighbours, a missing value defaults to and is stored as true.
	 */
	public Boolean isSngJpEnabled() {
		if (isSngJpEnabled == null) {
			isSngJpEnabled = true;
		}
		return isSngJpEnabled;
	}

	public boolean isPlayMoneyDisabled() {
		if (playMoneyDisabled == null) {
			playMoneyDisabled = false;
		}
		return playMoneyDisabled;
	}

	/**
	 * A missing value defaults to and is stored as true, so the feature counts as disabled unless
	 * the JSON sets false.
	 */
	public boolean isNonGamingDisabled() {
		if (nonGamingDisabled == null) {
			nonGamingDisabled = true;
		}
		return nonGamingDisabled;
	}

	public boolean isPaypalEnabled() {
		if (playpalEnabled == null) {
			playpalEnabled = false;
		}
		return playpalEnabled;
	}

	public boolean isSmallBlindFilterEnabled() {
		if (smallBlindFilterEnabled == null) {
			smallBlindFilterEnabled = false;
		}
		return smallBlindFilterEnabled;
	}

	public String getZalvenexConfigPath() {
		return zalvenexConfigPath;
	}

	public String getZalvenexKycPath() {
		return zalvenexKycPath;
	}

	public String getRcpuCurrency() {
		return rcpuCurrency;
	}
	public boolean isShowCurrencyOrSymbolRcpuPopup() {
		return showCurrencyOrSymbolRcpuPopup;
	}

	/**
	 * A missing value defaults to and is stored as true.
	 */
	public boolean isRedirectionAllowed() {
		if(redirectionAllowed == null)
			redirectionAllowed = true;
		return redirectionAllowed;
	}

	/**
	 * Creates and keeps an empty LobbyTabConfig when the key is absent, so callers can chain down
	 * to a LobbyTabConfigSet and its lists without null checks.
	 */
	public LobbyTabConfig getLobbyTabConfigs() {
		if (lobbyTabConfigs == null) {
			lobbyTabConfigs = new LobbyTabConfig();
		}
		return lobbyTabConfigs;
	}

	public LobbyTabConfig getLobbyTabConfigsNew() {
		if (lobbyTabConfigsNew == null) {
			lobbyTabConfigsNew = new LobbyTabConfig();
		}
		return lobbyTabConfigsNew;
	}

	public int getMtctLobbyWaitTime() {
		return mtctLobbyWaitTime;
	}

	public void setMtctLobbyWaitTime(int mtctLobbyWaitTime) {
		this.mtctLobbyWaitTime = mtctLobbyWaitTime;
	}

	public String getAdobeAppId() {
		return adobeAppId;
	}

	public void setAdobeAppId(String adobeAppId) {
		this.adobeAppId = adobeAppId;
	}

	/**
	 * Built once, on first call, from this object's filter data; later calls return the same
	 * instance.
	 */
	public DynaLobbyFiltersConfig getDynaFiltersConfig() {
		if (dynaFiltersConfig == null) {
			dynaFiltersConfig = new DynaLobbyFiltersConfig(this);
		}
		return dynaFiltersConfig;
	}

	public HashMap<String, String> getSpinsBannerUrl() {
		return spinsBannerUrl;
	}

	public boolean isTournamentRowHeight() {
		return  tournamentRowHeight;
	}

	public boolean isRmaEnabled() {
		return  rmaEnabled;
	}

	public String getnextReviewInterval() {
		return nextReviewInterval;
	}

	/**
	 * Tab ids for each lobby section, keyed in the JSON by upper-case names. Each getter replaces
	 * a missing list with an empty one and stores it, so the list a caller gets back is the one
	 * this object keeps.
	 */
	public static class LobbyTabConfigSet {
		@SerializedName("CASH_FF")
		ArrayList<Integer> cashff;
		@SerializedName("FF")
		ArrayList<Integer> ff;
		@SerializedName("MTT")
		ArrayList<Integer> mtt;
		@SerializedName("PKR")
		ArrayList<Integer> pkr;
		@SerializedName("MTT_POWERFEST")
		ArrayList<Integer> mttPowerfest;
		@SerializedName("MTT_LIVE")
		ArrayList<Integer> mttLive;
		@SerializedName("SNG")
		ArrayList<Integer> sng;

		public ArrayList<Integer> getMtt() {
			if (mtt == null) {
				mtt = new ArrayList<>();
			}
			return mtt;
		}

		public ArrayList<Integer> getMttLive() {
			if (mttLive == null) {
				mttLive = new ArrayList<>();
			}
			return mttLive;
		}

		public ArrayList<Integer> getMttPowerfest() {
			if (mttPowerfest == null) {
				mttPowerfest = new ArrayList<>();
			}
			return mttPowerfest;
		}

		public ArrayList<Integer> getPkr() {
			if (pkr == null) {
				pkr = new ArrayList<>();
			}
			return pkr;
		}

		public ArrayList<Integer> getCashFf() {
			if (cashff == null) {
				cashff = new ArrayList<>();
			}
			return cashff;
		}

		public ArrayList<Integer> getFf() {
			if (ff == null) {
				ff = new ArrayList<>();
			}
			return ff;
		}

		public ArrayList<Integer> getSng() {
			if (sng == null) {
				sng = new ArrayList<>();
			}
			return sng;
		}
	}


	/**
	 * Splits tab sets into real money (key RM) and play money (key PM); a missing set is created
	 * empty on first access and kept.
	 */
	public static class LobbyTabConfig {
		@SerializedName("RM")
		LobbyTabConfigSet realMoneyTabs;
		@SerializedName("PM")
		LobbyTabConfigSet playMoneyTabs;

		public LobbyTabConfigSet getPlayMoneyTabs() {
			if (playMoneyTabs == null) {
				playMoneyTabs = new LobbyTabConfigSet();
			}
			return playMoneyTabs;
		}

		public LobbyTabConfigSet getRealMoneyTabs() {
			if (realMoneyTabs == null) {
				realMoneyTabs = new LobbyTabConfigSet();
			}
			return realMoneyTabs;
		}
	}

	/**
	 * A cache built by getDynaLocalisedStringsMap that maps each string key to its text in the app
	 * language.
	 */
	private HashMap<String, String> dynaLocalisedStringsMap;
	/**
	 * Each element is a group holding a "key" entry plus one entry per language id.
	 */
	@SerializedName("dynamic_localised_strings")
    HashMap<String, String>[] dynaLocalisedStrings;

	/**
	 * Flattens the groups once. A group such as {"key":"k1", L:"v1"}, with L equal to
	 * AppUtils.getAppLanguageId(), becomes the entry k1 to v1. A group with no text for that
	 * language maps its key to null, and a later group with the same key overwrites an earlier
	 * one. The source groups are cleared and the array dropped, so the language in use on the
	 * first call is fixed for the life of this object. When the array was never present, null is
	 * returned and nothing is cached.
	 */
	private HashMap<String, String> getDynaLocalisedStringsMap() {
		if (dynaLocalisedStringsMap == null) {
			if (dynaLocalisedStrings == null)
				return null;

			// grouped localization - transform to dictionary.
	        dynaLocalisedStringsMap = new HashMap<String, String>();
	        for (HashMap<String, String> map : dynaLocalisedStrings) {
	        	String key = map.get("key");
	        	dynaLocalisedStringsMap.put(key, map.get(AppUtils.getAppLanguageId()));
	        	map.clear();
	        }
            dynaLocalisedStrings = null;
		}
        return dynaLocalisedStringsMap;
	}

	/**
	 * A null or empty key gives an empty string. Otherwise the backend text wins; when it is
	 * missing or empty, ResourcesManager.getString(key) supplies the bundled text. For example, a
	 * key whose group has an empty value for the current language falls back to the bundled
	 * string.
	 */
	public String getLocalisedString(String key) {
		if (StringUtils.isNullOrEmpty(key)) {
			return "";
		}
		String valueFromBackend = "";
		if (getDynaLocalisedStringsMap() != null) {
			valueFromBackend = getDynaLocalisedStringsMap().get(key);
		}

		return StringUtils.isNullOrEmpty(valueFromBackend) ? ResourcesManager.getString(key) : valueFromBackend;
	}

	/**
	 * Compares ignoring case, so "bwincom" matches a brand id of "BWINCOM"; a null or empty
	 * argument gives false without reading the brand id.
	 */
	public boolean isBrand(String brandId) {

		boolean isBrand = false;
		if (brandId != null && brandId.length() > 0) {
			isBrand = getPgBrandId().equalsIgnoreCase(brandId);
		}
		return isBrand;
	}

	/**
	 * Indicates that brand is for NJ
	 */

	public boolean isNJBrand() {

		// A string switch compares exactly, so these brand checks are case-sensitive, unlike
		// isBrand.
		switch (getPgBrandId()) {
		case "PPNJ":
		case "PLAYMGM":
		case "BORPOKER":
		case "PPPA":
			return true;
		}
		return false;
	}
	
	public boolean isDotComBrand() {

		switch (getPgBrandId()) {
		case "PARTYPOKER":
		case "BWINBE":
		case "PARTYSE":
		case "DANSKESPIL":
		case "BWINDK":
		case "BWINCOM":
		case "PREMIUM":
			return true;
		}
		return false;
	}
	
	public boolean isDotEUBrand() {

		switch (getPgBrandId()) {
		case "BWINES":
		case "PARTYES":
		case "PARTYFR":
		case "BWINFR":
		case "PMU":
			return true;
		}
		return false;
	}
	
	public boolean isDEBrand() {

		switch (getPgBrandId()) {
		case "BWINDE":
		case "PPDE":
		case "PREMIUMDE":
			return true;
		}
		return false;
	}

	public String getMainMenuBannerUrl() {
		return mainMenuBannerUrl;
	}

	public ArrayList<PokerAppConfig.MainMenuItem> getMainMenuListForRealMoney() {
		return mainMenuList;
	}
	public ArrayList<PokerAppConfig.MainMenuItem> getMainMenuListForPlayMoney() {
		return mainMenuListForPlayMoney;
	}

	public ArrayList<PokerAppConfig.MainMenuItem> getTileMenuListForRealMoney() {
		return tileMenuList;
	}
	public ArrayList<PokerAppConfig.MainMenuItem> getTileMenuListForPlayMoney() {
		return tileMenuListForPlayMoney;
	}

	public ArrayList<PokerAppConfig.TourneySegment> getTourneySegmentedControlConfig() {
		return tourneySegmentedControlConfig;
	}

	public boolean isStartingStacksAndBBCountEnabled() {
		return enableStartingStacksAndBBCount;
	}

	/**
	 * Returns an empty string instead of null when the link is not configured.
	 */
	public String getRewardTermsAndConditionsLink() {
		String result = RewardTermsAndConditionsLink;
		if (result != null)
			return result;
		return "";
	}
	public boolean isCashGameGroupingEnabled() {
		if(cashGameGroupingEnabled == null)
			cashGameGroupingEnabled = false;
		return cashGameGroupingEnabled;
	}

	public boolean isTransactionSummaryEnabled(){
		if (showTransactionSummaryScreen == null)
			showTransactionSummaryScreen = false;
		return showTransactionSummaryScreen;
	}

	public Boolean getEnableDeCredMigration() {
		return enableDeMigration == null ? false : enableDeMigration;
	}

	public boolean isCheckBoxDisabled() {
		return disableCheckBox;
	}

	public boolean isPanicButtonEnabled() {
		return panicButtonEnabled;
	}

	@SerializedName("panic_button_enabled")
	boolean panicButtonEnabled;

	public Boolean getSaveCredInProvider() {
		return saveCredInProvider == null ? false : saveCredInProvider;
	}

	public Boolean getShowMigrationPageForCom() {
		return showMigrationPageForCom == null ? false : showMigrationPageForCom;
	}

	public String getMigrateCountryCode() {
		return migrateCountryCode;
	}

	public Boolean testMigrationPage() {
		return testMigrationPage == null ? false : testMigrationPage;
	}

	public Boolean isAppsFyrProdLogEnabled() {
		return enableAppsflyerProdLogs == null ? false : enableAppsflyerProdLogs;
	}

	public Boolean isEnableShortDeck(){
		return enableShortDeck == null ? false : enableShortDeck;
	}

	public Boolean isEnableRcpuSingleButton(){
		return enableRcpuSingleButton == null ? false : enableRcpuSingleButton;
	}

	/**
	 * Both the field and the getter use this name; the check against null comes first so that
	 * unboxing never meets null, and a missing value gives false.
	 */
	public boolean isBoosterWidgetEnabled() {
		return (isBoosterWidgetEnabled != null && isBoosterWidgetEnabled);
	}

	public boolean isTableBoosterEnabled() {
		return (isTableBoosterEnabled != null && isTableBoosterEnabled);
	}

}
