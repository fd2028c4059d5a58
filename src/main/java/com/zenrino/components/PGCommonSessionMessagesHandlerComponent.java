/*
 * Receives session-wide server messages for the real-money backend peer and turns each one into an
 * update of the shared backend data state: client config flags, currency symbols and formatters,
 * FX rates, dynamic strings, server time zone, lobby colours, freerolls, clubs and remaining
 * session time. The constructor registers the instance with the session backend. From then on, the
 * methods marked with MessageHandlerTag are the entry points for incoming messages. State is
 * updated on the receiving thread, while listener callbacks and global dialogs are posted to the
 * main thread. Each listener kind holds at most one listener, and only table counts also need a
 * subscribe or unsubscribe request sent to the server.
 */
package com.zenrino.components;

import com.zenrino.app.utils.TimeZoneInfo;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.VersionAndDeviceVo;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.context.state.data.ClientConfigSettings;
import com.zenrino.context.state.data.ConversionRateMap;
import com.zenrino.context.state.data.CurrencyCodeMap;
import com.zenrino.context.state.data.LobbyFontDetails;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.state.TableActionPlayAnotherTableProposalState;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.utils.CurrencyRate;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.ThreadUtils;

import common.StringEx;
import common.messages.FXConversionFactor;
import common.messages.FXRateData;
import common.messages.FXRateSnapshot;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import messages.AddedFreeRoll;
import messages.ClientConfig;
import messages.ClubNameApproved;
import messages.CurrencyDetails;
import messages.CurrencyDetailsList;
import messages.CurrencyDetailsRequest;
import messages.DomainMapping;
import messages.DynamicStringEx;
import messages.FRSessionTimer;
import messages.HUPairTableSelectStatus;
import messages.LobbyFont;
import messages.LobbyPlayerTableCounts;
import messages.PopUpInfo;
import messages.ReadLatestRandomSeatingFlag;
import messages.RemovedFreeRoll;
import messages.RequestLSPlayerTableCounts;
import messages.ResponseUserClubDetails;
import messages.ShowPopup;
import messages.TableColorDetailsList;
import messages.TimeZoneDetails;
import messages.UCID;
import messages.UserClubDetails;
import messages.UserClubMemeberShipApproved;
import messages.UserClubRemoved;
import messages.UserFreeRollList;

public class PGCommonSessionMessagesHandlerComponent extends BaseMessagesHandler implements IComponent {
	public static final String NAME = "PGCommonSessionMessagesHandlerComponent";

	private final AppContext appContext;
	/**
	 * Each listener field holds a single listener, so a new subscribe replaces the previous one
	 * instead of adding to it. The posted runnables read these fields when they run, so a listener
	 * cleared before then is not called.
	 */
	private PlayerTableCountsListener playerTableCountsListener;
	private CurrencyDetailsUpdateListener currencyDetailsUpdateListener;
	private UserClubUpdateListener userClubUpdateListener;
	private RemainingSessionTimeListener remainingSessionTimeListener;

	/**
	 * These are the INI file type codes compared with ClientConfig.getIniFileType(). They are
	 * final fields with constant initialisers, which makes them constant expressions that are
	 * legal as switch case labels.
	 */
	final private int GRA_INI_FILE_NAME = 1;
	final private int ARA_INI_FILE_NAME = 0;

	/**
	 * Per-instance logger named after the simple class name, used by the handlers that check a log
	 * level before building their debug text.
	 */
	private LoggerD.Log log;

	/**
	 * Registering with the session backend at the end of construction means no separate start call
	 * is needed. Handlers can run before any listener is set, which is why every callback
	 * null-checks its listener.
	 */
	public PGCommonSessionMessagesHandlerComponent(AppContext appContext) {
		super(IPGPokerBackend.Domain.Real, 0);

		log = LoggerD.getLogger(getClass().getSimpleName());
		this.appContext = appContext;
		appContext.sessionState().backend().registerMessageHandler(this);
	}

	/**
	 * Component notifications are ignored; this component reacts only to backend messages and
	 * explicit subscribe calls.
	 */
	@Override
	public void onComponentNotification(Notification notification) {

	}

