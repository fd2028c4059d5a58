/*
 * Tracker data of the install: the wmid and the af-sub fields 5 to 7 (invite id, promo id, bonus
 * code). Unset fields are null.
 */
package com.zenrino.context.settings.vo.app;

public class WhiteLabelTrackersDataVo {
    private String wmId;
    private String afSub5;
    private String afSub6;
    private String afSub7;

    public String getWmId() {
        return wmId;
    }

    public String getAfSub5() {
        return afSub5;
    }

    public String getAfSub6() {
        return afSub6;
    }

    public String getAfSub7() {
        return afSub7;
    }
}
