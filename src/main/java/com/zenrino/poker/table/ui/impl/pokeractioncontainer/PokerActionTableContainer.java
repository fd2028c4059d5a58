/*
 * The table's action area, one per game: a table view container that follows only the game's
 * proposals. Its handlers each take the cooked proposals of one type and turn them into the views
 * the table's view provider gives them while attached.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.pg.data.TableBooster;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.vo.Card;

public class PokerActionTableContainer implements ITableViewContainer {

    public interface IHandler {
        TableActionProposalType type();
        void attached(IPokerActionTableViewProvider provider);
        void detached();
        void handleProposal(ITableActionProposal proposal);
    }

    private final IHandler[] handlers;
    private IPokerActionTableViewProvider provider;

    public PokerActionTableContainer(IHandler... handlers) {
        this.handlers = handlers;
    }

    /** The table is the selected one: its handlers may now show their views. */
    public void attach(IPokerActionTableViewProvider provider) {
        if (this.provider == provider)
            return;
        detach();
        this.provider = provider;
        for (IHandler h : handlers)
            h.attached(provider);
    }

    /** Another table was selected or this one closed: its handlers take their views down. */
    public void detach() {
        if (provider == null)
            return;
        provider = null;
        for (IHandler h : handlers)
            h.detached();
    }

    public boolean isAttached() {
        return provider != null;
    }

    /** A container that comes to a running game (the table screen opened again) takes its live proposals. */
    @Override
    public void bulkSetData(SeatData[] seats, String handId, Card[] communityCards, Card[] extraCards, byte pokerBettingRound,
                            PokerLong roundPot, PokerLong totalPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat,
                            int activeSeat, HandStrength handStrength, ITableActionProposal[] actionProposals,
                            IGameTableEntry gameTableEntry, MtctRebuyAddonStatus mtctRebuyAddonStatus, boolean appRestarted,
                            TableBooster booster, boolean showInBB) {
        proposeUserAction(actionProposals);
    }

    /** Each handler gets the live proposal of its type (null when none is live). */
    @Override
    public void proposeUserAction(ITableActionProposal[] proposals) {
        for (IHandler h : handlers) {
            int slot = h.type().ordinal();
            h.handleProposal(proposals != null && slot < proposals.length ? proposals[slot] : null);
        }
    }
}
