/*
 * The user sits at the Spins table: the controller plays the hands. When the server has drawn
 * the prize, the entry keeps the payout (and the special bounty's seat), the table shows the
 * prize pool, and the payout animation is proposed: the players, the multipliers the prize was
 * drawn from (the drawn one among them), the prize pool, the special bounty, and the prize of
 * each place when the prize is shared. A won special bounty is proposed as its own animation.
 * Each animation proposal goes away after ANIMATION_MS. When the game is over for the user the
 * entry shows the rank with the choice to play again.
 */
package com.zenrino.poker.sngjp.manager;

import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.state.TableActionIdleStatusMessageState;
import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import messages.SNGJPBountyWon;
import messages.SNGJPGameOver;
import messages.SNGJPPayoutInfo;

/**
 * Handles the in-game messages through gameHandler, and owns the single payout animation slot and
 * its timer.
 */
class SngJpGameJoinedState extends SngJpGameTableEntry.State {

    /**
     * Each animation proposal is taken down 20 seconds after it was published, unless another one
     * replaces it first.
     */
    static final long ANIMATION_MS = 20 * TimerUtils.SECOND;
    static final int COUNTDOWN_SECONDS = 3;

    /**
     * tableId and chips stay readable so SngJpGameDisconnectedState can rejoin the same seat after
     * a lost connection.
     */
    final int tableId;
    final long chips;
    private final BaseMessagesHandler gameHandler;
    private TableActionSngJpPayoutAnimationProposal animationProposal;
    private TimerUtils.Cancelable animationTimer;
    /**
     * Counts animations in this state, so each proposal gets a new id.
     */
    private int animations;

    SngJpGameJoinedState(SngJpGameTableEntry gameEntry, int tableId, long chips) {
        super(gameEntry);
        this.tableId = tableId;
        this.chips = chips;
        // Each handler locks grandLock and checks isActiveFor before acting, so it never races a
        // state switch.
        gameHandler = new BaseMessagesHandler(gameEntry.compositeHandler) {
            @MessageHandlerTag
            public void onSNGJPPayoutInfo(SNGJPPayoutInfo message) {
                synchronized (grandLock) {
                    if (isActiveFor(message.getSngJpInstanceId())) {
                        onPayoutInfo(message);
                    }
                }
            }

            @MessageHandlerTag
            public void onSNGJPBountyWon(SNGJPBountyWon message) {
                synchronized (grandLock) {
                    if (isActiveFor(message.getSngJpInstanceId())) {
                        onBountyWon(message);
                    }
                }
            }

            @MessageHandlerTag
            public void onSNGJPGameOver(SNGJPGameOver message) {
                synchronized (grandLock) {
                    if (isActiveFor(message.getSngJpInstanceId())) {
                        // The prize is formatted here, so the rank state receives the text ready
                        // to show.
                        switchToState(new SngJpGameRankWithReplayState(gameEntry, message.getRank(), gameEntry.numberFormatter.format(message.getPrize())));
                    }
                }
            }
        };
    }

    private boolean isActiveFor(int sngJpInstanceId) {
        // Both conditions must hold: a message for an earlier instance, or one arriving after the
        // entry left this state, is dropped.
        return gameEntry.getActiveState() == this && sngJpInstanceId == gameEntry.sngJpInstanceId;
    }

    @Override
    protected void onEnter() {
        gameEntry.onTableStatusMessageProposal.displayMessage(TableActionIdleStatusMessageState.MessageId.WAITING_FOR_NEXT_HAND);
        // The table controller is created when the state is entered and disconnected in onLeave.
        gameEntry.joinedTableCreateController(null);
    }

    @Override
    protected void onLeave() {
        // compositeHandler may be null, so the check runs first. showAnimation(null) then cancels
        // the timer and clears the slot before the controller goes away.
        if (gameEntry.compositeHandler != null) {
            gameEntry.compositeHandler.removeHandler(gameHandler);
        }
        showAnimation(null);
        gameEntry.disconnectTableController();
    }

    void updateShowInBB(boolean showInBB) {
        if (gameEntry.tableController != null) {
            gameEntry.tableController.updateShowInBB(showInBB);
        }
    }

