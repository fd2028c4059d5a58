/*
 * The user's own settings that the server keeps for the session: whether the rewards deck (reward
 * surfacing at the tables) and its nudges are shown. The table menu's toggles update them here and
 * each change is sent to the server; the values start from the user's game settings.
 */
package com.zenrino.components;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;

import messages.RequestRewardsDeckSettings;

public class PGCommonUserMessagesHandlerComponent extends BaseMessagesHandler implements IComponent {
	public static final String NAME = "PGCommonUserMessagesHandlerComponent";

	private boolean rewardsDeckEnabled;
	private boolean rewardsDeckNudgeEnabled;

	public PGCommonUserMessagesHandlerComponent(AppContext appContext) {
		super(IPGPokerBackend.Domain.Real, 0);
		GameSettingsVo gameSettings = appContext.sessionState().userSettings().gameSettings();
		rewardsDeckEnabled = gameSettings.isRewardSurfacingFeatureEnabled();
		rewardsDeckNudgeEnabled = gameSettings.isRewardSurfacingNudgeFeatureEnabled();
		appContext.sessionState().backend().registerMessageHandler(this);
	}

	/**
	 * Turning the deck on or off turns its nudges with it.
	 */
	public synchronized void updateRewardsDeckValue(boolean enabled) {
		rewardsDeckEnabled = enabled;
		rewardsDeckNudgeEnabled = enabled;
		send(new RequestRewardsDeckSettings(rewardsDeckEnabled, rewardsDeckNudgeEnabled));
	}

	public synchronized void updateRewardsDeckNudgeValue(boolean enabled) {
		rewardsDeckNudgeEnabled = enabled;
		send(new RequestRewardsDeckSettings(rewardsDeckEnabled, rewardsDeckNudgeEnabled));
	}

	@Override
	public void onComponentNotification(Notification notification) {
	}
}
