/*
 * Runs the forced-landscape table screen: it inflates the table layout, wires the HUD buttons and
 * the panic button, and hands the table holders to the rest of the table logic. containerOnCreate
 * must run first, because every other method uses the views and the provider it creates. Clicks on
 * back-to-lobby and the HU info button go to the ITableActivityState given to setListener. The
 * TableContainerHolderManager passed in is kept here and forwarded to the inner provider.
 * getHolders decides whether mini tables can slide in and out, driven by radiator clicks and HUD
 * swipes, and the provider inflates each action panel from its ViewStub only when first asked for
 * it.
 */
package com.zenrino.poker.table.ui.container;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.core.ui.state.ActivityOrientationTag;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;
import com.zenrino.poker.common.rewardSurfacing.vo.RewardSurfacingVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.proposals.dialog.ui.IPortTableActionMtctCommonRankDialogView;
import com.zenrino.poker.table.ui.bigtable.BigSingleTableViewContainerHolder;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerAnimationListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableHolder;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomDealPopUp;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerTableActionAreaInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPortPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPortTableInfoDialogTournamentView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTimeBankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerActionRankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerSnGRematchView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPortRabbitHunt;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IShowPlayNow;
import com.zenrino.poker.table.ui.minitable.MiniTableListeners;
import com.zenrino.poker.table.ui.minitable.MiniTableViewContainerHolder;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.poker.table.ui.radiator.RadiatorTableView;
import com.zenrino.poker.table.ui.state.IRewardSurfacingState;
import com.zenrino.poker.table.ui.state.ITableActivityContainer;
import com.zenrino.poker.table.ui.state.ITableActivityState;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.StatusViewContainerHolder;
import com.zenrino.poker.tableinfo.TableInfoMenuContainer;
import com.zenrino.poker.table.ui.view.dmPostdealpayout.DMPostDealPayoutView;
import com.zenrino.poker.ui.rewardsurfacing.ClaimRewardStatus;
import com.zenrino.poker.ui.rewardsurfacing.OptinChallengeStatus;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.dialog.AppDialogContainer;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.inapppush.impl.InAppNotificationShowOnTop;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.IDealSummaryClickListener;
import com.zenrino.ui.view.RelativeLayoutInterceptTouch;
import com.zenrino.ui.view.TintImageView;

/**
 * Activity container for the table screen, locked to landscape. It acts as the click listener for
 * its HUD buttons, the radiator listener and the mini-table swipe-to-hide callback. It also
 * implements the ITableActivityContainer calls for the table state, and many of them have no body
 * here.
 */
@ActivityOrientationTag(value = ActivityOrientationTag.O.ForcedLandscape)
@ActivityIdTag("TableActivityId")
@InAppNotificationShowOnTop
public class TableActivityContainer extends AppActivityContainer implements ITableActivityContainer, View.OnClickListener, RadiatorTableContainerHolder.Listener, MiniTableListeners.SwipeToHold, IDealSummaryClickListener {

    /**
     * Set through setListener and used without a null check by onClick and by the provider's
     * getActivityState, so it must be set before the first click.
     */
    protected ITableActivityState listener;

    /**
     * Stays null until the table logic calls tableContainerHolderManager, and
     * blackBackgroundEnabled treats null as allowing the overlay.
     */
    TableContainerHolderManager tableContainerHolderManager;
    /**
     * Created once in containerOnCreate and shared with pokerGameActionHolder, which gets its
     * panel views through it.
     */
    private PokerActionHolderViewProvider provider;
    /**
     * Assigned only in the multi-table branch of getHolders, so it stays null when only the big
     * table is shown.
     */
    RadiatorTableContainerHolder radiatorTableHolder;
    BigSingleTableViewContainerHolder bigTablePlaceHolder;
    public BigSingleTableViewContainerHolder getBigSingleTableViewContainerHolder() {
        return bigTablePlaceHolder;
    }
    MiniTableViewContainerHolder miniTablePlaceHolder;
    StatusViewContainerHolder statusHolder;
    PokerActionTableHolder pokerGameActionHolder;
    RelativeLayout bigTableContainer;
    ImageButton huTableInfoBtn;
    RelativeLayoutInterceptTouch hudTableOverlay;
    View hudTableOverlaySizer;
    ImageButton backToLobbyBtn;
    /**
     * Tracks which side of the slide animation the mini tables are on. It starts false, which
     * matches the INVISIBLE state that getHolders sets, and showMiniTables uses it to skip
     * requests that change nothing.
     */
    boolean miniTablesVisible;
    TintImageView floorBackground;

