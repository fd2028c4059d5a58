/*
 * Checks the HandRules static arithmetic on plain arrays, then plays a hand through a
 * BaseTableController wired to a TableActionProposalCenter. The controller turns seat, blind and
 * action events into turn and auto-option proposals. Answers go back through the center to the
 * controller, which passes the action and amount to its Listener, so the sent list shows what each
 * user choice became.
 */
package com.zenrino.poker.table.controller;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrino.poker.common.proposals.cooked.TableActionAutoOptionsProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionTurnProposal;
import com.zenrino.poker.common.proposals.state.TableActionToTableControllerProposalState;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The hand rules the table rests on: pots and side pots, bet and raise limits, presets, turns. */
@RunWith(RobolectricTestRunner.class)
public class BaseTableControllerTest {

    @Test
    public void sidePotsFollowTheAllInLevelsAndFoldedChipsStay() {
        // Seat 0 all in for 100, seats 1 and 2 put in 300, seat 3 folded after 50.
        List<HandRules.Pot> pots = HandRules.buildPots(new long[]{100, 300, 300, 50}, new boolean[]{true, true, true, false});
        assertEquals(2, pots.size());
        assertEquals(350, pots.get(0).amount);
        assertEquals(Arrays.asList(0, 1, 2), pots.get(0).eligibleSeats);
        assertEquals(400, pots.get(1).amount);
        assertEquals(Arrays.asList(1, 2), pots.get(1).eligibleSeats);
        // Equal stacks make one pot; a folded big bet above every live level goes to the last pot.
        pots = HandRules.buildPots(new long[]{200, 200, 500}, new boolean[]{true, true, false});
        assertEquals(1, pots.size());
        assertEquals(900, pots.get(0).amount);
    }

    @Test
    public void raiseLimitsOfEachBettingStructure() {
        // No limit: min raise is the last raise on top, max all in.
        assertEquals(10, HandRules.minBetTo(PokerBettingLimitType.NO_LIMIT, 0, 0, 10, 10));
        // With 40 to match after a raise of 30, the minimum is 40 + 30 = 70.
        assertEquals(70, HandRules.minBetTo(PokerBettingLimitType.NO_LIMIT, 40, 30, 10, 10));
        assertEquals(500, HandRules.maxBetTo(PokerBettingLimitType.NO_LIMIT, 40, 0, 500, 75, 10));
        // Pot limit: blinds 5/10, pot 15, first to act may raise to 10 + (15 + 10) = 35.
        assertEquals(35, HandRules.maxBetTo(PokerBettingLimitType.POT_LIMIT, 10, 0, 500, 15, 10));
        // The same pot-limit raise with only 20 available is cut to 20.
        assertEquals(20, HandRules.maxBetTo(PokerBettingLimitType.POT_LIMIT, 10, 0, 20, 15, 10));
        // Fixed limit: the fixed size only, and capped after four bets.
        assertEquals(30, HandRules.maxBetTo(PokerBettingLimitType.FIXED_LIMIT, 20, 0, 500, 100, 10));
        assertFalse(HandRules.canBet(PokerBettingLimitType.FIXED_LIMIT, 40, 0, 500, 4));
        // In no limit, 40 to call against 40 available leaves nothing to bet.
        assertFalse(HandRules.canBet(PokerBettingLimitType.NO_LIMIT, 40, 0, 40, 1));
        // clampBetTo keeps the value inside [70, 500]: 50 rises to 70 and 900 falls to 500.
        assertEquals(70, HandRules.clampBetTo(50, 70, 500));
        assertEquals(500, HandRules.clampBetTo(900, 70, 500));
        // The presets must start at the minimum of 20 and end at the maximum of 500, with 22 and
        // 35 between.
        assertArrayEquals(new long[]{20, 22, 35, 500}, HandRules.presets(20, 500, 10, 0, 15));
    }

