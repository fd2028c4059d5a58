/*
 * The table's idle messages from the server (a new hand is coming, the table waits for players):
 * the info-on-table line of the game's center follows them.
 */
package com.zenrino.poker.common.proposals.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

import messages.EndGame;
import messages.NewGame;

public class PGCommonInfoOnTableMessageHandler extends BaseMessagesHandler {

    private final AppContext appContext;
    private final TableActionProposalCenter center;

    public PGCommonInfoOnTableMessageHandler(AppContext appContext, BaseMessageHandlerList handlerList, TableActionProposalCenter center) {
        super(handlerList);
        this.appContext = appContext;
        this.center = center;
    }

    /**
     * A running hand takes the idle message off the table.
     */
    @MessageHandlerTag
    public void onNewGame(NewGame message) {
        center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE, null);
    }

    @MessageHandlerTag
    public void onEndGame(EndGame message) {
    }
}
