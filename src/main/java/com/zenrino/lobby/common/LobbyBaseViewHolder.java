/*
 * Base for lobby row holders: subclasses bind one data item with a number formatter and expose the
 * views that show selection and take taps. showFlag picks a region flag image from a numeric flag
 * id.
 */
package com.zenrino.lobby.common;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.poker.droid.lib.R;

public abstract class LobbyBaseViewHolder<DATA> extends RecyclerView.ViewHolder {
    private static final int EuropeFlagId = 5;
    private static final int FranceFlagId = 2;

    public LobbyBaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindData(DATA data, NumberFormatterMap formatterMap);

    /**
     * Does nothing when the layout has no flag view; id 5 shows eu_flag, id 2 shows fr_flag, and
     * any other id hides the view with GONE, so it takes no space.
     */
    protected void showFlag(int sngFlagId, ImageView flagView ) {
        if ( flagView == null){
            return;
        }
        if (sngFlagId == EuropeFlagId) {
            flagView.setVisibility(View.VISIBLE);
            flagView.setImageResource(R.drawable.eu_flag);
        }  else if (sngFlagId == FranceFlagId) {
            flagView.setVisibility(View.VISIBLE);
            flagView.setImageResource(R.drawable.fr_flag);
        }else {
            flagView.setVisibility(View.GONE);
        }
    }

    public abstract View getSelectionIndicatorView();

    public abstract View clickableView();
}
