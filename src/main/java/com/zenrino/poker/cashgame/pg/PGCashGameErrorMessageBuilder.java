/*
 * Turns numeric reason codes from block-seat, sit and quick-seat responses into user-facing text
 * taken from ResourcesManager. Each method switches on the code to pick one resource string and
 * leaves the result null for any code it does not map. A single null check after the switch then
 * gives a generic failure text with the raw code appended in parentheses. Only block-seat code 14
 * reads application state: it takes the protected tables max cap from the session's client config
 * settings. The sit method can also show text that arrives in the response itself, rendered
 * through the caller's resolver.
 */
package com.zenrino.poker.cashgame.pg;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import common.StringEx;

public class PGCashGameErrorMessageBuilder {

	/**
	 * Used only for block-seat code 14, to reach the protected tables max cap in the session's
	 * client config settings.
	 */
	final private AppContext appContext;

    public PGCashGameErrorMessageBuilder(AppContext appContext) {
        this.appContext = appContext;
    }

    /**
     * accyReason is read only when reasonCode is 5. An unmapped code such as 99 gives the general
     * block-seat failure text followed by "(99)".
     */
    public String messageForBlockSeatResponse(int reasonCode, int accyReason) {
		String result;
		switch (reasonCode) {
		// Codes -4 and 2 both give the table-full text.
		case -4:
			result = ResourcesManager
					.getString(RR_basepokerapp.string.block_seat_table_full_err);
			break;

		case 2:
			result = ResourcesManager
					.getString(RR_basepokerapp.string.block_seat_table_full_err);
			break;

		case 8:
			result = ResourcesManager
					.getString(RR_basepokerapp.string.block_seat_chips_reserve_timeout_err);
			break;

		case -44:
			result = ResourcesManager
					.getString(RR_basepokerapp.string.block_seat_time_up_err);
			break;

		case 9:
			result = ResourcesManager
					.getString(RR_basepokerapp.string.block_seat_not_post_blind_err);
			break;

		case 57:
			result = ResourcesManager
					.getString(RR_basepokerapp.string.block_seat_challenge_expired_err);
			break;
		case 58:
			result = ResourcesManager
					.getString(RR_basepokerapp.string.block_seat_challenge_ended_or_canceled_err);
			break;
		case -5:
			result = ResourcesManager
					.getString(RR_basepokerapp.string.sit_response_insufficient_cash_err);
			break;

        // For code 5, any accyReason other than -20 gives the string_ex_format_142315 text.
        case 5:
			// accessory reason -20 means the IP is not in an allowed country
			if (accyReason == -20){
                result = ResourcesManager
                        .getString(RR_basepokerapp.string.block_seat_ip_country_blocked_err);
			} else {
                result = ResourcesManager
                        .getString(RR_basepokerapp.string.string_ex_format_142315);
			}
            break;

		case 3:
            result = ResourcesManager
                    .getString(RR_basepokerapp.string.join_table_need_real_money_account);
            break;
        case -18:
            result = ResourcesManager.getString(RR_basepokerapp.string.autobuyin_block_seat_autoseat_table_lock_error);
            break;
        case -17:
            result = ResourcesManager.getString(RR_basepokerapp.string.autobuyin_block_seat_autoseat_flood_guard_error);
            break;
        case 116:
            result = ResourcesManager.getString(RR_basepokerapp.string.autobuyin_block_seat_fr_weekly_limit_blocked);
            break;
        // Codes -46 and -16 share the not-invited text.
        case -46:
            result = ResourcesManager.getString(RR_basepokerapp.string.block_seat_auto_seat_not_invited);
            break;
        case -16:
            result = ResourcesManager.getString(RR_basepokerapp.string.block_seat_auto_seat_not_invited);
            break;
        case -20:
            result = ResourcesManager.getString(RR_basepokerapp.string.koth_can_wait_at_one_table);
            break;
        // The resource text is used as a String.format pattern and filled with the max cap. Every
        // step of the appContext chain is dereferenced, so each one must return a non-null value
        // whenever code 14 arrives.
        case 14:
            result = String.format(ResourcesManager.getString(RR_basepokerapp.string.join_table_protected_maxcap_reached),
                    appContext.sessionState().backendDataState().getClientConfigSettings().getProtectedTablesMaxCap());
            break;
        case 15:
            result = ResourcesManager.getString(RR_basepokerapp.string.join_table_protected_mutual_exclusive);
            break;
        case 16:
            result = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
            break;
        // Unmapped codes leave the result null so that the one check below supplies the fallback
        // for all of them.
        default:
			result = null;
			break;
		}
		// The code is appended directly after the text, with no space, so code 7 yields the
		// general text followed by "(7)".
		if (result == null) {
			result = ResourcesManager
					.getString(RR_basepokerapp.string.block_seat_failed_general)
					+ "(" + reasonCode + ")";
		}
		return result;
	}

