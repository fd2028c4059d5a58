/*
 * The user's answer to a proposal; it names the proposal it answers.
 */
package com.zenrino.poker.table.ui.proposal;

public interface ITableActionResponse {

    interface Listener {
        void handleTableActionResponse(ITableActionResponse response);
    }

    ITableActionProposal originalProposal();
}
