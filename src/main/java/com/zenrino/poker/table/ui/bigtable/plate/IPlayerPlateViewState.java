/*
 * Declares the calls a table makes to drive one seat's player plate: binding seat data, cards,
 * stack and bet amounts, action and state badges, turn timer, dealer button, bounty display and
 * cover animations. The implementation keeps derived state such as the all-in flag, player state
 * and active style, so callers pass plain values and it decides what the view shows. attachToData
 * fills a plate from a SeatData snapshot, and the other calls update single parts of it
 * afterwards.
 */
package com.zenrino.poker.table.ui.bigtable.plate;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameType;

public interface IPlayerPlateViewState {

	public abstract void setSeatVisible(boolean visible);

	public abstract void attachToData(int seatNo, SeatData data,
			boolean isActiveSeat, boolean isDealer, boolean isInHand, boolean isOwnPlayer, PokerGameType gameType, PortOwnPlayerPlateListener listener);

	public abstract void setPocketCards(Card[] cards, boolean isFourCardsGame);

	public abstract void exhibitCards(Card[] cards, String nickName, String handName);

	public abstract void setOpponentBackCardVisible(boolean isOpponentBackCardVisible);

	public abstract void onShowCardsDealt();

	public abstract void setSeatStack(PokerLong stackValue, boolean enablePushEffect);

	public abstract void startAllInAnimation(int seatNo);

	public abstract void setSeatActionBet(PokerLong betValue, ActionType actionType, boolean usePtmText);

	/**
	 * Passing -1 for both times is how the implementation clears the timer when a seat is hidden
	 * or made inactive.
	 */
	public abstract void setSeatTimeToAct(long timeLeft, long timeTotal, int playerActionGroupId, boolean isOwnPlayer);

	public abstract void setSeatState(PlayerState playerState);

	public abstract void setDealerVisible(boolean isDealer);

	public abstract void resetPlayerPlate();

	public abstract void onPlayerKnockedOut();

	public abstract void setSeatActive(boolean isActive);

	public abstract void setFourColorDeck(boolean isFourColorDeck);

	public abstract void changeCardStyle(GameOptions options);

	public abstract void aboutToRemovePlayer();

	public abstract void endOfHand();

	public abstract void startOfHand();

	public abstract void setPlayerBounty(String playerBountyInfo);

	public abstract void setHighLightCards(Card[] cards);

	public abstract void setShowDownPercentage(int showDownPercentage);

	public abstract void clearPlayerElementsBeforeAnimation();

	public abstract void showDiamondView(boolean visible);

	public abstract void setBountyValues(PokerLong bounty, PokerLong initialBulletValue);

	public abstract void startPlateCoverAnimation(PlayerPlateCoverAnimType typeAnim, String bountyWonValue, boolean showPlate);

    /**
     * Only stores the amounts; the stack and bet text change once updateBBDisplayInUI or the next
     * stack or bet update runs.
     */
    public void setBigBlinds(long bigBlinds, long ante);

    public void updateBBDisplayInUI(boolean showInBB);

}
