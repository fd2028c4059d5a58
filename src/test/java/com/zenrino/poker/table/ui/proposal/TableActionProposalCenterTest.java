/*
 * Wires a TableActionProposalCenter to a proxy table view that records every proposal array it is
 * shown, and to a state that posts a take-seat proposal when attached and logs answers to it. The
 * assertions count the arrays pushed to the view, check that each proposal sits in the slot of its
 * type's ordinal, and follow the state's lifecycle through the shared log.
 */
package com.zenrino.poker.table.ui.proposal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoOnTableProposal;
import com.zenrino.poker.table.ui.ITableViewContainer;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** The center hands the view one slot per proposal type, routes answers to its attached states, and attaches a state once. */
public class TableActionProposalCenterTest {

    /**
     * Each array passed to proposeUserAction, in the order shown.
     */
    private final List<ITableActionProposal[]> shown = new ArrayList<>();
    private final List<String> log = new ArrayList<>();

    /**
     * Creates its proposal in onAttached with the center as response target; answers are compared
     * by identity, so only answers to its own proposal are logged.
     */
    private class SeatState implements ITableActionProposalState {
        TableActionTakeSeatSitHereProposal proposal;
        public String getStateId() { return "seat"; }
        public void onAttached(TableActionProposalCenter center) {
            log.add("attached");
            proposal = new TableActionTakeSeatSitHereProposal("p1", new boolean[] {true}, null, center);
            center.putCookedProposal(TableActionProposalType.TAKE_SEAT, proposal);
        }
        public void onDetached() { log.add("detached"); }
        /**
         * Only RESET_ALL_DATA is in the mask, and handleEvent does nothing with it.
         */
        public long eventMask() { return TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA); }
        public void handleEvent(TableProposalEventType eventType, Object param) { }
        public void handleProposalResponse(ITableActionResponse response) {
            if (response.originalProposal() == proposal)
                log.add("seat " + ((TableActionTakeSeatSitHereProposal.Response) response).getSeat());
        }
    }

    @Test
    public void proposalsReachTheViewBySlotAndAnswersReachTheirState() {
        // For proposeUserAction the proxy records the array; every call returns null either way.
        // The center gets no second constructor argument.
        TableActionProposalCenter center = new TableActionProposalCenter(new Object(), null, (ITableViewContainer) java.lang.reflect.Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{ITableViewContainer.class},
                (proxy, method, args) -> method.getName().equals("proposeUserAction") && shown.add((ITableActionProposal[]) args[0]) ? null : null));
        SeatState state = new SeatState();
        center.addProposalState(state);
        // Adding the same state twice attaches it once, so there is one "attached" entry and one
        // push, from the take-seat proposal put during onAttached.
        center.addProposalState(state);
        assertEquals(1, shown.size());
        assertSame(state.proposal, shown.get(0)[TableActionProposalType.TAKE_SEAT.ordinal()]);

        TableActionInfoOnTableProposal info = new TableActionInfoOnTableProposal("i", "Hand 7", null, 0, 0);
        center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE, info);
        // Putting the same proposal into the same slot again brings no new push: the count goes
        // from 1 to 2, not 3.
        center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE, info);
        assertEquals(2, shown.size());
        // The filters pick proposals from the slot array: the info proposal is found, and with no
        // timed proposal present that lookup gives null.
        assertSame(info, TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_INFO_ON_TABLE, center.getAllCookedProposal()));
        assertNull(TableProposalUtils.findProposalFromList(TableProposalUtils.PROPOSAL_WITH_TIMER, center.getAllCookedProposal()));

        // The answer for seat 3 goes through the proposal's listener, the center, which hands it
        // to the state that owns the proposal.
        state.proposal.getResponseListener().handleTableActionResponse(state.proposal.makeResponse(3));
        center.removeProposalState(state);
        // The second removal adds no second "detached" entry.
        center.removeProposalState(state);
        assertEquals(List.of("attached", "seat 3", "detached"), log);
    }
}
