/*
 * Builds the dialog for a rank proposal of type re-entry, Sit & Go rematch or replay, or generic
 * rank: it composes the message text, a bold range, button titles and enabled flags. It also
 * stores, for each action button, the buy-in type and value that button stands for. When the user
 * picks a button, the presenter calls back here and the button index is mapped into those stored
 * arrays to build the response. That response goes to the proposal's response listener, and then
 * the presenter is dismissed. The arrays are written only in allocateDialogPresenter, so a result
 * callback reads whatever the most recent allocation left in them.
 */
package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.core.ui.utils.TextFormatterAttribute;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal.RankType;
import com.zenrino.poker.mtct.proposals.dialog.ui.TableActionMtctCommonRankDialogPresenter;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.BaseTableDialogHandler;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.StringUtils;

public class TableActionMtctCommonRankDialogHandler extends BaseTableDialogHandler<TableActionMtctCommonRankProposal> implements
        TableActionMtctCommonRankDialogPresenter.Listener {

    /**
     * Parallel to the action button titles and indexed by the pressed button's index. It is null
     * for GENERIC_RANK, which has no action buttons.
     */
    private MtctBuyInType[] actionButtonsBuyInTypes;
    /**
     * Same order as the buy-in types. Re-entry and a rematch ticket use 1, while cash buttons and
     * a replay ticket use buy-in plus fee.
     */
    private long[] actionButtonsBuyInValues;

    public TableActionMtctCommonRankDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(TableActionMtctCommonRankProposal mtctProposal) {

        CurrencyConverter currencyConverter = mtctProposal.getCurrencyConverter();

        long generatedAt = mtctProposal.getGeneratedAt();
        long expiresAt = mtctProposal.getExpiresAt();
        String mtctProposalMessage = null;
        String[] actionButonsTitles = null;
        boolean[] actionButtonsEnabledFlags = null;
        String cancelButtonTitle = null;

        TextFormatterAttribute[] dialogMessageAttributes = null;
        String dialogExtraMessage = null;

        // Each case fills in the question, button titles and per-button arrays. An unknown rank
        // type throws, so no presenter is built for it.
        switch (mtctProposal.getRankType()) {
        case MTCT_REENTY:
            mtctProposalMessage = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_message);
            cancelButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_cancel_button);
            actionButonsTitles = new String[] { ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_action_button) };
            actionButtonsBuyInTypes = new MtctBuyInType[] { MtctBuyInType.CASH };
            // Re-entry offers exactly one cash button, whose value is 1 rather than an amount.
            actionButtonsBuyInValues = new long[] { 1 };
            break;

        case SNG_REMATCH:
        case SNG_REPLAY:
            // Only a rematch puts the "me vs opponent" line in front of the buy-in text, followed
            // by a blank line.
            String opponentSpecificMessage = "";
            if (mtctProposal.getRankType() == RankType.SNG_REMATCH) {
                mtctProposalMessage = ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_question);
                opponentSpecificMessage = mtctProposal.getMyScreenName() + " vs " + mtctProposal.getOpponentScreenName() + "\n\n";
            } else
                mtctProposalMessage = ResourcesManager.getString(RR_basepokerapp.string.mtt_replay_dialog_question);

            String mtctProposalMessageWithBuyAmount = opponentSpecificMessage
                    + ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for);
            mtctProposalMessageWithBuyAmount += " "
                    + currencyConverter.gameStr(mtctProposal.getBuyIn());

            // The fee is appended only when it is non-zero. It is formatted with
            // NumberFormatter.EMPTY, not with the currency converter.
            if (0 != mtctProposal.getFee())
                mtctProposalMessageWithBuyAmount += " + " + NumberFormatter.EMPTY.format(mtctProposal.getFee());

            // With multiple currencies, the combined buy-in plus fee is also shown in balance
            // currency, and the currency's short title follows on a new line.
            if (currencyConverter.isMultiCurrency()) {
                mtctProposalMessageWithBuyAmount += "("
                        + currencyConverter.gameToBalanceStr(mtctProposal.getBuyIn() + mtctProposal.getFee()) + ")";
                mtctProposalMessageWithBuyAmount += "\n" + "(" + currencyConverter.makeShortTitle() + ")";
            }
            dialogExtraMessage = mtctProposalMessageWithBuyAmount;

            cancelButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.common_no);
            // The cash button shows the total. For example, a buy-in of 10 and a fee of 1 give the
            // converter's game string for 11.
            String cashButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_detail_overview_buy_in_for);
            cashButtonTitle += " "
                    + currencyConverter.gameStr(mtctProposal.getBuyIn() + mtctProposal.getFee());
            
            // TICKET_ONLY gives a single ticket button. Its value is buy-in plus fee for a replay
            // and 1 for a rematch.
            if (mtctProposal.getBuyInType() == MtctBuyInType.TICKET_ONLY) {
                actionButonsTitles = new String[] { ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title) };
                actionButtonsBuyInTypes = new MtctBuyInType[] { MtctBuyInType.TICKET };
                actionButtonsBuyInValues = new long[] { mtctProposal.getRankType() == RankType.SNG_REPLAY ? mtctProposal.getBuyIn() + mtctProposal.getFee() : 1 };
            } else if (mtctProposal.getBuyInType() == MtctBuyInType.TICKET || mtctProposal.getBuyInType() == MtctBuyInType.CASH_OR_TICKET) {
                actionButonsTitles = new String[] {
                        cashButtonTitle,
                        ResourcesManager.getString(RR_basepokerapp.string.mtt_rematch_dialog_tickets_button_title) };
                // Enabled flags are set only in this branch; every other case passes null to the
                // presenter.
                actionButtonsEnabledFlags = new boolean[] { true, mtctProposal.hasTicket() };
                actionButtonsBuyInTypes = new MtctBuyInType[] { MtctBuyInType.CASH, MtctBuyInType.TICKET };
                actionButtonsBuyInValues = new long[] {
                        mtctProposal.getBuyIn() + mtctProposal.getFee(),
                        mtctProposal.getRankType() == RankType.SNG_REPLAY ? mtctProposal.getBuyIn() + mtctProposal.getFee() : 1 };
            } else {
                // Any other buy-in type gets a single cash button for buy-in plus fee.
                actionButonsTitles = new String[] { cashButtonTitle };
                actionButtonsBuyInTypes = new MtctBuyInType[] { MtctBuyInType.CASH };
                actionButtonsBuyInValues = new long[] { mtctProposal.getBuyIn() + mtctProposal.getFee() };
            }
            break;
            
        case GENERIC_RANK:
            // A generic rank has only a close button and no action titles. Resetting both arrays
            // to null keeps values from an earlier proposal from being read.
            cancelButtonTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_reentry_dialog_close_button);
            actionButtonsBuyInTypes = null;
            actionButtonsBuyInValues = null;
            break;
            
        default:
            throw new RuntimeException("Unexpected rank type !");
        }

        String message;
        // Only the generic rank passes its rank message through StringUtils.getUpdatedEntryName;
        // the other types use it unchanged.
        if (mtctProposal.getRankType() == TableActionMtctCommonRankProposal.RankType.GENERIC_RANK)
            message = StringUtils.getUpdatedEntryName(mtctProposal.getRankMessage());
        else
            message = mtctProposal.getRankMessage();

        // When there is a question, the text becomes rank message, blank line, question, and the
        // bold span covers just the question. For example, a rank message "5th" makes part one
        // "5th\n\n", so bolding starts at offset 5 and runs for the question's length.
        if (null != mtctProposalMessage) {
            String partOneMessage = message + "\n\n";
            String partTwoMessage = mtctProposalMessage;

            message = partOneMessage + partTwoMessage;
            dialogMessageAttributes = new TextFormatterAttribute[] { new TextFormatterAttribute.Bold(partOneMessage.length(),
                    partTwoMessage.length()) };
        }

        // The buy-in details are appended after the bold question, so the bold range computed
        // above still points at the question.
        if (null != dialogExtraMessage)
            message += "\n\n" + dialogExtraMessage;
        
        // This handler is passed as the presenter's listener, which routes button presses and
        // cancels back to the two callbacks below.
        TableActionMtctCommonRankDialogPresenter dialogPresenter = new TableActionMtctCommonRankDialogPresenter(mtctProposal.getProposalId(),
                message, dialogMessageAttributes, actionButonsTitles, actionButtonsEnabledFlags, cancelButtonTitle, generatedAt,
                expiresAt, this, mtctProposal.getTicketType());

        return dialogPresenter;
    }

    @Override
    public void onRankDialogResult(TableActionMtctCommonRankDialogPresenter presenter, int buttonIndex) {
        // The pressed index selects the matching buy-in type and value from the arrays built for
        // this dialog.
        if (presenter == activePresenter && activeProposal != null) {
            TableActionMtctCommonRankProposal.Response response = activeProposal.makeResponse(actionButtonsBuyInTypes[buttonIndex], actionButtonsBuyInValues[buttonIndex]);
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }
        // The presenter is dismissed whether or not a response was sent.
        presenter.dismiss();
    }

    @Override
    public void onRankDialogCanceled(TableActionMtctCommonRankDialogPresenter presenter) {
        // Cancel sends the proposal's cancel response, which carries no buy-in choice.
        if (presenter == activePresenter && activeProposal != null) {
            TableActionMtctCommonRankProposal.Response response = activeProposal.makeCancelResponse();
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }
        presenter.dismiss();
    }
}
