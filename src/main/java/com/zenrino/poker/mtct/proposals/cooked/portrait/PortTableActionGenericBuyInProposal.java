/*
 * Holds an immutable buy-in offer for one seat of a pool table: the player's balances, the allowed
 * buy-in range and step, the currency converter, flags for which rebuy and refill controls show,
 * the timer window and the table spec. The two static update methods build a fresh copy with new
 * balances or refill state instead of changing this one, so a holder of the old object keeps a
 * consistent snapshot. The UI answers by calling makeResponse, makeCancelResponse or
 * makeRefillResponse, and each Response carries this proposal back with it. ratHoleMessage builds
 * the localized minimum-buy-in notice from the spec's limit and money type and the amounts held
 * here.
 */
package com.zenrino.poker.mtct.proposals.cooked.portrait;

import com.zenrino.app.AppConsts;
import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;

import java.util.Vector;

public class PortTableActionGenericBuyInProposal implements ITableActionProposal, ITableActionProposal.ITimerData {

    private final String proposalId;
    private final TableActionProposalType type;
    private final int seatNo;
    private final long balance;
    /**
     * Compared against ratHoleMinBuyIn in ratHoleMessage to choose which text and arguments the
     * notice uses; balance itself is not consulted there.
     */
    private final long balanceGC;
    private final long minBuyIn;
    private final long maxBuyIn;
    /**
     * Handed out unchanged through getStep; this class does not use it to round or check any
     * amount.
     */
    private final long step;
    /**
     * Formats every amount in ratHoleMessage and is dereferenced before any branch there, so it
     * must be non-null when that method runs.
     */
    private final CurrencyConverter converter;
    private final boolean rebuyVisible;
    private final boolean refillVisible;
    private final boolean refillEnabled;
    private final boolean buyInEnabled;
    /**
     * Timer window exposed through ITimerData; both update methods copy generatedAt and expiredAt
     * from the original, so a refresh keeps the same countdown.
     */
    private final long generatedAt;
    private final long expiredAt;
    private final String messageToUser;
    private final String warningText;
    private final boolean isRealNameDisplay;
    private final String tableTitle;
    private final BaseTableSpec spec;
    private final ITableActionResponse.Listener listener;
    private AppConsts.GameMode gameMode;
    private int tableProfileType;
    private final int tableSeatCount;
    /**
     * Minimum the seat must bring back; ratHoleMessage returns an empty string whenever this is
     * below minBuyIn.
     */
    private final long ratHoleMinBuyIn;

    public PortTableActionGenericBuyInProposal(
                                            String proposalId, TableActionProposalType type, int seatNo,
                                            long balance, long balanceGC, long minBuyIn, long maxBuyIn,
                                            long step, CurrencyConverter converter, boolean rebuyVisible, boolean refillVisible,
                                            boolean refillEnabled, boolean buyInEnabled, long generatedAt,
                                            long expiredAt, String messageToUser,
                                            String warningText, boolean isRealNameDisplay,
                                            String tableTitle, BaseTableSpec spec, ITableActionResponse.Listener listener, AppConsts.GameMode gameMode, int tableProfileType,
                                            int tableSeatCount, long ratHoleMinBuyIn) {
        this.proposalId = proposalId;
        this.type = type;
        this.seatNo = seatNo;
        this.balance = balance;
        this.balanceGC = balanceGC;
        this.minBuyIn = minBuyIn;
        this.maxBuyIn = maxBuyIn;
        this.step = step;
        this.converter = converter;
        this.rebuyVisible = rebuyVisible;
        this.refillVisible = refillVisible;
        this.refillEnabled = refillEnabled;
        this.buyInEnabled = buyInEnabled;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
        this.messageToUser = messageToUser;
        this.warningText = warningText;
        this.isRealNameDisplay = isRealNameDisplay;
        this.tableTitle = tableTitle;
        this.spec = spec;
        this.listener = listener;
        this.gameMode = gameMode;
        this.tableProfileType = tableProfileType;
        this.tableSeatCount = tableSeatCount;
        this.ratHoleMinBuyIn = ratHoleMinBuyIn;
    }

    /**
     * Returns a new proposal with fresh balances, maximum buy-in, refill and buy-in flags and
     * message, keeping id, seat, minimum, step, timer, spec and listener from the original;
     * isRealNameDisplay is always false in the copy, whatever the original held.
     */
    public static PortTableActionGenericBuyInProposal update(PortTableActionGenericBuyInProposal original,
                                                             long balance, long balanceGC, long maxBuyIn,
                                                             boolean refillVisible, boolean refillEnabled,
                                                             boolean buyInEnabled, String messageToUser) {
        return new PortTableActionGenericBuyInProposal(
                original.proposalId, original.type, original.seatNo,
                balance, balanceGC, original.minBuyIn, maxBuyIn,
                original.step, original.converter, original.rebuyVisible, refillVisible,
                refillEnabled, buyInEnabled, original.generatedAt,
                original.expiredAt, messageToUser, original.warningText, false,
                original.tableTitle, original.spec, original.listener, original.gameMode,
                original.tableProfileType, original.tableSeatCount, original.ratHoleMinBuyIn);
    }

