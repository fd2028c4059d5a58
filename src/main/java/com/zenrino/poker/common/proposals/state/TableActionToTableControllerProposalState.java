/*
 * Joins the table controller to the game's proposal center: the user's answers to the
 * controller's proposals (his turn) go to the controller, and so do the table events it asks for.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;

public class TableActionToTableControllerProposalState implements ITableActionProposalState {

    public static final String STATE_ID = "TableActionToTableControllerProposalState";

    private final BaseTableController tableController;

    public TableActionToTableControllerProposalState(BaseTableController tableController) {
        this.tableController = tableController;
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        tableController.attachedToProposalCenter(center);
    }

    /**
     * The controller's live proposals are taken back.
     */
    @Override
    public void onDetached() {
        tableController.detachedFromProposalCenter();
    }

    @Override
    public long eventMask() {
        return TableProposalEventType.mask(TableProposalEventType.RESET_ALL_DATA);
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
        if (eventType == TableProposalEventType.RESET_ALL_DATA) {
            tableController.withdrawProposals();
        }
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        tableController.handleProposalResponse(response);
    }
}
