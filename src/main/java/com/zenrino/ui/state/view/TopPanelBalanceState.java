/*
 * Keeps the top panel's balance display in step with the user's real or play money balance, and
 * routes the deposit and balance buttons to the cashier actions. Attaching to a container shows
 * the balance already cached in the session's backend data. Resuming registers an observer with
 * the balance handler component, which calls back into updateUserBalance, and pausing removes that
 * observer. updateUserBalance picks a formatter by money type and portrait mode, hands the text to
 * the PAM helper when there is one, then posts it to the container on the main thread. Changing
 * the money type redraws from the cached backend values.
 */
package com.zenrino.ui.state.view;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.ComponentManager;
import com.zenrino.components.PGUserBalanceHandlerComponent;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.app.PAMApplicationHelper;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.trackers.impl.Tracker;
import com.zenrino.trackers.impl.TrackingEventSource;
import com.zenrino.ui.state.PokerActivityState;
import com.zenrino.ui.view.ITopPanelBalanceContainer;
import com.zenrino.ui.view.ITopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelContainer;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.ThreadUtils;

import java.lang.ref.WeakReference;

public class TopPanelBalanceState extends TopPanelState implements ITopPanelBalanceState {

    /**
     * Starts as REAL, so the balance shown before any setGameMoneyType call is the real money one.
     */
    private PokerGameMoneyType gameMoneyType = PokerGameMoneyType.REAL;
    /**
     * Read from the app config in attachToContainer; until then it is false, so the non-portrait
     * format is used.
     */
    private boolean isPortraitModeEnabled;
    /**
     * Same object as the base class container but typed for the balance calls; it is null until
     * attached, and every use checks for null.
     */
    private ITopPanelBalanceContainer container;
    private PGUserBalanceHandlerComponent.UserBalanceObserver userBalanceObserver;
    /**
     * Held weakly, as requestBalanceUpdate returns it; it is replaced on each resume and checked
     * with get() before use because the referent may be gone.
     */
    private WeakReference<PGUserBalanceHandlerComponent.UserBalanceObservable> userBalanceObservable;


    public TopPanelBalanceState(PokerActivityState ownerActivity, ITopPanelEventListener delegate) {
        super(ownerActivity, delegate);
        // One observer instance per state, so the same object can be added on resume and removed
        // on pause.
        userBalanceObserver = new PGUserBalanceHandlerComponent.UserBalanceObserver() {
            @Override
            public void onUserBalanceInfo(PGUserBalanceHandlerComponent.UserBalance balance) {
                updateUserBalance(balance.getRealMoneyBalance(), balance.getPlayMoneyBalance());
            }
        };
    }

    @Override
    public void attachToContainer(ITopPanelContainer container) {
        super.attachToContainer(container);
        // The cast assumes the given container also implements ITopPanelBalanceContainer;
        // otherwise it throws ClassCastException.
        this.container = (ITopPanelBalanceContainer) container;
        isPortraitModeEnabled = BaseApplicationController.instance().appContext().appConfig().isPortraitEnabled();
        BackendDataState backendDataState = ownerActivity.appContext().sessionState().backendDataState();
        // Shows the last known balance at once, before any fresh value from the balance handler
        // arrives.
        updateUserBalance(backendDataState.getRealMoneyBalance(), backendDataState.getPlayMoneyBalance());
    }

    @Override
    public void onResume() {
        super.onResume();
        requestUserBalance();
    }

