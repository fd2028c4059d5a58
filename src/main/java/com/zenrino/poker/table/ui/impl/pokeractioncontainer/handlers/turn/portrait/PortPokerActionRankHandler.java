/*
 * Shows a rank result in portrait layout and answers the proposal when the player taps. Proposals
 * come in through handleProposal and the view provider through attached; whichever arrives second
 * creates the rank view, registers this handler as its listener and fills it. updateData turns the
 * proposal's rank type, buy-in, fee and currency converter into display strings. It also records
 * the buy-in types and amounts behind the action buttons. Taps come back through the Listener
 * methods, which build a response from the active proposal, pass it to the proposal's response
 * listener and dismiss the view.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.core.ui.utils.TextFormatterAttribute;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMtctCommonRankProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.StringUtils;

public class PortPokerActionRankHandler implements PokerActionTableContainer.IHandler, IPokerActionRankView.Listener {

    /**
     * The current view, the proposal being shown and the provider are shared by every callback,
     * and each stays null until it is set.
     */
    IPokerActionRankView container;
    PortTableActionMtctCommonRankProposal activeProposal;
    IPokerActionTableViewProvider provider;

    /**
     * Parallel arrays filled by updateData: entry i names a buy-in type and the amount sent with
     * it. onRankResponseClicked reads only the first amount.
     */
    private MtctBuyInType[] actionButtonsBuyInTypes;
    private long[] actionButtonsBuyInValues;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.PORT_SNG_GENERIC_RANK;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider){
        // The provider is stored first so allocateContainer can use it, and a proposal that
        // arrived before attachment is shown now.
        this.provider = provider;
        if(activeProposal != null){
            allocateContainer();
            updateWithProposal();
            if(container != null){
                container.makeVisible();
            }
        }
    }

    /**
     * Does nothing, so the provider and view references stay in place after detachment.
     */
    @Override
    public void detached() {
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // If the same proposal object is delivered again, it is ignored and the view is not
        // refilled.
        if (activeProposal==proposal){
            return ;
        }
        // The cast throws ClassCastException if a proposal of another class is passed, while null
        // passes through.
        activeProposal =(PortTableActionMtctCommonRankProposal)proposal;

        // A null proposal closes the view and forgets it.
        if(activeProposal == null){
            dismiss();
            return;
        }else if(container==null && provider!=null){
            allocateContainer();
        }
        if(container != null){
            updateWithProposal();
        }
    }

    private void dismiss(){
        if(container!=null){
            // Clearing the reference makes the next proposal request a fresh view from the
            // provider.
            container.dismiss();
            container = null;
        }
    }

    private void allocateContainer(){
        IPokerActionRankView c;

        if(provider == null){
            return ;
        }

        // The provider may return no view; container then stays null and later updates are
        // skipped.
        c = provider.getRankView();
        container = c;

        if(container == null){
            return;
        }
        container.makeVisible();

        // Registering the listener routes the view's taps back to onRankResponseClicked and
        // onRankCancelClicked.
        container.setListener(this);
    }

    private void updateWithProposal(){
        if(container != null){
            updateData();
        }
    }

    /**
     * Requires a non-null activeProposal and container. updateWithProposal checks the view, and
     * every caller reaches it only with a proposal set.
     */
    private void updateData(){
        String info_message = null;
        String button_ok_title ;

        String button_cancel_title;
        String button_other_title;

        String bring_money_value = null;
        String fee_value = null;
        String multi_currency_text = null;
        String main_message;

        CurrencyConverter converter = activeProposal.getCurrencyConverter();

        long generatedAt = activeProposal.getGeneratedAt();
        long expiresAt = activeProposal.getExpiresAt();


        // Each rank type picks its button titles and the buy-in types and values behind the
        // buttons; any other type throws RuntimeException.
        switch (activeProposal.getRankType()){
            case GENERIC_RANK:
                button_ok_title = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_close_button);

                button_cancel_title = null;
                button_other_title = null;

                // A plain rank result offers no paid action, so both button arrays are cleared.
                actionButtonsBuyInTypes = null;
                actionButtonsBuyInValues = null;

                break;
            case MTCT_REENTY:

                info_message = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_message);

                button_ok_title = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_cancel_button);
                button_cancel_title = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_action_button);
                button_other_title = null;

                // Re-entry offers one cash action with amount 1.
                actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.CASH};
                actionButtonsBuyInValues = new long[]{1};
                break;
            case SNG_REMATCH:
            case SNG_REPLAY:

                TableActionMtctCommonRankProposal.RankType replay = TableActionMtctCommonRankProposal.RankType.SNG_REMATCH;
                activeProposal.getRankType();

                // With a fee, the shown buy-in includes it: buy-in 100 and fee 10 give the
                // formatted 110 as buy-in and 10 as fee. With no fee, fee_value stays null.
                if(activeProposal.getFee() != 0) {
                    bring_money_value = converter.gameStr(activeProposal.getBuyIn()+activeProposal.getFee());
                    fee_value = converter.gameStr(activeProposal.getFee());
                }else{
                    bring_money_value =  converter.gameStr(activeProposal.getBuyIn());
                }

                // In multi-currency setups the same total, converted to the balance currency, is
                // wrapped in parentheses.
                if(converter.isMultiCurrency()) {
                    String conv ="("+converter.gameToBalanceStr(activeProposal.getBuyIn()+activeProposal.getFee())+")";
                    multi_currency_text = conv;
                }


                String title_yes = ResourcesManager.getString(RR_basepokerapp.string.common_no);
                String title_play = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for);
                String bring_money = converter.gameStr(activeProposal.getBuyIn()+activeProposal.getFee());
                if(activeProposal.getBuyInType() == MtctBuyInType.TICKET_ONLY){


                    button_ok_title = ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title);
                    button_cancel_title = null;
                    button_other_title = null;

                    // A ticket-only event offers one ticket action. Its amount is 1 for a rematch,
                    // or buy-in plus fee for a replay, for example 110 for buy-in 100 and fee 10.
                    actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.TICKET};
                    long actionButtonsTicketValue = 1;
                    if(activeProposal.getRankType() ==  TableActionMtctCommonRankProposal.RankType.SNG_REPLAY){
                        actionButtonsTicketValue =     activeProposal.getBuyIn()+activeProposal.getFee();
                    }
                    actionButtonsBuyInValues = new long[]{actionButtonsTicketValue};

                }else if(activeProposal.getBuyInType() == MtctBuyInType.TICKET ||
                        activeProposal.getBuyInType() == MtctBuyInType.CASH_OR_TICKET){


                    button_cancel_title = ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title);
                    boolean hasTickets = activeProposal.isHasTicket();
                    button_other_title = null;
                    // Index 0 is cash at buy-in plus fee, and index 1 is the ticket, valued as in
                    // the ticket-only case.
                    actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.CASH, MtctBuyInType.TICKET};
                    long actionButtonsTicketValue = 1;
                    if(activeProposal.getRankType() ==  TableActionMtctCommonRankProposal.RankType.SNG_REPLAY){
                        actionButtonsTicketValue =     activeProposal.getBuyIn()+activeProposal.getFee();
                    }
                    button_ok_title = null;
                    actionButtonsBuyInValues = new long[] {
                            activeProposal.getBuyIn()+activeProposal.getFee(),
                            actionButtonsTicketValue
                    };

                }else {


                    button_ok_title = null;
                    button_cancel_title = null;
                    button_other_title = null;

                    // Any other buy-in type offers cash only, at buy-in plus fee.
                    actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.CASH};
                    actionButtonsBuyInValues = new long[]{activeProposal.getBuyIn()+activeProposal.getFee()};

                }

                break;
            default:
                throw new RuntimeException("Unexpected rank type !");
        }



        // Only the generic rank message passes through StringUtils.getUpdatedEntryName; other
        // types show the proposal's message as it is.
        if(activeProposal.getRankType() ==  TableActionMtctCommonRankProposal.RankType.GENERIC_RANK) {
            String baseString = activeProposal.getRankMessage();
            String resultMessage = StringUtils.getUpdatedEntryName(baseString);
            main_message = resultMessage;
        }else{
            main_message = activeProposal.getRankMessage();
        }


        if(info_message!=null) {
            // the info text follows the main message after a blank line
            TextFormatterAttribute[] bold = {new TextFormatterAttribute.Bold(main_message.length() + 2, info_message.length())};

        }




        // Only rank, winnings, screen name, buy-in, fee and conversion text reach the view, and
        // fee and conversion text may be null.
        container.setRank(activeProposal.getRank());
        container.setWonAmount(activeProposal.getWinAmount());
        container.setScreenName(activeProposal.getMyScreenName());
        container.setBuyIN(bring_money_value);
        container.setFee(fee_value);

        container.setMultiCurrency(multi_currency_text);

    }

    @Override
    public void onRankResponseClicked(IPokerActionRankView control){
        // When there is no active proposal, the tap only dismisses the view.
        if(control!=activeProposal && activeProposal==null){
            control.dismiss();
            return;
        }

        PortTableActionMtctCommonRankProposal.Response toSer ;
        if(control == activeProposal || activeProposal != null) {
            // Sends the proposal's own buy-in type with the first recorded amount, so updateData
            // must have filled actionButtonsBuyInValues for this proposal.
            toSer = activeProposal.makeResponse(activeProposal.getBuyInType(),actionButtonsBuyInValues[0]);
            activeProposal.getResponseListener().handleTableActionResponse(toSer);
        }
        // The view is dismissed, but container keeps its reference until a null proposal clears
        // it.
        control.dismiss();

    }

    @Override
    public void onRankCancelClicked(IPokerActionRankView control){
        if(control!=activeProposal && activeProposal==null){
            control.dismiss();
            return;
        }

        PortTableActionMtctCommonRankProposal.Response toSer ;
        if(control == activeProposal || activeProposal != null) {
            // Cancel sends the proposal's cancel response through the same response listener.
            toSer = activeProposal.makeCancelResponse();
            activeProposal.getResponseListener().handleTableActionResponse(toSer);
        }
        control.dismiss();
    }
}
