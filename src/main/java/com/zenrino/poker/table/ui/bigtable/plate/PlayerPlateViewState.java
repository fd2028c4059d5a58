/*
 * Holds the display state of one seat's plate and turns table events into calls on a generic view,
 * whose icon type R and style type S come from the LookDef the view hands over at construction.
 * Most methods forward straight to the view. The others cache the stack, bet, all-in flag,
 * simplified player state, active flag and blind amounts, so text, badge and style can be rebuilt
 * when any input or the big-blind display mode changes. An action badge shows for two seconds on a
 * timer and then falls back to a state badge for away or all-in players.
 */
package com.zenrino.poker.table.ui.bigtable.plate;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.StringUtils;
import com.zenrino.utils.TimerUtils;

/**
 * Also serves as the timer callback for action badges, so onTimer receives every badge timer this
 * plate starts.
 */
public class PlayerPlateViewState<R, S> implements IPlayerPlateViewState, TimerUtils.Callback {

    private boolean isActiveSeat;
    /**
     * Result of PlayerState.simplified() from the last setSeatState; it drives both the style
     * choice and the state badge, and is null until the first setSeatState.
     */
    private PlayerState simplifiedState;
    /**
     * The state whose badge is on screen, set only for away or all-in; any other state resets it
     * to null, so displayStateBadge skips only repeats of those two.
     */
    private PlayerState lastStateForBadge;

    /**
     * Non-null while an action badge is showing; displayStateBadge will not replace the badge
     * until onTimer or cancelTimerBadge clears this.
     */
    private TimerUtils.Cancelable actionBadgeTimerRef;

    /**
     * Used as the item key for the second applyStyle call, so the avatar gets the same state style
     * as the plate.
     */
    String avatarImage;
    int seatNo;

    final PlayerPlateViewState.IPlayerPlateView<R, S> plateView;
    final PlayerPlateViewState.LookDef<R, S> plateLookDef;

    /**
     * Last all-in flag and stack passed to setSeatStack, kept so the stack text can be rebuilt
     * when the big-blind display mode changes.
     */
    private boolean allIn;
    private PokerLong stackBalance;
    /**
     * Last bet amount, cached for the same reason as stackBalance.
     */
    private PokerLong bet;
    private boolean isFourCards;

    /**
     * Big-blind display settings; they only affect the text when showInBB is true and bigBlinds or
     * ante is positive.
     */
    private boolean showInBB;
    private long bigBlinds;
    private long ante;
    /**
     * Read once from the app config in the constructor; it picks the portrait number formats when
     * no big-blind display applies.
     */
    private boolean isPortraitModeEnabled;

    /**
     * The drawing side of the plate: this class decides what to show and the view renders it, with
     * R as its icon resource type and S as its style type.
     */
    public interface IPlayerPlateView<R, S> {
		public LookDef<R, S> getLookDef();
		public void refreshPlayerPlate();
		public void resetPlayerPlate();
		public void setOwnPlayerPlateListener(PortOwnPlayerPlateListener listener);
		public void setPlateVisible(boolean visible);
		public void setNickName(String playerName);
		public void setAvatarSeatNo(int seatNo, boolean isTournament);
		public void setAvatar(String playerId, String avatarUrl, boolean isOwnPlayer);
		public void setPocketCards(Card[] cards, boolean isFourCardsGame);
		public void exhibitCards(Card[] cards, String playerName, String handName);
		public void foldPocketCards();
		public void setOpponentBackCardVisible(boolean isOpponentBackCardVisible);
		public void pocketCardAlpha(float alpha);
		public void onShowCardsDealt();
		public void setSeatStackText(String seatStackText);
		public void startAllInAnimation(int seatNo);
		public void setBetValueText(String betValueText);
		public void displayBadge(String text, R resIconInfo);
		public void setTimeToAct(long timeLeft, long timeTotal, int timeToActGroupId, boolean isOwnPlayer);
		public void applyStyle(S style);
		public void applyStyle(S style, String itemKey);
		public void setDealerVisible(boolean isDealer);
		public void onPlayerKnockedOut();
		public void setFourColorDeck(boolean isFourColorDeck);
		public void changePlayerCard(GameOptions options);
		public void aboutToRemovePlayer();
		public void endOfHand();
		public void startOfHand();
		public void setPlayerBounty(String bountyValue);
		public void setHighLightCards(Card[] cards);
		public void showDownPercentage(int showDownPercentage);
		public void clearPlayerElementsBeforeAnimation();
		public void showDiamondView(boolean visible);
		public void setBountyIconValues(R iconRef, PokerLong bounty, PokerLong initialBountyValue);
		public Object getBountyIconView();
		public void dismissOwnPlayerAction(long timeLeft, long timeTotal);
		public void startPlateCoverAnimation(PlayerPlateCoverAnimType typeAnim, String bountyWonValue, boolean showPlate);
	}

