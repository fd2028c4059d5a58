/*
 * Starts the poker client: builds the AppContext (config from the shipped assets file, settings,
 * state, factories), registers every screen container and dialog container with its id, and
 * gives the login state as the first screen.
 */
package com.zenrino.app;

import android.content.Context;

import com.zenrino.context.AppContext;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.table.ui.container.PortTableActivityContainer;
import com.zenrino.poker.table.ui.container.TableActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbyMtctActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbyMtctLiveActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbyMyRegistrationsActivityContainer;
import com.zenrino.lobby.mtct.ui.LobbySngActivityContainer;
import com.zenrino.lobby.ring.ui.LobbyRingActivityContainer;
import com.zenrino.lobby.sngjp.ui.LobbySngJpActivityContainer;
import com.zenrino.lobby.sngjp.ui.LobbySngJpViewContainer;
import com.zenrino.lobby.mtct.ui.dialog.MtctRegisterDialogViewContainer;
import com.zenrino.poker.common.proposals.dialog.ui.TableActionButtonsDialogContainer;
import com.zenrino.lobby.mtct_details.container.LobbyDetailsActivityContainer;
import com.zenrino.ui.container.GeneralWebActivityContainer;
import com.zenrino.ui.container.HomeGameWebActivityContainer;
import com.zenrino.ui.container.MainMenuActivityContainer;
import com.zenrino.ui.container.WhiteLabelLoginActivityContainer;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupContainer;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupV2Container;
import com.zenrino.ui.dialog.shelf.DevSettingsPopupContainer;
import com.zenrino.ui.state.ForgotPasswordWebActivityState;
import com.zenrino.ui.state.MainMenuActivityState;
import com.zenrino.ui.state.WhiteLabelLoginActivityState;
import com.zenrino.core.ui.state.IActivityState;

/**
 * Built by BaseApplication.createApplicationController during Application.onCreate; the base
 * constructor stores it as the process-wide controller.
 */
public class PokerApplicationController extends BaseApplicationController {

    /**
     * The app config shipped in the assets.
     */
    public static final String APP_CONFIG_ASSET = "poker_app_config.json";

    /**
     * Casts the base controller, so it returns null before BaseApplication.onCreate has run, and
     * it throws ClassCastException if a BaseApplication subclass creates a different kind of
     * controller.
     */
    public static PokerApplicationController instance() {
        return (PokerApplicationController) BaseApplicationController.instance();
    }

    /**
     * Called once from BaseApplication.onCreate, right after the application instance is stored.
     */
    @Override
    public void onApplicationCreated(Context context) {
        // Until this line runs, appContext() returns null. If the asset cannot be read,
        // AppContext.create throws IllegalStateException, and app startup fails.
        appContext = AppContext.create(context, APP_CONFIG_ASSET);

        ActivityStateStack.init(context);
        // The single-argument form registers a container by its class. The two-argument form below
        // binds an explicit id, taken from activityIdOf, to a container class.
        ActivityStateStack.registerContainer(WhiteLabelLoginActivityContainer.class);
        ActivityStateStack.registerContainer(GeneralWebActivityContainer.class);
        // GeneralWebActivityContainer is registered on its own above and again here under the
        // forgot-password state's id, so the same container serves both.
        ActivityStateStack.registerContainer(ActivityStateStack.activityIdOf(ForgotPasswordWebActivityState.class), GeneralWebActivityContainer.class);
        ActivityStateStack.registerContainer(ActivityStateStack.activityIdOf(MainMenuActivityState.class), MainMenuActivityContainer.class);
        ActivityStateStack.registerContainer(LobbyRingActivityContainer.class);
        ActivityStateStack.registerContainer(LobbyMtctActivityContainer.class);
        ActivityStateStack.registerContainer(LobbyMtctLiveActivityContainer.class);
        ActivityStateStack.registerContainer(LobbySngActivityContainer.class);
        ActivityStateStack.registerContainer(LobbyMyRegistrationsActivityContainer.class);
        // The id is taken from the view container class, but it maps to the activity container
        // that hosts it.
        ActivityStateStack.registerContainer(ActivityStateStack.activityIdOf(LobbySngJpViewContainer.class), LobbySngJpActivityContainer.class);
        ActivityStateStack.registerContainer(HomeGameWebActivityContainer.class);
        ActivityStateStack.registerContainer(TableActivityContainer.class);
        ActivityStateStack.registerContainer(PortTableActivityContainer.class);

        // DialogManager.init is called before the dialog containers are registered with it.
        DialogManager.init();
        DialogManager.registerContainer(BasicMessagePopupContainer.class);
        DialogManager.registerContainer(BasicMessagePopupV2Container.class);
        DialogManager.registerContainer(DevSettingsPopupContainer.class);
        // This one goes to ActivityStateStack, not DialogManager, even though it sits among the
        // dialog registrations.
        ActivityStateStack.registerContainer(LobbyDetailsActivityContainer.class);
        DialogManager.registerContainer(MtctRegisterDialogViewContainer.class);
        DialogManager.registerContainer(TableActionButtonsDialogContainer.class);
    }

    /**
     * The state the launcher opens.
     */
    public Class<? extends IActivityState> firstActivityState() {
        // LauncherActivity starts this state only when ActivityStateStack has no last state, so
        // the login screen opens only on a fresh start.
        return WhiteLabelLoginActivityState.class;
    }
}
