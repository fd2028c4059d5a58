package com.zenrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionTurnProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.sngjp.pg.vo.PortSngJpPayoutInfoVo;
import com.zenrino.poker.sngjp.proposals.cooked.TableActionSngJpPayoutAnimationProposal;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.table.ui.view.plate.portrait.PortPlayerPlateView;
import com.zenrino.utils.NumberFormatter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Job P10 (Spins): play now in the Spins lobby registers a game of the selected card with the
 * server stand-in (stubs/data/pgserver/spins-fast.json), the game fills, the user sits at its
 * table, the drawn prize is proposed as the payout animation with the stand-in's multipliers and
 * amounts, the hand that knocks the bounty player out plays the bounty animations at the table
 * (KO splash, award, busted cover) and proposes the special bounty's winner, and the game ends
 * with the place, the prize and the choice to play again, which registers the same entry for a
 * new game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@LooperMode(LooperMode.Mode.PAUSED)
public class SpinsGameJobTest {

    private final PokerAppDriver app = new PokerAppDriver();

    /** What the table views are handed: the proposals and the Spins payout. */
    static class TableRecorder implements ITableViewContainer {
        volatile ITableActionProposal[] proposals = new ITableActionProposal[TableActionProposalType.values().length];
        volatile PortSngJpPayoutInfoVo payout;
        /** Every Spins animation proposed, in order. */
        final List<TableActionSngJpPayoutAnimationProposal> animations = new CopyOnWriteArrayList<>();
        /** Every turn of the user's that offers a bet (not a raise). */
        final List<TableActionTurnProposal> bets = new CopyOnWriteArrayList<>();

        @Override
        public void proposeUserAction(ITableActionProposal[] proposals) {
            this.proposals = proposals;
            ITableActionProposal animation = proposals[TableActionProposalType.SNG_JP_PAYOUT_ANIM.ordinal()];
            if (animation != null && !animations.contains(animation)) {
                animations.add((TableActionSngJpPayoutAnimationProposal) animation);
            }
            ITableActionProposal turn = proposals[TableActionProposalType.TURN_OPTIONS.ordinal()];
            if (turn != null && ((TableActionTurnProposal) turn).isBetOffered() && !((TableActionTurnProposal) turn).isRaise()) {
                bets.add((TableActionTurnProposal) turn);
            }
        }

        @Override
        public void setSngJpPayoutInfo(PortSngJpPayoutInfoVo payoutInfo) {
            payout = payoutInfo;
        }

        ITableActionProposal get(TableActionProposalType type) {
            return proposals[type.ordinal()];
        }
    }

    @After
    public void endSession() {
        BaseApplicationController.instance().appContext().endSession();
        System.clearProperty("pgserver.spins");
    }


    @Test
    public void playNowRegistersDrawsThePrizeAndEndsWithRankAndPlayAgain() throws Exception {
        System.setProperty("pgserver.spins", "stubs/data/pgserver/spins-fast.json");
        app.startAsAlice();
        app.waitFor(() -> PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Spins") != null);
        View button = PokerAppDriver.byText(app.activity().getWindow().getDecorView(), "Spins");
        while (!button.isClickable()) button = (View) button.getParent();
        button.performClick();
        app.waitFor(() -> app.view(R.id.lobby_sng_jp_play_now_btn) != null && app.view(R.id.lobby_sng_jp_container).isShown());
        // The recorder joins the table views as soon as play now has added the game (before the draw).
        app.view(R.id.lobby_sng_jp_play_now_btn).performClick();
        final SngJpGameTableEntry entry = (SngJpGameTableEntry) BaseApplicationController.instance().appContext().sessionState().gameManager().getGameEntries().get(0);
        final TableRecorder table = new TableRecorder();
        entry.connectToUiTableContainer("test", table);
        app.waitFor(() -> ActivityStateStack.getLastState() instanceof TableActivityState);
        assertTrue(entry == ((TableActivityState) ActivityStateStack.getLastState()).gameEntry());
        assertEquals("Spins 1", entry.getEntryName());

        // The draw: Spins 1 (0.93 buy-in) x 3 players x 10; 5 % special bounty on Vera, the rest 80/10/10.
        app.waitFor(() -> !table.animations.isEmpty());
        NumberFormatter money = entry.getFormatter();
        TableActionSngJpPayoutAnimationProposal draw = table.animations.get(0);
        assertEquals(Arrays.asList("x2", "x3", "x5", "x10", "x25", "x100"), draw.getSegmentTexts());
        assertEquals(3, draw.getWinningSegment());
        assertEquals(money.format(2790), draw.getPrizePoolText());
        assertEquals("Vera", draw.getBountyPlayerName());
        assertEquals(money.format(139), draw.getBountyAwardedText());
        assertEquals(Arrays.asList(money.format(2120), money.format(265), money.format(265)), draw.getSummaryWins());
        assertEquals(3, draw.getPlayers().size());
        assertEquals(money.format(2790), table.payout.totalPrize);
        assertEquals(1, table.payout.sngJpID);

        // Walt knocks Vera out in the first hand: the KO splash counts her, Walt's seat gets the
        // bounty award, and her plate stays under the busted cover.
        View screen = app.activity().getWindow().getDecorView();
        app.waitFor(() -> PokerAppDriver.byText(screen, "1 player eliminated") != null);
        app.waitFor(() -> PokerAppDriver.byText(screen, money.format(139) + " bounty awarded") != null);
        View vera = PokerAppDriver.byText(screen, "Vera");
        while (!(vera instanceof PortPlayerPlateView)) vera = (View) vera.getParent();
        assertEquals(View.VISIBLE, vera.findViewById(R.id.table_seat_cover_anim).getVisibility());

        // After the hands: the user finished second.
        app.waitFor(() -> table.get(TableActionProposalType.SNG_JP_RANK) != null);
        assertEquals(2, table.animations.size());
        TableActionSngJpPayoutAnimationProposal bounty = table.animations.get(1);
        assertEquals(TableActionSngJpPayoutAnimationProposal.Phase.BOUNTY_FINISHED, bounty.getPhase());
        assertEquals("Walt", bounty.getBountyPlayerName());
        assertEquals(money.format(139), bounty.getBountyAwardedText());
        TableActionGenericMessageProposal rank = (TableActionGenericMessageProposal) table.get(TableActionProposalType.SNG_JP_RANK);
        assertTrue(rank.isYesNo());
        assertTrue(rank.getMessage(), rank.getMessage().contains("2") && rank.getMessage().contains(money.format(265)));

        // Play again: the same entry registers for a new game of the card.
        rank.getResponseListener().handleTableActionResponse(rank.makeResponse(true));
        app.waitFor(() -> entry.getSngJpInstanceId() == 2 && table.get(TableActionProposalType.SNG_JP_RANK) == null);
        assertTrue(entry == ((TableActivityState) ActivityStateStack.getLastState()).gameEntry());
    }
}