	/**
	 * The look definition and the portrait flag are read once here; the LookDef object is kept for
	 * all later style, badge and bounty icon lookups.
	 */
	public PlayerPlateViewState(IPlayerPlateView<R, S> plateView) {
    	this.plateView = plateView;
    	this.plateLookDef = plateView.getLookDef();
        isPortraitModeEnabled = BaseApplicationController.instance().appContext().appConfig().isPortraitEnabled();
    }

    @Override
	public void setSeatVisible(boolean visible) {
    	plateView.setPlateVisible(visible);

    	// Hiding a seat clears everything transient: the pending action badge, the turn timer (-1,
    	// -1), shown cards, cover animation, bounty icon and showdown percentage (-1), so a seat
    	// shown again later does not carry them over.
    	if (visible == false) {
    		cancelTimerBadge();
        	setSeatTimeToAct(-1, -1, 0, false);
        	exhibitCards(null, null, null);
        	startPlateCoverAnimation(null, null, false);
        	plateView.startPlateCoverAnimation(null, null, false);
        	plateView.setBountyIconValues(null, null, null);
        	plateView.showDownPercentage(-1);
    	}
    }

    @Override
	public void attachToData(int seatNo, SeatData data, boolean isActiveSeat, boolean isDealer, boolean isInHand, boolean isOwnPlayer, PokerGameType gameType, PortOwnPlayerPlateListener listener) {
    	// Show-down and bounty visuals left on the plate are cleared before the new seat data is
    	// applied.
    	exhibitCards(null, null, null);
    	plateView.startPlateCoverAnimation(null, null, false);
    	plateView.setBountyIconValues(null, null, null);

    	this.isActiveSeat = isActiveSeat;

        plateView.setNickName(data.nickName);

        String bountyText = null;
        if (data.bountyValue != null) {
            bountyText = data.bountyValue.asBountyString();
        }

    plateView.setPlayerBounty(bountyText);

        // On a real-name table the real name replaces the nickname when present; otherwise the
        // nickname stays.
        if (data.isRealNameTable) {
            if (data.playerRealName != null) {
                plateView.setNickName(data.playerRealName);
            }
            else {
                plateView.setNickName(data.nickName);
            }
        }
        else {
            plateView.setNickName(data.nickName);
        }
        plateView.setAvatarSeatNo(seatNo, data.isRealNameTable);

        this.seatNo = seatNo;
        this.avatarImage = data.playerAvatar;
        plateView.setAvatar(data.playerId, data.playerAvatar, isOwnPlayer);

        setDealerVisible(isDealer);

        // The stack reads as the all-in label only for a player still in the hand whose stack is
        // exactly zero and who is not sitting out or out of the game. For example, in hand with
        // stack 0 and state SIT_IN gives all-in, while the same with SIT_OUT shows the zero stack;
        // a null stack is never all-in.
        boolean isAllIn = isInHand && data.stack != null && data.stack.value == 0
                && data.playerState != PlayerState.SIT_OUT
                && data.playerState != PlayerState.SIT_OUT_WITHOUT_BACK
                && data.playerState != PlayerState.NOT_IN_GAME;

        setSeatStack(data.stack, isAllIn);
        // With a null action type, setSeatActionBet falls through to displayStateBadge, so the
        // badge reflects the seat state.
        setSeatActionBet(data.bet, null, false); // no action shown on display
                                                 // seat data

        isFourCards = (gameType == PokerGameType.OMAHA_HI || gameType == PokerGameType.OMAHA_HI_LOW) ? true : false;

        // The own player always gets cards, dimmed to half opacity when folded; a folded opponent
        // gets no cards set. data.playerState must be non-null, since simplified() is called on
        // it.
        if (isOwnPlayer) {
            setPocketCards(data.pocketCards, isFourCards);

    		float alpha = ((data.playerState.simplified() == PlayerState.FOLDED) ? 0.5f : 1f );
            plateView.pocketCardAlpha(alpha);
        }
        else if (data.playerState.simplified() != PlayerState.FOLDED) {
            setPocketCards(data.pocketCards, isFourCards);
        }

        // Runs after the cards are passed to the view, so a folded state then reaches
        // foldPocketCards with those cards in place.
        setSeatState(data.playerState);

        plateView.setOwnPlayerPlateListener(listener);
    }

