/*
 * The right-hand seats' (2 and 3) chip-count panel, the mirror of DMTableChipCountLeft: one
 * player's chip count and its percentage share of all chips, with two pairs of text views so the
 * layout can flip for one seat. attachData records the player index and registers on the shared
 * DealMakingDetailsVo; later notifyObservers calls arrive in update, which redraws. For rotated
 * seat 3 (the mirror of the left panel's seat 7) the values move to the second pair of views, with
 * the count written into right_percentage_tv1 and the percentage into right_count_tv1.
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

public class DMTableChipCountRight extends LinearLayout implements DMPlayerPlateViewState.IDMPlayerPlateView, IDealMakingDetailsListener {

    private AutoResizeTextView right_count_tv;
    private AutoResizeTextView right_count_tv1;
    private AutoResizeTextView right_percentage_tv;
    private AutoResizeTextView right_percentage_tv1;
    private int position;
    private DealMakingDetailsVo dealMakingDetailsVo;

    public DMTableChipCountRight(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        right_count_tv = (AutoResizeTextView) findViewById(R.id.right_count_tv);
        right_percentage_tv = (AutoResizeTextView) findViewById(R.id.right_percentage_tv);
        right_count_tv1 = (AutoResizeTextView) findViewById(R.id.right_count_tv1);
        right_percentage_tv1 = (AutoResizeTextView) findViewById(R.id.right_percentage_tv1);
    }

    @Override
    public void setPlateVisible(boolean b) {

    }

    @Override
    public void attachData(DealMakingDetailsVo model, int position) {
        this.position = position;
        dealMakingDetailsVo = model;
        dealMakingDetailsVo.register(this);
        updateView();
    }

    @Override
    public void update(DealMakingDetailsVo model) {
        LoggerD.dm("DMTableChipCountRight view data received DealMakingDetailsVo");
        dealMakingDetailsVo = model;
        updateView();
    }

    private void updateView() {
        // Drawing is skipped when the list is missing or has no entry at position, so the previous
        // text stays.
        if (dealMakingDetailsVo.getPlayerDataVo() != null && dealMakingDetailsVo.getPlayerDataVo().size() > position) {
            DealPlayerDataVo player = (DealPlayerDataVo) dealMakingDetailsVo.getPlayerDataVo().get(position);
            String count = String.valueOf(DealMakingConvertUtils.getChipValue(player.getChipCount()));
            String percentage = DealMakingConvertUtils.getHintPercentStringValue(player.getChipCount(), dealMakingDetailsVo.getTotalChips()) + "%";
            if (player.getRotatedSeatNumber() != 3) {
                right_percentage_tv1.setVisibility(GONE);
                right_count_tv.setVisibility(VISIBLE);
                right_count_tv.setAutoSizeText(count);
                right_count_tv1.setVisibility(GONE);
                right_percentage_tv.setVisibility(VISIBLE);
                right_percentage_tv.setAutoSizeText(percentage);
            } else {
                right_count_tv.setVisibility(GONE);
                right_percentage_tv1.setVisibility(VISIBLE);
                right_percentage_tv1.setAutoSizeText(count);
                right_percentage_tv.setVisibility(GONE);
                right_count_tv1.setVisibility(VISIBLE);
                right_count_tv1.setAutoSizeText(percentage);
            }
        }
    }
}
