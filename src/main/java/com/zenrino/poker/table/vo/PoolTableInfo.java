/*
 * A fast-forward pool as the user joins it: its id and name, the spec of its tables, the buy-in
 * range and the currency its games are played in.
 */
package com.zenrino.poker.table.vo;

public class PoolTableInfo {

    public final int poolId;
    public final String poolName;
    public final BaseTableSpec spec;
    public final long minBuyInAmount;
    public final long maxBuyInAmount;
    public final String gameCurrencyCode;

    public PoolTableInfo(int poolId, String poolName, BaseTableSpec spec, long minBuyInAmount, long maxBuyInAmount,
                         String gameCurrencyCode) {
        this.poolId = poolId;
        this.poolName = poolName;
        this.spec = spec;
        this.minBuyInAmount = minBuyInAmount;
        this.maxBuyInAmount = maxBuyInAmount;
        this.gameCurrencyCode = gameCurrencyCode;
    }

    public long getBigBlind() {
        return spec.bigBlind;
    }
}
