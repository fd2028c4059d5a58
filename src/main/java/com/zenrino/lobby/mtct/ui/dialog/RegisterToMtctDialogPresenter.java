/*
 * Builds and drives a registration dialog that lets the user pay for a tournament with cash
 * balance, ticket or points, based on a MtctRegisterProposalVo. The constructor works out the
 * available options and the default option once. attachedToView binds the container, fills every
 * label through setup, and only then registers this object as the container's listener. Each
 * change of option runs onBuyInTypeChanged, which redraws the amount, balance and register button.
 * On confirm or cancel the result goes to Listener and the dialog is dismissed.
 */
package com.zenrino.lobby.mtct.ui.dialog;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.poker.pg.session.vo.MtctRegisterProposalVo;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogIdTag;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;

@DialogIdTag("MtctRegisterDialogView")
public class RegisterToMtctDialogPresenter extends DialogPresenter implements IRegisterToMtctDialogContainer.Listener {

    /**
     * Receives the final outcome; each callback is followed by dismiss.
     */
    private final Listener listener;
    private final MtctRegisterProposalVo proposal;
    private final boolean isCashierAllowed;
    private final String[] optionTitles;
    private final MtctBuyInType[] optionsBuyInType;

    private IRegisterToMtctDialogContainer container;
    private int selectedOption;
    /**
     * Enabled state from the last onBuyInTypeChanged, ignoring the password; onPasswordEntered
     * combines it with password entry.
     */
    private boolean registerButtonEnabled = true;
    private boolean passwordEntered = false;

    public RegisterToMtctDialogPresenter(String title, MtctRegisterProposalVo proposal,
                                         Listener listener) {
        super(0, 4000, title);

        this.listener = listener;
        this.proposal = proposal;
        // The cashier option exists only for real-money proposals.
        this.isCashierAllowed = (proposal.moneyType == PokerGameMoneyType.REAL);

        // Total cash cost. For example, buy-in 1000, fee 100 and bounty 200 give 1300.
        long cashAmountRequired = proposal.lobbyBuyIn + proposal.lobbyBuyInEntryFee +
                proposal.lobbyBountyAmount;

        boolean enableTicketsOrPointsOption;
        boolean enableToCashberOption;
        boolean enablePointsOption;
        // A freeroll-only tournament offers just the ticket option.
        if (proposal.isFreerollOnly) {
            enableTicketsOrPointsOption = true;
            enablePointsOption = false;
            enableToCashberOption = false;
        } else {
            enableTicketsOrPointsOption = (proposal.freeRollBalance > 0 ||
                    proposal.buyInType == MtctBuyInType.CASH_OR_TICKET);
            enablePointsOption = (proposal.fppBuyIn > 0);
            // The cash option appears when something must be paid, or when neither tickets nor
            // points are available, so at least one option always exists. For example, cost 0 with
            // no tickets and fppBuyIn 0 still offers cash.
            enableToCashberOption = (cashAmountRequired != 0) || !(enableTicketsOrPointsOption || enablePointsOption);
        }
        int optionsCount = (enableToCashberOption ? 1 : 0) +
                (enableTicketsOrPointsOption ? 1 : 0) +
                (enablePointsOption ? 1 : 0);
        optionTitles = new String[optionsCount];
        optionsBuyInType = new MtctBuyInType[optionsCount];

        // -1 marks that no option has been preferred yet.
        this.selectedOption = -1;
        int index = 0;
        if (enableToCashberOption) {
            optionTitles[index] = ResourcesManager.getString(RR_basepokerapp.string.common_balance);
            optionsBuyInType[index] = MtctBuyInType.CASH;
            if(cashAmountRequired > this.proposal.balance)
                this.selectedOption = index;
            index++;
        }
        if (enableTicketsOrPointsOption) {
            optionTitles[index] = ResourcesManager.getString(RR_basepokerapp.string.common_ticket);
            optionsBuyInType[index] = MtctBuyInType.TICKET;
            // Holding any ticket makes the ticket option the default, replacing an earlier cash
            // choice.
            if(this.proposal.freeRollBalance > 0)
                this.selectedOption = index;
            index++;
        }
        if (enablePointsOption) {
            optionTitles[index] = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_points);
            optionsBuyInType[index] = MtctBuyInType.POINTS;
            // Points become the default only when the points balance covers fppBuyIn and tickets
            // were not already chosen. For example, fppBalance 50 and fppBuyIn 50 with no tickets
            // selects points.
            if(this.proposal.fppBalance >= this.proposal.fppBuyIn &&
                    (this.selectedOption == -1 || optionsBuyInType[this.selectedOption] != MtctBuyInType.TICKET))
                this.selectedOption = index;
        }

