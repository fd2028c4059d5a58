/*
 * What a table is, as a lobby entry describes it: the poker variant, betting limit, money, seats,
 * blinds and ante.
 */
package com.zenrino.poker.table.vo;

import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;

public class BaseTableSpec {

    public final PokerGameType pokerType;
    public final PokerBettingLimitType limitType;
    public final PokerGameMoneyType moneyType;
    public final int tableSeatCount;
    public final long smallBlind;
    public final long bigBlind;
    public final long ante;

    public BaseTableSpec(PokerGameType pokerType, PokerBettingLimitType limitType, PokerGameMoneyType moneyType,
                         int tableSeatCount, long smallBlind, long bigBlind, long ante) {
        this.pokerType = pokerType;
        this.limitType = limitType;
        this.moneyType = moneyType;
        this.tableSeatCount = tableSeatCount;
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
    }
}
