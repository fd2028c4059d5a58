/*
 * The deal-making summary of one player, opened by a tap on that player's plate: name, chip stack
 * and its share of all chips, the initial prize (the chip-count payout) and the prize proposed now
 * (the chip-count payout under payout type 2, else the custom payout). attachToData binds it to the
 * deal's details and a player position and registers it, so each notifyObservers redraws it;
 * displayIndividualInfo switches it to the tapped player and shows it; the close control hides it.
 * Swipes up and down on it go to the table holder's listener, as on the other deal-making dialogs.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.dmbigtable.IDMPlayerSelector;
import com.zenrino.poker.table.ui.dmbigtable.plate.IDMPlayerPlateViewState;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.view.dmplate.DMOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.dmplate.DMPlayerPlateView;
import com.zenrino.poker.table.ui.view.dmplate.DMTableChipCountCenter;
import com.zenrino.poker.table.ui.view.dmplate.DMTableChipCountLeft;
import com.zenrino.poker.table.ui.view.dmplate.DMTableChipCountRight;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;

import java.util.List;

public class DMIndividualPlayerSummaryView extends LinearLayout implements IDMPlayerPlateViewState, IDealMakingDetailsListener, View.OnClickListener {

    private DealMakingDetailsVo dealMakingDetailsVo;

    /**
     * Index into the details' player list of the player shown.
     */
    private int position;

    /**
     * May be null; the swipe callbacks check it before passing a gesture on.
     */
    private ITableContainerHolder.Listener listener;

    private AutoResizeTextView dm_individual_name_tv;
    private AutoResizeTextView dm_individual_chip_stack_tv;
    private AutoResizeTextView dm_individual_chip_stack_value_tv;
    private AutoResizeTextView dm_individual_initial_prize_tv;
    private AutoResizeTextView dm_individual_initial_prize_value_tv;
    private AutoResizeTextView dm_individual_proposed_prize_tv;
    private AutoResizeTextView dm_individual_proposed_prize_value_tv;

    public DMIndividualPlayerSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dm_individual_name_tv = findViewById(R.id.dm_individual_name_tv);
        dm_individual_chip_stack_tv = findViewById(R.id.dm_individual_chip_stack_tv);
        dm_individual_chip_stack_value_tv = findViewById(R.id.dm_individual_chip_stack_value_tv);
        dm_individual_initial_prize_tv = findViewById(R.id.dm_individual_initial_prize_tv);
        dm_individual_initial_prize_value_tv = findViewById(R.id.dm_individual_initial_prize_value_tv);
        dm_individual_proposed_prize_tv = findViewById(R.id.dm_individual_proposed_prize_tv);
        dm_individual_proposed_prize_value_tv = findViewById(R.id.dm_individual_proposed_prize_value_tv);
        findViewById(R.id.dm_individual_close_fl).setOnClickListener(this);
        dm_individual_chip_stack_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Chip_stack));
        dm_individual_initial_prize_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Initial_Prize));
        dm_individual_proposed_prize_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Proposed_Prize));
    }

    @Override
    public void setDMSeatVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Binds without showing: the view stays as it is until a plate is tapped.
     */
    @Override
    public void attachToData(DealMakingDetailsVo dealMakingDetailsVo, int position) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        this.position = position;
        dealMakingDetailsVo.register(this);
        updateView();
    }

    @Override
    public void update(DealMakingDetailsVo dealMakingDetailsVo) {
        LoggerD.dm("DMIndividualPlayerSummaryView view data received DealMakingDetailsVo");
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        updateView();
    }

    public void swipeListener(ITableContainerHolder.Listener listener) {
        this.listener = listener;
        enableSwipes();
    }

    /**
     * The seat layer and the player selector have already moved the plate and chip-count
     * highlights to the tapped player, so only the figures change here.
     */
    public void displayIndividualInfo(int clickPosition, DMPlayerPlateView[] dmPlayerPlateViews, DMOwnPlayerPlateView dmOwnPlayerPlateView, DMTableChipCountCenter[] dmTableChipCountCenterViews,
                                      DMTableChipCountRight[] dmTableChipCountRightViews, DMTableChipCountLeft[] dmTableChipCountLeftViews, IDMPlayerSelector idmPlayerSelector) {
        this.position = clickPosition;
        updateView();
        setVisibility(VISIBLE);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dm_individual_close_fl) {
            setVisibility(GONE);
        }
    }

    /**
     * Skipped while no details are bound or the position has no player; the old figures stay.
     */
    private void updateView() {
        if (dealMakingDetailsVo == null || dealMakingDetailsVo.getPlayerDataVo() == null || dealMakingDetailsVo.getPlayerDataVo().size() <= position) {
            return;
        }
        DealPlayerDataVo player = dealMakingDetailsVo.getPlayerDataVo().get(position);
        dm_individual_name_tv.setAutoSizeText(player.getPlayerName());
        dm_individual_chip_stack_value_tv.setAutoSizeText(DealMakingConvertUtils.getChipValue(player.getChipCount()) + " ("
                + DealMakingConvertUtils.getHintPercentStringValue(player.getChipCount(), dealMakingDetailsVo.getTotalChips()) + "%)");
        dm_individual_initial_prize_value_tv.setAutoSizeText(payoutText(dealMakingDetailsVo.getChipCountPayouts()));
        // Payout type 2 uses the chip count payouts, as the player selector does
        List<DealMakingPayoutVo> proposed = dealMakingDetailsVo.getPayoutType() == 2 ? dealMakingDetailsVo.getChipCountPayouts() : dealMakingDetailsVo.getCustomPayouts();
        dm_individual_proposed_prize_value_tv.setAutoSizeText(payoutText(proposed));
    }

    /**
     * The payout at this view's position, or an empty text when the list has none there.
     */
    private String payoutText(List<DealMakingPayoutVo> payouts) {
        if (payouts == null || payouts.size() <= position) {
            return "";
        }
        return DealMakingConvertUtils.getCentToDollarValue(payouts.get(position).getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter());
    }

    /**
     * enableSwipes - a swipe down moves to the previous table in the holder, a swipe up to the next.
     */
    protected void enableSwipes() {
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
            @Override
            public void onSwipeDown() {
                if (listener != null) {
                    listener.onSwipeToPreviousTableInHolder(null);
                }
            }

            @Override
            public void onSwipeUp() {
                if (listener != null) {
                    listener.onSwipeToNextTableInHolder(null);
                }
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
    }
}