    void onPayoutInfo(SNGJPPayoutInfo message) {
        NumberFormatter formatter = gameEntry.numberFormatter;
        // For example, place prizes 600, 300 and 100 give three prize texts and three place labels
        // numbered from 1.
        long[] placePrizes = new long[message.getPlacePrizes().size()];
        List<String> prizeTexts = new ArrayList<String>();
        List<String> places = new ArrayList<String>();
        for (int i = 0; i < placePrizes.length; i++) {
            placePrizes[i] = ((Number) message.getPlacePrizes().get(i)).longValue();
            prizeTexts.add(formatter.format(placePrizes[i]));
            places.add(MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.sngjp_place), i + 1));
        }
        // A bounty is built only when the server names a bounty player; otherwise every bounty
        // field of the proposal is null.
        SngJpBountyPayoutInfoVo.BountyInfo bounty = message.getBountyPlayerScrName() == null ? null
                : new SngJpBountyPayoutInfoVo.BountyInfo(message.getBountyPlayerScrName(), message.getBountyAmount(), message.getBountyMoneySpent());
        SngJpBountyPayoutInfoVo payout = new SngJpBountyPayoutInfoVo(message.getSngJpInstanceId(), message.getMultiplier(), message.getPrizePool(), placePrizes, bounty);
        // The entry keeps the payout, and the table info shows it.
        gameEntry.bountyPayoutInfoReceived(payout);
        gameEntry.proposalTableInfoState.setTableInfoData(payout);

        String prizePool = formatter.format(message.getPrizePool());
        gameEntry.viewBridge.getTableViewContainer().setSngJpPayoutInfo(new PortSngJpPayoutInfoVo(prizePool, prizeTexts, message.getSngJpInstanceId()));
        gameEntry.viewBridge.getTableViewContainer().showSngJpPrizePoolLabel(prizePool, ResourcesManager.getString(RR_basepokerapp.string.sng_jp_spins_prize_pool));

        List<String> segments = new ArrayList<String>();
        int winningSegment = 0;
        // Finds where the drawn multiplier sits among the segments. For example, with multipliers
        // 2, 3, 5, 10 and 5 drawn, winningSegment is 2. If no segment matches it stays 0, and if
        // several match the last one wins.
        for (int i = 0; i < message.getMultipliers().size(); i++) {
            int multiplier = ((Number) message.getMultipliers().get(i)).intValue();
            segments.add("x" + multiplier);
            if (multiplier == message.getMultiplier()) {
                winningSegment = i;
            }
        }
        // A single place prize means winner takes all, so the place and prize lists are sent
        // empty.
        boolean shared = placePrizes.length > 1;
        showAnimation(new TableActionSngJpPayoutAnimationProposal(nextProposalId(), TableActionSngJpPayoutAnimationProposal.Phase.DRAW,
                COUNTDOWN_SECONDS, players(), segments, winningSegment, message.getMultiplier(), prizePool,
                bounty == null ? null : bounty.bountyPlayerScrName,
                bounty == null ? null : formatter.format(bounty.moneySpent),
                bounty == null ? null : formatter.format(bounty.bountyAmount),
                MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.sngjp_payout_summary_title), message.getMultiplier()),
                shared ? places : new ArrayList<String>(), shared ? prizeTexts : new ArrayList<String>(), 0));
    }

    void onBountyWon(SNGJPBountyWon message) {
        if (gameEntry.tableController != null) {
            // The controller is told first so the table can show the win; then the animation
            // replaces any running one.
            gameEntry.tableController.bountyWon(message.getWinnerScrName(), message.getAmount());
        }
        // The bounty animation has no segments, multiplier or prize pool; only the winner and the
        // amount are shown.
        showAnimation(new TableActionSngJpPayoutAnimationProposal(nextProposalId(), TableActionSngJpPayoutAnimationProposal.Phase.BOUNTY_FINISHED,
                0, players(), new ArrayList<String>(), 0, 0, "", message.getWinnerScrName(), null,
                gameEntry.numberFormatter.format(message.getAmount()), null, new ArrayList<String>(), new ArrayList<String>(), 0));
    }

    private String nextProposalId() {
        // For example, the second animation of instance 42 gets the id sngjp-anim:42:2.
        return "sngjp-anim:" + gameEntry.sngJpInstanceId + ":" + (++animations);
    }

    /** The seated players by seat, as the controller has them. */
    private List<TableActionSngJpPayoutAnimationProposal.Player> players() {
        List<TableActionSngJpPayoutAnimationProposal.Player> players = new ArrayList<TableActionSngJpPayoutAnimationProposal.Player>();
        SeatData[] seats = gameEntry.tableController == null ? null : gameEntry.tableController.getSeatsData();
        // Empty seats are skipped but seat numbers are kept. With no controller the list is empty.
        for (int seat = 0; seats != null && seat < seats.length; seat++) {
            if (seats[seat] != null) {
                players.add(new TableActionSngJpPayoutAnimationProposal.Player(seat, seats[seat].nickName, seats[seat].playerAvatar, seats[seat].stack));
            }
        }
        return players;
    }

    /** Publishes the animation (null takes it away) and takes it away again after ANIMATION_MS. */
    private void showAnimation(final TableActionSngJpPayoutAnimationProposal proposal) {
        // The earlier timer is cancelled so it cannot take down the proposal published next.
        if (animationTimer != null) {
            animationTimer.cancel();
            animationTimer = null;
        }
        animationProposal = proposal;
        gameEntry.center.putCookedProposal(TableActionProposalType.SNG_JP_PAYOUT_ANIM, proposal);
        if (proposal == null) {
            return;
        }
        animationTimer = TimerUtils.delayMS(ANIMATION_MS, new TimerUtils.Callback() {
            @Override
            public void onTimer(TimerUtils.Cancelable reference) {
                synchronized (grandLock) {
                    // Under grandLock, the timer clears the slot only if its own proposal is still
                    // showing. A newer animation is left in place even if the cancelled timer
                    // still fires.
                    if (animationProposal == proposal) {
                        showAnimation(null);
                    }
                }
            }
        });
    }
}
