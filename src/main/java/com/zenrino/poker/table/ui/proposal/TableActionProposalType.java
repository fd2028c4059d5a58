/*
 * The kinds of proposal. The ordinal is the proposal's slot in the list the center hands to the
 * table view, so at most one proposal of each kind is live.
 */
package com.zenrino.poker.table.ui.proposal;

public enum TableActionProposalType {
    TAKE_SEAT,
    INFO_ON_TABLE,
    INFO_TOURNAMENT,
    INFO_SNG_JP,
    TURN_OPTIONS,
    AUTO_OPTIONS,
    TURN_AREA_STATUS,
    TOASTER,
    LEAVE_TABLE,
    POOL_BUY_IN,
    PORT_POOL_BUY_IN,
    PORT_MTCT_GENERIC_RANK,
    PORT_SNG_GENERIC_RANK,
    PORT_SNG_REMATCH,
    MTCT_GENERIC_RANK,
    MTCT_REBUY_ADDON,
    MTCT_REBUY_ADDON_RESULT,
    SNG_JP_PAYOUT_ANIM,
    SNG_JP_RANK,
    DM_DIALOG_STATE,
    DM_DISCUSS_TO_DEAL,
    DMPLAYER_SELECTOR,
    DM_SUBMIT_CANCEL,
    POST_BLIND,
    MUCK_SHOW,
    SHOW_DONT_SHOW,
    SIT_OUT,
    IAM_BACK,
    REBUY
}
