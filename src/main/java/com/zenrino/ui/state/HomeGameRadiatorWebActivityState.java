/*
 * Web screen variant with a balance top panel and a radiator view. It replaces the base top panel
 * with a TopPanelBalanceState set to the current real or play money mode. It resumes and pauses
 * the radiator and balance panel around the base resume and pause. A panic-close event URL closes
 * the screen, and back finishes it without walking the web history.
 */
package com.zenrino.ui.state;

import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.home_games.ui.view.IHomeGameMenuActivityContainer;
import com.zenrino.poker.table.ui.radiator.RadiatorViewState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.ui.state.view.TopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelBalanceState;
import com.zenrino.ui.view.ITopPanelEventListener;
import com.zenrino.ui.view.ITopPanelTableRadiatorView;

@ActivityIdTag("HomeGameRadiatorWebActivityId")
public class HomeGameRadiatorWebActivityState extends GeneralWebActivityState implements ITopPanelEventListener{

    protected RadiatorViewState radiatorViewState;
    protected ITopPanelBalanceState topBalancePanelState;

    @Override
    protected void createTopPanel() {
        // Runs from the base constructor; the field has no initializer, so the value set here
        // survives. The base topPanelState stays null, so the base resume and pause null checks
        // skip it.
        topBalancePanelState = new TopPanelBalanceState(this, this);
    }

    protected IHomeGameMenuActivityContainer container(){
        return (IHomeGameMenuActivityContainer) getContainer();
    }

    @Override
    protected void setupTopPanel(){
        // The mode is read from user settings on every attach.
        final PokerGameMoneyType currentMode = appContext().sessionState().userSettings().isMainMenuInRealMoneyMode() ? PokerGameMoneyType.REAL : PokerGameMoneyType.PLAY;

        topBalancePanelState.attachToContainer(container().getTopPanelContainer());
        topBalancePanelState.showBackButton(true);
        topBalancePanelState.showDepositButton(true);
        topBalancePanelState.setGameMoneyType(currentMode);
        // Visibility comes from the opening data's showBalanceTopPanel flag, which
        // fetchIncomingData copies before this runs.
        topBalancePanelState.showBalanceButton(showBalanceTopPanelDpt);
    }

    @Override
    protected void onBackPressed() {
        // Finishes directly, skipping both the web history and closeActivity.
        finish();
    }

    @Override
    protected void onResume() {
        // The radiator and balance panel resume before the base class loads the page; onPause
        // reverses this order.
        if (radiatorViewState != null) {
            radiatorViewState.onResume();
        }

        topBalancePanelState.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        topBalancePanelState.onPause();

        if (radiatorViewState != null) {
            radiatorViewState.onPause();
        }
    }

    @Override
    public void onAttached() {
        // The radiator is created before super.onAttached sets up the web container; the container
        // must also implement ITopPanelTableRadiatorView, or the cast throws.
        if(getContainer() != null) {
            ITopPanelTableRadiatorView container = getContainer();
            radiatorViewState = new RadiatorViewState(this, container.getRadiatorView());
        }
        super.onAttached();
    }

    @Override
    public boolean webViewShouldOverrideUrlLoading(IGeneralWebActivityContainer container, String url) {
        // Exact prefix match; this event closes the screen instead of loading a page.
        if (url.startsWith("bwinex://?event=Panic_Button_Close")) {
            closeActivity();
            return true;
        }

        return super.webViewShouldOverrideUrlLoading(container, url);
    }
}
