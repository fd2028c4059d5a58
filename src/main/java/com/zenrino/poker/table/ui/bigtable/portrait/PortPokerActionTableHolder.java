/*
 * The portrait table screen's action area: the landscape one's handlers and the portrait rank,
 * rematch and tournament rank dialogs, on the panels of the selected portrait table. It also
 * opens and closes the table menu (through the big table holder), and carries out the menu's
 * leave, rebuy and sit out / I am back for the selected table.
 */
package com.zenrino.poker.table.ui.bigtable.portrait;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionLeaveTableProposal;
import com.zenrino.poker.mtct.proposals.dialog.handlers.PortTableActionMtctCommonRankDialogHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableHolder;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.PortPokerActionRankHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.PortPokerSnGRematchHandler;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;

public class PortPokerActionTableHolder extends PokerActionTableHolder {

    private final PortBigSingleTableViewContainerHolder tables;

    public PortPokerActionTableHolder(IPokerActionTableViewProvider provider, PortBigSingleTableViewContainerHolder tables) {
        super(provider);
        this.tables = tables;
    }

    @Override
    protected PokerActionTableContainer.IHandler[] createHandlers() {
        PokerActionTableContainer.IHandler[] common = super.createHandlers();
        PokerActionTableContainer.IHandler[] handlers = new PokerActionTableContainer.IHandler[common.length + 3];
        System.arraycopy(common, 0, handlers, 0, common.length);
        handlers[common.length] = new PortPokerActionRankHandler();
        handlers[common.length + 1] = new PortPokerSnGRematchHandler();
        handlers[common.length + 2] = new PortTableActionMtctCommonRankDialogHandler();
        return handlers;
    }

    /** The table menu on the selected table. */
    public void openTableMenu() {
        tables.openTableMenu(-1);
    }

    /** The table menu of a tile's menu button: on the table at that position. */
    public void openTableMenu(int tablePosition) {
        tables.openTableMenu(tablePosition);
    }

    public void closeTableMenu() {
        tables.closeTableMenu();
    }

    /**
     * A table menu item for the selected table: its leave answers the table's live leave offer,
     * its rebuy (cashier) the rebuy offer; the own plate's sit out and I am back (menuId: the
     * plate's placeholder, above the menu's ids) answer the live sit out or I am back offer.
     */
    public void sitInOutClicked(int menuId, int tableIndex) {
        if (selected == null) {
            return;
        }
        if (menuId == TableInfoMenuItemTag.LEAVE.getId()) {
            ITableActionProposal leave = selected.liveProposal(TableActionProposalType.LEAVE_TABLE);
            if (leave instanceof TableActionLeaveTableProposal && leave.getResponseListener() != null) {
                leave.getResponseListener().handleTableActionResponse(((TableActionLeaveTableProposal) leave).makeResponse());
            }
            return;
        }
        ITableActionProposal option = menuId == TableInfoMenuItemTag.CASHIER.getId() ? selected.liveProposal(TableActionProposalType.REBUY)
                : menuId <= TableInfoMenuItemTag.TOURNEY_DETAILS_DIALOG.getId() ? null
                : selected.liveProposal(TableActionProposalType.SIT_OUT) != null ? selected.liveProposal(TableActionProposalType.SIT_OUT)
                : selected.liveProposal(TableActionProposalType.IAM_BACK);
        if (option instanceof TableActionGenericMessageProposal && option.getResponseListener() != null) {
            option.getResponseListener().handleTableActionResponse(((TableActionGenericMessageProposal) option).makeResponse(true));
        }
    }
}