	/**
	 * Receives lobby-wide player and table totals from onLobbyPlayerTableCounts, always on the
	 * main thread.
	 */
	public interface PlayerTableCountsListener {
		public void onPlayersTablesCount(PGCommonSessionMessagesHandlerComponent component, int players, int tables);
	}

	/**
	 * Receives the value from FRSessionTimer on the main thread; the same value has already been
	 * stored in the backend data state by then.
	 */
	public interface RemainingSessionTimeListener {
		public void onRemainingSessionTime(PGCommonSessionMessagesHandlerComponent component, long remainingTime);
	}

	/**
	 * Only stores the listener and sends nothing to the server, unlike
	 * subscribeForPlayerTableCounts; passing null stops later notifications.
	 */
	public PGCommonSessionMessagesHandlerComponent setRemainingSessionTimeListener(RemainingSessionTimeListener remainingSessionTimeListener) {
		this.remainingSessionTimeListener = remainingSessionTimeListener;
		return this;
	}


	/**
	 * Gets the NumberFormatterMap built in onCurrencyDetailsList, the same instance that was just
	 * stored in the backend data state.
	 */
	public interface CurrencyDetailsUpdateListener {
		void onCurrencyDetailsUpdate(PGCommonSessionMessagesHandlerComponent component, NumberFormatterMap numberFormatterMap);
	}

	/**
	 * clubJoined is true when called from onUserClubApproved and false when called from
	 * onRemoveUserClub. In both cases userClub is the entry read from state before the change was
	 * applied.
	 */
	public interface UserClubUpdateListener {

		void onUserClubUpdated(PGCommonSessionMessagesHandlerComponent component, boolean clubJoined,
		                       UserClubs userClub);

		void onClubNameApproved(PGCommonSessionMessagesHandlerComponent component, UserClubs userClub);
	}

	/**
	 * The listener is stored before the request is sent, so counts that arrive in reply find it.
	 * Every call sends a new subscribed=true request, so calling twice sends two requests.
	 */
	public PGCommonSessionMessagesHandlerComponent subscribeForPlayerTableCounts(PlayerTableCountsListener playerTableCountsListener) {
		this.playerTableCountsListener = playerTableCountsListener;

		RequestLSPlayerTableCounts rspltc = new RequestLSPlayerTableCounts();
		rspltc.setSubscribed(true);
		send(rspltc);

		return this;
	}

	/**
	 * Sends the unsubscribe request and then clears the listener. Counts already posted to the
	 * main thread are then dropped, because the runnable checks the field when it runs.
	 */
	public void unsubscribeForPlayerTableCounts() {
		RequestLSPlayerTableCounts rspltc = new RequestLSPlayerTableCounts();
		rspltc.setSubscribed(false);
		send(rspltc);
		playerTableCountsListener = null;
	}

	/**
	 * Purely local: nothing is requested. Updates only arrive when a CurrencyDetailsList message
	 * comes in, for example in reply to updateCurrencyDetailsList.
	 */
	public PGCommonSessionMessagesHandlerComponent subscribeForCurrencyDetailsUpdate(CurrencyDetailsUpdateListener currencyDetailsUpdateListener) {
		this.currencyDetailsUpdateListener = currencyDetailsUpdateListener;
		return this;
	}

	public void unsubscribeForCurrencyDetailsUpdate() {
		currencyDetailsUpdateListener = null;
	}

	public PGCommonSessionMessagesHandlerComponent subscribeForUserClubUpdate(UserClubUpdateListener userClubUpdateListener) {
		this.userClubUpdateListener = userClubUpdateListener;
		return this;
	}

	public void unsubscribeForUserClubUpdate() {
		userClubUpdateListener = null;
	}

	@MessageHandlerTag
	protected void onUCID(UCID ucid) {
		final String ucid_value = ucid.getId();

		// The device settings object is changed and then handed back through
		// replaceDeviceSettingsVo, so the new UCID goes through the settings store rather than
		// only altering the local object.
		VersionAndDeviceVo vo = appContext.appSettings().deviceSettings();
		vo.setLastAssignedUCID(ucid_value);
		appContext.appSettings().replaceDeviceSettingsVo(vo);
	}