    @Test
    public void userTurnIsProposedWithItsLimitsAndOnlyItsAnswerCounts() {
        TableViewBridge bridge = new TableViewBridge();
        Object lock = new Object();
        TableActionProposalCenter center = new TableActionProposalCenter(lock, this, bridge.getTableViewContainer());
        BaseTableController controller = BaseTableController.create(bridge.getTableViewContainer(), center,
                new BaseTableSpec(PokerGameType.TEXAS_HOLDEM, PokerBettingLimitType.NO_LIMIT, PokerGameMoneyType.REAL, 6, 5, 10, 0),
                "Me", null, null, null, null, "t", "x", 0, false);
        // Routes the responses the center handles to this controller, which then reports them to
        // its Listener.
        center.addProposalState(new TableActionToTableControllerProposalState(controller));
        final List<String> sent = new ArrayList<>();
        controller.setListener(new BaseTableController.Listener() {
            @Override
            public void onUserAction(ActionType actionType, long amount) {
                sent.add(actionType + ":" + amount);
            }
        });
        controller.playerSeated(0, "A", 1000, false);
        controller.playerSeated(1, "B", 1000, false);
        // Seat 3 is the user's, with 300 chips, which later caps the maximum bet at 300.
        controller.playerSeated(3, "Me", 300, true);
        controller.handStarted("1", 3);
        controller.pocketCardsDealt(3, new com.zenrino.poker.vo.Card[]{com.zenrino.poker.vo.Card.FACE_DOWN, com.zenrino.poker.vo.Card.FACE_DOWN});
        controller.playerActed(0, ActionType.POST_BLIND, 5, 995);
        controller.playerActed(1, ActionType.POST_BLIND, 10, 990);
        // After blinds of 5 and 10 the user owes 10 to call, may raise to at least 10 + 10 = 20,
        // and at most to the 300 stack.
        controller.turnStarted(3, 0, 1000);
        TableActionTurnProposal turn = controller.getTurnProposal();
        assertEquals(10, turn.getCallAmount());
        assertEquals(20, turn.getMinBetTo());
        assertEquals(300, turn.getMaxBetTo());
        assertTrue(turn.isRaise());

        // An answer to another proposal (out of turn) is refused; a raise is held to the limits.
        center.handleTableActionResponse(turn.makeBetResponse(15));
        assertEquals(Arrays.asList("RAISE_TO:20"), sent);
        assertNull(controller.getTurnProposal());
        center.handleTableActionResponse(turn.makeFoldResponse());
        assertEquals(1, sent.size());

        // The server took the raise; next round the pot counts every chip.
        controller.playerActed(3, ActionType.RAISE_TO, 20, 280);
        controller.playerActed(0, ActionType.FOLD, 0, 995);
        controller.playerActed(1, ActionType.CALL, 10, 980);
        controller.communityCardsDealt(BaseTableController.ROUND_FLOP, new com.zenrino.poker.vo.Card[0]);
        // A's 5, B's 10 + 10 and the user's 20 give 45.
        assertEquals(45, controller.getTotalPot());
        controller.turnStarted(3, 0, 1000);
        assertTrue(controller.getTurnProposal().canCheck());
        // A new round has no bet to match, so check is allowed and the minimum bet drops to 10.
        assertEquals(10, controller.getTurnProposal().getMinBetTo());

        // Checked, then waiting: check/fold picked before the turn folds to a bet without a turn.
        center.handleTableActionResponse(controller.getTurnProposal().makeCheckCallResponse());
        controller.playerActed(3, ActionType.CHECK, 0, 280);
        TableActionAutoOptionsProposal auto = controller.getAutoOptionsProposal();
        // After the user's check, the waiting options list check/fold first.
        assertEquals(PokerAutoOption.CHECK_FOLD, auto.getOptions()[0]);
        center.handleTableActionResponse(auto.makeResponse(PokerAutoOption.CHECK_FOLD));
        controller.playerActed(1, ActionType.BET_TO, 30, 950);
        controller.turnStarted(3, 0, 1000);
        assertNull(controller.getTurnProposal());
        // B's bet of 30 meets the preset check/fold, so the controller sends FOLD:0 on its own and
        // offers no turn proposal.
        assertEquals(Arrays.asList("RAISE_TO:20", "CHECK:0", "FOLD:0"), sent);
    }
}
