/*
 * One finishing position's payout in a deal: the amount in cents and its share of the pool in
 * hundredths of a percent (2500 is 25%).
 */
package com.zenrino.poker.mtct.pg.dealmaking.vo;

public class DealMakingPayoutVo {
    private long payoutInCents;
    private float payoutInPercentage;

    public DealMakingPayoutVo(long payoutInCents, float payoutInPercentage) {
        this.payoutInCents = payoutInCents;
        this.payoutInPercentage = payoutInPercentage;
    }

    public long getPayoutInCents() {
        return payoutInCents;
    }

    public void setPayoutInCents(long payoutInCents) {
        this.payoutInCents = payoutInCents;
    }

    public float getPayoutInPercentage() {
        return payoutInPercentage;
    }

    public void setPayoutInPercentage(float payoutInPercentage) {
        this.payoutInPercentage = payoutInPercentage;
    }
}
