/*
 * What the rebuy or add-on dialog offers the user in a tournament: the account balance and its
 * currency converter, chips for one buy at buy-in plus fee, whether it is an add-on or a rebuy
 * (and whether the player is broke: then a double rebuy is offered), how many buys are left (-1:
 * no limit) with when unlimited rebuys end (a break number, in synchronized-break tournaments or
 * not, or rebuyEndMode 1: minutes, 2: levels, with rebuyEndValue), and the offer's time window.
 */
package com.zenrino.poker.mtct.pg.vo;

import com.zenrino.utils.CurrencyConverter;

public class MtctRebuyAddonProposalVo {
    public CurrencyConverter currencyConverter;
    public long accountBalance;
    public long chipCount;
    public long buyIn;
    public long fee;
    public boolean addonDialog;
    public boolean playerBroke;
    public int buysLeft;
    public int rebuyEndBreakNumber;
    public boolean synchronizedBreakTrny;
    public int rebuyEndMode;
    public int rebuyEndValue;
    public long generatedAt;
    public long expiredAt;
}
