/*
 * Shows one player's chip count and percentage share of all chips, with two pairs of text views so
 * the layout can flip for one seat. attachData records the player index and registers on the
 * shared DealMakingDetailsVo. Later notifyObservers calls arrive in update, which redraws. For
 * rotated seat 7 the values move to the second pair of views, with the count written into
 * left_percentage_tv1 and the percentage into left_count_tv1.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.dmbigtable.plate.DMPlayerPlateViewState;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;

public class DMTableChipCountLeft extends LinearLayout implements DMPlayerPlateViewState.IDMPlayerPlateView, IDealMakingDetailsListener {

    /**
     * Kept from the constructor; no method shown here reads it.
     */
    private Context context;
    private AutoResizeTextView left_count_tv;
    private AutoResizeTextView left_count_tv1;
    private AutoResizeTextView left_percentage_tv;
    private AutoResizeTextView left_percentage_tv1;
    private int position;
    private DealMakingDetailsVo dealMakingDetailsVo;
    public DMTableChipCountLeft(Context context, AttributeSet attr) {
        super(context, attr);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        left_count_tv = (AutoResizeTextView)findViewById(R.id.left_count_tv);
        left_percentage_tv = (AutoResizeTextView)findViewById(R.id.left_percentage_tv);
        left_count_tv1 = (AutoResizeTextView)findViewById(R.id.left_count_tv1);
        left_percentage_tv1 = (AutoResizeTextView)findViewById(R.id.left_percentage_tv1);

    }

    @Override
    public void setPlateVisible(boolean b) {

    }

    @Override
    public void attachData(DealMakingDetailsVo model, int position) {
        this.position = position;
        dealMakingDetailsVo = model;
        // Drawing right away fills the view before the first notification.
        dealMakingDetailsVo.register(this);
        updateView();
    }

    @Override
    public void update(DealMakingDetailsVo model) {
        LoggerD.dm("DMTableChipCountLeft view data received DealMakingDetailsVo");
        dealMakingDetailsVo = model;
        updateView();
    }

    private void updateView() {
        // Drawing is skipped when the list is missing or has no entry at position, so the previous
        // text stays.
        if (dealMakingDetailsVo.getPlayerDataVo() != null && dealMakingDetailsVo.getPlayerDataVo().size() > position) {
            // Each branch shows one pair of views and hides the other two, so exactly one count
            // and one percentage are visible after a redraw.
            if (((DealPlayerDataVo) dealMakingDetailsVo.getPlayerDataVo().get(position)).getRotatedSeatNumber() != 7) {
                left_percentage_tv1.setVisibility(GONE);
                left_count_tv.setVisibility(VISIBLE);
                left_count_tv.setAutoSizeText(String.valueOf(DealMakingConvertUtils.getChipValue(((DealPlayerDataVo) dealMakingDetailsVo.getPlayerDataVo().get(position)).getChipCount())));
                left_count_tv1.setVisibility(GONE);
                left_percentage_tv.setVisibility(VISIBLE);
                left_percentage_tv.setAutoSizeText(DealMakingConvertUtils.getHintPercentStringValue(((DealPlayerDataVo) dealMakingDetailsVo.getPlayerDataVo().get(position)).getChipCount(), dealMakingDetailsVo.getTotalChips()) + "%");
            } else {
                // For seat 7 the roles swap: left_percentage_tv1 gets the chip count and
                // left_count_tv1 gets the percentage.
                left_count_tv.setVisibility(GONE);
                left_percentage_tv1.setVisibility(VISIBLE);
                left_percentage_tv1.setAutoSizeText(String.valueOf(DealMakingConvertUtils.getChipValue(((DealPlayerDataVo) dealMakingDetailsVo.getPlayerDataVo().get(position)).getChipCount())));
                left_percentage_tv.setVisibility(GONE);
                left_count_tv1.setVisibility(VISIBLE);
                left_count_tv1.setAutoSizeText(DealMakingConvertUtils.getHintPercentStringValue(((DealPlayerDataVo) dealMakingDetailsVo.getPlayerDataVo().get(position)).getChipCount(), dealMakingDetailsVo.getTotalChips()) + "%");
            }
        }
    }
}
