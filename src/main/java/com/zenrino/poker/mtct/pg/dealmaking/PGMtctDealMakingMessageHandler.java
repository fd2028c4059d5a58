/*
 * The deal-making messages of a tournament table: DealMakingDetails becomes the table's
 * DealMakingDetailsVo (payoutData: the payout in cents of each finishing position, best first;
 * playerData: per player a list of seat, name, chips and chip-count payout in cents; shares in hundredths of a percent) and goes to
 * the table views with the live proposals.
 */
package com.zenrino.poker.mtct.pg.dealmaking;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

import messages.DealMakingDetails;

public class PGMtctDealMakingMessageHandler extends BaseMessagesHandler {

    private final ITableViewContainer tableView;
    private final TableActionProposalCenter center;
    private final NumberFormatter numberFormatter;

    public PGMtctDealMakingMessageHandler(BaseMessageHandlerList handlerList, ITableViewContainer tableView, TableActionProposalCenter center, NumberFormatter numberFormatter) {
        super(handlerList);
        this.tableView = tableView;
        this.center = center;
        this.numberFormatter = numberFormatter;
    }

    @MessageHandlerTag
    public void onDealMakingDetails(DealMakingDetails message) {
        tableView.dealMakingDetailsReceived(toVo(message, numberFormatter), center.getAllCookedProposal());
    }

    public static DealMakingDetailsVo toVo(DealMakingDetails message, NumberFormatter numberFormatter) {
        DealMakingDetailsVo vo = new DealMakingDetailsVo();
        long pool = message.getRemainingprizePool();
        vo.setPlayerType(DealMakingDetailsVo.PlayerType.values()[message.getPlayerType()]);
        vo.setChipLeaderSeatNo(message.getChipLeaderSeatNo());
        vo.setDealMakingTime(message.getDealMakingTime());
        vo.setRemainingPrizePool(pool);
        vo.setNumberFormatter(numberFormatter);
        List<DealMakingPayoutVo> payouts = new ArrayList<>();
        long total = 0;
        for (Object payout : message.getPayoutData()) {
            long cents = ((Number) payout).longValue();
            total += cents;
            payouts.add(new DealMakingPayoutVo(cents, pool == 0 ? 0 : cents * 10000f / pool));
        }
        vo.setChipCountPayouts(payouts);
        vo.setTotalPayoutInCents(total);
        List<DealPlayerDataVo> players = new ArrayList<>();
        for (Object row : message.getPlayerData()) {
            List data = (List) row;
            long cents = ((Number) data.get(3)).longValue();
            players.add(new DealPlayerDataVo(((Number) data.get(0)).intValue(), (String) data.get(1), ((Number) data.get(2)).longValue(),
                    cents, pool == 0 ? 0 : cents * 10000f / pool));
        }
        vo.setPlayerDataVo(players);
        return vo;
    }
}