	/**
	 * Applies the client configuration sent by the server.
	 */
	@MessageHandlerTag
	protected void onClientConfig(ClientConfig clientConfig) {
		final String configResponse = clientConfig.getConfig();

		// A null or empty config ends the handler before any settings or flags change.
		if (StringUtils.isNullOrEmpty(configResponse)) {
			return;
		}

		final Properties props = new Properties();
		try {
			// Properties parses the text as key=value lines. If reading fails, the whole message
			// is dropped without changing state.
			props.load(new StringReader(configResponse));
		} catch (IOException e) {
			return;
		}


		ClientConfigSettings clientConfigSettings = appContext.factoryClub().primitiveFactory().buildClientConfigSettings(props);

		// Only type 1 replaces the stored settings. Type 0, and any other value, is parsed and
		// then discarded.
		switch (clientConfig.getIniFileType()) {
			case GRA_INI_FILE_NAME:
				appContext.sessionState().backendDataState().replaceClientConfigSettings(clientConfigSettings);
				break;
			case ARA_INI_FILE_NAME:

				break;

		}

		// The two flags below are recomputed from whatever settings are stored now, not from this
		// message. A type-0 message therefore re-derives them from the last type-1 settings, and
		// if nothing is stored yet both flags become false.
		String reduceFundschannels = "";
		if (appContext.sessionState().backendDataState().getClientConfigSettings() != null) {
			 reduceFundschannels = appContext.sessionState().backendDataState().getClientConfigSettings().getReduceFundschannels();
		}

		boolean enable = false;
		// This is a plain substring test on the configured channel list. For example, a list
		// "101,202" with channel id "202" enables the flag, while a null list leaves it false.
		if (reduceFundschannels != null && reduceFundschannels.contains(appContext.appConfig().getPgChannelId())) {
			enable = true;
		}
		appContext.sessionState().backendDataState().setReduceFundsEnable(enable);

		String enableWinPercentagechannels = "";
		if (appContext.sessionState().backendDataState().getClientConfigSettings() != null) {
			enableWinPercentagechannels = appContext.sessionState().backendDataState().getClientConfigSettings().getEnableWinPercentageOnAvatar();
		}

	   // Same rule as the reduce-funds flag: enabled only when the stored win-percentage channel
	   // list contains this app's channel id.
	   boolean winPercentageEnable = false;
		if (null != enableWinPercentagechannels && enableWinPercentagechannels.contains(appContext.appConfig().getPgChannelId()))
			winPercentageEnable = true;

		appContext.sessionState().backendDataState().setWinPercentageOnAvatar(winPercentageEnable);

	}

	/**
	 * Requests details for one currency code. The reply is handled by onCurrencyDetailsList, which
	 * merges it into the known currencies.
	 */
	public void updateCurrencyDetailsList(String currencyCode) {
		Vector<String> codes = new Vector<String>();
		codes.add(currencyCode);
		CurrencyDetailsRequest message = new CurrencyDetailsRequest(codes);
		send(message);
	}