        // Falls back to the first option; index 0 is always valid because at least one option
        // exists.
        if (this.selectedOption == -1)
            this.selectedOption = 0;
    }

    @Override
    protected void attachedToView() {
        // The listener is set after setup, so container callbacks cannot reach this presenter
        // before the labels and options are filled.
        container = (IRegisterToMtctDialogContainer) getContainer();
        setup();
        container.setListener(this);
    }

    protected void setup() {
        container.setTitles(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in_using_title),
                ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in),
                ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in_available_balance_title));
        container.setPasswordField(proposal.isPasswordProtected ? ResourcesManager.getString(RR_basepokerapp.string.welcome_screen_login_password) : null);
        container.setTournamentName(proposal.name);
        PokerAppConfig config = BaseApplicationController.instance().appContext().appConfig();
        // Only prize types 0 to 3 set the header; any other value leaves it untouched.
        if (proposal.prizeType == 0) {
            container.setHeaderTextWithPrizeType(false, "", false);
        } else if (proposal.prizeType == 1) {
            container.setHeaderTextWithPrizeType(true, ResourcesManager.getString(RR_basepokerapp.string.auto_reg_next_tournament), config.isBrand("DANSKESPIL"));
        } else if (proposal.prizeType == 2) {
            container.setHeaderTextWithPrizeType(true, ResourcesManager.getString(RR_basepokerapp.string.tourney_award_generic_ticket), config.isBrand("DANSKESPIL"));
        } else if (proposal.prizeType == 3) {
            container.setHeaderTextWithPrizeType(true, ResourcesManager.getString(RR_basepokerapp.string.tourney_award_ticket_package), config.isBrand("DANSKESPIL"));
        }
        container.setRealNameGameDisplayMsgText(proposal.isRealNameGame, ResourcesManager.getString(RR_basepokerapp.string.real_name_game_display_msg));
        String convRate = null;
        // A conversion-rate title is shown only for multi-currency proposals; otherwise null is
        // passed.
        if (proposal.currencyConverter.isMultiCurrency()) {
            convRate = proposal.currencyConverter.makeShortTitle();
        }
        container.setConvRate(convRate);
        container.setBuyInOptions(selectedOption, optionTitles);

        // Runs after setBuyInOptions, so the amount and button state match the preselected option.
        onBuyInTypeChanged();
        container.setWarningLabelText(proposal.warning);
        if (BaseApplicationController.instance().appContext().appConfig().isDotComBrand()) {
            // Under a dot-com brand, this warning is shown for two-seat real-money tournaments of
            // category 1 or 2 when the player has a positive tDollarBalance; otherwise the line is
            // cleared.
            if (proposal.maxSeats == 2
                    && (proposal.tournamentCatogory == 1 || proposal.tournamentCatogory == 2)
                    && proposal.tDollarBalance > 0 && proposal.moneyType == PokerGameMoneyType.REAL) {

                container.setFirstWarningBelowRegister(ResourcesManager.getString(RR_basepokerapp.string.tourney_dollar_cannot_be_used));
            } else
                container.setFirstWarningBelowRegister(null);
        }
        // Late registration disclosure note
        if (proposal.useLRCloseConfig) {
            // Shown level is one more than lateRegistrationTillLevel, for example 5 becomes 6.
            // This note runs last, so it replaces any warning set above.
            String blindDislayText = String.format(ResourcesManager.getString(RR_basepokerapp.string.prize_guarantee_tourny_message),
                    (proposal.lateRegistrationTillLevel + 1));
            String line1 = String.format("%s %s",
                    ResourcesManager.getString(RR_basepokerapp.string.note_literal),
                    blindDislayText);
            container.setFirstWarningBelowRegister(line1);
        }


    }

    private void onBuyInTypeChanged() {
        MtctBuyInType buyInType = optionsBuyInType[selectedOption];
        String registerTitle = null;
        boolean enableRegisterButton = true;

        switch (buyInType) {
            case CASH:
                // Despite its name, this is buy-in plus bounty, not the account balance; the entry
                // fee is kept separate.
                final long balance = proposal.lobbyBuyIn + proposal.lobbyBountyAmount;
                final long fee = proposal.lobbyBuyInEntryFee;
                CurrencyConverter converter = proposal.currencyConverter;
                String buyInAmountTitle ;
                // The amount reads free when both parts are zero or less. It reads buy-in plus fee
                // when there is a buy-in, and the fee alone otherwise. For example, 1200 and fee
                // 100 give gameStr(1200)+"+100".
                if( balance <= 0 && fee <= 0 ){
                    buyInAmountTitle = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_free);
                }
                else if( balance > 0 ){
                    buyInAmountTitle = converter.gameStr(balance) + "+"
                            + NumberFormatter.EMPTY.format(fee);
                }
                else {
                    buyInAmountTitle = converter.gameStr(fee);
                }
                container.setBuyInAmount(buyInAmountTitle);
                container.setBalance(converter.gameStr(proposal.balance));
                CurrencyConverter fixConverter = proposal.fixedCurrencyConverter;
                String convRate = null;
                // A fixed-currency equivalent is built only when fixedCurrencyConverter is
                // present; otherwise null is passed to the container.
                if (fixConverter != null) {
                    if( balance <= 0 && fee <= 0 ){
                        convRate = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_free);
                    }
                    else if( balance > 0 ){
                        convRate = NumberFormatter.EMPTY.format(fixConverter.gameToBalance(balance)) +proposal.fixedCurrencyCode
                                + "+"
                                + NumberFormatter.EMPTY.format(fixConverter.gameToBalance(fee));
                    }
                    else{
                        convRate = fixConverter.gameToBalance(fee) + proposal.fixedCurrencyCode;
                    }
                }
                container.setConvertedValue(convRate);
                // If funds are short, the button stays enabled only when the cashier is allowed,
                // and its title switches to the cashier text.
                if (balance + fee > proposal.balance) {
                    enableRegisterButton = isCashierAllowed;
                    if (isCashierAllowed)
                        registerTitle = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_cashier_title);
                }
                break;
            case TICKET:
                enableRegisterButton = (proposal.freeRollBalance > 0);
                // A ticket registration always costs one ticket, and the button needs at least
                // one.
                container.setBuyInAmount("1");
                String  balanceStr;
                if(proposal.freeRollBalance > 1 ){
                    balanceStr = proposal.freeRollBalance+" Tickets";
                }
                else{
                    balanceStr = proposal.freeRollBalance + " "
                            + ResourcesManager.getString(RR_basepokerapp.string.common_ticket);
                }
                container.setBalance(balanceStr);
                break;
            case POINTS:
                enableRegisterButton = (proposal.fppBalance >= proposal.fppBuyIn);
                String buyInAmountStr = String.valueOf(proposal.fppBuyIn);
                container.setBuyInAmount(buyInAmountStr);
                String fppBalanceStr = proposal.fppBalance + " "
                        + ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buyin_point_s);
                container.setBalance(fppBalanceStr);
                break;
        }
        // Saved so that a later onPasswordEntered can combine it with the password state without
        // recomputing.
        registerButtonEnabled = enableRegisterButton;


        if (registerTitle == null)
            registerTitle = ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_tourny_reg_register_title);
        container.setupRegisterButtonTitle(registerTitle);

        // For password-protected tournaments, the button also requires that a password has been
        // entered.
        if (proposal.isPasswordProtected) {
            container.setupRegisterButtonEnabled(enableRegisterButton && passwordEntered);
        }
        else {
            container.setupRegisterButtonEnabled(enableRegisterButton);
        }
    }

    @Override
    public void onBuyInResult(IRegisterToMtctDialogContainer container, String tablePassword) {
        MtctBuyInType buyInType = optionsBuyInType[selectedOption];
        // The same cash total is computed for every option; for tickets and points it is passed on
        // unchanged.
        long amount = proposal.lobbyBuyIn + proposal.lobbyBuyInEntryFee + proposal.lobbyBountyAmount;
        if (buyInType == MtctBuyInType.CASH) {
            // Short cash is marked with -1, which sends the user to the cashier instead of
            // registering.
            if (amount > proposal.balance)
                amount = -1;
        }
        if (amount == -1) {
            listener.onBuyInOpenCashier(this);
        } else {
            listener.onBuyInResult(this, buyInType, amount, tablePassword, proposal.regType);
        }
        // Dismissed after the listener call on both paths.
        dismiss();
    }

    @Override
    public void onBuyInTypeChanged(IRegisterToMtctDialogContainer container, int chosenOption) {
        // chosenOption is used directly as an index into optionsBuyInType and is not
        // range-checked.
        this.selectedOption = chosenOption;
        onBuyInTypeChanged();
    }

    @Override
    public void onBuyInCanceled(IRegisterToMtctDialogContainer container) {
        listener.onBuyInCanceled(this);
        dismiss();
    }

    @Override
    public void onPasswordEntered(boolean entered) {
        this.passwordEntered = entered;
        container.setupRegisterButtonEnabled(registerButtonEnabled && entered);
    }

    /**
     * Implemented by the caller. Exactly one of these methods is called per dialog, just before it
     * is dismissed.
     */
    public interface Listener {
        void onBuyInResult(RegisterToMtctDialogPresenter presenter, MtctBuyInType buyInType, long amount, String tablePassword, MtctRegType regType);
        void onBuyInOpenCashier(RegisterToMtctDialogPresenter presenter);
        void onBuyInCanceled(RegisterToMtctDialogPresenter presenter);
    }
}