    @Override
	public void setSeatState(PlayerState state) {
 		// The state is simplified first so that the badge and style steps below see the new value.
 		simplifiedState = state.simplified();
        if (simplifiedState == PlayerState.FOLDED) {
            plateView.foldPocketCards();
        }

        // Ends any running action badge and shows the badge for the new state.
        cancelTimerBadge();

        // Any state other than SIT_IN also drops the active flag and clears the turn timer; SIT_IN
        // keeps the current active flag and only restyles.
        if (simplifiedState != PlayerState.SIT_IN) {
        	setSeatActive(false);
		} else {
			plateView.applyStyle(getStyleForState());
            plateView.applyStyle(getStyleForState(), avatarImage);
 		}
    }

    @Override
	public void setPocketCards(Card[] cards, boolean isFourCards) {
        plateView.setPocketCards(cards, isFourCards);
    }

    @Override
	public void exhibitCards(Card[] cards, String nickName, String handName) {
        plateView.exhibitCards(cards, nickName, handName);
    }

    @Override
	public void setOpponentBackCardVisible(boolean isOpponentBackCardVisible) {
        plateView.setOpponentBackCardVisible(isOpponentBackCardVisible);
    }

    @Override
	public void onShowCardsDealt() {
        plateView.onShowCardsDealt();
    }

    @Override
	public void setSeatStack(PokerLong stackValue, boolean enablePushEffect) {

        // The push-effect flag doubles as the all-in flag that makes the stack read as the all-in
        // label.
        allIn = enablePushEffect;
        stackBalance = stackValue;

        updateSeatStackinUI();
    }

    private void updateSeatStackinUI() {

        String seatStackText;
        PokerLong stackValue = stackBalance;

        // Order of choice: all-in label, then big-blind text when enabled and a blind or ante is
        // known, then the portrait or normal format. An ante takes precedence: with bigBlinds 200
        // and ante 25 the text is asAnteString(25), and with ante 0 it is asBBString(200). A null
        // stack gives an empty string.
        if (allIn) {

            seatStackText = ResourcesManager.getString(RR_basepokerapp.string.table_action_all_in);

        } else if (showInBB && (bigBlinds > 0 || ante > 0) ) {

            if (ante > 0) {
                if (stackValue != null) {
                	seatStackText = stackValue.asAnteString(ante);
                } else {
                    seatStackText = "";
                }
            }
            else {
                if (stackValue != null) {
                    seatStackText = stackValue.asBBString(bigBlinds);
                } else {
                    seatStackText = "";
                }
            }

        } else {

            if (isPortraitModeEnabled) {
                if (stackValue != null) {
                    seatStackText = stackValue.portTableFormat();
                } else {
                    seatStackText = "";
                }
            } else {
                if (stackValue != null) {
                    seatStackText = stackValue.asString();
                } else {
                    seatStackText = "";
                }
            }

        }

        plateView.setSeatStackText(seatStackText);
    }

