/*
 * The button above a lobby list that names the current filter and opens the filter panel.
 */
package com.zenrino.lobby.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zenrino.lobby.view.filter.IFilterCompositeButtonView;

/**
 * A text view that shows the current filter's name and sends each tap to the listener set last.
 */
public class LobbyFilterCompositeButtonView extends AppCompatTextView implements IFilterCompositeButtonView {

    public LobbyFilterCompositeButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setListener(final Listener listener) {
        // Each call replaces the previous click handler, so only the latest listener hears taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterCompositeButtonClick();
            }
        });
    }

    @Override
    public void setFilterText(String text) {
        setText(text);
    }
}
