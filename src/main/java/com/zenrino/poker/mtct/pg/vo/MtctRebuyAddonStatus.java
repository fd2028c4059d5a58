/*
 * The user's rebuy and add-on standing in a tournament, as the table shows it (player profile and
 * tournament info dialog): how many rebuys and add-ons were bought, how many are left (-1 means no
 * limit) and whether each may be bought now.
 */
package com.zenrino.poker.mtct.pg.vo;

public class MtctRebuyAddonStatus {

    /**
     * Value of rebuysLeft / addonsLeft when the tournament sets no limit.
     */
    public static final int UNLIMITED = -1;

    public int rebuysDone;
    public int rebuysLeft;
    public boolean rebuyAllowed;
    public int addonsDone;
    public int addonsLeft;
    public boolean addonAllowed;

    public MtctRebuyAddonStatus() {
    }

    public MtctRebuyAddonStatus(int rebuysDone, int rebuysLeft, boolean rebuyAllowed,
                                int addonsDone, int addonsLeft, boolean addonAllowed) {
        this.rebuysDone = rebuysDone;
        this.rebuysLeft = rebuysLeft;
        this.rebuyAllowed = rebuyAllowed;
        this.addonsDone = addonsDone;
        this.addonsLeft = addonsLeft;
        this.addonAllowed = addonAllowed;
    }

    public boolean isRebuyUnlimited() {
        return rebuysLeft == UNLIMITED;
    }

    public boolean isAddonUnlimited() {
        return addonsLeft == UNLIMITED;
    }
}
