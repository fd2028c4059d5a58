/*
 * Everything the registration dialog offers the user for one tournament: its costs and how it may
 * be paid, the user's cash, ticket and points balances, and the notes to show.
 */
package com.zenrino.poker.pg.session.vo;

import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.lobby.vo.MtctRegType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.CurrencyConverter;

public class MtctRegisterProposalVo {
    public int mtctId;
    public String name;
    public PokerGameMoneyType moneyType;
    public int tournamentCatogory;
    public long lobbyBuyIn;
    public long lobbyBuyInEntryFee;
    public long lobbyBountyAmount;
    public MtctBuyInType buyInType;
    public boolean isFreerollOnly;
    public int fppBuyIn;
    public long balance;
    public int freeRollBalance;
    public long fppBalance;
    public long tDollarBalance;
    public boolean isPasswordProtected;
    public boolean isRealNameGame;
    public int prizeType;
    public int maxSeats;
    public String warning;
    public boolean useLRCloseConfig;
    public int lateRegistrationTillLevel;
    public CurrencyConverter currencyConverter;
    public CurrencyConverter fixedCurrencyConverter;
    public String fixedCurrencyCode;
    public MtctRegType regType;
}
