/*
 * The deal-making messages of a tournament table: DealMakingDetails becomes the table's
 * DealMakingDetailsVo (payoutData: the payout in cents of each finishing position, best first;
 * playerData: per player a list of seat, name, chips and chip-count payout in cents, and the changed offer's payout
 * for his position, a custom deal; shares in hundredths of a percent) and goes to
 * the table views with the live proposals, and to the user as the deal's proposal (DM_SUBMIT_CANCEL);
 * DealMakingStatus offers the discussion of a deal (DM_DISCUSS_TO_DEAL), starts deal making, confirms
 * the offer to the players, rejects it, or ends deal making with the deal's outcome (rank, veto, all
 * confirmed, game to continue for a post deal, submit failure, time out, close). The user's answers to these proposals and to the deal's
 * confirmation dialogs (DM_DIALOG_STATE) go to the server as RequestDealMaking; a yes to the
 * post-deal payout makes the deal a post-deal one (payout type 3), which the deal's views show.
 * With the deal goes the player selector's proposal (DMPLAYER_SELECTOR): a selection sends the deal
 * as it stands, the chip leader's reset takes it back to the chip-count payouts and sends that.
 */
package com.zenrino.poker.mtct.pg.dealmaking;

import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.cooked.DMTableActionProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingTourneyRankVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.proposals.state.DMDiscussToDealProposal;
import com.zenrino.poker.mtct.proposals.state.DMPlayerSelectorProposal;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

import messages.DealMakingDetails;
import messages.DealMakingStatus;
import messages.RequestDealMaking;

public class PGMtctDealMakingMessageHandler extends BaseMessagesHandler implements ITableActionProposalState {

    private final ITableViewContainer tableView;
    private final TableActionProposalCenter center;
    private final NumberFormatter numberFormatter;
    private DealMakingDetailsVo details;
    private int proposalCount;

    public PGMtctDealMakingMessageHandler(BaseMessageHandlerList handlerList, ITableViewContainer tableView, TableActionProposalCenter center, NumberFormatter numberFormatter) {
        super(handlerList);
        this.tableView = tableView;
        this.center = center;
        this.numberFormatter = numberFormatter;
        center.addProposalState(this);
    }

    /**
     * The chip leader's own changed offer comes back as new details: his details hold it already.
     */
    @MessageHandlerTag
    public void onDealMakingDetails(DealMakingDetails message) {
        if (details != null && details.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
            return;
        }
        details = toVo(message, numberFormatter);
        center.putCookedProposal(TableActionProposalType.DM_DISCUSS_TO_DEAL, null);
        tableView.dealMakingDetailsReceived(details, center.getAllCookedProposal());
        proposeDeal();
    }

    @MessageHandlerTag
    public void onDealMakingStatus(DealMakingStatus message) {
        switch (message.getStatus()) {
            case DealMakingStatus.DISCUSS_COUNT:
                String count = String.valueOf(message.getValue());
                center.putCookedProposal(TableActionProposalType.DM_DISCUSS_TO_DEAL, new DMDiscussToDealProposal(getStateId() + ":" + ++proposalCount, count, message.isOwn(), center));
                tableView.discussToDealCount(count, message.isOwn());
                return;
            case DealMakingStatus.STARTED:
                details = null;
                tableView.dealMakingStarted();
                return;
            case DealMakingStatus.CONFIRMED:
                details.setDealMakingConfirmedData(true);
                details.setHasResponded(message.isOwn());
                proposeDeal();
                return;
            case DealMakingStatus.PAYOUT_VETOED:
                tableView.dealMakingPayoutVetoed(details);
                return;
            default:
                break;
        }
        endDeal();
        switch (message.getStatus()) {
            case DealMakingStatus.TOURNEY_RANK:
                tableView.dealMakingTourneyRank(new DealMakingTourneyRankVo(message.getValue()));
                break;
            case DealMakingStatus.VETOED:
                tableView.dealMakingVetoed();
                break;
            case DealMakingStatus.ALL_CONFIRMED:
                tableView.dealMakingAllConfirmed();
                break;
            case DealMakingStatus.GAME_TO_CONTINUE:
                tableView.dealMakingGameToContinue();
                break;
            case DealMakingStatus.SUBMIT_FAILURE:
                tableView.dealMakingSubmitFailure();
                break;
            case DealMakingStatus.TIME_OUT:
                tableView.dealMakingTimeOut();
                break;
            default:
                tableView.dealMakingClose();
                break;
        }
    }

    /**
     * A new proposal each time, so the action area shows the deal as it now stands.
     */
    private void proposeDeal() {
        center.putCookedProposal(TableActionProposalType.DM_SUBMIT_CANCEL,
                new DMTableActionProposal(getStateId() + ":" + ++proposalCount, TableActionProposalType.DM_SUBMIT_CANCEL, details, center, center));
        center.putCookedProposal(TableActionProposalType.DMPLAYER_SELECTOR, new DMPlayerSelectorProposal(getStateId() + ":" + ++proposalCount, details, center));
    }

