/*
 * Rows of a details section: each cell's title and value, on backgrounds alternating by position.
 */
package com.zenrino.lobby.mtct_details.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.poker.droid.lib.R;

import java.util.List;

/**
 * Inflates lobby_details_cell unless the recycled view already has a cell_value child, then fills
 * the title and value of the cell at that position and colours the row through
 * LobbyDetailsSngDetailContainer by position.
 */
public class TLVGeneralSectionArrayAdapter extends ArrayAdapter<LobbyDetailsSngDetailCellVo> {

    public TLVGeneralSectionArrayAdapter(Context context, List<LobbyDetailsSngDetailCellVo> cellVoList) {
        // The resource id 0 is given because getView inflates its own layout instead of relying on
        // ArrayAdapter's default one.
        super(context, 0, cellVoList);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A recycled view of another layout has no cell_value child and is not reused, so the two
        // text lookups below always find their views.
        if (view == null || view.findViewById(R.id.cell_value) == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.lobby_details_cell, parent, false);
        }
        LobbyDetailsSngDetailCellVo cellVo = getItem(position);
        view.setBackgroundColor(LobbyDetailsSngDetailContainer.getDetailsCellBackgroundColor(position));
        ((TextView) view.findViewById(R.id.cell_title)).setText(cellVo.title);
        ((TextView) view.findViewById(R.id.cell_value)).setText(cellVo.value);
        return view;
    }
}
