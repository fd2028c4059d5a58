/*
 * Requests of a table that every kind of game sends the same way, through the table's handler
 * list.
 */
package com.zenrino.poker.common.pg;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.table.action.ActionType;

import messages.RequestLeaveTable;
import messages.RequestPlayerAction;

public class PGCommonTableActionHelper {

    private PGCommonTableActionHelper() {
    }

    public static void leaveTable(BaseMessageHandlerList handlerList) {
        handlerList.send(new RequestLeaveTable());
    }

    /**
     * amount: the chips a call adds, the round total a bet or raise goes to, 0 otherwise.
     */
    public static void playerAction(BaseMessageHandlerList handlerList, long gameId, ActionType actionType, long amount) {
        handlerList.send(new RequestPlayerAction(gameId, actionType.ordinal(), amount));
    }
}