    /**
     * Returns without registering when there is no session or no component manager; onPause then
     * finds nothing to remove.
     */
    private void requestUserBalance(){
        SessionState sessionState = ownerActivity.appContext().sessionState();
        if(sessionState == null) {
            return;
        }
        ComponentManager componentManager = sessionState.componentManager();
        if(componentManager == null){
            return;
        }

        PGUserBalanceHandlerComponent userBalanceHandlerComponent = (PGUserBalanceHandlerComponent)componentManager.getComponent("PGUserBalanceHandlerComponent");
        userBalanceObservable = userBalanceHandlerComponent.requestBalanceUpdate();
        if (userBalanceObservable.get() != null) {
            userBalanceObservable.get().addUserBalanceObserver(userBalanceObserver);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removes the observer only while the observable is still reachable and has observers; the
        // observer field itself is never null after construction.
        if(userBalanceObservable != null && userBalanceObservable.get() != null && userBalanceObservable.get().countObservers() > 0)
            userBalanceObservable.get().deleteObserver(userBalanceObserver);
    }


    /**
     * Both balances are passed in, but only the one matching gameMoneyType is formatted; with
     * PLAY, for example, only playMoneyBalance reaches NumberFormatter.EMPTY.
     */
    protected void updateUserBalance(long realMoneyBalance, long playMoneyBalance) {
        final String balance;
        if (gameMoneyType == PokerGameMoneyType.REAL) {
            if (isPortraitModeEnabled) {
                balance = ToolBox.userCurrencyNumberFormatterWithType(ownerActivity.appContext()).portFormat(realMoneyBalance);
            } else {
                balance = ToolBox.userCurrencyNumberFormatterWithType(ownerActivity.appContext()).format(realMoneyBalance, true);
            }
        } else {
            if (isPortraitModeEnabled) {
                balance = NumberFormatter.EMPTY.portFormat(playMoneyBalance);
            } else {
                balance = NumberFormatter.EMPTY.format(playMoneyBalance, true);
            }
        }
        // The PAM helper is updated on the calling thread, while the container update is posted to
        // the main thread.
        final PAMApplicationHelper pamHelper = ownerActivity.appContext().factoryClub().primitiveFactory().getPAMApplicationHelper();
        if (pamHelper != null) {
            pamHelper.updateBalance(balance);
        }
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                // Checked inside the runnable because the container field is read when the
                // runnable runs, not when it is posted.
                if (container != null) {
                    container.updateBalance(balance);
                }
            }
        });

    }

    @Override
    public void showDepositButton(boolean show) {
        if (container != null) {
            container.showDepositButton(show);
        }
    }

    @Override
    public void showBalanceButton(boolean show) {
        if (container != null) {
            container.showBalanceButtonView(show);
        }
    }

    @Override
    public void setGameMoneyType(PokerGameMoneyType moneyType) {
        gameMoneyType = moneyType;
        BackendDataState backendDataState = ownerActivity.appContext().sessionState().backendDataState();
        updateUserBalance(backendDataState.getRealMoneyBalance(), backendDataState.getPlayMoneyBalance());
    }

    @Override
    public boolean onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId buttonId) {
        // Deposit and balance presses are handled here and still forwarded to the base listener;
        // true is returned whatever the delegate answers.
        if (buttonId == ITopPanelEventListener.TopPanelButtonId.DEPOSIT_BUTTON ) {
            openDepositView();
        }
        if (buttonId == TopPanelButtonId.BALANCE_BUTTON) {
            openCashier();
        }
        super.onTopPanelButtonPressed(buttonId);
        return true;
    }

    /**
     * Tracked with the TOP_PANEL source, whereas openCashier uses NATIVE_MENU.
     */
    private void openDepositView()
    {
        Tracker.trackAccessCashierPage( TrackingEventSource.TOP_PANEL );
        AppContext appContext = ownerActivity.appContext();
        if (appContext.factoryClub().primitiveFactory().getTopPanelActionDelegate() != null) {
            appContext.factoryClub().primitiveFactory().getTopPanelActionDelegate().openDeposite(ownerActivity);
        }
    }

    /**
     * When no top panel action delegate is set, only the tracking call takes effect.
     */
    public void openCashier() {
        Tracker.trackAccessCashierPage( TrackingEventSource.NATIVE_MENU );
        AppContext appContext = ownerActivity.appContext();
        if (appContext.factoryClub().primitiveFactory().getTopPanelActionDelegate() != null) {
            appContext.factoryClub().primitiveFactory().getTopPanelActionDelegate().openCashier(ownerActivity);
        }
    }
}
