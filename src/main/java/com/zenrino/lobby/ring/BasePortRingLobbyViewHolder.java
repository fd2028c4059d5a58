/*
 * Supplies shared formatting helpers for portrait ring-game lobby rows. It builds a compact
 * game-type code from the betting limit and poker variant, and picks a number formatter from the
 * table's currency and money type. It also builds spannable lines for blinds, stakes and ante in
 * which the amounts are bold. The binding hooks inherited from LobbyBaseViewHolder are overridden
 * with no work. Subclasses or callers use the protected and public helpers directly instead.
 */
package com.zenrino.lobby.ring;

import android.text.Spannable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyBaseViewHolder;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.CustomSpannableStringBuilder;
import com.zenrino.utils.NumberFormatter;

public class BasePortRingLobbyViewHolder extends LobbyBaseViewHolder<PGRingLobbyTableEntry> {

    public BasePortRingLobbyViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(PGRingLobbyTableEntry data, NumberFormatterMap formatterMap) {

    }

    @Override
    public View getSelectionIndicatorView() {
        return null;
    }

    @Override
    public View clickableView() {
        return null;
    }

    /**
     * Joins the limit code and the variant code, limit first; for example NO_LIMIT with OMAHA_HI
     * gives "NL" + "O" = "NLO", and FIXED_LIMIT with STUD gives "FL7H". An empty part is dropped,
     * and when both parts are empty the result is null rather than an empty string.
     */
    protected String getGameType(PGRingLobbyTableEntry ringTableEntry){
        String limitType = getLimitType(ringTableEntry.getLimitType());
        String gametype = limitType!=null && limitType.length()>0 ? limitType:null;
        String hilo =  gameType(ringTableEntry.getPokerGameType());
        if(hilo!=null && hilo.length()>0){
            gametype = gametype == null ? hilo : gametype.concat(hilo);
        }
        return  gametype;
    }

    protected int getColor(int id){
        return ContextCompat.getColor(itemView.getContext(), id);
    }

    /**
     * Maps each known limit to a two-letter code; any other value, including null, falls through
     * to the empty string, which getGameType then skips.
     */
    private String getLimitType(PokerBettingLimitType type){
        if(type == PokerBettingLimitType.FIXED_LIMIT)
            return "FL";
        else if(type == PokerBettingLimitType.NO_LIMIT)
            return "NL";
        else if(type == PokerBettingLimitType.POT_LIMIT)
            return "PL";
        else
            return "";
    }

    /**
     * Groups the three hold'em variants under "H", both Omaha variants under "O" and both Stud
     * variants under "7H"; any unlisted variant, such as SHORT_DECK, gives the empty string.
     */
    private String gameType(PokerGameType type){
        if(type == PokerGameType.TEXAS_HOLDEM || type == PokerGameType.DOUBLE_HOLDEM || type == PokerGameType.EASY_HOLDEM){
            return "H";
        }else if(type==PokerGameType.OMAHA_HI || type==PokerGameType.OMAHA_HI_LOW){
            return  "O";
        }else if(type==PokerGameType.STUD || type==PokerGameType.STUD_HI_LOW){
            return "7H";
        }else {
            return "";
        }
    }

    /**
     * The money type is reduced to a play-money flag and passed with the currency code to the
     * map's lookup.
     */
    protected NumberFormatter getNumberFormatter(PGRingLobbyTableEntry GroupingBlindsWidgetDataItem, NumberFormatterMap numberFormatterMap){
        boolean playMoneyTable = GroupingBlindsWidgetDataItem.getMoneyType() == PokerGameMoneyType.PLAY;
        return  numberFormatterMap.formatterForEntry(GroupingBlindsWidgetDataItem.getGameCurrencyCode(), playMoneyTable);
    }

    /**
     * Builds "<localized blinds label>: small/big", where the two formatted amounts and the slash
     * are bold and the label and separator stay plain.
     */
    public Spannable makeBlindsTextForPortrait(NumberFormatter formatter, PGRingLobbyTableEntry GroupingBlindsWidgetDataItem){
        CustomSpannableStringBuilder cs = new CustomSpannableStringBuilder( ResourcesManager.getString(RR_basepokerapp.string.common_blinds));
        cs.append(": ")
                .boldAndAppend(formatter.format(GroupingBlindsWidgetDataItem.getSmallBlind()))
                .boldAndAppend("/")
                .boldAndAppend(formatter.format(GroupingBlindsWidgetDataItem.getBigBlind()));
        return cs.getSpannable();
    }
    /**
     * Same layout as the blinds line, but uses the stakes lower and upper limits as the bold pair.
     */
    public Spannable makeStakesTextForPortrait(NumberFormatter formatter , PGRingLobbyTableEntry entry){
        CustomSpannableStringBuilder cs = new CustomSpannableStringBuilder( ResourcesManager.getString(RR_basepokerapp.string.lobby_common_stakes));
        cs.append(": ")
                .boldAndAppend(formatter.format(entry.getStakesLowerLimit()))
                .boldAndAppend("/")
                .boldAndAppend(formatter.format(entry.getStakesUpperLimit()));
        return cs.getSpannable();
    }

    protected Spannable getAnteSpannable(PGRingLobbyTableEntry item, NumberFormatter formatter) {
        String ante;
        // Short deck tables show the small blind in the ante slot instead of the entry's ante
        // amount; every other variant uses getAnteAmount.
        if (item.getPokerGameType() == PokerGameType.SHORT_DECK) {
            ante = String.valueOf(formatter.format(item.getSmallBlind()));
        } else {
            ante = String.valueOf(formatter.format(item.getAnteAmount()));
        }

        // Only the ante value is bold; the label and the ": " separator stay plain.
        CustomSpannableStringBuilder cs = new CustomSpannableStringBuilder();
        cs.append(ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_ante))
                .append(": ")
                .boldAndAppend(ante);

        return  cs.getSpannable();
    }
}