    /**
     * Has its own code table, separate from the block-seat one: code 15 here gives the
     * mutual-exclusive-tables sit text. resolver and reason are used only for codes 2502 and 2604.
     * Any other code falls back to the failed-to-join text plus the code in parentheses.
     */
    public String messageForSitResponse(StringExResolver resolver, int reasonCode, StringEx reason) {
        String s;
        switch (reasonCode) {
        // Codes 122 and 123 both give the plain failed-to-join text.
        case 122:
            s =  ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
            break;
        case 123:
            s =  ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join);
            break;
        case 124:
            s =  ResourcesManager.getString(RR_basepokerapp.string.join_table_not_enough_money_to_join);
            break;
        case -2000:
            s =  ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_err);
            break;
        case 2503:
        	s = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyplayer_err);
        	break;
        case 2504:
        	s = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_serviceclosurebyagent_err);
        	break;
        case 2501:
            s = ResourcesManager.getString(RR_basepokerapp.string.join_table_seat_block_rg_reason_err);
            break;
        // Code 2502 shows the StringEx sent with the response, rendered by StringExUtils through
        // the resolver, instead of a fixed resource string. Code 2604 below does the same.
        case 2502:
            s = StringExUtils.makeString(reason, resolver);
            break;
        case 215:
            s = ResourcesManager.getString(RR_basepokerapp.string.join_table_players_have_same_ip);
            break;
        case 2604:
            s = StringExUtils.makeString(reason, resolver);
            break;
        case 244:
            s = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_freerole_not_available_err);
            break;
        case 311:
            s = ResourcesManager.getString(RR_basepokerapp.string.join_mtt_unable_register_tourney_err);
            break;
        case 287:
            s = ResourcesManager.getString(RR_basepokerapp.string.sit_response_fraud_kickout_err);
            break;
        case 15:
            s = ResourcesManager.getString(RR_basepokerapp.string.sit_response_exclusive_mutual_tables_err);
            break;
        case 137:
            s = ResourcesManager.getString(RR_basepokerapp.string.sit_response_chips_transfer_failed_err);
            break;
        case 206:
        	s = ResourcesManager.getString(RR_basepokerapp.string.sit_response_player_action_failed_err);
        	break;
        case 209:
            s = ResourcesManager.getString(RR_basepokerapp.string.sit_response_seat_already_taken_err);
            break;
        case 180:
        	s = ResourcesManager.getString(RR_basepokerapp.string.sit_response_server_shut_down_err);
        	break;
        case 212:
            s = ResourcesManager.getString(RR_basepokerapp.string.sit_response_table_closing_err);
            break;
        case 169:
            s =  ResourcesManager.getString(RR_basepokerapp.string.sit_response_real_account_not_activated_err);
            break;
        case 216:
            s = ResourcesManager.getString(RR_basepokerapp.string.german_ff_max_buy_in);
            break;
        default:
            s = null;
        }

        // For example, an unmapped code of 500 gives the failed-to-join text followed by "(500)".
        if (s == null) {
            s = ResourcesManager.getString(RR_basepokerapp.string.join_table_failed_to_join) + "(" + reasonCode + ")";
        }

        return s;
    }

    /**
     * Shares some numbers with the block-seat table but maps them to different texts. Code 5, for
     * example, gives the need-real-account text here, and accyReason is never read. Unmapped codes
     * fall back to failed-to-join plus the code, as in the sit method.
     */
    public String messageForResponseQuickSeatRing(int reasonCode, int accyReason) {
        String result;
        switch (reasonCode) {

        // Codes 2 and 7 both give the insufficient-cash text.
        case 2:
            result = ResourcesManager.getString(RR_basepokerapp.string.sit_response_insufficient_cash_err);
            break;
        case 5:
            result = ResourcesManager.getString(RR_basepokerapp.string.block_seat_need_real_account_err);
            break;
        case 7:
            result = ResourcesManager.getString(RR_basepokerapp.string.sit_response_insufficient_cash_err);
            break;
        // Codes 13 and 115 both give the not-invited text.
        case 13:
            result = ResourcesManager.getString(RR_basepokerapp.string.block_seat_auto_seat_not_invited);
            break;
        case 10:
            result = ResourcesManager.getString(RR_basepokerapp.string.join_table_protected_mutual_exclusive);
            break;

        case 142315:
            result = ResourcesManager
                    .getString(RR_basepokerapp.string.string_ex_format_142315);
            break;

        case 114:
            result = ResourcesManager.getString(RR_basepokerapp.string.koth_can_wait_at_one_table);
            break;
        case 115:
            result = ResourcesManager.getString(RR_basepokerapp.string.block_seat_auto_seat_not_invited);
            break;
        case 113:
            result = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
            break;
        default:
            result = null;
            break;
        }
        if (result == null) {
            result = ResourcesManager
                    .getString(RR_basepokerapp.string.join_table_failed_to_join)
                    + "(" + reasonCode + ")";
        }
        return result;
    }
}
