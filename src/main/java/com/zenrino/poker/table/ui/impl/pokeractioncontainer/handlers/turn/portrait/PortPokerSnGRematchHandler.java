/*
 * Runs the portrait rematch dialog for rematch and replay proposals. It fills the view with names,
 * balance, buy-in text, timer and the ticket or buy-in buttons, then turns the player's choice
 * into a response. Proposals arrive through handleProposal and the provider through attached. The
 * view is created once both are present, and this handler registers itself as the view's listener.
 * updateData stores the amounts behind the ticket and buy-in buttons in fields, and the click
 * callbacks later send those amounts back with the matching buy-in type.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionRematchProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;

public class PortPokerSnGRematchHandler implements PokerActionTableContainer.IHandler, IPokerSnGRematchView.Listener {

    IPokerSnGRematchView container;
    PortTableActionRematchProposal activeProposal;
    IPokerActionTableViewProvider provider;

    /**
     * Amounts sent with the CASH and TICKET responses. Each keeps whatever the last updateData
     * set, because a branch that hides a button leaves that button's field unchanged.
     */
    private long actionButtonsBuyInValue;
    private long actionButtonsTicketValue;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.PORT_SNG_REMATCH;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider){
        this.provider = provider;
        // A proposal that arrived before the provider is shown as soon as one is attached.
        if(activeProposal != null){
            allocateContainer();
            updateWithProposal();
            if(container != null){
                container.makeVisible();
            }
        }
    }

    /**
     * Nothing is released here, so the provider and view stay referenced.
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
        // The cast throws ClassCastException for a proposal of another class, while null passes
        // through.
        activeProposal =(PortTableActionRematchProposal)proposal;

        // Null closes the dialog. Otherwise the view is requested only when a provider exists, and
        // attached does it later if not.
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
            // Dropping the reference makes the next proposal fetch a view again.
            container.dismiss();
            container = null;
        }
    }

    private void allocateContainer(){
        IPokerSnGRematchView c;

        if(provider == null){
            return ;
        }

        // The provider may return no view, in which case later updates are skipped.
        c = provider.getSnGRematchView();
        container = c;

        if(container == null){
            return;
        }
        container.makeVisible();

        // Registering the listener routes ticket, buy-in and close taps back to this handler.
        container.setListener(this);
    }

    private void updateWithProposal(){
        if(container != null){
            updateData();
        }
    }

    private void updateData(){
        String creditsButtonTitle;

        String play_value = null;


        CurrencyConverter converter = activeProposal.getCurrencyConverter();




        // Only rematch and replay types are handled; any other rank type throws RuntimeException.
        switch (activeProposal.getRankType()){
            case SNG_REMATCH:
            case SNG_REPLAY:

                TableActionMtctCommonRankProposal.RankType replay = TableActionMtctCommonRankProposal.RankType.SNG_REMATCH;
                activeProposal.getRankType();

                // The buy-in text lists buy-in and fee separately. Buy-in 100 with fee 10 gives
                // the formatted 100, a plus sign, then the formatted 10; with no fee only the
                // buy-in is shown.
                if(activeProposal.getFee() != 0) {
                    play_value = converter.gameStr(activeProposal.getBuyIn());
                    play_value = play_value + "+" + converter.gameStr(activeProposal.getFee());
                }else{
                    play_value = converter.gameStr(activeProposal.getBuyIn());
                }

                // Real-money games in multi-currency setups append the total converted to the
                // balance currency, in parentheses, unless that conversion is an empty string.
                if(activeProposal.getGameMoneyType() == PokerGameMoneyType.REAL){
                    String moneyValue = converter.gameToBalanceStr(activeProposal.getBuyIn()+activeProposal.getFee());
                    if(converter.isMultiCurrency() && !moneyValue.isEmpty()) {
                        String conv = "(" + moneyValue + ")";
                        play_value = play_value + conv;
                    }
                }

                String title_play = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for);
                // The buy-in button title shows the combined amount, for example 110 for 100 plus
                // 10.
                long amount = activeProposal.getBuyIn()+activeProposal.getFee();
                String play_title = title_play+ " " + converter.gameStr(amount);
                // Ticket-only: the ticket button is enabled and the buy-in button hidden. The
                // ticket amount is 1 for a rematch, or buy-in plus fee for a replay.
                if(activeProposal.getBuyInType() == MtctBuyInType.TICKET_ONLY){
                    creditsButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title);
                    long temp = 1;
                    if(activeProposal.getRankType() ==  TableActionMtctCommonRankProposal.RankType.SNG_REPLAY){
                        temp =     activeProposal.getBuyIn()+activeProposal.getFee();
                    }
                    actionButtonsTicketValue = temp;
                    container.setTicketButton(creditsButtonTitle, true);
                    container.hideBuyInButton();
                } else  if(activeProposal.getBuyInType() == MtctBuyInType.TICKET ||
                        activeProposal.getBuyInType() == MtctBuyInType.CASH_OR_TICKET){
                    // Ticket or cash: both buttons are shown, and the ticket button is enabled
                    // only when the proposal reports a ticket.
                    long temp = 1;
                    if(activeProposal.getRankType() ==  TableActionMtctCommonRankProposal.RankType.SNG_REPLAY){
                        temp =     activeProposal.getBuyIn()+activeProposal.getFee();
                    }
                    actionButtonsBuyInValue = activeProposal.getBuyIn()+activeProposal.getFee();
                    actionButtonsTicketValue = temp;


                    creditsButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title);
                    container.setTicketButton(creditsButtonTitle, activeProposal.isHasTicket());
                    container.setBuyInButton(play_title, true);
                }else{
                    // Any other buy-in type is cash only, so the ticket button is hidden.
                    actionButtonsBuyInValue = activeProposal.getBuyIn()+activeProposal.getFee();
                    container.setBuyInButton(play_title, true);
                    container.hideTicketButton();
                }

                container.setRankMessage(activeProposal.getRankMessage());
                container.setUserNames(activeProposal.getMyScreenName(), activeProposal.getOpponentScreenName());
                container.setAvailableBalance(getBalance());
                container.setBuyInValue(play_value);
                // The timer gets the proposal's generation and expiry times unchanged.
                container.setTimer(activeProposal.getGeneratedAt(), activeProposal.getExpiresAt());
                String conv = getConversionText(converter);
                container.setConversionText(conv);
                break;
            default:
                throw new RuntimeException("Unexpected rank type !");
        }
    }

    /**
     * Returns null unless the converter is multi-currency, so single-currency views receive null
     * conversion text.
     */
    private String getConversionText(CurrencyConverter converter ){
        String result = null;
        if(converter.isMultiCurrency()){
            result = converter.makeShortTitle();
        }
        return result;
    }

    /**
     * Reads the session balance through the application controller. Real-money games format the
     * real balance with the user's currency formatter; others format the play-money balance with
     * NumberFormatter.EMPTY.
     */
    private String getBalance(){
        String result;
        AppContext appContext = BaseApplicationController.instance().appContext();
        BackendDataState backendDataState = BaseApplicationController.instance().appContext().sessionState().backendDataState();
        if(activeProposal.getGameMoneyType() == PokerGameMoneyType.REAL){
            long amount = backendDataState.getRealMoneyBalance();
            result = ToolBox.userCurrencyNumberFormatterWithType(appContext).format(amount, true);
        }else{
            long playAmount = backendDataState.getPlayMoneyBalance();
            result = NumberFormatter.EMPTY.format(playAmount, true);
        }
        return result;
    }

    @Override
    public void onUseTicketClicked(IPokerSnGRematchView control){
        // With no active proposal and a tap from a view other than the current one, the view is
        // only dismissed.
        if(control!=container && activeProposal==null){
            control.dismiss();
            return;
        }

        TableActionMtctCommonRankProposal.Response toSer ;
        if(control == container || activeProposal != null) {
            // The ticket response carries the ticket amount stored by updateData, for example 1
            // for a rematch.
            toSer = activeProposal.makeResponse(MtctBuyInType.TICKET, actionButtonsTicketValue);
            activeProposal.getResponseListener().handleTableActionResponse(toSer);
        }

        control.dismiss();
    }

    @Override
    public void onBuyInClicked(IPokerSnGRematchView control){
        if(control!=container && activeProposal==null){
            control.dismiss();
            return;
        }

        TableActionMtctCommonRankProposal.Response toSer ;
        if(control == container || activeProposal != null) {
            // The cash response carries buy-in plus fee as stored by updateData.
            toSer = activeProposal.makeResponse(MtctBuyInType.CASH, actionButtonsBuyInValue);
            activeProposal.getResponseListener().handleTableActionResponse(toSer);
        }
        control.dismiss();
    }

    @Override
    public void onCloseClicked(IPokerSnGRematchView control){
        if(control!=container && activeProposal==null){
            control.dismiss();
            return;
        }

        TableActionMtctCommonRankProposal.Response toSer ;
        if(control == container || activeProposal != null){
            // Close sends the proposal's cancel response before the view is dismissed.
            toSer = activeProposal.makeCancelResponse();
            activeProposal.getResponseListener().handleTableActionResponse(toSer);
        }

        // container keeps its reference after this dismissal; only a null proposal clears it.
        control.dismiss();
    }
}
