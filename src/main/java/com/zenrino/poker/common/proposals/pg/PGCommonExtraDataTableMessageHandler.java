/*
 * Extra data of a table the server sends beside the hand (the table's boosters): the view of the
 * game hears of a triggered booster and, after the hand, of its winners.
 */
package com.zenrino.poker.common.proposals.pg;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.pg.data.TableBooster;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;

import messages.TableBoosterTriggered;
import messages.TableBoosterWinners;

/**
 * Its tagged methods handle the booster messages registered through the handler list given to the
 * base class, and turn them into TableBooster values for the center's view container.
 */
public class PGCommonExtraDataTableMessageHandler extends BaseMessagesHandler {

    private final AppContext appContext;
    private final TableActionProposalCenter center;
    /**
     * The latest triggered-booster message, kept for getLastBooster. Nothing in this class resets
     * it, and the winners message does not change it.
     */
    private TableBoosterTriggered lastBooster;

    public PGCommonExtraDataTableMessageHandler(AppContext appContext, BaseMessageHandlerList handlerList, TableActionProposalCenter center) {
        super(handlerList);
        this.appContext = appContext;
        this.center = center;
    }

    @MessageHandlerTag
    public void onBoosterTriggered(TableBoosterTriggered message) {
        lastBooster = message;
        // The trigger is passed on with its game id, booster type, the from and to big-blind
        // bounds and the two percentages.
        center.getViewContainer().onBoosterTriggered(new TableBooster(message.getGameId(), message.getBoosterType(), message.getFromBB(),
                message.getToBB(), message.getWinnerPerc(), message.getLooserPerc()));
    }

    @MessageHandlerTag
    public void onBoosterWinners(TableBoosterWinners message) {
        // Winners use the other TableBooster constructor, with the winners list, the computed and
        // multiply values and the prize reveal ranges.
        center.getViewContainer().onBoosterReceived(new TableBooster(message.getGameId(), message.getBoosterType(), message.getBoosterWinners(),
                message.getBoosterCalcValue(), message.getBoosterMultiplyValue(), message.getPrizeRevealBoosterRangeVals()));
    }

    public TableBoosterTriggered getLastBooster() {
        return lastBooster;
    }
}
