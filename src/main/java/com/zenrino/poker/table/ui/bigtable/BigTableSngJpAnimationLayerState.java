/*
 * Plays the Spins animation proposal on the table's Spins layer. On the landscape table it runs
 * the steps itself, one after the other on the main thread: the players' plates and the ready
 * message, the countdown, the payout segments lighting up in turn until they stop on the drawn
 * one, the prize pool, the special bounty, the shared prizes; then the layer is hidden and the
 * table shown again. The portrait layer runs its own animation and reports its end through
 * onPortraitAnimationFinished. A proposal that goes away stops a running animation. Seats are
 * table seats; the rotator turns them into positions relative to the own player.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.poker.vo.PokerGameType;

import java.util.List;

public class BigTableSngJpAnimationLayerState implements IBigTableSngJpAnimationLayerView.Listener {

    static final long READY_MS = 1000;
    static final long COUNTDOWN_STEP_MS = 1000;
    static final long SEGMENT_FIRST_MS = 60;
    static final long SEGMENT_LAST_MS = 360;
    static final long PRIZE_MS = 2000;
    static final long BOUNTY_MS = 2500;
    static final long SUMMARY_MS = 3000;
    /** Full turns over all segments before the lights slow down onto the drawn one. */
    static final int SEGMENT_TURNS = 2;

    private final IBigTableSngJpAnimationLayerView layer;
    private final BigTableViewContainerState containerState;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int tableSize;
    private ITableRotation rotator;
    private PokerSoundPlayer soundPlayer;
    private boolean ultra;

    private TableActionSngJpPayoutAnimationProposal activeProposal;
    /** Steps posted for the active proposal; a new proposal or a stop drops them all. */
    private Runnable pendingStep;
    /** The layer reported a layout since it was made visible; the steps wait for it. */
    private boolean laidOut;
    private boolean waitingForLayout;
    private int ownSeat = -1;
    private PokerGameType pokerGameType;

    public BigTableSngJpAnimationLayerState(IBigTableSngJpAnimationLayerView layer, int tableSize, BigTableViewContainerState containerState) {
        this.layer = layer;
        this.tableSize = tableSize;
        this.containerState = containerState;
        if (layer != null) {
            layer.setListener(this);
        }
    }

    /** The ultra Spins play their own animation and show the prize on the other image. */
    public void playUltraAnimation(boolean ultra) {
        this.ultra = ultra;
        if (layer != null) {
            layer.playUltraAnimation(ultra);
        }
    }

    public void setup(int tableSize, ITableRotation rotator, PokerSoundPlayer soundPlayer) {
        this.tableSize = tableSize;
        this.rotator = rotator;
        this.soundPlayer = soundPlayer;
    }

    /**
     * The same proposal again changes nothing, so a repeated list from the center does not restart
     * the animation.
     */
    public void handleProposal(TableActionSngJpPayoutAnimationProposal proposal, int ownSeat, PokerGameType pokerGameType) {
        if (proposal == activeProposal) {
            return;
        }
        stop();
        activeProposal = proposal;
        this.ownSeat = ownSeat;
        this.pokerGameType = pokerGameType;
        if (proposal == null || layer == null) {
            return;
        }
        layer.resetAllViews();
        layer.setLayerVisible(true);
        if (containerState.isPortrait()) {
            layer.startPortraitAnimation(proposal.getPrizePoolText(), proposal.getMultiplier(), proposal, this, soundPlayer);
            return;
        }
        if (laidOut) {
            startLandscape();
        } else {
            waitingForLayout = true;
        }
    }

    @Override
    public void onViewLayout(IBigTableSngJpAnimationLayerView view) {
        laidOut = true;
        if (waitingForLayout) {
            waitingForLayout = false;
            startLandscape();
        }
    }

    /** Called by the portrait layer when its animation is over. */
    public void onPortraitAnimationFinished() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                containerState.hideSpinsPortraitMssg();
                containerState.portBigTableSpinsAnimationCompleted();
                containerState.sngJpAnimationCompleted();
            }
        });
    }

    /** Position of a table seat relative to the own player (the own seat is 0, then clockwise). */
    public int relativePosition(int seat) {
        if (rotator == null || tableSize == 0) {
            return seat;
        }
        int own = rotator.getSeatByPlaceholder(5);
        if (own < 0) {
            own = 0;
        }
        return (seat - own + tableSize) % tableSize;
    }

    public boolean isOwnSeat(int seat) {
        return seat == ownSeat;
    }

    public PokerGameType getPokerGameType() {
        return pokerGameType;
    }

    private void startLandscape() {
        final TableActionSngJpPayoutAnimationProposal proposal = activeProposal;
        if (proposal == null) {
            return;
        }
        if (proposal.getPhase() == TableActionSngJpPayoutAnimationProposal.Phase.BOUNTY_FINISHED) {
            layer.setMessageContainerVisible(true);
            layer.setBountyFinishedMessageText(proposal.getBountyPlayerName(), proposal.getBountyAwardedText());
            layer.setBountyFinishedMessageViewVisible(true);
            after(BOUNTY_MS, new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
            return;
        }
        containerState.hideTableForAnimationLayer(true);
        List<TableActionSngJpPayoutAnimationProposal.Player> players = proposal.getPlayers();
        layer.inflatePlayerViews(players.size());
        String ownNick = null;
        for (int i = 0; i < players.size(); i++) {
            TableActionSngJpPayoutAnimationProposal.Player player = players.get(i);
            layer.setupPlayer(i, relativePosition(player.seat), isOwnSeat(player.seat), player.avatar, player.stack, pokerGameType);
            if (isOwnSeat(player.seat)) {
                ownNick = player.nickName;
            }
        }
        layer.setMessageContainerVisible(true);
        layer.setBackgroundMessageViewVisible(true);
        layer.setReadyMessageText(ownNick);
        layer.setReadyMessageViewVisible(true);
        after(READY_MS, new Runnable() {
            @Override
            public void run() {
                layer.setReadyMessageViewVisible(false);
                countdown(proposal.getCountdownSeconds());
            }
        });
    }

    private void countdown(final int left) {
        if (left <= 0) {
            layer.setCountdownViewVisible(false);
            layer.setSpinnerViewVisible(false);
            spinSegments();
            return;
        }
        layer.setCountdownViewVisible(true);
        layer.setSpinnerViewVisible(true);
        layer.setCountdownNumberText(String.valueOf(left));
        sound("spins_countdown_tick");
        after(COUNTDOWN_STEP_MS, new Runnable() {
            @Override
            public void run() {
                countdown(left - 1);
            }
        });
    }

    /**
     * Lights the segments one after the other, SEGMENT_TURNS full turns and then on to the drawn
     * one, each step a little longer than the one before.
     */
    private void spinSegments() {
        final List<String> texts = activeProposal.getSegmentTexts();
        layer.preparePayoutSegmentsForAnimation();
        for (int i = 0; i < texts.size(); i++) {
            layer.setPayoutSegmentText(i, texts.get(i));
        }
        final int steps = SEGMENT_TURNS * texts.size() + activeProposal.getWinningSegment();
        lightSegment(0, steps, texts.size());
    }

    private void lightSegment(final int step, final int steps, final int count) {
        int lit = step % count;
        for (int i = 0; i < count; i++) {
            setAlpha(layer.getPayoutSegmentImageView(i), i == lit ? 1f : 0.3f);
        }
        sound("spins_segment_tick");
        if (step >= steps) {
            after(SEGMENT_LAST_MS * 2, new Runnable() {
                @Override
                public void run() {
                    showPrize();
                }
            });
            return;
        }
        long delay = SEGMENT_FIRST_MS + (SEGMENT_LAST_MS - SEGMENT_FIRST_MS) * step / Math.max(1, steps);
        after(delay, new Runnable() {
            @Override
            public void run() {
                lightSegment(step + 1, steps, count);
            }
        });
    }

    private void showPrize() {
        final TableActionSngJpPayoutAnimationProposal proposal = activeProposal;
        layer.hideAllPayoutSegments();
        layer.setFinalMessageText(proposal.getPrizePoolText());
        layer.setFinalMessageViewVisible(true);
        layer.setPrizePotText(proposal.getPrizePoolText());
        layer.setPrizePotTextVisible(true, ultra);
        layer.getPrizeTitleView(true);
        sound("spins_prize_reveal");
        after(PRIZE_MS, new Runnable() {
            @Override
            public void run() {
                layer.setFinalMessageViewVisible(false);
                if (proposal.hasBounty()) {
                    showBounty();
                } else {
                    showSummary();
                }
            }
        });
    }

    private void showBounty() {
        TableActionSngJpPayoutAnimationProposal proposal = activeProposal;
        layer.setBountyStartMessageText(proposal.getBountyMoneySpentText(), proposal.getBountyAwardedText());
        layer.setBountyStartMessageViewVisible(true);
        layer.setBountyChipViewVisible(true);
        List<TableActionSngJpPayoutAnimationProposal.Player> players = proposal.getPlayers();
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).nickName != null && players.get(i).nickName.equals(proposal.getBountyPlayerName())) {
                setVisible(layer.getPlayerBountyChipView(i));
            }
        }
        after(BOUNTY_MS, new Runnable() {
            @Override
            public void run() {
                layer.setBountyStartMessageViewVisible(false);
                showSummary();
            }
        });
    }

    private void showSummary() {
        TableActionSngJpPayoutAnimationProposal proposal = activeProposal;
        List<String> nicks = proposal.getSummaryNicks();
        if (nicks == null || nicks.isEmpty()) {
            finish();
            return;
        }
        layer.fillPayoutSummaryMessageWithData(proposal.getSummaryTitle(), proposal.getBountyMoneySpentText(), proposal.getBountyAwardedText(),
                nicks, proposal.getSummaryWins(), proposal.getYouWin());
        layer.setPayoutSummaryMessageVisible(true);
        after(SUMMARY_MS, new Runnable() {
            @Override
            public void run() {
                finish();
            }
        });
    }

    /** The end of the steps: the layer goes, the table comes back with its prize. */
    private void finish() {
        pendingStep = null;
        layer.resetAllViews();
        layer.setLayerVisible(false);
        containerState.hideTableForAnimationLayer(false);
        containerState.hideSngjpReadyMessage();
        containerState.sngJpAnimationCompleted();
    }

    private void stop() {
        waitingForLayout = false;
        if (pendingStep != null) {
            handler.removeCallbacks(pendingStep);
            pendingStep = null;
        }
        if (activeProposal != null && layer != null) {
            layer.cancelAnimationManager();
            layer.resetAllViews();
            layer.setLayerVisible(false);
            containerState.hideTableForAnimationLayer(false);
        }
    }

    private void after(long delayMs, final Runnable step) {
        Runnable wrapped = new Runnable() {
            @Override
            public void run() {
                if (pendingStep == this) {
                    step.run();
                }
            }
        };
        pendingStep = wrapped;
        handler.postDelayed(wrapped, delayMs);
    }

    private void sound(String soundId) {
        if (soundPlayer != null) {
            soundPlayer.playSound(soundId, PokerSoundPlayer.SoundSource.TABLE_EVENT, true);
        }
    }

    private static void setVisible(Object view) {
        if (view instanceof View) {
            ((View) view).setVisibility(View.VISIBLE);
        }
    }

    private static void setAlpha(Object view, float alpha) {
        if (view instanceof View) {
            ((View) view).setAlpha(alpha);
        }
    }
}
