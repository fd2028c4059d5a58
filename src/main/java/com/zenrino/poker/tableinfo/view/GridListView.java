/*
 * A grid of cells fed by a lobby list adapter through its list wrapper: the grid shows the
 * wrapped adapter itself, which getAdapter then returns.
 */
package com.zenrino.poker.tableinfo.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.lobby.common.LobbyItemArrayAdapter;

public class GridListView extends RecyclerView {

    private static final int COLUMNS = 3;

    public GridListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, COLUMNS));
    }

    public void setAdapter(LobbyItemArrayAdapter.ListViewWrapper<?> listAdapter) {
        super.setAdapter(listAdapter.adapter);
    }
}
