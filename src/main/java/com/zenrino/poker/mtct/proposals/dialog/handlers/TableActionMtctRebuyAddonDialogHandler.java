/*
 * Builds the rebuy or add-on dialog from the proposal's value object: the balance text, one or two
 * price buttons, and the text for the remaining count. A result sends buttonIndex + 1 as the
 * number of buys, and a cancel sends the cancel flag with -1. Either path then dismisses the
 * presenter.
 */
package com.zenrino.poker.mtct.proposals.dialog.handlers;

import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonProposalVo;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctRebuyAddonDialogProposal;
import com.zenrino.poker.mtct.proposals.dialog.ui.TableActionMtctRebuyAddonDialogPresenter;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.BaseTableDialogHandler;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.IDialogPresenter;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;

public class TableActionMtctRebuyAddonDialogHandler extends
        BaseTableDialogHandler<TableActionMtctRebuyAddonDialogProposal> implements
        TableActionMtctRebuyAddonDialogPresenter.Listener {

    /**
     * Sentinel value of buysLeft meaning there is no limit on rebuys or add-ons.
     */
    private static final int UNLIMITED_REBUY_ADDON = -1;

    public TableActionMtctRebuyAddonDialogHandler(IDialogQueue dialogQueue, TableActionProposalType type) {
        super(dialogQueue, type);
    }

    @Override
    protected IDialogPresenter allocateDialogPresenter(TableActionMtctRebuyAddonDialogProposal mtctProposal) {

        MtctRebuyAddonProposalVo rebuyAddonProposalVo = mtctProposal.getRebuyAddonProposalVo();
        CurrencyConverter currencyConverter = rebuyAddonProposalVo.currencyConverter;
        NumberFormatter formatter = mtctProposal.getFormatter();

        String playerBalance;
        // With multiple currencies, the balance is converted to game currency and followed by the
        // short title. Otherwise the proposal's formatter is used, and a null converter also takes
        // this branch. The text always starts with a space.
        if (null != currencyConverter && currencyConverter.isMultiCurrency()) {
            playerBalance = " " + currencyConverter.balanceToGameStr(rebuyAddonProposalVo.accountBalance, true);
            playerBalance += " (" + currencyConverter.makeShortTitle() + ")";
        } else {
            playerBalance = " " + formatter.format(rebuyAddonProposalVo.accountBalance);
        }

        ArrayList<String> actionButtonTitleList = new ArrayList<String>();
        // The first button is always a single rebuy or add-on at its chip count, buy-in and fee.
        String firstButtonTitle = formButtonTitle(currencyConverter, formatter, rebuyAddonProposalVo.chipCount,
                rebuyAddonProposalVo.buyIn, rebuyAddonProposalVo.fee);
        actionButtonTitleList.add(firstButtonTitle);

        String mainDialogMessage = null;
        String dialogTitle;
        String rebuyAddonLeftText;
        String rebuyAddonLeftNumber;

        if (rebuyAddonProposalVo.addonDialog) {
            dialogTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_rebuyaddon_dialog_addon);
            rebuyAddonLeftText = ResourcesManager.getString(RR_basepokerapp.string.mtt_rebuyaddon_dialog_addons_left_label);
            // An unlimited add-on shows the generic unlimited string, while a limited one shows
            // the plain number.
            rebuyAddonLeftNumber = (rebuyAddonProposalVo.buysLeft == UNLIMITED_REBUY_ADDON) ? ResourcesManager
                    .getString(RR_basepokerapp.string.party_poker_gc_rebuyaddon_unlimstr) : String
                    .valueOf(rebuyAddonProposalVo.buysLeft);
        } else {
            dialogTitle = ResourcesManager.getString(RR_basepokerapp.string.mtt_rebuyaddon_dialog_rebuy);
            rebuyAddonLeftText = ResourcesManager.getString(RR_basepokerapp.string.mtt_rebuyaddon_dialog_rebuys_left_label);
            // Only a broke player on a rebuy gets the main message and a second double-rebuy
            // button, which doubles all three values. For example, 1000 chips for 10 + 1 becomes
            // 2000 chips for 20 + 2.
            if (rebuyAddonProposalVo.playerBroke) {
                mainDialogMessage = ResourcesManager.getString(RR_basepokerapp.string.mtt_rebuyaddon_dialog_message);
                String secondButtonTitle = formButtonTitle(currencyConverter, formatter, rebuyAddonProposalVo.chipCount * 2,
                        rebuyAddonProposalVo.buyIn * 2, rebuyAddonProposalVo.fee * 2);
                actionButtonTitleList.add(secondButtonTitle);
            }

            // Unlimited rebuys describe when rebuying ends using getMessage, instead of a bare
            // unlimited word.
            rebuyAddonLeftNumber = (rebuyAddonProposalVo.buysLeft == UNLIMITED_REBUY_ADDON) ? getMessage(rebuyAddonProposalVo)
                    : String.valueOf(rebuyAddonProposalVo.buysLeft);
        }

        // The array holds one title, or two when the double-rebuy button was added.
        String[] actionButonsTitles = new String[actionButtonTitleList.size()];
        actionButtonTitleList.toArray(actionButonsTitles);

        return new TableActionMtctRebuyAddonDialogPresenter(mtctProposal.getProposalId(), dialogTitle,
                mainDialogMessage, actionButonsTitles, rebuyAddonLeftNumber, playerBalance, dialogTitle, rebuyAddonLeftText,
                rebuyAddonProposalVo.generatedAt, rebuyAddonProposalVo.expiredAt, this);
    }

    /**
     * Builds a price text from the amount, adding " + fee" only when the fee is positive. It uses
     * the converter when multi-currency and the formatter otherwise, then fills the "chips for"
     * resource format with the chip count and that price text.
     */
    private String formButtonTitle(CurrencyConverter currencyConverter, NumberFormatter formatter, long chipCount, long accountCount,
            long accountFee) {
        String buttonTitle;
        if (null != currencyConverter && currencyConverter.isMultiCurrency()) {
            buttonTitle = currencyConverter.gameStr(accountCount);
            if (accountFee > 0)
                buttonTitle += " + " + currencyConverter.gameStr(accountFee);

        } else {
            buttonTitle = formatter.format(accountCount);
            if (accountFee > 0)
                buttonTitle += " + " + formatter.format(accountFee);
        }

        buttonTitle = String.format(ResourcesManager.getString(RR_basepokerapp.string.mtt_rebuyaddon_dialog_chips_for),
                NumberFormatter.EMPTY.format(chipCount), buttonTitle);

        return buttonTitle;
    }

    @Override
    public void onRebuyAddonDialogResult(TableActionMtctRebuyAddonDialogPresenter presenter, int buttonIndex) {
        if (presenter == activePresenter && activeProposal != null) {

            boolean addoOnResponse = activeProposal.getRebuyAddonProposalVo().addonDialog;
            // The index becomes a buy count: index 0 gives 1, and index 1 on the double-rebuy
            // button gives 2. The first argument is false here, while the cancel path passes true.
            ITableActionResponse response = activeProposal.makeResponse(false, addoOnResponse, buttonIndex + 1);
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }
        presenter.dismiss();
    }

    @Override
    public void onRebuyAddonDialogCanceled(TableActionMtctRebuyAddonDialogPresenter presenter) {
        if (presenter == activePresenter && activeProposal != null) {

            boolean addoOnResponse = activeProposal.getRebuyAddonProposalVo().addonDialog;
            // Cancel passes true with a count of -1, along with whether this was an add-on dialog.
            ITableActionResponse response = activeProposal.makeResponse(true, addoOnResponse, -1);
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }
        presenter.dismiss();
    }

    /**
     * Picks the text for unlimited rebuys from the end condition. A positive break number takes
     * precedence, split into synchronized or plain tournaments and then into one break or several.
     * Otherwise rebuyEndMode 1 means minutes and mode 2 means levels. If no case matches, for
     * example mode 2 with an end value of 0, the generic unlimited string is returned.
     */
    public String getMessage(MtctRebuyAddonProposalVo rebuyAddonProposalVo) {

        String nBuysText = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_rebuyaddon_unlimstr);

        if (rebuyAddonProposalVo.rebuyEndBreakNumber > 0) {
            if (rebuyAddonProposalVo.synchronizedBreakTrny) {
                if (rebuyAddonProposalVo.rebuyEndBreakNumber == 1) {
                    nBuysText = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_rebuy_sync_nbuysunlimit);
                }
                if (rebuyAddonProposalVo.rebuyEndBreakNumber > 1) {
                    nBuysText = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_rebuy_sync_nbuysunlimitnhours);
                }
                // Formatting runs on whichever string was chosen, so the single-break string also
                // receives the number as an argument.
                nBuysText = String.format(nBuysText, rebuyAddonProposalVo.rebuyEndBreakNumber);
            } else {
                if (rebuyAddonProposalVo.rebuyEndBreakNumber == 1) {
                    nBuysText = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_rebuy_nbuysunlimit);
                }

                if (rebuyAddonProposalVo.rebuyEndBreakNumber > 1) {
                    nBuysText = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_rebuy_nbuysunlimitnbreaks);
                }
                nBuysText = String.format(nBuysText, rebuyAddonProposalVo.rebuyEndBreakNumber);
            }
        } else if (rebuyAddonProposalVo.rebuyEndMode == 1) {
            nBuysText = String.format(ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_rebuy_sync_unlimrebuys_before_nmins),
                    rebuyAddonProposalVo.rebuyEndValue);
        } else if (rebuyAddonProposalVo.rebuyEndMode == 2) {
            if (rebuyAddonProposalVo.rebuyEndValue == 1) {
                nBuysText = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_rebuy_sync_unlimrebuys_before_1level);
            } else if (rebuyAddonProposalVo.rebuyEndValue > 1) {
                nBuysText = String.format(ResourcesManager
                        .getString(RR_basepokerapp.string.party_poker_gc_rebuy_sync_unlimrebuys_before_nlevels),
                        rebuyAddonProposalVo.rebuyEndValue);
            }
        }

        return nBuysText;
    }
}
