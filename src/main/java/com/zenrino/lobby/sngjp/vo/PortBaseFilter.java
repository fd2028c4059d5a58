/*
 * The filter and sort a portrait lobby shows: the buy-ins and game types picked (DEFAULT_ALL "0"
 * and PokerGameType.ALL stand for everything), the sort that is active and each sort's direction.
 */
package com.zenrino.lobby.sngjp.vo;

import com.zenrino.poker.vo.PokerGameType;

import java.util.ArrayList;
import java.util.List;

public class PortBaseFilter {

    public enum SortType {
        AMOUNT,
        TIME,
        PLAYERS,
        NAME
    }

    public boolean isFromMinToMax = true;
    public boolean isFromTime = true;
    public boolean isFromPlayer = true;
    public boolean isFromName = true;
    public SortType activatedSort;
    public final List<String> selectedbuyInList = new ArrayList<>();
    public final List<PokerGameType> selectedPokerGameType = new ArrayList<>();
}