    private View panicButtonRl;
    /**
     * Full-screen overlay that showDialog brings to the front and makes visible under dialogs when
     * blackBackgroundEnabled holds, and that dismissDialog hides again.
     */
    private RelativeLayout fullTableOverlay;

    @Override
    public void showDialog(IDialogPresenter dialogPresenter) {
        // The dialog is shown first; bringToFront then lifts the overlay above the table views
        // only, and the dialog itself is not part of that view group.
        super.showDialog(dialogPresenter);
        if (blackBackgroundEnabled()) {
            fullTableOverlay.bringToFront();
            fullTableOverlay.setVisibility(View.VISIBLE);
        }
    }

    /**
     * True when the active table is absent or is a CashGameTableEntry, and both isDotComBrand and
     * isRailingEnabled are set. A tournament entry with both flags on therefore gets no overlay,
     * while a null manager with both flags on does.
     */
    private boolean blackBackgroundEnabled() {
        return  (tableContainerHolderManager == null
                || tableContainerHolderManager.getActiveGameTableEntry() == null
                || tableContainerHolderManager.getActiveGameTableEntry() instanceof CashGameTableEntry)
                && BaseApplicationController.instance().appContext().appConfig().isDotComBrand()
                && BaseApplicationController.instance().appContext().appConfig().isRailingEnabled();
    }

    @Override
    public void dismissDialog() {
        // The lookup runs before super.dismissDialog, so it reflects whether a dialog with that
        // tag was present before dismissal. The overlay is only hidden when one was.
        if (isDialogShown()) {
            fullTableOverlay.setVisibility(View.GONE);
        }
        super.dismissDialog();
    }

    @Override
    protected void containerOnCreate(Bundle savedInstanceState) {
        super.containerOnCreate(savedInstanceState);

        // The layout must be set before any findViewById below; every later method assumes these
        // fields are filled.
        setContentView(R.layout.table_activity);

        bigTablePlaceHolder = findViewById(R.id.table_table_placeholder);
        miniTablePlaceHolder = findViewById(R.id.table_minitables_holder);
        panicButtonRl = findViewById(R.id.panic_button_rl);
        // Runs right after panicButtonRl is looked up, because setUpPanicButton does nothing when
        // that view is missing from the layout.
        setUpPanicButton();

        provider = new PokerActionHolderViewProvider();
        // The provider is created before the action holder so the holder can request panels lazily
        // through it later.
        pokerGameActionHolder = new PokerActionTableHolder(provider);

        bigTableContainer = findViewById(R.id.table_big_table_container);

        // The status holder is looked up inside bigTableContainer, so it moves with the big table
        // when showMiniTables slides that container.
        statusHolder = bigTableContainer.findViewById(R.id.table_action_bar);
        hudTableOverlay = findViewById(R.id.table_table_hud_overlay_container);
        hudTableOverlaySizer = findViewById(R.id.table_hud_sizer);
        backToLobbyBtn = findViewById(R.id.table_hud_back_to_lobby_btn);
        backToLobbyBtn.setOnClickListener(this);
        huTableInfoBtn = findViewById(R.id.hu_table_info_btn);
        huTableInfoBtn.setOnClickListener(this);
        floorBackground = findViewById(R.id.table_floor_background);
        fullTableOverlay = findViewById(R.id.table_overlay);
    }


