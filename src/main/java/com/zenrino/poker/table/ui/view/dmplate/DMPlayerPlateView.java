/*
 * Fills another player's seat plate in the deal-making table for one seat index: the 1-based rank
 * and name, the payout percentage and amount from the list that matches the payout type, and a
 * trend arrow. attachData stores the details and the index, draws the plate, then registers; each
 * update call redraws it. For custom types 1 and 3, the arrow compares the seat's chip-count
 * payout with its custom payout. For type 2 it compares the chip-count payout with itself, so the
 * equal branch always runs and the arrow is hidden.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import android.content.Context;
import android.text.SpannableString;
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

public class DMPlayerPlateView extends FrameLayout implements DMPlayerPlateViewState.IDMPlayerPlateView, IDealMakingDetailsListener {

    private ImageView dmStackTriangle;
    private AutoResizeTextView dmNicknameTextView;
    private AutoResizeTextView dmChipPercentage;
    private AutoResizeTextView dmAmountTextView;
    private DealMakingDetailsVo dealMakingDetailsVo;
    /**
     * Index into the player data and payout lists; the name lookup below is not guarded by size,
     * so it must be within getPlayerDataVo's range.
     */
    private int position;

    public DMPlayerPlateView ( final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate () {
            super.onFinishInflate();
            dmNicknameTextView = (AutoResizeTextView) findViewById(R.id.deal_table_seat_nickname);
            dmAmountTextView = (AutoResizeTextView) findViewById(R.id.deal_table_seat_stack);
            dmChipPercentage = (AutoResizeTextView) findViewById(R.id.deal_table_seat_chip_percentage);
            dmStackTriangle = (ImageView) findViewById(R.id.deal_table_seat_stack_triangle);

    }


    @Override
    public void setPlateVisible ( boolean isVisible) {
        if (!isVisible) {
            // INVISIBLE rather than GONE, so the plate still takes its place in the table layout.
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
        // Draws first, then registers, so the data shows even before any update arrives.
        updateLatestData(dealMakingDetailsVo);
        dealMakingDetailsVo.register(this);
    }


    private void updateLatestData ( DealMakingDetailsVo dealMakingDetailsVo) {

        List<DealMakingPayoutVo> dealMakingDataObject = retrieveDealMakingDataObject();
        // Index 2 becomes "3. " followed by the player's name.
        dmNicknameTextView.setText((position + 1) + ". " + dealMakingDetailsVo.getPlayerDataVo().get(position).getPlayerName());

        // When the list is null (a type outside 1–3) or has no entry at this index, the
        // percentage, amount and arrow are left as they were.
        if (dealMakingDataObject != null && dealMakingDataObject.size() > position) {
            dmChipPercentage.setText(DealMakingConvertUtils.getformatedString(dealMakingDataObject.get(position).getPayoutInPercentage()) + "%");
            dmAmountTextView.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(dealMakingDataObject.get(position).getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter())));

            SpannableString spanString = new SpannableString(DealMakingConvertUtils.getCentToDollarValue(dealMakingDataObject.get(position).getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter()) + " " + DealMakingConvertUtils.getformatedString(dealMakingDataObject.get(position).getPayoutInPercentage())  + "%");
            String stackValue = String.valueOf(DealMakingConvertUtils.getCentToDollarValue(dealMakingDataObject.get(position).getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter()));
            String amountValue = String.valueOf(DealMakingConvertUtils.getformatedString(dealMakingDataObject.get(position).getPayoutInPercentage()));

            if (dealMakingDetailsVo.getPayoutType() == 1 || dealMakingDetailsVo.getPayoutType() == 3) {
                // Both the chip-count and custom lists need an entry at this index. A chip-count
                // payout of 30000 with a custom payout of 20000 shows the decreased arrow.
                showTriangleImage(dealMakingDetailsVo.getChipCountPayouts().get(position).getPayoutInCents(), dealMakingDetailsVo.getCustomPayouts().get(position).getPayoutInCents());
            }

            if(dealMakingDetailsVo.getPayoutType() == 2){
                // Both values come from the same chip-count element, so they are always equal and
                // showTriangleImage hides the arrow.
                float chipCountAmount = dealMakingDetailsVo.getChipCountPayouts().get(position).getPayoutInCents();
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
        if (dealMakingDetailsVo.getPayoutType() == 2) {
            // Returns null for any payout type other than 1, 2 or 3, which the size guard in
            // updateLatestData handles.
            dmPlayerPayoutData = dealMakingDetailsVo.getChipCountPayouts();
        } else if (dealMakingDetailsVo.getPayoutType() == 1 || dealMakingDetailsVo.getPayoutType() == 3) {
            dmPlayerPayoutData = dealMakingDetailsVo.getCustomPayouts();
        }
        return dmPlayerPayoutData;
    }


    private void showTriangleImage ( float currentAmount, float targetAmount) {
        // Sets the arrow on both the triangle image and the amount's right-hand drawable; no
        // drawable padding is set here.
        if (currentAmount < targetAmount) {
            dmStackTriangle.setImageResource(R.drawable.increased_balance);
            dmAmountTextView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.increased_balance,
                    0);
        } else if (currentAmount > targetAmount) {
            dmStackTriangle.setImageResource(R.drawable.decreased_balance);
            dmAmountTextView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, R.drawable.decreased_balance,
                    0);
        } else {
            // The equal case hides the triangle with GONE. The other branches only swap its image,
            // so it stays hidden after that.
            dmStackTriangle.setVisibility(View.GONE);
            dmAmountTextView.setCompoundDrawablesWithIntrinsicBounds( 0, 0, 0,
                    0);
        }
    }

}