    /**
     * Refreshes only the refill flags and the message, copying everything else including balances
     * and buy-in availability; like the other update it sets isRealNameDisplay to false.
     */
    public static PortTableActionGenericBuyInProposal update(PortTableActionGenericBuyInProposal original,
                                                             boolean refillVisible, boolean refillEnabled, String messageToUser) {
        return new PortTableActionGenericBuyInProposal(
                original.proposalId, original.type, original.seatNo,
                original.balance, original.balanceGC, original.minBuyIn, original.maxBuyIn,
                original.step, original.converter, original.rebuyVisible, refillVisible,
                refillEnabled, original.buyInEnabled, original.generatedAt,
                original.expiredAt, messageToUser, original.warningText, false,
                original.tableTitle, original.spec, original.listener, original.gameMode,
                original.tableProfileType, original.tableSeatCount, original.ratHoleMinBuyIn);
    }

    @Override
    public String getProposalId() {
        return proposalId;
    }

    /**
     * Always reports PORT_POOL_BUY_IN; the type value passed to the constructor is not consulted
     * here.
     */
    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.PORT_POOL_BUY_IN;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public String getTableTitle() {
        return tableTitle;
    }

    public int getSeatNo() {
        return seatNo;
    }

    public long getBalance() {
        return balance;
    }

    public long getBalanceGC() {
        return balanceGC;
    }

    public long getMinBuyIn() {
        return minBuyIn;
    }

    public long getMaxBuyIn() {
        return maxBuyIn;
    }

    public long getRatHoleMinBuyIn() {
        return ratHoleMinBuyIn;
    }

    public long getStep() {
        return step;
    }

    public CurrencyConverter getConverter() {
        return converter;
    }

    public boolean isRebuyVisible() {
        return rebuyVisible;
    }

    public boolean isRefillVisible() {
        return refillVisible;
    }

    public boolean isRefillEnabled() {
        return refillEnabled;
    }

    public boolean isBuyInEnabled() {
        return buyInEnabled;
    }

    @Override
    public long getGeneratedAt() {
        return generatedAt;
    }

    @Override
    public long getExpiredAt() {
        return expiredAt;
    }

    public String getMessageToUser() {
        return messageToUser;
    }

    public String getWarningText() {
        return warningText;
    }

    public BaseTableSpec getSpec() {
        return spec;
    }

    public boolean isRealNameDisplay() {
        return isRealNameDisplay;
    }

    public AppConsts.GameMode getGameMode() {
        return gameMode;
    }

    public int getTableProfileType() {
        return tableProfileType;
    }

    /**
     * chipAmount and numberOfSeats are passed through as given, with no check against minBuyIn,
     * maxBuyIn or tableSeatCount.
     */
    public Response makeResponse(long chipAmount, boolean rebuy, int numberOfSeats) {
        return new Response(this, chipAmount, rebuy, numberOfSeats);
    }

    /**
     * Cancel is encoded as amount -1 with no rebuy, no refill and zero seats; a refill response
     * carries the same amount, so a receiver must read isRefill to tell the two apart.
     */
    public Response makeCancelResponse() {
        return new Response(this, -1, false, 0);
    }

    /**
     * Uses the one-argument Response constructor, which sets refill to true, amount to -1 and
     * seats to 0.
     */
    public Response makeRefillResponse() {
        return new Response(this);
    }

    /**
     * Answer for the listener; it keeps the proposal that produced it, so the receiver can reach
     * proposalId and the offer's values through originalProposal.
     */
    public static class Response implements ITableActionResponse {
        private final ITableActionProposal originalProposal;
        private final long amount;
        private final boolean rebuy;
        private final boolean refill;
        private final int numberOfSeats;

        public Response(ITableActionProposal originalProposal, long chipAmount, boolean rebuy, int numberOfSeats) {
            this.originalProposal = originalProposal;
            amount = chipAmount;
            this.rebuy = rebuy;
            this.refill = false;
            this.numberOfSeats = numberOfSeats;
        }

        public Response(ITableActionProposal originalProposal) {
            this.originalProposal = originalProposal;
            amount = -1;
            this.rebuy = false;
            this.refill = true;
            this.numberOfSeats = 0;
        }

        public long getAmount() {
            return amount;
        }

        public int getNumberOfSeats() {
            return numberOfSeats;
        }

        public boolean isRebuy() {
            return rebuy;
        }

        public boolean isRefill() {
            return refill;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }
    }

    public int getTableSeatCount() {
        return tableSeatCount;
    }

