/*
 * Declares what the SNG jackpot animation layer offers to the big-table code: visibility switches
 * and text setters for the countdown, ready, final, bounty and payout messages, player plate
 * setup, payout segment handling and animation starters. Its view getters return Object, so
 * implementers choose the concrete view type and callers cast.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.vo.PokerGameType;

import java.util.List;

public interface IBigTableSngJpAnimationLayerView {
    /**
     * Callback through which the layer reports its layout, passing itself as the argument.
     */
    interface Listener {
        void onViewLayout(IBigTableSngJpAnimationLayerView view);
    }

    void setListener(Listener listener);

    void setPayoutSummaryMessageVisible(boolean val);

    void setCountdownViewVisible(boolean val);

    void setFinalMessageViewVisible(boolean val);

    void setReadyMessageViewVisible(boolean val);

    void setBountyStartMessageViewVisible(boolean val);

    void setBountyFinishedMessageViewVisible(boolean val);

    void setMessageContainerVisible(boolean val);

    void setCountdownNumberText(String text);

    void setFinalMessageText(String text);

    Object getCountdownNumberView();

    Object getCountdownSpinnerView();

    Object getMessageBackgroundView();

    Object getCountdownView();

    Object getFinalMessageView();

    /**
     * Creates one player view per player; setupPlayer, getPlayerPlateView and
     * getPlayerBountyChipView then address those views by index.
     */
    void inflatePlayerViews(int playersNumber);

    void resetAllViews();

    /**
     * The player nick and win lists are passed as separate lists, paired by index.
     */
    void fillPayoutSummaryMessageWithData(String messageType, String moneySpent, String moneySpecialBountyAwarded,
                                          List<String> playerNicks, List<String> playerWins, long youWin);

    void preparePayoutSegmentsForAnimation();

    void hideAllPayoutSegments();

    /**
     * Segment numbers used here also address getPayoutSegmentTextView and
     * getPayoutSegmentImageView.
     */
    void setPayoutSegmentText(int segment, String text);

    void setupPlayer(int i, int relativePosition, boolean active, String avatar, PokerLong playerId, PokerGameType pokerGameType);

    void setSpinnerViewVisible(boolean val);

    /**
     * Takes the layer state and sound player along with the proposal, so the animation can read
     * state and play sounds.
     */
    void startPortraitAnimation(String trUnitName, long pmbKindOfInput, TableActionSngJpPayoutAnimationProposal prop,
                                BigTableSngJpAnimationLayerState state, PokerSoundPlayer pokerSoundPlayer);

    void setLayerVisible(Boolean b);

    enum PlateFlipType {
        FLIP_X,
        FLIP_Y
    }

    Object getPlayerPlateView(int playerIndex);

    Object getPayoutSegmentTextView(int segment);

    Object getPayoutSegmentImageView(int segment);

    Object getPlayerBountyChipView(int playerIndex);

    Object getBountyChipView();

    enum BountyIconPosition {
        TOP_LEFT,
        TOP_RIGHT,
        BOTTOM_LEFT,
        BOTTOM_RIGHT
    }

    Object getPayoutSummaryMessageView();

    void setPrizePotText(String text);

    void playUltraAnimation(boolean b);

    void getPrizeTitleView(boolean val);

    void setPrizePotTextVisible(boolean visible, boolean useAnotherImage);

    void cancelAnimationManager();

    void setBountyStartMessageText(String moneySpent, String moneySpecialBountyAwarded);

    void setBountyFinishedMessageText(String playerName, String moneySpecialBountyAwarded);

    Object getBountyStartMessageView();

    Object getBountyFinishMessageView();

    Object getReadyMessageView();

    void setReadyMessageText(String who);

    void setBackgroundMessageViewVisible(boolean b);

    void setBountyChipViewVisible(boolean b);
}
