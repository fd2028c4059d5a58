/*
 * One signed-in session: who signed in (the sign-in service's profile with its tokens), the
 * user's profile as the server knows it, the backend that links the client to the game server,
 * what the server told the client (BackendDataState), the session's components and its games.
 * start runs once the app context holds the session: it creates and registers the session
 * components, so that they hear the server's session messages, and then connects to the game
 * server; stop, when the session ends, disconnects. When the connection is lost, every component
 * is told.
 */
package com.zenrino.context.state;

import com.zenrino.components.ComponentManager;
import com.zenrino.components.IComponent;
import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.components.PGCommonUserMessagesHandlerComponent;
import com.zenrino.components.PGUserBalanceHandlerComponent;
import com.zenrino.app.BaseApplication;
import com.zenrino.context.AppContext;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.lobby.mtct_details.model.PGLobbyDetailsMessageComponent;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.PGPokerBackend;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.pg.session.TournamentsManager;

import pgserver.PokerGameServer;

public class SessionState {

	private final int userId;
	private final AuthUserProfile authUserProfile;
	private final ServerUserProfile serverUserProfile;
	private final PGPokerBackend backend = new PGPokerBackend();
	private final BackendDataState backendDataState = new BackendDataState();
	private final ComponentManager componentManager = new ComponentManager();
	private final GamesManager gamesManager = new GamesManager();
	private TournamentsManager tournamentsManager;
	private final UserSettings userSettings;

	public SessionState(AuthUserProfile authUserProfile, ServerUserProfile serverUserProfile) {
		this.userId = Integer.parseInt(authUserProfile.getUserId());
		this.userSettings = new UserSettings(BaseApplication.instance(), userId);
		this.authUserProfile = authUserProfile;
		this.serverUserProfile = serverUserProfile;
		backend.setListener(new PGPokerBackend.Listener() {
			@Override
			public void onConnectionLost(PGPokerBackend backend) {
				componentManager.notifyComponents(IComponent.Notification.BACKEND_DISCONNECTED);
			}

			@Override
			public void onConnectionRestored(PGPokerBackend backend) {
			}
		});
	}

	public void start(AppContext appContext) {
		componentManager.registerComponent(PGCommonSessionMessagesHandlerComponent.NAME, new PGCommonSessionMessagesHandlerComponent(appContext));
		componentManager.registerComponent(PGUserBalanceHandlerComponent.NAME, new PGUserBalanceHandlerComponent(appContext));
		componentManager.registerComponent(PGCommonUserMessagesHandlerComponent.NAME, new PGCommonUserMessagesHandlerComponent(appContext));
		componentManager.registerComponent(PGLobbyDetailsMessageComponent.NAME, new PGLobbyDetailsMessageComponent(appContext));
		tournamentsManager = new TournamentsManager(appContext);
		componentManager.registerComponent(TournamentsManager.NAME, tournamentsManager);
		backend.registerMessageHandler(tournamentsManager);
		PokerGameServer.connect(backend, userId);
	}

	public void stop() {
		backend.disconnect();
	}

	public int getUserId() {
		return userId;
	}

	public AuthUserProfile getAuthUserProfile() {
		return authUserProfile;
	}

	public ServerUserProfile serverUserProfile() {
		return serverUserProfile;
	}

	public IPGPokerBackend backend() {
		return backend;
	}

	public BackendDataState backendDataState() {
		return backendDataState;
	}

	public ComponentManager componentManager() {
		return componentManager;
	}

	public GamesManager gameManager() {
		return gamesManager;
	}

	public TournamentsManager tournamentsManager() {
		return tournamentsManager;
	}

	public UserSettings userSettings() {
		return userSettings;
	}

	/**
	 * Whether this session shows reward surfacing (the table's challenge icon and panel): the app
	 * config turns the feature on with code REWARD_SURFACING_ENABLED.
	 */
	public boolean displayRewardSurfacing() {
		final PokerAppConfig config = BaseApplicationController.instance().appContext().appConfig();
		return config != null && config.getRewardSurfaceFeature() == PokerAppConfig.rewardSurfacingFeature.REWARD_SURFACING_ENABLED;
	}
}