    /**
     * Returns an empty string when the rathole minimum is below the normal minimum; otherwise
     * picks one localized text by limit type, by how ratHoleMinBuyIn compares with maxBuyIn and
     * balanceGC, and by money type, and fills it with formatted amounts resolved through the
     * session's StringExResolver.
     */
    public String ratHoleMessage() {
        String ratHoleMessage;

        // Both amount texts are formatted before the first test, even when the early empty result
        // is returned.
        String ratHoleMinBuyInText = getConverter().gameToBalanceStr(ratHoleMinBuyIn);
        String maxBuyInText = getConverter().gameToBalanceStr(maxBuyIn);
        // Example: minBuyIn 2000 and ratHoleMinBuyIn 1500 give an empty string; equal values still
        // build a notice.
        if (ratHoleMinBuyIn < minBuyIn) {
            ratHoleMessage = "";
        } else {
            AppContext appContext = BaseApplicationController.instance().appContext();
            StringExResolver resolver = appContext.sessionState().backendDataState().stringExResolver();
            // Fixed-limit tables start from ratholemsg_3, which play money keeps; real money
            // replaces it with one of the three cases below.
            if (spec.limitType == PokerBettingLimitType.FIXED_LIMIT) {
                String ratholeMsg3 = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_buyinchips_ratholemsg_3);
                ratHoleMessage = StringExUtils.buildString(ratholeMsg3, appContext,
                        resolver, ratHoleMinBuyInText);

                if (spec.moneyType == PokerGameMoneyType.REAL) {
                    // Uses >=, so a ratHoleMinBuyIn equal to maxBuyIn also takes the ratholemsg_4
                    // text on this path.
                    if (ratHoleMinBuyIn >= maxBuyIn) {
                        String additionalTip = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_it_buyinchips_ratholemsg_4);
                        ratHoleMessage = StringExUtils.buildString(additionalTip, appContext, resolver, ratHoleMinBuyInText);
                    } else if (balanceGC < ratHoleMinBuyIn) {
                        String seat9AdditionalMsg = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_buyinchips_ratholemsg_2);
                        Vector args = new Vector<>();
                        args.add(getConverter().gameToBalanceStr(ratHoleMinBuyIn));
                        args.add(ratHoleMinBuyInText);
                        ratHoleMessage = StringExUtils.buildString(seat9AdditionalMsg, appContext, resolver, args);
                    } else {
                        String seat9AdditionalMsg = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_buyinchips_ratholemsg_2);
                        Vector args = new Vector<>();
                        args.add(ratHoleMinBuyInText);
                        args.add(maxBuyInText);
                        ratHoleMessage = StringExUtils.buildString(seat9AdditionalMsg, appContext, resolver, args);
                    }
                }
            } else {
                // Other limit types choose a base text the same three ways, with ratholemsg_1 for
                // the at-or-above-maximum case.
                if (ratHoleMinBuyIn >= maxBuyIn) {
                    String additionalTip = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_buyinchips_ratholemsg_1);
                    additionalTip = StringExUtils.buildString(additionalTip, appContext, resolver, ratHoleMinBuyInText);
                    ratHoleMessage = additionalTip;

                } else if (balanceGC < ratHoleMinBuyIn) {
                    String seat9AdditionalMsg = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_buyinchips_ratholemsg_2);
                    Vector args = new Vector<>();
                    args.add(getConverter().gameToBalanceStr(ratHoleMinBuyIn));
                    args.add(ratHoleMinBuyInText);
                    seat9AdditionalMsg = StringExUtils.buildString(seat9AdditionalMsg, appContext, resolver, args);
                    ratHoleMessage = seat9AdditionalMsg;
                } else {
                    String seat9AdditionalMsg = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_buyinchips_ratholemsg_2);
                    Vector args = new Vector<>();
                    args.add(ratHoleMinBuyInText);
                    args.add(maxBuyInText);
                    seat9AdditionalMsg = StringExUtils.buildString(seat9AdditionalMsg, appContext, resolver, args);
                    ratHoleMessage = seat9AdditionalMsg;
                }

                // Real money overrides only the top cases: equal to maxBuyIn rebuilds ratholemsg_1
                // as above, and above it switches to ratholemsg_4; below maxBuyIn the text chosen
                // above stays.
                if (spec.moneyType == PokerGameMoneyType.REAL) {
                    if (ratHoleMinBuyIn == maxBuyIn) {
                        String ratholeMsg1 = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_buyinchips_ratholemsg_1);
                        ratHoleMessage = StringExUtils.buildString(ratholeMsg1, appContext, resolver, ratHoleMinBuyInText);
                    } else if (ratHoleMinBuyIn > maxBuyIn) {
                        String additionalTip = ResourcesManager.getString(RR_basepokerapp.string.party_poker_gc_it_buyinchips_ratholemsg_4);
                        ratHoleMessage = StringExUtils.buildString(additionalTip, appContext, resolver, ratHoleMinBuyInText);
                    }

                }


            }

        }
        return ratHoleMessage;
    }

    /**
     * Fixed timer data for this proposal: timeout type 0 and no time bank.
     */
    @Override
    public int getTimeOutType() {
        return 0;
    }

    @Override
    public boolean hasTimeBank() {
        return false;
    }
}