	@MessageHandlerTag
	protected void onCurrencyDetailsList(CurrencyDetailsList currencyDetailsList) {
		final Vector<CurrencyDetails> list = currencyDetailsList.getCurrencies();

		final CurrencyCodeMap currencyCodeMap = appContext.sessionState().backendDataState().currencyCodeMap();
		// Entries are merged into the currencies returned by the current code map, or into a new
		// map when there is none. Earlier codes are kept and a repeated code takes the new symbol;
		// for example, {EUR:€} plus a message [USD:$] yields {EUR:€, USD:$}.
		Map<String, String> currencies = currencyCodeMap != null ? currencyCodeMap.getCurrencies() : null;
		if (currencies == null) {
			currencies = new HashMap<String, String>();
		}

		for (CurrencyDetails currencyDetails : list) {
			currencies.put(currencyDetails.getCode(), currencyDetails.getSymbol());
		}

		final CurrencyCodeMap newCodeMap = new CurrencyCodeMap(currencies);
		final NumberFormatterMap numberFormatterMap = new NumberFormatterMap(newCodeMap);

		// Both maps are replaced before the listener is notified, so a listener that reads backend
		// state sees the same maps it is given.
		appContext.sessionState().backendDataState().replaceCurrencyCodeMap(newCodeMap);
		appContext.sessionState().backendDataState().replaceNumberFormatterMap(numberFormatterMap);


		// The notification is posted to the main thread, and the listener field is read there at
		// run time.
		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (currencyDetailsUpdateListener != null) {
					currencyDetailsUpdateListener.onCurrencyDetailsUpdate(PGCommonSessionMessagesHandlerComponent.this, numberFormatterMap);
				}
			}
		});
	}

	@MessageHandlerTag
	protected void onFXRateSnapshot(FXRateSnapshot fxRateSnapshot) {
		// A fresh map is built for every snapshot and replaces the stored rate map as a whole, so
		// currency pairs missing from the snapshot no longer have a rate.
		HashMap<String, CurrencyRate> map = new HashMap<String, CurrencyRate>();

		for (FXRateData fxRateData : (Vector<FXRateData>) fxRateSnapshot.getFxRates()) {
			// Rate entries without any factors are skipped, so such a pair gets no entry.
			if (fxRateData.getFactors() == null) {
				continue;
			}

			for (FXConversionFactor factor : (Vector<FXConversionFactor>) fxRateData.getFactors()) {
				final String fxMurkUpKey = "cashgames";

				// Only a factor whose markup type is "cashgames" is used, and the break keeps the
				// first such factor per pair. For example, an EUR to USD entry with factors
				// [other, cashgames(1.1, 0.91)] stores CurrencyRate(1.1, 0.91).
				if (!StringUtils.isNullOrEmpty(factor.getMarkupType())
						&& factor.getMarkupType().equals(fxMurkUpKey))
				{
					CurrencyRate currencyRate = new CurrencyRate(factor.getConversionFactor4Client(),factor.getReverseConversionFactor4Client());
					// The key is built from the from and to currency codes, so if the same pair
					// appears twice in one snapshot, the later entry overwrites the earlier one.
					map.put(ConversionRateMap.makeKey(fxRateData.getFromCurrencyCode(), fxRateData.getToCurrencyCode()), currencyRate);
					break;
				}
			}
		}

		ConversionRateMap conversionRateMap = new ConversionRateMap(map);
		appContext.sessionState().backendDataState().replaceConversionRateMap(conversionRateMap);
	}

	@MessageHandlerTag
	protected void onDynamicStringEx(DynamicStringEx dynamicStringEx) {
		if (log.isLoggableI()) {
			log.d("DynamicStringEx, tableMessage: " + dynamicStringEx.getLiteralValue());
		}

		// A null or empty literal is ignored, so the resolver keeps any text it already has for
		// that id.
		if (dynamicStringEx.getLiteralValue() != null && !dynamicStringEx.getLiteralValue().isEmpty()) {
			StringExResolver resolver = appContext.sessionState().backendDataState().stringExResolver();
			resolver.updateStringId(dynamicStringEx.getLiteralId(), dynamicStringEx.getLiteralValue());
		}
	}


	@MessageHandlerTag
	protected void onTimeZoneDetails(TimeZoneDetails tzd) {
		if (log.isLoggableD()) {
			log.d("TimeZoneDetails, zoneID: " + tzd.getMetaZoneID());
		}

		// The details are wrapped together with the app context into a TimeZoneInfo, which
		// replaces the stored server time zone.
		TimeZoneInfo tzInfo = new TimeZoneInfo(tzd, appContext);
		appContext.sessionState().backendDataState().setServerTZ(tzInfo);
	}

	@MessageHandlerTag
	protected void onDomainMapping(DomainMapping domainMapping) {
		// The mapping is only written to the debug log and nothing is stored; when debug logging
		// is off, this handler does nothing.
		if (log.isLoggableD()) {
			log.d("DomainMapping");
			Map<String, String> map = domainMapping.getDomainMap();
			for (String k : map.keySet()) {
				log.d(k + " : " + map.get(k));
			}
		}
	}

	@MessageHandlerTag
	protected void onLobbyPlayerTableCounts(final LobbyPlayerTableCounts message) {
		// The message parameter is final so the runnable can capture it; the counts are passed on
		// unchanged on the main thread.
		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (playerTableCountsListener != null) {
					playerTableCountsListener.onPlayersTablesCount(PGCommonSessionMessagesHandlerComponent.this, message.getPlayerCount(), message.getTableCount());
				}
			}
		});
	}

	@MessageHandlerTag
	protected void onReadLatestRandomSeatingFlag(ReadLatestRandomSeatingFlag seatingMessage) {

		// The message content is not read. Random seating mode is recomputed from the channel list
		// in the client config settings stored earlier by onClientConfig, using the same substring
		// test as the other channel flags.
		ClientConfigSettings clientConfigSettings = appContext.sessionState().backendDataState().getClientConfigSettings();
		String randomSeatingChannelIds = clientConfigSettings != null ? clientConfigSettings.getRgRandomSeatingChannels() : null;

		boolean raSeatingChannelExist = false;
		if (randomSeatingChannelIds != null && randomSeatingChannelIds.contains(appContext.appConfig().getPgChannelId())) {
			raSeatingChannelExist = true;
		}
		appContext.sessionState().backendDataState().setRandomSeatingMode(raSeatingChannelExist);

	}

	@MessageHandlerTag
	protected void onTableColorDetailsList(TableColorDetailsList colorDetailsList) {

		// A null list leaves the existing font map unchanged; otherwise the map is replaced as a
		// whole.
		if (colorDetailsList.getTableColorDetailsList() != null) {

			Map<Integer, LobbyFontDetails> lobbyFontMap = new HashMap<Integer, LobbyFontDetails>();
			List<LobbyFont> lobbyFontList = colorDetailsList.getTableColorDetailsList();
			for (LobbyFont font : lobbyFontList) {
				LobbyFontDetails details = new LobbyFontDetails();
				details.setColorID(font.getColorID());
				details.setRed(font.getRed());
				details.setGreen(font.getGreen());
				details.setBlue(font.getBlue());
				// The key is the colour id cast to int; if an id repeats, the later entry wins.
				lobbyFontMap.put((int) font.getColorID(), details);
			}

			appContext.sessionState().backendDataState().setLobbyFontMap(lobbyFontMap);
		}
	}

	@MessageHandlerTag
	protected void onUserFreeRollList(UserFreeRollList userFreeRollList) {


		final HashMap<Integer, Integer> freeRollMap = new HashMap<Integer, Integer>();

		// The count map is rebuilt only when the message's domain byte differs from the server
		// code of this handler's peer domain; otherwise the message has no effect.
		if (userFreeRollList.getDomain() != (byte) PGPokerData.toServer(getPeerDomain())) {
			List<Integer> freerollIds = userFreeRollList.getFreeRollIds();

			// count how often each freeroll id occurs
			for (int id : freerollIds) {
				// Counts the occurrences of each id. For example, ids [7, 7, 9] give {7:2, 9:1},
				// and that map replaces the stored counts.
				int count = freeRollMap.containsKey(id) ? freeRollMap.get(id) + 1 : 1;
				freeRollMap.put(id, count);
			}

			appContext.sessionState().backendDataState().setFreeRollCount(freeRollMap);

		}


	}

	@MessageHandlerTag
	protected void onRemovedFreeRoll(RemovedFreeRoll removedFreeRoll) {
		// Single removals and additions are passed to the backend data state by id; no listener is
		// notified for either.
		appContext.sessionState().backendDataState().removeFreeRoll(removedFreeRoll.getFreeRollId());
	}

	@MessageHandlerTag
	protected void onAddedFreeRoll(AddedFreeRoll addedFreeRoll) {
		appContext.sessionState().backendDataState().addFreeRoll(addedFreeRoll.getFreeRollId());
	}




	@MessageHandlerTag
	public void onHUPairTableSelectStatus(final HUPairTableSelectStatus msg) {
		if (LoggerD.isLoggableD()) {
			log.d("onHUPairTableSelectStatus " + msg.getSelected() + "  ids = " + listToString(msg.getTables()));
		}

		// The table list and selected flag are wrapped as given, and the result is posted to the
		// game manager on the receiving thread. If there is no session state or game manager, the
		// update is dropped.
		TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo data = new TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo(msg.getTables(), msg.getSelected());

		if (appContext.sessionState() != null && appContext.sessionState().gameManager() != null) {
			appContext.sessionState().gameManager().postPlayAnotherSelectedState(data);
		}

	}

	/**
	 * Used only for debug output. Each item's string form is followed by three spaces, so [3, 5]
	 * becomes "3   5   ", with a trailing separator.
	 */
	static String listToString(List items) {
		StringBuilder sb = new StringBuilder();
		for (Object item : items) {
			sb.append(item);
			sb.append("   ");
		}

		return sb.toString();
	}

	@MessageHandlerTag
	public void onResponseClubDetails(ResponseUserClubDetails responseUserClubDetails) {
		List<UserClubDetails> userDetailsList = responseUserClubDetails.getUserClubDetails();
		UserClubs userClubs;
		// An empty list leaves the stored clubs untouched rather than clearing them. A non-empty
		// list replaces the whole map, keyed by club id, with a later duplicate id winning.
		if (userDetailsList.size() > 0) {

			HashMap<Integer,UserClubs> userClubsList = new HashMap<Integer, UserClubs>();

			for (UserClubDetails userClub : userDetailsList) {
				userClubs = new UserClubs();
				userClubs.setClubId(userClub.getClubId());
				userClubs.setClubName(userClub.getClubName());
				userClubs.setMembershipStatus(userClub.getClubMememberShipStatus());
				userClubs.setStatus(userClub.getUserType());

				userClubsList.put(userClub.getClubId(), userClubs);
			}
			appContext.sessionState().backendDataState().setClubDetailsMap(userClubsList);
		}
	}

	@MessageHandlerTag
	public void onRemoveUserClub(UserClubRemoved userClubRemoved) {
		BackendDataState backendDataState = appContext.sessionState().backendDataState();
		// The club is fetched before it is removed so that the listener can still receive the
		// removed entry; swapping these two lines would lose it.
		final UserClubs userClubs = backendDataState.getUserClub(userClubRemoved.getClubId());
		backendDataState.removeClubId(userClubRemoved.getClubId());

		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (userClubUpdateListener != null) {
					userClubUpdateListener.onUserClubUpdated(PGCommonSessionMessagesHandlerComponent.this, false, userClubs);
				}
			}
		});

	}

	@MessageHandlerTag
	public void onUserJoinedClub(UserClubDetails userClubDetails) {
		// A joined club is written to state only; no listener is notified, unlike approval and
		// removal.
		UserClubs userClubs = new UserClubs();
		userClubs.setClubName(userClubDetails.getClubName());
		userClubs.setClubId(userClubDetails.getClubId());
		userClubs.setStatus(userClubDetails.getUserType());
		userClubs.setMembershipStatus(userClubDetails.getClubMememberShipStatus());
		appContext.sessionState().backendDataState().updateClubDetailsMap(userClubs);
	}

	@MessageHandlerTag
	public void onUserClubApproved(UserClubMemeberShipApproved userClubMemeberShipApproved) {
		BackendDataState backendDataState = appContext.sessionState().backendDataState();
		// The club is read before the state update, and that reference is what the listener
		// receives with clubJoined set to true.
		final UserClubs userClubs = backendDataState.getUserClub(userClubMemeberShipApproved.getClubId());
		backendDataState.updateClubDetailsMap(userClubMemeberShipApproved.getClubId());


		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (userClubUpdateListener != null) {
					userClubUpdateListener.onUserClubUpdated(PGCommonSessionMessagesHandlerComponent.this, true, userClubs);
				}
			}
		});

	}

	@MessageHandlerTag
	public void onUserClubNameApproved(ClubNameApproved clubNameApproved) {
		final UserClubs userClubs;
		// The entry carries only the name and id; the same object is passed both to the state
		// update and to the listener.
		userClubs = new UserClubs();
		userClubs.setClubName(clubNameApproved.getClubName());
		userClubs.setClubId(clubNameApproved.getClubId());

		appContext.sessionState().backendDataState().updateClubNameApprovedetailsMap(userClubs);

		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				if (userClubUpdateListener != null) {
					userClubUpdateListener.onClubNameApproved(PGCommonSessionMessagesHandlerComponent.this,
							userClubs);
				}
			}
		});
	}

	@MessageHandlerTag
	private void handleShowPopup(ShowPopup showPopup) {
		// Only popup ids 24, 22 and 25 show a dialog, each built from fixed resource strings; any
		// other id is ignored.
		if (showPopup.getPopupId() == 24) {
			String message = String.format(ResourcesManager.getString(RR_basepokerapp.string.german_mtt_game_max_limit_exceeded));
			String title = ResourcesManager.getString(RR_basepokerapp.string._app_name);
			showPopup(title, message);
		} else if (showPopup.getPopupId() == 22) {
			String message = String.format(ResourcesManager.getString(RR_basepokerapp.string.sessioin_limits_timeup_msg));
			String title = ResourcesManager.getString(RR_basepokerapp.string.sessioin_limits_timeup_title);
			showPopup(title, message);
		}
		else if (showPopup.getPopupId() == 25) {
			String message = String.format(ResourcesManager.getString(RR_basepokerapp.string._app_name));
			String title = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gs_cooldownlimitremaining);
			showPopup(title, message);
		}
		
	}

	/**
	 * The presenter is built on the calling thread. On the main thread, all global presenters are
	 * removed first, so this dialog is the only global one left showing.
	 */
	private void showPopup(final String title, final String message) {
		final IDialogPresenter presenter = BasicMessagePopupPresenter.okDialog(title, message);
		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				DialogManager.removeAllGlobalPresenters();
				DialogManager.showGlobalPresenter(presenter);
			}
		});
	}

	@MessageHandlerTag
	protected void onPopUpInfo(PopUpInfo popUpInfo) {
		StringEx stringEx = popUpInfo.getPopUpMsg();
		// A null message is ignored. The four listed template ids show a dialog with an empty
		// title and text resolved through the StringEx resolver with an empty number formatter;
		// any other id is only logged.
		if (stringEx != null) {
			switch (stringEx.getTemplateID()) {
				case 203983:
				case 203984:
				case 203985:
				case 203986:
					StringExResolver resolver = appContext.sessionState().backendDataState().stringExResolver();
					final IDialogPresenter presenter = BasicMessagePopupPresenter.okDialog("", StringExUtils.makeString(stringEx, appContext, resolver, NumberFormatter.EMPTY, false));
					ThreadUtils.performOnMainThread(new Runnable() {
						@Override
						public void run() {
							DialogManager.removeAllGlobalPresenters();
							DialogManager.showGlobalPresenter(presenter);
						}
					});

					break;
				default:
					LoggerD.d("PopUpInfo: not handled message with code: " + stringEx.getTemplateID());
					break;
			}
		}
	}

	@MessageHandlerTag
	private void onFRSessionTimer(FRSessionTimer sessionTimer) {
		// The remaining time is stored before the listener is notified, so a listener that reads
		// backend state sees the same value it is given.
		final long sessionTime = sessionTimer.getSessionTimeRemaining();
		LoggerD.d("FrSessionTimer onFRSessionTimer1-->" + sessionTimer.toString());
		appContext.sessionState().backendDataState().setRemainingSessionTime(sessionTime);

		// The listener is checked when the message arrives, and the posted runnable reads the
		// field again when it runs on the main thread.
		if (this.remainingSessionTimeListener != null) {
			ThreadUtils.performOnMainThread(new Runnable() {
				public void run() {
					RemainingSessionTimeListener listener = remainingSessionTimeListener;
					if (listener != null) {
						listener.onRemainingSessionTime(PGCommonSessionMessagesHandlerComponent.this, sessionTime);
					}
				}
			});

		}
	}
}
