/*
 * Drives a tournament details screen for either a multi-table tournament or a sit-and-go, choosing
 * the sub-states by the entry's category and by whether portrait mode is on. On attach it reads
 * the opening data and builds either one portrait sub-state or a landscape overview plus detail
 * pair, then sets up the top panel. On resume it subscribes to lobby detail updates for the
 * tournament id and listens to the games manager. Each pushed update is forwarded to whichever
 * sub-states exist. Registration and unregistration run through helper objects held in fields, at
 * most one of each at a time. onPause tears all of this down through shutdown, and when a table
 * for this tournament appears it opens the table screen and finishes.
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.BaseUserSettings;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsActivityContainer;
import com.zenrino.lobby.mtct_details.model.PGLobbyDetailsMessageComponent;
import com.zenrino.lobby.mtct_details.model.PGMtctDetailsLobbyImpl;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.poker.manager.GameManagerNotification;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.pg.session.TournamentRegistrationHelper;
import com.zenrino.poker.pg.session.TournamentUnRegistrationHelper;
import com.zenrino.poker.pg.session.vo.MtctRegistrationVo;
import com.zenrino.poker.table.ui.factories.impl.ActivityStateFactory;
import com.zenrino.poker.table.ui.radiator.RadiatorViewState;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.state.view.TopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;

@ActivityIdTag(value = "LobbyDetailsActivityId")
public class LobbyDetailsActivityState extends PokerActivityState
        implements PGMtctDetailsLobbyImpl.Listener, PortLobbyDetailsSngState.Listener, LobbyDetailsSngOverviewState.Listener,
        ITopPanelEventListener, TournamentRegistrationHelper.Listener, TournamentUnRegistrationHelper.Listener,
        GamesManager.Listener, LobbyDetailsMttDetailState.LinkedTournamentsSelectListener {

    /**
     * Bundle passed as opening data. onAttached casts getOpeningData() to this type and
     * dereferences lobbyEntry, so a different type or a null entry fails at attach time.
     */
    public static class LobbyDetailsOpeningData {
        private final PGMtctLobbyEntry lobbyEntry;
        private final PokerGameMoneyType moneyType;
        /**
         * Only affects the portrait back button label: true shows common_back and false shows
         * ptm_menu_lobby. onTargetEventSelected opens with true and selectedItem opens with false.
         */
        private final boolean isEvent;

        public LobbyDetailsOpeningData(PGMtctLobbyEntry lobbyEntry, PokerGameMoneyType moneyType, boolean isEvent) {
            this.lobbyEntry = lobbyEntry;
            this.moneyType = moneyType;
            this.isEvent = isEvent;
        }
    }

    /**
     * Named after the runtime class, so subclasses log under their own simple name.
     */
    protected LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());

    /**
     * Landscape sub-states. After onAttached they are set only when portrait mode is off;
     * otherwise portLobbyDetailsState is set instead, and every lifecycle method branches on
     * isPortraitModeEnabled to pick the non-null ones.
     */
    private ILobbyDetailsSngOverviewState overviewState;
    private ILobbyDetailsSngDetailState detailState;
    /**
     * Read once in onAttached. Before attach it is false, so activityTitle returns the generic
     * title. onNotification reads the config again instead of using this field.
     */
    private boolean isPortraitModeEnabled;
    private IPortLobbyDetailsSngState portLobbyDetailsState;
    private NumberFormatter numberFormatter;
    private MtctCategory category;
    /**
     * Built in the constructor, so it exists before attach and setupTopPanel can attach it to a
     * container.
     */
    protected ITopPanelBalanceState topPanelState;
    protected RadiatorViewState radiatorViewState;
    /**
     * Holds the last GAME_LIST_CHANGED payload, compared by identity so the same notification
     * object is handled only once. shutdown resets it to null.
     */
    private GamesManager.UpdateNotification lastSeenGamesNotification;

    public LobbyDetailsActivityState() {
        createTopPanel();
    }

    protected void createTopPanel() {
        topPanelState = new TopPanelBalanceState(this, this);
    }

    @Override
    public String activityTitle() {
        // In portrait the title depends on category: MTCT gets the tournament-details string and
        // every other category gets the sit-and-go string.
        if (isPortraitModeEnabled) {
            return category == MtctCategory.MTCT ? ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tournament_details) : ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_sit_and_go_details);
        }

        return ResourcesManager.getString(RR_basepokerapp.string.lobby_details_title);
    }

    @Override
    protected void onAttached() {
        super.onAttached();

        // Must be read before the sub-states are created, because it decides which ones are built
        // and attached.
        isPortraitModeEnabled = BaseApplicationController.instance().appContext().appConfig().isPortraitEnabled();

        // The radiator view is optional in the container, so radiatorViewState may stay null;
        // onResume and onPause check for that.
        if (container().getRadiatorView() != null) {
            radiatorViewState = new RadiatorViewState(this, container().getRadiatorView());
        }

        LobbyDetailsOpeningData openingData = (LobbyDetailsOpeningData) getOpeningData();

        // A fresh wrapper around the opened entry. It stays in use until mtctLobbyWasUpdated
        // replaces it with the server's version.
        detailsLobbyEntry = new PGMtctDetailsLobbyEntry();
        detailsLobbyEntry.setLobbyEntry(openingData.lobbyEntry);

        moneyType = openingData.moneyType;

        category = openingData.lobbyEntry.getMtctCategory();

        isEvent = openingData.isEvent;
        // Created before any sub-state because each factory below passes it in.
        // subscribeForLobbyUpdate also hands it to the update component.
        numberFormatter = ToolBox.gameCurrencyNumberFormatter(appContext(), moneyType, detailsLobbyEntry.getLobbyEntry().getGameCurrencyCode());

        if (isPortraitModeEnabled) {
            portLobbyDetailsState = createPortState();
            // The portrait container is looked up per category, so MTT and SNG may use different
            // layouts.
            portLobbyDetailsState.onAttachToContainer(container().getPortSngContainer(category));
            portLobbyDetailsState.setMtctCategory(category);
        } else {
            overviewState = createOverviewState();
            overviewState.onAttachToContainer(container().getSngOverviewContainer());

            detailState = createDetailState();
            // Like the port container, the detail container is chosen by category to match the MTT
            // or SNG detail state created above.
            detailState.onAttachToContainer(container().getSngDetailContainer(category));
        }

        setupTopPanel(moneyType);

        // Analytics split by category: MTCT reports a tournament details access and anything else
        // a sit-and-go details access.
        int mtctId = openingData.lobbyEntry.getMtctId();
        if (category == MtctCategory.MTCT) {
            Tracker.trackAccessTournamentDetailsPage(mtctId);
        } else {
            Tracker.trackAccessSNGDetailsPage(mtctId);
        }
    }

    /**
     * MTCT gets the MTT variant and every other category gets the SNG variant. createOverviewState
     * and createDetailState follow the same rule.
     */
    private IPortLobbyDetailsSngState createPortState() {
        if (category == MtctCategory.MTCT) {
            return new PortLobbyDetailsMttState(appContext(), numberFormatter, this);
        }
        return new PortLobbyDetailsSngState(appContext(), numberFormatter, this);
    }

    private ILobbyDetailsSngOverviewState createOverviewState() {
        if (category == MtctCategory.MTCT) {
            return new LobbyDetailsMttOverviewState(appContext(), numberFormatter, this);
        }
        return new LobbyDetailsSngOverviewState(appContext(), numberFormatter, this);
    }

    private ILobbyDetailsSngDetailState createDetailState() {
        if (category == MtctCategory.MTCT) {
            return new LobbyDetailsMttDetailState(appContext(), numberFormatter, this);
        }
        // The SNG detail state gets no listener, so linked-tournament selections (selectedItem,
        // onTargetEventSelected) can only come from the MTT detail state.
        return new LobbyDetailsSngDetailState(appContext(), numberFormatter);
    }

    /**
     * Relies on isEvent already being set by onAttached, since the portrait back label is chosen
     * from it.
     */
    protected void setupTopPanel(PokerGameMoneyType moneyType) {
        topPanelState.attachToContainer(container().getTopPanelContainer());
        topPanelState.showBackButton(true);
        topPanelState.showDepositButton(true);
        topPanelState.setGameMoneyType(moneyType);

        if (isPortraitModeEnabled) {
            topPanelState.updateBackgroundBlur();

            String backButtonLabel = ResourcesManager.getString(isEvent ? RR_basepokerapp.string.common_back : RR_basepokerapp.string.ptm_menu_lobby);
            topPanelState.updateBackButtonLabel(backButtonLabel);
        }
    }

    @Override
    protected void onDetached() {
        // The top panel is detached before the sub-states and before the superclass detaches.
        topPanelState.detachFromContainer();

        if (isPortraitModeEnabled) {
            portLobbyDetailsState.onDetachFromContainer();
        } else {
            overviewState.onDetachFromContainer();
        }

        super.onDetached();
    }

    @Override
    protected void onResume() {
        super.onResume();

        topPanelState.onResume();
        // Subscribes after the top panel resumes. subscribeForLobbyUpdate first unsubscribes, so
        // repeated resumes do not register twice.
        subscribeForLobbyUpdate();

        if (isPortraitModeEnabled) {
            portLobbyDetailsState.onResume();
        } else {
            overviewState.onResume();
            detailState.onResume();
        }

        if (radiatorViewState != null) {
            radiatorViewState.onResume();
        }

        // Registered on every resume and removed in shutdown on every pause, so notifications only
        // arrive while the screen is resumed.
        appContext().sessionState().gameManager().addNotificationListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        topPanelState.onPause();
        if (isPortraitModeEnabled) {
            portLobbyDetailsState.onPause();
        } else {
            overviewState.onPause();
        }

        if (radiatorViewState != null) {
            radiatorViewState.onPause();
        }

        // Pausing drops the lobby subscription, the games listener and any running helpers.
        // onResume has to set them up again.
        shutdown();
    }

    /**
     * Clearing the helper fields means a helper still in flight will later fail the identity check
     * in its finish callback, so its result is ignored.
     */
    private void shutdown() {
        unSubscribeFromLobbyUpdate();
        if (registrationHelper != null) {
            registrationHelper = null;
        }

        if (unRegistrationHelper != null) {
            unRegistrationHelper = null;
        }

        appContext().sessionState().gameManager().removeNotificationListener(this);
        lastSeenGamesNotification = null;
    }

    protected ILobbyDetailsActivityContainer container() {
        return (ILobbyDetailsActivityContainer) getContainer();
    }

    @Override
    protected void onBackPressed() {
        // The first back press on the detail page returns to the overview page; a back press on
        // the overview page finishes the activity.
        if (!container().isOverviewPageShowing()) {
            container().showOverviewPage();
        } else {
            finish();
        }
    }

    // DATA PART
    private PGMtctDetailsLobbyEntry detailsLobbyEntry;
    private PokerGameMoneyType moneyType;
    private boolean isEvent;

    private void subscribeForLobbyUpdate() {
        unSubscribeFromLobbyUpdate();

        // REAL money maps to the Real domain, and every other money type, including null, maps to
        // Play.
        IPGPokerBackend.Domain domain = moneyType == PokerGameMoneyType.REAL ? IPGPokerBackend.Domain.Real : IPGPokerBackend.Domain.Play;
        ((PGLobbyDetailsMessageComponent) appContext().sessionState().componentManager().getComponent("PGLobbyDetailsMessageComponent"))
                .startUpdate(domain, detailsLobbyEntry.getLobbyEntry().getMtctId(), PGPokerData.toServer(category), this, numberFormatter);
    }

    /**
     * Uses the mtct id of the current detailsLobbyEntry. The component is looked up by its string
     * key on every call.
     */
    private void unSubscribeFromLobbyUpdate() {
        ((PGLobbyDetailsMessageComponent) appContext().sessionState().componentManager().getComponent("PGLobbyDetailsMessageComponent"))
                .stopUpdate(detailsLobbyEntry.getLobbyEntry().getMtctId(), this);
    }

    @Override
    public void lobbyDisconnected() {
        finish();
    }

    @Override
    public void lobbyReconnected() {
    }

    @Override
    public void mtctLobbyWasUpdated(PGMtctDetailsLobbyEntry detailsLobbyEntry) {
        this.detailsLobbyEntry = detailsLobbyEntry;
        detailsLobbyEntry.getLobbyEntry().getTemplate().entryName = StringUtils.getUpdatedEntryName(detailsLobbyEntry.getLobbyEntry().getEntryName());

        if (isPortraitModeEnabled) {
            portLobbyDetailsState.onDataUpdate(this.detailsLobbyEntry);
        } else {
            overviewState.onDataUpdate(this.detailsLobbyEntry);
            detailState.onDataUpdate(this.detailsLobbyEntry);
        }
    }

    // on-click methods
    @Override
    public void onDetailsButtonPressed() {
        container().showDetailPage();
    }

    @Override
    public void onRegistrationButtonPressed() {
        SessionState sessionState = appContext().sessionState();
        if(sessionState == null){
            if(log.isLoggableE()) {
                log.e("SessionState not available : onRegistrationButtonPressed");
            }
            return;
        }

        // The second argument is true for every non-MTCT category, marking the buy-in as a
        // sit-and-go.
        Tracker.trackMtctBuyInClicked(detailsLobbyEntry.getLobbyEntry(), category != MtctCategory.MTCT);

        GamesManager gamesManager = sessionState.gameManager();
        PokerAppConfig appConfig = appContext().appConfig();

        final BaseUserSettings userSettings = appContext().sessionState().userSettings();

        if (userSettings.shouldWarnUserTooMuchGamesForMtct()
                && !gamesManager.canAddMtctTournament(sessionState.tournamentsManager().getNumberOfActiveTournaments()) ) {

            // When the config disables the checkbox, a plain yes/no dialog is shown and the
            // warning setting is never changed.
            if (appConfig != null && appConfig.isCheckBoxDisabled()) {
                showDialog(BasicMessagePopupPresenter.builderYesNoDialog()
                        .setTitle(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_register_title))
                        .setBody(ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_reached_for_tournaments))
                        .setListener(new BasicMessagePopupPresenter.Listener() {
                            @Override
                            public void onBasicMessagePopupResult(BasicMessagePopupPresenter basicMessagePopupPresenter, boolean ok) {
                                if (ok) {
                                    startRegistration();
                                }
                            }
                        }).build());
            } else {
                showDialog(BasicMessagePopupPresenter.builderYesNoDialog()
                        .setTitle(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_register_title))
                        .setBody(ResourcesManager.getString(RR_basepokerapp.string.lobby_max_table_number_reached_for_tournaments))
                        .setListener(new BasicMessagePopupPresenter.Listener() {
                            @Override
                            public void onBasicMessagePopupResult(BasicMessagePopupPresenter basicMessagePopupPresenter, boolean ok) {
                                if (ok) {
                                    startRegistration();
                                }

                                // The "don't warn again" choice is saved whether the user answered
                                // yes or no.
                                if (basicMessagePopupPresenter.isChecked()) {
                                    userSettings.setShouldWarnUserTooMuchGamesForMtct(false);
                                    userSettings.save();
                                }
                            }
                        }).setCheckBoxTitle(ResourcesManager.getString(RR_basepokerapp.string.lobby_mtt_multiple_tournaments_registrations_checkbox_title))
                        .build());
            }
        } else {
            // Reached when warnings are off or the games manager allows another tournament, so no
            // dialog is needed.
            startRegistration();
        }
    }

    // registration
    private TournamentRegistrationHelper registrationHelper;

    /**
     * Protected so subclasses can call or override it. The null check ensures only one
     * registration runs at a time, and the field is cleared in onRegistrationHelperFinished or
     * shutdown.
     */
    protected void startRegistration() {
        if (registrationHelper != null) {
            return;
        }

        registrationHelper = TournamentRegistrationHelper.forMtct(appContext(), this, detailsLobbyEntry.getLobbyEntry(), this);
        registrationHelper.start();
    }

    /**
     * Ignored while an unregistration is running. regType is null when the tournaments manager has
     * no registration info for this id, and it is passed to the helper as is.
     */
    @Override
    public void onUnRegistrationButtonPressed() {
        if (unRegistrationHelper != null) {
            return;
        }

        int mttId = detailsLobbyEntry.getLobbyEntry().getMtctId();
        MtctRegistrationVo regInfo = appContext().sessionState().tournamentsManager().getRegistrationInfoForMtctTournament(mttId);
        MtctRegType regType = regInfo == null ? null : regInfo.getRegType();

        unRegistrationHelper = new TournamentUnRegistrationHelper(appContext(), this, detailsLobbyEntry.getLobbyEntry(), regType, this);
        unRegistrationHelper.start();
    }

    private TournamentUnRegistrationHelper unRegistrationHelper;

    // top panel events
    @Override
    public boolean onTopPanelButtonPressed(TopPanelButtonId buttonId) {
        if (buttonId == TopPanelButtonId.BACK_BUTTON) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onRegistrationHelperFinished(TournamentRegistrationHelper registrationHelper, TournamentRegistrationHelper.Result result,
                                             int targetMultiplier, int targetItem) {
        if (this.registrationHelper != registrationHelper) {
            return;
        }

        this.registrationHelper = null;
        if (result == TournamentRegistrationHelper.Result.SUCCESS) {
            if (isPortraitModeEnabled) {
                portLobbyDetailsState.setRegistrationButtonEnabled(false);
                portLobbyDetailsState.onDataUpdate(detailsLobbyEntry);
            } else {
                overviewState.setRegistrationButtonEnabled(false);
                overviewState.onDataUpdate(detailsLobbyEntry);
            }
        } else if (result == TournamentRegistrationHelper.Result.CANCELED_SHOW_CASHIER) {
            appContext().factoryClub().primitiveFactory().getTopPanelActionDelegate().openCashier(this);
        }
    }

    @Override
    public void onUnRegistrationHelperFinished(TournamentUnRegistrationHelper unRegistrationHelper, TournamentUnRegistrationHelper.Result result) {
        if (this.unRegistrationHelper != unRegistrationHelper) {
            return;
        }

        this.unRegistrationHelper = null;

        if (result == TournamentUnRegistrationHelper.Result.SUCCESS) {
            if (isPortraitModeEnabled) {
                portLobbyDetailsState.setUnRegistrationButtonEnabled(false);
                portLobbyDetailsState.onDataUpdate(detailsLobbyEntry);
            } else {
                overviewState.setUnRegistrationButtonEnabled(false);
                overviewState.onDataUpdate(detailsLobbyEntry);
            }
        }
    }

    @Override
    public void onNotification(GameManagerNotification notification, Object data) {
        if (notification == GameManagerNotification.GAME_LIST_CHANGED) {
            if (data == lastSeenGamesNotification) {
                return;
            }

            GamesManager.UpdateNotification updateNotification = (GamesManager.UpdateNotification) data;
            lastSeenGamesNotification = updateNotification;

            if (updateNotification.addedEntries == null) {
                return;
            }

            boolean isPortraitMode = appContext().appConfig().isPortraitEnabled();
            String uniqueId = GamesManager.buildUniqueMtctGameId(detailsLobbyEntry.getLobbyEntry().getMtctId());
            for (IGameTableEntry entry : updateNotification.addedEntries) {
                if (entry.getUniqueId().equals(uniqueId)) {
                    // launch table screen
                    TableActivityState.OpeningData tableOpeningData = new TableActivityState.OpeningData(uniqueId);
                    // The portrait or landscape table state is picked from the live config value
                    // read above.
                    startActivityState(BaseActivityStateFactory
                            .stateForBaseClass(isPortraitMode ? PortTableActivityState.class : TableActivityState.class), tableOpeningData);

                    // Tears down subscriptions and listeners right away, before finishing, and
                    // break stops after the first matching table.
                    shutdown();
                    finish();
                    break;
                }
            }
        }
    }

    @Override
    public String symbolicId() {
        return category == MtctCategory.MTCT ? "tournament_details_mtt" : "tournament_details_sng";
    }

    @Override
    public void selectedItem(PGMtctLobbyEntry selected) {
        if (selected == null) {
            return;
        }

        startActivityState(ActivityStateFactory.stateForBaseClass(LobbyDetailsActivityState.class),
                new LobbyDetailsOpeningData(selected, moneyType, false));

        finish();
    }

    @Override
    public void onTargetEventSelected(PGMtctLobbyEntry selected) {
        if (selected == null) {
            return;
        }

        startActivityState(ActivityStateFactory.stateForBaseClass(LobbyDetailsActivityState.class),
                new LobbyDetailsOpeningData(selected, moneyType, true));
    }

}