    @Override
	public void startAllInAnimation(int seatNo) {
        plateView.startAllInAnimation(seatNo);
    }

    @Override
	public void setSeatActionBet(PokerLong betValue, ActionType actionType, boolean usePtmText) {

        bet = betValue;
        updateSeatActionBetinUI();

        if (actionType != null) {
            showBetActionBadge(actionType, usePtmText);
        } else {
            displayStateBadge();
        }

    }

    private void updateSeatActionBetinUI() {
        PokerLong betValue = bet;

        // A null, zero or negative bet hides the bet text; otherwise the same ante, big-blind,
        // portrait and normal choice as the stack applies, with the bet-specific portrait format.
        if (betValue != null && betValue.value > 0) {

            if (showInBB && (bigBlinds > 0 || ante > 0) ) {

                if (ante > 0) {
                    plateView.setBetValueText(bet.asAnteString(ante));
                }
                else {
                    plateView.setBetValueText(bet.asBBString(bigBlinds));
                }
            }
            else {
                if (isPortraitModeEnabled) {
                    plateView.setBetValueText(bet.portTableBetFormat());
                }
                else {
                    plateView.setBetValueText(bet.asString());
                }
            }

        } else {
            plateView.setBetValueText(null);
        }
    }

    private void showBetActionBadge(ActionType actionType, boolean usePtmText) {
        String badgeText;
        final Object resIconBadge;

        // ANTE reuses the call icon and FOLD the away icon; actions not listed give empty text and
        // fall back to the state badge.
        switch (actionType) {
            case BET:
            case BET_TO:
                if (usePtmText) {
                    badgeText = ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_badge_bet);
                } else {
                    badgeText = ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_bet);
                }

                resIconBadge = plateLookDef.badgeBetResId;
                break;

