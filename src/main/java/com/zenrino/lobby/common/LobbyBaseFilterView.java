/*
 * The filter panel of a lobby list (lobby_filters_sorting_container): one button per game type
 * (lobby_filter_all, _holdem, _omaha, _shortdeck) and a close button. The picked type is marked
 * selected and reported to the listener.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.lobby.view.ILobbyFilterView;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.vo.PokerGameType;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Ties each game-type button to its PokerGameType once the layout is inflated. A tap on a button
 * marks only that button selected, then reports the type to the listener. setSelectedGameType lets
 * the owner mark the current type from outside without a report.
 */
public class LobbyBaseFilterView extends LinearLayout implements ILobbyFilterView {

    /**
     * Insertion order keeps iteration as ALL, Hold'em, Omaha, Short Deck.
     */
    private final Map<PokerGameType, View> gameTypeButtons = new LinkedHashMap<>();
    private Listener listener;

    public LobbyBaseFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        gameTypeButtons.put(PokerGameType.ALL, findViewById(R.id.lobby_filter_all));
        gameTypeButtons.put(PokerGameType.TEXAS_HOLDEM, findViewById(R.id.lobby_filter_holdem));
        gameTypeButtons.put(PokerGameType.OMAHA_HI, findViewById(R.id.lobby_filter_omaha));
        gameTypeButtons.put(PokerGameType.SHORT_DECK, findViewById(R.id.lobby_filter_shortdeck));
        // Each handler keeps its own entry, so a tap reports that button's own type.
        for (final Map.Entry<PokerGameType, View> entry : gameTypeButtons.entrySet()) {
            entry.getValue().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection is marked before the report, so the listener sees the buttons
                    // already updated.
                    setSelectedGameType(entry.getKey());
                    if (listener != null) {
                        listener.onFilterGameTypeSelected(entry.getKey());
                    }
                }
            });
        }
        findViewById(R.id.lobby_filter_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFilterClose();
                }
            }
        });
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setSelectedGameType(PokerGameType gameType) {
        // Every button is set: the matching one is selected and all others are cleared. A type
        // with no button leaves none selected.
        for (Map.Entry<PokerGameType, View> entry : gameTypeButtons.entrySet()) {
            entry.getValue().setSelected(entry.getKey() == gameType);
        }
    }

    @Override
    public void setVisible(boolean visible) {
        // GONE, not INVISIBLE, so the hidden panel takes no layout space.
        setVisibility(visible ? VISIBLE : GONE);
    }
}
