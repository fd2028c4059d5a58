/*
 * Shows one player's chip count, and that count's share of the table's total chips as a
 * percentage, in two auto-resizing text views. attachData fixes which player entry the view reads
 * and registers it on the shared DealMakingDetailsVo, so each notifyObservers call reaches update
 * and redraws.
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

public class DMTableChipCountCenter extends LinearLayout implements DMPlayerPlateViewState.IDMPlayerPlateView, IDealMakingDetailsListener{

    private AutoResizeTextView center_count_tv;
    private AutoResizeTextView center_percentage_tv;
    private int position;
    private DealMakingDetailsVo dealMakingDetailsVo;
    public DMTableChipCountCenter(Context context, AttributeSet attr) {
        super(context, attr);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        center_count_tv = (AutoResizeTextView)findViewById(R.id.center_count_tv);
        center_percentage_tv = (AutoResizeTextView)findViewById(R.id.center_percentage_tv);
    }

    @Override
    public void setPlateVisible(boolean b) {

    }

    @Override
    public void attachData(DealMakingDetailsVo model, int position) {
        this.position = position;
        dealMakingDetailsVo = model;
        // Registering and drawing at once means the view shows data before the first notification.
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
        // Nothing is drawn when the player list is missing or shorter than position, so the
        // previous text stays in place.
        if (dealMakingDetailsVo.getPlayerDataVo() != null && dealMakingDetailsVo.getPlayerDataVo().size() > position) {
            center_count_tv.setAutoSizeText(String.valueOf(DealMakingConvertUtils.getChipValue(((DealPlayerDataVo) dealMakingDetailsVo.getPlayerDataVo().get(position)).getChipCount())));
            // The percentage text is built from the player's chip count and getTotalChips, with a
            // "%" suffix.
            center_percentage_tv.setAutoSizeText(DealMakingConvertUtils.getHintPercentStringValue(((DealPlayerDataVo) dealMakingDetailsVo.getPlayerDataVo().get(position)).getChipCount(), dealMakingDetailsVo.getTotalChips()) + "%");
        }
    }
}