            case RAISE:
            case RAISE_TO:
                if (usePtmText) {
                    badgeText = ResourcesManager.getString(RR_basepokerapp.string.ptm_table_action_badge_raise);
                } else {
                    badgeText = ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_raise);
                }

                resIconBadge = plateLookDef.badgeRaiseResId;
                break;

            case CALL:
                if (usePtmText) {
                    badgeText = ResourcesManager
                            .getString(RR_basepokerapp.string.ptm_table_action_badge_call);
                } else {
                    badgeText = ResourcesManager
                            .getString(RR_basepokerapp.string.table_action_badge_call);
                }

                resIconBadge = plateLookDef.badgeCallResId;
                break;

            case CHECK:
                if (usePtmText) {
                    badgeText = ResourcesManager
                            .getString(RR_basepokerapp.string.ptm_table_action_badge_check);
                } else {
                    badgeText = ResourcesManager
                            .getString(RR_basepokerapp.string.table_action_badge_check);
                }

                resIconBadge = plateLookDef.badgeCheckResId;
                break;

            case ANTE:
                if (usePtmText) {
                    badgeText = ResourcesManager
                            .getString(RR_basepokerapp.string.ptm_table_action_badge_ante);
                } else {
                    badgeText = ResourcesManager
                            .getString(RR_basepokerapp.string.table_action_badge_ante);
                }

                resIconBadge = plateLookDef.badgeCallResId;
                break;

            case FOLD:
                if (usePtmText) {
                    badgeText = ResourcesManager
                            .getString(RR_basepokerapp.string.ptm_table_action_badge_fold);
                } else {
                    badgeText = ResourcesManager
                            .getString(RR_basepokerapp.string.table_action_badge_fold);
                }

                resIconBadge = plateLookDef.badgeAwayResId;
                break;

            default:
                badgeText = "";
                resIconBadge = null;
                break;
        }

        // A running badge timer is cancelled first, so only the newest action badge's two-second
        // timer can revert it; the cast back to R matches the LookDef fields the icon came from.
        if (!StringUtils.isNullOrEmpty(badgeText)) {

            if (actionBadgeTimerRef != null) {
                actionBadgeTimerRef.cancel();
            }
            actionBadgeTimerRef = TimerUtils.delayMS(2 * TimerUtils.SECOND,
                    this);

            plateView.displayBadge(badgeText.toUpperCase(), (R) resIconBadge);
            lastStateForBadge = null;

        } else {
            displayStateBadge();
        }
    }

    @Override
	public void onTimer(TimerUtils.Cancelable timer) {
        // A timer that is no longer the current one, such as one replaced by a newer badge, is
        // ignored; clearing the reference lets displayStateBadge proceed.
        if (actionBadgeTimerRef != timer)
            return;
        actionBadgeTimerRef = null;
        displayStateBadge();
    }

    /**
     * The reference must be cleared before displayStateBadge, which returns early while a timer is
     * set.
     */
    private void cancelTimerBadge() {
        if (actionBadgeTimerRef != null) {
            actionBadgeTimerRef.cancel();
            actionBadgeTimerRef = null;
        }

        displayStateBadge();
    }

    private void displayStateBadge() {
        // An action badge keeps priority until its timer ends.
        if (actionBadgeTimerRef != null)
            return;
        if (lastStateForBadge == simplifiedState)
            return;

        String badgeText = null;
        // Only away and all-in have a state badge, both with the away icon; every other state
        // clears the badge with displayBadge(null, null).
        if (simplifiedState == PlayerState.SIT_OUT) {
            badgeText = ResourcesManager
                    .getString(RR_basepokerapp.string.table_player_state_away);
        } else if (simplifiedState == PlayerState.ALL_IN) {
            badgeText = ResourcesManager
                    .getString(RR_basepokerapp.string.table_action_all_in);
        }

        if (badgeText != null) {
            lastStateForBadge = simplifiedState;
            plateView.displayBadge(badgeText.toUpperCase(),
                    plateLookDef.badgeAwayResId);
        } else {
            lastStateForBadge = null;
            plateView.displayBadge(null, null);
        }
    }

    @Override
	public void setSeatTimeToAct(long timeLeft, long timeTotal,
            int playerActionGroupId, boolean isOwnPlayer) {
        // The turn timer and the own player's action display receive the same values; -1, -1 is
        // the clearing value used in this class.
        plateView.setTimeToAct(timeLeft, timeTotal, playerActionGroupId, isOwnPlayer);
        plateView.dismissOwnPlayerAction(timeLeft, timeTotal);
    }

    @Override
	public void setDealerVisible(boolean isDealer) {
        plateView.setDealerVisible(isDealer);
    }

    @Override
	public void resetPlayerPlate() {
        plateView.refreshPlayerPlate();
    }

    @Override
	public void onPlayerKnockedOut() {
        plateView.onPlayerKnockedOut();
    }

    @Override
	public void setSeatActive(boolean isActive) {
        isActiveSeat = isActive;
        // Style is applied to the plate and again with the avatar image as item key; with isActive
        // true the active style wins over any state style.
        plateView.applyStyle(getStyleForState());
        plateView.applyStyle(getStyleForState(), avatarImage);
        setSeatTimeToAct(-1, -1, 0, false);
    }

    @Override
	public void setFourColorDeck(boolean isFourColorDeck) {
        plateView.setFourColorDeck(isFourColorDeck);
    }

    @Override
	public void changeCardStyle(GameOptions options) {
        plateView.changePlayerCard(options);

    }

    @Override
	public void aboutToRemovePlayer() {
        plateView.aboutToRemovePlayer();
    }

    @Override
	public void endOfHand() {
        plateView.endOfHand();
    }

    @Override
	public void startOfHand() {
        plateView.startOfHand();
    }

    @Override
	public void setPlayerBounty(String playerBountyInfo) {
        plateView.setPlayerBounty(playerBountyInfo);
    }

    @Override
	public void setHighLightCards(Card[] cards) {
        plateView.setHighLightCards(cards);
    }

    @Override
	public void setShowDownPercentage( int showdownValue) {
        plateView.showDownPercentage(showdownValue);
    }

    @Override
	public void clearPlayerElementsBeforeAnimation() {
        plateView.clearPlayerElementsBeforeAnimation();
    }

    @Override
	public void showDiamondView(boolean visible) {
        plateView.showDiamondView(visible);
    }

    @Override
	public void setBountyValues(PokerLong bounty, PokerLong initialBulletValue) {

   		// A missing or zero bounty removes the bounty icon. Otherwise the grey icon marks a bounty
   		// that differs from the initial bullet value: bounty 500 with initial 1000 gives grey,
   		// while 1000 with 1000 or with no initial value gives the normal icon.
   		if (bounty == null || bounty.value == 0) {
   			plateView.setBountyIconValues(null, null, null);
   		} else {

   			R iconRef;

   			if (initialBulletValue != null  ) {
   				if ( bounty.value != initialBulletValue.value ) {
   					iconRef = plateLookDef.bountyGreyIconResId;
   				} else {
   					iconRef = plateLookDef.bountyIconResId;
   				}
   			} else {
   				iconRef = plateLookDef.bountyIconResId;
   			}

   			plateView.setBountyIconValues(iconRef, bounty, initialBulletValue);
   		}

    }

    @Override
	public void startPlateCoverAnimation(PlayerPlateCoverAnimType typeAnim, String bountyWonValue, boolean showPlate) {
    	plateView.startPlateCoverAnimation(typeAnim, bountyWonValue, showPlate);
    }

	/**
	 * Per-view resources: bounty icons, one style per plate state and the badge icons, typed by
	 * the view's R and S.
	 */
	public static class LookDef<R, S> {
		public R bountyIconResId;
		public R bountyGreyIconResId;

		public S stateStyleActive;
		public S stateStyleDefault;
		public S stateStyleAway;
		public S stateStyleFolded;

		public R badgeAwayResId;
		public R badgeBetResId;
		public R badgeRaiseResId;
		public R badgeCallResId;
		public R badgeCheckResId;
	}

	/**
	 * The active flag outranks state. Otherwise SIT_IN gives the default style, SIT_OUT away,
	 * FOLDED or NOT_IN_GAME folded, and anything else, including ALL_IN or a null state before
	 * setSeatState, gives away.
	 */
	private S getStyleForState() {
		S style = null;

		if (isActiveSeat == true) {
			style = plateLookDef.stateStyleActive;
		} else if (simplifiedState == PlayerState.SIT_IN) {
			style = plateLookDef.stateStyleDefault;
		} else if (simplifiedState == PlayerState.SIT_OUT) {
			style = plateLookDef.stateStyleAway;
		} else if (simplifiedState == PlayerState.FOLDED || simplifiedState == PlayerState.NOT_IN_GAME) {
			style = plateLookDef.stateStyleFolded;
		} else {
			style = plateLookDef.stateStyleAway;
		}

		return style;
	}

    @Override
    public void setBigBlinds(long bigBlinds, long ante) {
        this.bigBlinds = bigBlinds;
        this.ante = ante;
    }

    @Override
    public void updateBBDisplayInUI(boolean showInBB) {
        this.showInBB = showInBB;
        updateSeatStackinUI();
        updateSeatActionBetinUI();
    }

}
