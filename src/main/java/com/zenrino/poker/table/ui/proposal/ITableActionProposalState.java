/*
 * A piece of table logic that publishes proposals to its center while attached, hears the table
 * events it asks for in its event mask, and takes the responses to proposals.
 */
package com.zenrino.poker.table.ui.proposal;

public interface ITableActionProposalState {
    String getStateId();
    void onAttached(TableActionProposalCenter center);
    void onDetached();
    long eventMask();
    void handleEvent(TableProposalEventType eventType, Object param);
    void handleProposalResponse(ITableActionResponse response);
}
