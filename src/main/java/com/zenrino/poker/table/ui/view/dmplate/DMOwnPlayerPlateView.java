/*
 * Fills the local player's seat plate in the deal-making table for one seat index: the 1-based
 * rank and name, the payout percentage and amount, and an up or down arrow. attachData stores the
 * details and the index, draws the plate, and registers for updates; each update call redraws it.
 * The payout list shown depends on the payout type: chip-count payouts for type 2, custom payouts
 * for types 1 and 3. The arrow compares the player's game payout with the custom payout at the
 * same index.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.dmbigtable.plate.DMPlayerPlateViewState;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;

import java.util.List;

public class DMOwnPlayerPlateView extends FrameLayout implements DMPlayerPlateViewState.IDMPlayerPlateView,IDealMakingDetailsListener {

    private ImageView dmStackTriangle;
    private AutoResizeTextView dmNicknameTextView;
    private AutoResizeTextView dmChipPercentage;
    private AutoResizeTextView dmAmountTextView;
    private DealMakingDetailsVo dealMakingDetailsVo;
    /**
     * Index into both the player data list and the payout lists; it must be within
     * getPlayerDataVo's range, because the name lookup is not guarded.
     */
    private int position;

    public DMOwnPlayerPlateView ( final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate () {
        super.onFinishInflate();
        dmNicknameTextView = (AutoResizeTextView) findViewById(R.id.deal_own_table_seat_nickname);
        dmAmountTextView = (AutoResizeTextView) findViewById(R.id.deal_own_table_seat_stack);
        dmChipPercentage = (AutoResizeTextView) findViewById(R.id.deal_own_table_seat_chip_percentage);
        dmStackTriangle = (ImageView) findViewById(R.id.deal_own_table_seat_stack_triangle);
    }


    @Override
    public void setPlateVisible ( boolean isVisible) {
        if (!isVisible) {
            // INVISIBLE keeps the plate's layout space, so the seat positions do not shift.
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }


    /* DM Implementation */
    @Override
    public void attachData ( DealMakingDetailsVo dealMakingDetailsVo, int position) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        this.position = position;
        // Draws before registering, so the plate shows data right away without waiting for the
        // first update.
        updateLatestData(dealMakingDetailsVo);
        dealMakingDetailsVo.register(this);
    }


    private void updateLatestData ( DealMakingDetailsVo dealMakingDetailsVo) {

        List<DealMakingPayoutVo> dealMakingDataObject = retrieveDealMakingDataObject();
        // Index 0 becomes "1. " followed by the name.
        dmNicknameTextView.setText((position + 1) + ". " + dealMakingDetailsVo.getPlayerDataVo().get(position).getPlayerName());

        // Guards only the payout list; when it is null (types other than 1–3) or too short, only
        // the name is refreshed.
        if (dealMakingDataObject != null && dealMakingDataObject.size() > position) {
            dmChipPercentage.setText(DealMakingConvertUtils.getformatedString(dealMakingDataObject.get(position).getPayoutInPercentage()) + "%");
            dmAmountTextView.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(dealMakingDataObject.get(position).getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter())));

            if (dealMakingDetailsVo.getPayoutType() == 1 || dealMakingDetailsVo.getPayoutType() == 3) {
                // The custom payout list must have an entry at this index. For example, a game
                // payout of 20000 against a custom payout of 25000 shows the increased arrow.
                showTriangleImage(dealMakingDetailsVo.getPlayerDataVo().get(position).getGamePayoutinCents(), dealMakingDetailsVo.getCustomPayouts().get(position).getPayoutInCents());
            }else if (dealMakingDetailsVo.getPayoutType() == 2) {
                // For type 2 the arrow compares the game payout with the chip-count payout.
                float chipCountAmount =  dealMakingDetailsVo.getPlayerDataVo().get(position).getGamePayoutinCents();
                float chipCountPayoutAmount = dealMakingDetailsVo.getChipCountPayouts().get(position).getPayoutInCents();
                showTriangleImage(chipCountAmount, chipCountPayoutAmount);
            }

        }

    }


    @Override
    public void update ( DealMakingDetailsVo dealMakingDetailsVo) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        updateLatestData(dealMakingDetailsVo);
        LoggerD.dm("DMPlayerPlateView view data received DealMakingDetailsVo");
    }


    private List<DealMakingPayoutVo> retrieveDealMakingDataObject () {
        List<DealMakingPayoutVo> dmPlayerPayoutData = null;
        // Returns null for any type other than 1, 2 or 3.
        if (dealMakingDetailsVo.getPayoutType() == 2) {
            dmPlayerPayoutData = dealMakingDetailsVo.getChipCountPayouts();
        } else if (dealMakingDetailsVo.getPayoutType() == 1 || dealMakingDetailsVo.getPayoutType() == 3) {
            dmPlayerPayoutData = dealMakingDetailsVo.getCustomPayouts();
        }
        return dmPlayerPayoutData;
    }


    private void showTriangleImage ( float currentAmount, float targetAmount) {
        // The arrow is set on both the triangle image and the amount's right-hand drawable, with
        // 10 pixels of drawable padding.
        if (currentAmount < targetAmount) {
            dmStackTriangle.setImageResource(R.drawable.increased_balance);
            dmAmountTextView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.increased_balance,0);
            dmAmountTextView.setCompoundDrawablePadding(10);
        } else if (currentAmount > targetAmount) {
            dmStackTriangle.setImageResource(R.drawable.decreased_balance);
            dmAmountTextView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.decreased_balance,0);
            dmAmountTextView.setCompoundDrawablePadding(10);
        } else {
            // Equal amounts hide the triangle with GONE. The other branches only change its image
            // and never restore visibility, so once hidden it stays hidden.
            dmStackTriangle.setVisibility(View.GONE);
            dmAmountTextView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0,0);
        }
    }

}