    private void endDeal() {
        center.putCookedProposal(TableActionProposalType.DM_SUBMIT_CANCEL, null);
        center.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
        center.putCookedProposal(TableActionProposalType.DM_DISCUSS_TO_DEAL, null);
        center.putCookedProposal(TableActionProposalType.DMPLAYER_SELECTOR, null);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        if (response instanceof DMDiscussToDealProposal.Response) {
            send(new RequestDealMaking(((DMDiscussToDealProposal.Response) response).isWantToDiscuss() ? RequestDealMaking.DISCUSS : RequestDealMaking.NO_DISCUSS, 0, null));
        } else if (response instanceof DMTableActionProposal.DealMakingSubmitResponse) {
            sendOffer(((DMTableActionProposal.DealMakingSubmitResponse) response).isSubmit() ? RequestDealMaking.SUBMIT : RequestDealMaking.EXIT, details);
        } else if (response instanceof DMTableActionProposal.DealMakingDetailsResponse) {
            DMTableActionProposal.DealMakingDetailsResponse offer = (DMTableActionProposal.DealMakingDetailsResponse) response;
            sendOffer(offer.isSubmit() ? RequestDealMaking.SUBMIT : RequestDealMaking.UPDATE, offer.getDealMakingDetailsVo() != null ? offer.getDealMakingDetailsVo() : details);
        } else if (response instanceof DMTableActionProposal.DealMakingAcceptRejectExitResponse) {
            DMTableActionProposal.DealMakingAcceptRejectExitResponse.USER_RESPONSE answer = ((DMTableActionProposal.DealMakingAcceptRejectExitResponse) response).getUserResponse();
            sendOffer(answer == DMTableActionProposal.DealMakingAcceptRejectExitResponse.USER_RESPONSE.ACCEPT ? RequestDealMaking.ACCEPT
                    : answer == DMTableActionProposal.DealMakingAcceptRejectExitResponse.USER_RESPONSE.REJECT ? RequestDealMaking.REJECT : RequestDealMaking.EXIT, details);
        } else if (response instanceof DMPlayerSelectorProposal.ResetDealResponse) {
            details.setPayoutType(2);
            details.setCustomPayouts(null);
            details.setCustomDealEditValue(null);
            DealMakingConvertUtils.resetPostDealPayoutVoOnCancel(details);
            details.notifyObservers();
            sendOffer(RequestDealMaking.UPDATE, details);
        } else if (response instanceof DMPlayerSelectorProposal.SelectionResponse) {
            sendOffer(RequestDealMaking.UPDATE, details);
        } else if (response instanceof TableActionGenericMessageProposal.Response && response.originalProposal().getType() == TableActionProposalType.DM_DIALOG_STATE) {
            TableActionGenericMessageProposal.Response choice = (TableActionGenericMessageProposal.Response) response;
            center.putCookedProposal(TableActionProposalType.DM_DIALOG_STATE, null);
            if (!choice.isYes()) {
                return;
            }
            switch (choice.getDialogType()) {
                case submitDealPopup:
                    sendOffer(RequestDealMaking.SUBMIT, details);
                    break;
                case showRejectDealPopUp:
                    sendOffer(RequestDealMaking.REJECT, details);
                    break;
                case showPostDealPopUp:
                    details.setPayoutType(3);
                    DealMakingConvertUtils.initPostDealPayoutListVo(details);
                    details.notifyObservers();
                    break;
                case showExitDealPopUp:
                case exitDealPopUp:
                    sendOffer(RequestDealMaking.EXIT, details);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The offer in force: custom payouts (type 1), post-deal payouts (type 3) or chip-count
     * payouts, in cents by finishing position.
     */
    private void sendOffer(byte action, DealMakingDetailsVo vo) {
        List<DealMakingPayoutVo> offer = vo.getPayoutType() == 1 ? vo.getCustomPayouts() : vo.getPayoutType() == 3 ? vo.getPostDealPayouts() : vo.getChipCountPayouts();
        List<Long> cents = new ArrayList<>();
        for (DealMakingPayoutVo payout : offer) {
            cents.add(payout.getPayoutInCents());
        }
        send(new RequestDealMaking(action, vo.getPayoutType(), cents));
    }

    @Override
    public String getStateId() {
        return "DealMaking:" + getPeerId();
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public long eventMask() {
        return 0;
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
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
        List<DealMakingPayoutVo> offer = new ArrayList<>();
        for (Object row : message.getPlayerData()) {
            List data = (List) row;
            long cents = ((Number) data.get(3)).longValue();
            players.add(new DealPlayerDataVo(((Number) data.get(0)).intValue(), (String) data.get(1), ((Number) data.get(2)).longValue(),
                    cents, pool == 0 ? 0 : cents * 10000f / pool));
            if (data.size() > 4) {
                long offered = ((Number) data.get(4)).longValue();
                offer.add(new DealMakingPayoutVo(offered, pool == 0 ? 0 : offered * 10000f / pool));
            }
        }
        vo.setPlayerDataVo(players);
        if (!offer.isEmpty()) {
            vo.setPayoutType(1);
            vo.setCustomPayouts(offer);
        }
        return vo;
    }
}
