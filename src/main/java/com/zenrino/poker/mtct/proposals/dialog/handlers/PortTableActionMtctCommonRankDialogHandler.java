/*
 * Shows the tournament rank dialog for an MTCT rank proposal and turns the player's choice into a
 * response for the proposal's listener. handleProposal and attached can arrive in either order:
 * the view is fetched from the provider only once both a proposal and a provider exist, and
 * detached drops it so a later proposal fetches it again. updateData picks titles, texts and
 * buttons by rank type, fills the parallel actionButtonsBuyInTypes and actionButtonsBuyInValues
 * arrays, and hands everything to a new presenter bound to the view. The presenter's callbacks
 * then index those arrays with the chosen item to build the response, and dismiss the dialog.
 */
package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMttCommonRankProposal;
import com.zenrino.poker.mtct.proposals.dialog.ui.IPortTableActionMtctCommonRankDialogView;
import com.zenrino.poker.mtct.proposals.dialog.ui.PortTableActionMtctCommonRankDialogPresenter;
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
import com.zenrino.utils.StringUtils;

public class PortTableActionMtctCommonRankDialogHandler
    implements PokerActionTableContainer.IHandler,
               PortTableActionMtctCommonRankDialogPresenter.Listener,
               IPortTableActionMtctCommonRankDialogView.Listener
{

    /**
     * Current dialog view; null until allocateContainer obtains one, and null again after
     * detached.
     */
    private IPortTableActionMtctCommonRankDialogView container;
    private PortTableActionMttCommonRankProposal activeProposal;
    private IPokerActionTableViewProvider provider;
    /**
     * Parallel to actionButtonsBuyInValues and indexed by the item id given to onRankDialogResult;
     * both are rebuilt on every updateData and are null for GENERIC_RANK, which shows no action
     * buttons.
     */
    private MtctBuyInType[] actionButtonsBuyInTypes;
    private long[] actionButtonsBuyInValues;
    /**
     * Passed to the presenter to show the buy-in area; set to true on the SNG_REPLAY path.
     */
    private boolean showBuyInLayout;
    private PortTableActionMtctCommonRankDialogPresenter activePresenter;

    /**
     * Maps itemId to the buy-in type and value prepared by updateData, so itemId must lie within
     * the arrays built for the current proposal; the dialog is dismissed whether or not a response
     * was sent.
     */
    @Override
    public void onRankDialogResult(PortTableActionMtctCommonRankDialogPresenter dialog, int itemId) {
        if(dialog==activePresenter &&  activeProposal != null) {
            PortTableActionMttCommonRankProposal.Response response = activeProposal.makeResponse(actionButtonsBuyInTypes[itemId], actionButtonsBuyInValues[itemId]);
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }
        dialog.dismiss();
    }

    @Override
    public void onRankDialogCanceled(PortTableActionMtctCommonRankDialogPresenter dialog) {
        // Sends the proposal's cancel response to its listener, then dismisses the dialog.
        if(dialog==activePresenter &&  activeProposal != null) {
            PortTableActionMttCommonRankProposal.Response response = activeProposal.makeCancelResponse();
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }

        dialog.dismiss();
    }

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.PORT_MTCT_GENERIC_RANK;
    }

    /**
     * Stores the provider; if a proposal arrived first, it now allocates the view, fills it and
     * shows it.
     */
    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;

        if (activeProposal != null) {
            allocateContainer();
            updateWithProposal();
            if (container != null) {
                container.makeVisible();
            }
        }
    }

    /**
     * Does nothing without a provider; the provider may also return no rank view, in which case
     * container stays null and updateWithProposal skips the fill.
     */
    private void allocateContainer() {
        if(provider == null) {
            return;
        } else {
            container = provider.getMTCTRankView();

            if(container == null) return;

            container.makeVisible();

            container.setListener(this);
        }
    }

    private void updateWithProposal() {
        if (container != null) {
            updateData();
        }
    }

    /**
     * Requires activeProposal to be non-null; it is reached only from handleProposal and attached
     * after that check.
     */
    private void updateData() {
        showBuyInLayout = false;
        CurrencyConverter converter = activeProposal.getCurrencyConverter();
        long generatedAd = activeProposal.getGeneratedAt();
        long expires = activeProposal.getExpiresAt();
        long bountyAmount = activeProposal.getBountyAmount();

        String title, message, negativeButtonTitle;
        final String[] actionButtonsTitles;
        final boolean[] actionButtonsEnabledStates;

        switch (activeProposal.getRankType()) {
            // Generic rank shows only a close button: title, message and all button arrays are
            // null.
            case GENERIC_RANK: {
                title = null;
                message = null;
                negativeButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_close_button);
                actionButtonsTitles = null;
                actionButtonsBuyInTypes = null;
                actionButtonsBuyInValues = null;
                actionButtonsEnabledStates = null;

            }
            break;
            // Re-entry offers one cash button whose value is 1 rather than a money amount.
            case MTCT_REENTY: {
                title = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_message);
                message = null;
                negativeButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_cancel_button);
                actionButtonsTitles = new String[] { ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_action_button) };
                actionButtonsBuyInTypes = new MtctBuyInType[] { MtctBuyInType.CASH };
                actionButtonsBuyInValues = new long[] { 1 };
                actionButtonsEnabledStates = null;

            }
            break;
            case SNG_REMATCH:
            case SNG_REPLAY:
            {
                // Rematch puts a "me vs opponent" line before the buy-in; replay shows the buy-in
                // alone and turns on the buy-in layout.
                if (activeProposal.getRankType() ==
                    PortTableActionMttCommonRankProposal.RankType.SNG_REMATCH)
                {
                    title = ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_question);

                    String versusPlayerMessage = activeProposal.getMyScreenName() + " vs " +
                            activeProposal.getOpponentScreenName() + "\n";
                    message = versusPlayerMessage + converter.gameStr(activeProposal.getBuyIn());
                } else {
                    showBuyInLayout = true;
                    title = ResourcesManager.getString(RR_basepokerapp.string.mtt_replay_dialog_question);
                    message = "" + converter.gameStr(activeProposal.getBuyIn());
                }

                // Example: buy-in 1000 and fee 100 give the two game amounts joined by " + ",
                // followed by the 1100 total in balance currency when the converter is
                // multi-currency.
                if (activeProposal.getFee() != 0) {
                    message += " + " + converter.gameStr(activeProposal.getFee());
                }
                if(converter.isMultiCurrency()) {
                    message+= " (" + converter.gameToBalanceStr(activeProposal.getBuyIn() + activeProposal.getFee())+ ")";
                }

                negativeButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.common_no);

                // Cash button label uses the total of buy-in and fee.
                final String buyInTitle = ResourcesManager.getString(
                        RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for)
                        + " " + converter.gameStr(
                                activeProposal.getBuyIn() + activeProposal.getFee());

                // Ticket-only offers one ticket button; its value is buy-in plus fee for replay
                // and 1 for rematch.
                if(activeProposal.getBuyInType() == MtctBuyInType.TICKET_ONLY) {
                    actionButtonsTitles = new String[]{ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title)};
                    actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.TICKET};
                    actionButtonsBuyInValues = new long[]{activeProposal.getRankType() ==
                            PortTableActionMttCommonRankProposal.RankType.SNG_REPLAY?activeProposal.getBuyIn() + activeProposal.getFee() : 1};
                    actionButtonsEnabledStates = null;
                }
                else
                if(activeProposal.getBuyInType() == MtctBuyInType.TICKET
                    || activeProposal.getBuyInType() == MtctBuyInType.CASH_OR_TICKET)
                {
                    // Ticket or cash-or-ticket: the cash button is always enabled and the ticket
                    // button only when hasTicket; replay with 1000 plus 100 gives values {1100,
                    // 1100}, rematch gives {1100, 1}.
                    actionButtonsTitles = new String[]{
                            buyInTitle,
                            ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title)
                    };
                    actionButtonsEnabledStates = new boolean[]{
                            true,
                            activeProposal.hasTicket()
                    };
                    actionButtonsBuyInTypes = new MtctBuyInType[] { MtctBuyInType.CASH, MtctBuyInType.TICKET };

                    final long ticketAmount = activeProposal.getRankType() ==
                            PortTableActionMttCommonRankProposal.RankType.SNG_REPLAY?activeProposal.getBuyIn() + activeProposal.getFee() : 1;
                    actionButtonsBuyInValues = new long[] {activeProposal.getBuyIn() + activeProposal.getFee(), ticketAmount};

                }else {
                    // Any other buy-in type offers cash only, at buy-in plus fee.
                    actionButtonsTitles = new String[]{
                            buyInTitle
                    };
                    actionButtonsEnabledStates = null;
                    actionButtonsBuyInTypes = new MtctBuyInType[]{MtctBuyInType.CASH};
                    actionButtonsBuyInValues = new long[]{activeProposal.getBuyIn() + activeProposal.getFee()};
                }
                break;
            }
            // An unknown rank type aborts the update with a RuntimeException before any presenter
            // is built.
            default: {
                throw new RuntimeException("Unexpected rank type !");
            }
        }

        String rankMessage;
        if(activeProposal.getRankType()== PortTableActionMttCommonRankProposal.RankType.GENERIC_RANK) {
            rankMessage = StringUtils.getUpdatedEntryName(activeProposal
                    .getRankMessage());
        } else {
            rankMessage = StringUtils.getUpdatedEntryName(activeProposal
                    .getRankMessage());
        }

        // Bounty text is shown only for a positive bounty with a converter present; the amount
        // itself is not inserted into it.
        String bountyMessage;
        if (bountyAmount > 0 && converter != null) {
            bountyMessage = ResourcesManager
                    .getString(RR_basepokerapp.string.ptm_table_tournament_rank_popup_bounty_credited);
        } else {
            bountyMessage = null;
        }

        // Balance text follows the proposal's money type and is read from the session's backend
        // state.
        String balance = getBalance();
        String conversionText = getConversionText(converter);

        // A new presenter is built on every update and attached to the current view, replacing
        // what it showed; this handler is the presenter's listener.
        PortTableActionMtctCommonRankDialogPresenter presentation =
            new PortTableActionMtctCommonRankDialogPresenter(
                activeProposal.getProposalId(),
                rankMessage,
                null,
                actionButtonsTitles,
                actionButtonsEnabledStates,
                negativeButtonTitle,
                generatedAd, expires,
                this,
                activeProposal.getTicketType(),
                activeProposal.getMyScreenName(),
                title,
                converter,
                balance,
                conversionText,
                showBuyInLayout,
                 message,
                bountyMessage);
        activePresenter = presentation;
        presentation.onAttachedToView(container);
    }

    /**
     * Null unless the converter exists and is multi-currency.
     */
    private String getConversionText(CurrencyConverter converter) {
        final String conversionText;
        if(converter  != null && converter.isMultiCurrency()){
                conversionText = converter.makeShortTitle();
        }else {
            conversionText = null;
        }
        return conversionText;
    }

    /**
     * Real money is formatted with the user's currency formatter; play money uses the plain number
     * formatter.
     */
    private String getBalance() {
        AppContext appContext = BaseApplicationController.instance().appContext();
        BackendDataState backendDataState =
                BaseApplicationController.instance().appContext().sessionState().backendDataState();
            final String balance;
            if(this.activeProposal.getGameMoneyType() == PokerGameMoneyType.REAL) {
                long realMoneyBalance = backendDataState.getRealMoneyBalance();
                balance = ToolBox.userCurrencyNumberFormatterWithType(appContext).format(realMoneyBalance, false);
            }else {
                final long playMoneyBalance = backendDataState.getPlayMoneyBalance();
                balance = NumberFormatter.EMPTY.format(playMoneyBalance, true);
            }

        return balance;
    }

    /**
     * Clears the view after dismissing it, so a later handleProposal asks the provider for a fresh
     * one.
     */
    @Override
    public void detached() {
        if (null != container) {
            container.dismiss();
            container = null;
        }
    }

    /**
     * The same instance again is ignored, so re-delivery does not rebuild the dialog; null clears
     * the proposal and dismisses the view; any proposal that is not a
     * PortTableActionMttCommonRankProposal fails the cast with ClassCastException.
     */
    @Override
    public void handleProposal(ITableActionProposal proposal) {
        if (activeProposal == proposal) {
            return;
        }

        activeProposal = (PortTableActionMttCommonRankProposal)proposal;

        if (null == activeProposal) {
            detached();
            return;
        }

        // With a view, refresh it in place; with only a provider, allocate first; with neither,
        // the proposal waits for attached.
        if (null != container) {
            updateWithProposal();
        } else if (null != provider) {
            allocateContainer();
            updateWithProposal();
        }
    }

    /**
     * Choices reach this handler through the presenter callbacks above; these view callbacks take
     * no action.
     */
    @Override
    public void onActionButtonClicked(IPortTableActionMtctCommonRankDialogView dialogView,
                                      int index) {

    }

    @Override
    public void onCancel(IPortTableActionMtctCommonRankDialogView dialogView) {

    }
}