    /**
     * Sets the label text, shows the button only when appConfig is present, isPanicButtonEnabled
     * holds and the brand config reports isDeBrand, and installs the long-press detection.
     */
    private void setUpPanicButton() {
        if (this.panicButtonRl != null) {
            View stopView = panicButtonRl.findViewById(R.id.stop_iv);
            TextView textView = panicButtonRl.findViewById(R.id.panic_button_text);

            String plainText = ResourcesManager.getString(RR_basepokerapp.string.panic_button_text);
            textView.setText(plainText);

            BaseBrandCustomizationConfig brandCustomizationCfg = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
            AppContext appContext = BaseApplicationController.instance().appContext();

            if (appContext.appConfig() != null && appContext.appConfig().isPanicButtonEnabled() && brandCustomizationCfg.isDeBrand()) {
                this.panicButtonRl.setVisibility(View.VISIBLE);
            } else {
                this.panicButtonRl.setVisibility(View.GONE);
            }

            // Holding the button for more than three seconds opens the panic page; a shorter press is a normal click
            stopView.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The tag arms the long press for this gesture, and every later event of the
                    // same gesture is checked against it.
                    v.setTag(true);
                } else if (v.isPressed() && (Boolean) v.getTag()) {

                    // Elapsed time since the finger went down, measured on the current event. For
                    // example, a down at 1000 ms and an event at 4200 ms gives 3200, which is past
                    // the 3000 ms limit.
                    long duration = event.getEventTime() - event.getDownTime();

                    if (duration > 3000L) {
                        // Disarming the tag makes the panic page open at most once per gesture,
                        // even though later move or up events would also exceed the limit.
                        v.setTag(false);

                        showPanicWebGeneric();

                    }
                    else if (event.getAction() == MotionEvent.ACTION_UP) {
                        v.performClick();
                    }
                }
                // Returning false lets the view's own touch handling run as well, and that
                // handling maintains the pressed state the check above reads.
                return false;
            });
        }
    }

    @Override
    public void setListener(ITableActivityState listener) {
        this.listener = listener;
    }

    @Override
    public void setBackgroundColor(String tag, int color, boolean animate) {
        // The tag argument is ignored; the floor tint is always applied to the single background
        // view.
        floorBackground.setTintColor(color, animate);
    }

    @Override
    public void hideBackToLobby(){
        // The overlay and the button are hidden together, which also removes the HUD surface that
        // receives the swipe gestures.
        hudTableOverlay.setVisibility(View.GONE);
        backToLobbyBtn.setVisibility(View.GONE);
    }

    @Override
    public void showBackToLobby(){
        hudTableOverlay.setVisibility(View.VISIBLE);
        backToLobbyBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideHUInfoIcon() {
        huTableInfoBtn.setVisibility(View.GONE);
    }

    @Override
    public void showHUInfoIcon() {
        huTableInfoBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void tableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager) {
        this.tableContainerHolderManager = tableContainerHolderManager;
        // Forwarded so provider callers see the same manager. This needs containerOnCreate to have
        // run first, since provider is null before it.
        this.provider.setTableContainerHolderManager(tableContainerHolderManager);
    }

    @Override
    public void panicButtonClick() {
        // Takes the same path as the long press on the panic button.
        showPanicWebGeneric();
    }

    public void attachToData(DealPlayerDataVo dealPlayerDataVo) {
    }

    /**
     * Swipe left hides the mini tables and swipe right shows them. The same detector is fed from
     * both the touch listener and the intercept listener; it answers false to the first touch, so
     * a tap reaches the bar's buttons and, on the bar's empty part, the table beneath it, and a
     * swipe counts when it starts on one of the buttons.
     */
    protected void enableSwipesOnHud() {
        final GestureDetectorCompat detector = new GestureDetectorCompat(this, new SimpleSwipeListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return false;
            }

            @Override
            public void onSwipeLeft() {
                showMiniTables(false);
            }

            @Override
            public void onSwipeRight() {
                showMiniTables(true);
            }
        });

        hudTableOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The result of onTouchEvent tells the view whether the detector consumed the
                // event.
                return detector.onTouchEvent(event);
            }
        });

        hudTableOverlay.setInterceptTouchListener(new RelativeLayoutInterceptTouch.InterceptTouchListener() {
            @Override
            public boolean onInterceptTouch(RelativeLayout v, MotionEvent event) {
                // Returning true here takes the rest of the gesture away from the child views once
                // the detector reports it as handled.
                return detector.onTouchEvent(event);
            }
        });
    }

    @Override
    public void onRadiatorClick(RadiatorTableContainerHolder.IRadiatorView radiatorView) {
        // Each radiator tap flips between showing and hiding the mini tables.
        showMiniTables(!miniTablesVisible);
    }

    /**
     * Slides the mini-table strip and the big table together for 300 ms. With a width of 400 and
     * visible true, the strip goes from translation -400 to x 0 and the big table from translation
     * 0 to x 400. Hiding runs the reverse: the strip goes from 0 to -400 and the big table from
     * 400 to 0.
     */
    private void showMiniTables(boolean visible) {
        if (miniTablesVisible == visible) {
            // Without this guard a repeated request would restart the animation from its start
            // position and make the views jump.
            return;
        }
        miniTablesVisible = visible;

        // The width is read before the strip becomes VISIBLE. getHolders keeps it INVISIBLE rather
        // than GONE, so it still has a measured width here.
        int width = miniTablePlaceHolder.getWidth();
        int startPos = visible ? -width : 0;
        int endPos = visible ? 0 : -width;

        miniTablePlaceHolder.setVisibility(View.VISIBLE);
        // Any running animation is cleared before the start position is set, so a new slide always
        // starts from a known place.
        miniTablePlaceHolder.clearAnimation();
        miniTablePlaceHolder.setTranslationX(startPos);
        ViewPropertyAnimator animator = miniTablePlaceHolder.animate().x(endPos).setDuration(300);
        if (!visible) {
            // Only when hiding does the strip become INVISIBLE at the end of the animation, so it
            // stops drawing once it is off screen.
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    miniTablePlaceHolder.setVisibility(View.INVISIBLE);
                    miniTablePlaceHolder.clearAnimation();
                }
            });
        } else {
            // The listener is cleared on show, because the animator returned by animate() is
            // reused. Otherwise a hide listener left from earlier would hide the strip right after
            // it slid in.
            animator.setListener(null);
        }
        animator.start();

        // The big table is offset by the strip's width, so the two views move side by side.
        startPos = visible ? 0 : width;
        endPos = visible ? width : 0;

        bigTableContainer.clearAnimation();
        bigTableContainer.setTranslationX(startPos);
        bigTableContainer.animate().x(endPos).setDuration(300).start();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity, since this container is the click listener for both.
        if (v == backToLobbyBtn) {
            listener.onBackToLobby(this);
        } else if (v == huTableInfoBtn) {
            listener.onHUTableInfoClick(this);
        }
    }

    @Override
    public void onSwipeToHide() {
        // Hides the mini tables when they report a swipe; this callback is registered with the
        // strip in getHolders.
        showMiniTables(false);
    }

    @Override
    public ITableContainerHolder[] getHolders(boolean showOnlyBigTable) {
        // Big-table-only mode turns off the mini-table info tab and returns four holders with no
        // radiator. In this mode no swipe or radiator handling is set up.
        if (showOnlyBigTable) {
            miniTablePlaceHolder.setInfoTabVisible(false);
            return new ITableContainerHolder[]{bigTablePlaceHolder, miniTablePlaceHolder, pokerGameActionHolder, statusHolder};
        } else {
            // Multi-table mode enables the HUD swipes and the strip's own swipe-to-hide, then
            // starts the strip INVISIBLE so that its width stays measurable for showMiniTables.
            enableSwipesOnHud();
            miniTablePlaceHolder.enableSwipes(this);
            miniTablePlaceHolder.setVisibility(View.INVISIBLE);
            RadiatorTableView radiator = findViewById(R.id.table_table_radiator_button);
            // The radiator holder is created only here, which is why radiatorTableHolder stays
            // null in big-table-only mode.
            radiatorTableHolder = new RadiatorTableContainerHolder(radiator);
            radiator.setVisibility(View.VISIBLE);
            hudTableOverlaySizer.setVisibility(View.VISIBLE);
            radiator.setListener(this);

            // The spacer is removed in this mode so it no longer takes layout space.
            findViewById(R.id.table_minitables_container_spacer).setVisibility(View.GONE);

            // The order of holders differs between the two branches only by the radiator holder,
            // which sits before statusHolder here.
            return new ITableContainerHolder[]{bigTablePlaceHolder, miniTablePlaceHolder, pokerGameActionHolder, radiatorTableHolder, statusHolder};
        }
    }

    @Override
    public void openMenuButton() {
        ((TableInfoMenuContainer) findViewById(R.id.table_info_menu)).open(tableContainerHolderManager.getActiveGameTableEntry());
    }

    @Override
    public void openMenuButton(int index) {

    }

    public void showPopUp() {

    }

    @Override
    public void sitOutInButton(int index, int value) {

    }

    @Override
    public void setTileViewState(boolean status, int index) {

    }

    @Override
    public void setBackground(GameOptions gameOptions) {

    }

    @Override
    public void updateActiveProposalForButtons(BaseTableInfoProposal proposal) {

    }

    @Override
    public void SubmitButtonClick(View v) {

    }

    @Override
    public void cancelButtonClick(View v) {

    }

    @Override
    public void onPortBjClicked(int index, CasinoGameType casinoGameType) {

    }

    @Override
    public void onRewardSurfacingEnabled(boolean rewardSurfacingEnabled) {}

    @Override
    public void onRewardSurfacingNudgeEnabled(boolean rewardSurfacingNudgeEnabled) {


    }

    @Override
    public void updateClaimStatus(ClaimRewardStatus status) {

    }

    @Override
    public void updateOptinStatus(OptinChallengeStatus status) {
    }

    @Override
    public void updateRewardSurfacingData(RewardSurfacingVo vo) {
    }

    @Override
    public void setRewardSurfacingListener(IRewardSurfacingState rewardSurfacingState) {
    }

    /**
     * Supplies the action-area panels to PokerActionTableHolder. Each getter inflates its ViewStub
     * on first use and caches the result. Caching is required because an inflated ViewStub is
     * removed from the hierarchy, so looking up the same stub id again would return null. Getters
     * for portrait-only views return null and the numeric getters return 0.
     */
    private class PokerActionHolderViewProvider implements IPokerActionTableViewProvider {

        /**
         * Filled by the outer tableContainerHolderManager method; it is null until that call.
         */
        private TableContainerHolderManager tableContainerHolderManager;

        IDMCustomDealPopUp waitingForOtherPlayersView;
        IPokerActionToasterView tableToasterView;
        IPokerActionInfoOnTableView infoOnTableView;
        IPokerActionMuckShowButtonPanelView muckShowButtonPanelView;
        IPokerActionShowDontShowButtonPanelView ShowDontShowButtonPanelView;
        IPokerActionTurnOptionPanelView turnOptionView;

        IDMCustomPayoutView pokerActionDMCustomPanelView;
        IDMPostDealCustomPayoutView postDealCustomView;
        IDMPostDealPayoutView postDealPositionBoxView;
        IDMPostDealSummaryView postDealSummaryView;
        IDMActionSubmitCustomSummaryView actionSubmitCustomSummaryView;

        IDMPokerActionDMSliderpanelView pokerActionDMSliderpanelView;
        IDMPokerActionSubmitCancelButtonPanelView submitCancelButtonPanelVIew;
        IPokerTableActionAreaInfoPanelView actionAreaInfoView;
        IPokerTableInfoPanelView tableInfoPanelView;
        IPokerActionPostBlindPanelView postBlindPanelView;
        IPokerActionAutoOptionsPanelView autoOptionsPanelView;
        IPokerActionIamBackPanelView iamBackPanelView;
        IDMAcceptRejectExitView acceptRejectExitView;
        IBigTablePlayAnotherTablePanelView playAnotherTablePanelView;
        private IPortTableInfoDialogTournamentView tableMttInfoDialog;

        @Override
        public IBigTablePlayAnotherTablePanelView getPlayAnotherTablePanelView() {
            // The first call inflates the stub and casts the inflated root to the panel interface,
            // so the layout's root view must implement it. Later calls return the cached view.
            if (playAnotherTablePanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.player_another_table_view_stub);
                playAnotherTablePanelView = (IBigTablePlayAnotherTablePanelView) stub.inflate();
            }

            return playAnotherTablePanelView;
        }

        @Override
        public PokerActivityState getActivityState() {
            // The listener passed to setListener must be a PokerActivityState, or this cast
            // throws; before setListener it returns null.
            return (PokerActivityState) listener;
        }

        @Override
        public IPokerActionInfoOnTableView getInfoOnTableView() {
            if (infoOnTableView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.stub_table_info_on_table_view);
                infoOnTableView = (IPokerActionInfoOnTableView) stub.inflate();
            }

            return infoOnTableView;
        }

        @Override
        public IPortPokerActionInfoOnTableView getPortTableTournamentInfoStrip() {
            // This landscape container has no portrait tournament info strip, so callers receive
            // null.
            return null;
        }

        @Override
        public IPortPokerActionRaiseButtonFunctionality getRaiseButtonView() {
            return null;
        }

        @Override
        public IPokerActionTurnOptionPanelView getTurnActionView() {
            if (turnOptionView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.stub_table_bet_action_panel);
                turnOptionView = (IPokerActionTurnOptionPanelView) stub.inflate();
            }
            return turnOptionView;
        }

        @Override
        public IPortRabbitHunt getPortRabbitHuntView() {
            return null;
        }

        @Override
        public boolean getShowInBB() {
            // The landscape table always reports false here.
            return false;
        }

        @Override
        public IPortTableActionMtctCommonRankDialogView getMTCTRankView() {
            return null;
        }

        @Override
        public IPokerActionRankView getRankView() {
            return null;
        }

        @Override
        public IPokerSnGRematchView getSnGRematchView() {
            return null;
        }

        @Override
        public IPokerActionIamBackPanelView getIamBackPanelView() {
            if (iamBackPanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.stub_table_iamback_panel);
                iamBackPanelView = (IPokerActionIamBackPanelView) stub.inflate();
            }
            return iamBackPanelView;
        }

        @Override
        public IPokerActionMuckShowButtonPanelView getMuckShowPanelView() {
            if (muckShowButtonPanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.stub_table_muckshow_panel);
                muckShowButtonPanelView = (IPokerActionMuckShowButtonPanelView) stub.inflate();
            }
            return muckShowButtonPanelView;
        }

        @Override
        public IPokerActionShowDontShowButtonPanelView getShowDontShowPanelView() {
            if (ShowDontShowButtonPanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.stub_table_show_dont_show_panel);
                ShowDontShowButtonPanelView = (IPokerActionShowDontShowButtonPanelView) stub.inflate();
            }
            return ShowDontShowButtonPanelView;
        }

        @Override
        public IDMPokerActionSubmitCancelButtonPanelView getDMSubmitCancelPanelView() {
            if (submitCancelButtonPanelVIew == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.dm_table_submit_cancel_buttons_id);
                submitCancelButtonPanelVIew = (IDMPokerActionSubmitCancelButtonPanelView) stub.inflate();
            }
            return submitCancelButtonPanelVIew;
        }

        @Override
        public IDMAcceptRejectExitView getDMAcceptRejectExitView() {
            if (acceptRejectExitView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.dm_accept_reject_exit_buttons_id);
                acceptRejectExitView = (IDMAcceptRejectExitView) stub.inflate();
            }
            return acceptRejectExitView;
        }

        @Override
        public IShowPlayNow getIShowPlayNowView() {
            return null;
        }

        @Override
        public IPortPokerUnRegisterText getUnRegisterTextView() {
            return null;
        }

        @Override
        public IDMPokerActionDMSliderpanelView getDMSliderPanelView() {
            if (pokerActionDMSliderpanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.deal_making_slider_panel_id);
                pokerActionDMSliderpanelView = (IDMPokerActionDMSliderpanelView) stub.inflate();
            }
            return pokerActionDMSliderpanelView;
        }

        @Override
        public IDMCustomPayoutView getDMCustomPanelView() {
            if (pokerActionDMCustomPanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.deal_making_custom_amount_handling_id);
                pokerActionDMCustomPanelView = (IDMCustomPayoutView) stub.inflate();
            }
            return pokerActionDMCustomPanelView;
        }

        @Override
        public IDMPostDealPayoutView getDMPostDealPanelView() {
            if (postDealPositionBoxView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.deal_making_postdeal_positionbox_handling_id);
                // Unlike its siblings, the inflated view is cast to the concrete
                // DMPostDealPayoutView before being stored as the interface type.
                postDealPositionBoxView = (DMPostDealPayoutView) stub.inflate();
            }
            return postDealPositionBoxView;
        }

        @Override
        public IDMPostDealSummaryView getDMPostDealSummaryView() {
            if (postDealSummaryView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.deal_making_postdeal_summary_view_id);
                postDealSummaryView = (IDMPostDealSummaryView) stub.inflate();
            }
            return postDealSummaryView;
        }

        @Override
        public IDMPostDealCustomPayoutView getDMPostDealCustomPanelView() {
            if (postDealCustomView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.deal_making_payout_handling_id);
                postDealCustomView = (IDMPostDealCustomPayoutView) stub.inflate();
            }
            return postDealCustomView;
        }

        @Override
        public IDMActionSubmitCustomSummaryView getDMActionSubmitCustomSummaryView() {
            if (actionSubmitCustomSummaryView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.deal_making_action_submit_summary_view_id);
                actionSubmitCustomSummaryView = (IDMActionSubmitCustomSummaryView) stub.inflate();
            }
            return actionSubmitCustomSummaryView;
        }

        @Override
        public IPokerActionPostBlindPanelView getPostBlindPanelView() {
            if (postBlindPanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.stub_table_post_blind_panel);
                postBlindPanelView = (IPokerActionPostBlindPanelView) stub.inflate();
            }
            return postBlindPanelView;
        }

        @Override
        public IPokerActionAutoOptionsPanelView getAutoOptionsPanelView() {
            if (autoOptionsPanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.stub_table_auto_options_panel);
                autoOptionsPanelView = (IPokerActionAutoOptionsPanelView) stub.inflate();

                // The panel is registered for big-table animation events only once, on first
                // inflation. This needs the inflated view to also implement
                // IPokerAnimationListener.
                bigTablePlaceHolder.addAnimationListener((IPokerAnimationListener) autoOptionsPanelView);
            }
            return autoOptionsPanelView;
        }

        @Override
        public IPokerTableActionAreaInfoPanelView getActionAreaInfoPanelView() {
            if (actionAreaInfoView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.stub_table_action_area_info_panel);
                actionAreaInfoView = (IPokerTableActionAreaInfoPanelView) stub.inflate();
            }
            return actionAreaInfoView;
        }

        @Override
        public IPokerTableInfoPanelView getTableInfoPanelView() {
            if (tableInfoPanelView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.table_info_panel);
                tableInfoPanelView = (IPokerTableInfoPanelView) stub.inflate();
            }
            return tableInfoPanelView;
        }

        @Override
        public IPokerActionToasterView getTableToasterView() {
            if (tableToasterView == null) {
                ViewStub stub = (ViewStub) findViewById(R.id.table_toaster);
                tableToasterView = (IPokerActionToasterView) stub.inflate();
            }
            return tableToasterView;
        }

        @Override
        public AppConsts.GameMode getGameMode() {
            // No game mode is supplied from here; callers get null.
            return null;
        }

        @Override
        public boolean isTableBoosterAnimationINProgress() {
            // The landscape table always reports that no booster animation is running.
            return false;
        }

        @Override
        public long getBigBlinds() {
            // Always 0 here, and getAntes does the same.
            return 0;
        }

        @Override
        public long getAntes() {
            return 0;
        }

        @Override
        public IPortTableInfoDialogTournamentView getTableMttInfoDialogView() {
            return null;
        }

        @Override
        public IPokerActionGenericBuyInView getpoolBuyInView() {
            return null;
        }

        @Override
        public boolean isTablePortraitType() {
            // The landscape table always reports false, matching the forced-landscape tag on the
            // activity.
            return false;
        }

        /**
         * Called only from the outer container's tableContainerHolderManager, which keeps both
         * references pointing at the same manager.
         */
        public void setTableContainerHolderManager(TableContainerHolderManager tableContainerHolderManager) {
            this.tableContainerHolderManager = tableContainerHolderManager;
        }

        @Override
        public TableContainerHolderManager getTableContainerHolderManager() {
            // Returns null until the outer container has received a manager.
            return tableContainerHolderManager;
        }

        @Override
        public IPokerActionTimeBankView getTimeBankView() {
            // This container supplies no time bank view, so callers get null.
            return null;
        }
    }
}
