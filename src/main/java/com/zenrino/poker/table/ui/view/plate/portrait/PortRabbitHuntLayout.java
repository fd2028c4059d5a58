/*
 * The rabbit-hunt area of the own portrait plate, with the "I am back" button a sitting-out player
 * taps to sit in again; the tap goes to the IamBackListener (the table). The table's action area
 * shows and hides the button (IPortRabbitHunt); a Spins game has no sitting out, so there the
 * button stays hidden.
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoSngJpProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPortRabbitHunt;

public class PortRabbitHuntLayout extends FrameLayout implements View.OnClickListener, IPortRabbitHunt {

    public interface IamBackListener {
        void onRabbitClick(int seatNo);
    }

    private IamBackListener iamBackListener;
    private View iamBackButton;
    private boolean isSngJpGame;
    /** The own plate's placeholder, which the table's sit-in request is made for. */
    private int seatNo = 5;

    public PortRabbitHuntLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        iamBackButton = findViewById(R.id.ptm_rabbit_iam_back);
        iamBackButton.setOnClickListener(this);
    }

    public void setIamBackListener(IamBackListener listener) {
        iamBackListener = listener;
    }

    /** The table's current info: at a Spins game the I am back button is not offered. */
    public void setSitInfoStatus(BaseTableInfoProposal proposal) {
        isSngJpGame = proposal instanceof TableActionInfoSngJpProposal;
        if (isSngJpGame)
            iamBackButton.setVisibility(GONE);
    }

    @Override
    public void makeVisible() {
        iamBackButton.setVisibility(isSngJpGame ? GONE : VISIBLE);
    }

    @Override
    public void dismiss() {
        iamBackButton.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        iamBackButton.setVisibility(GONE);
        if (iamBackListener != null)
            iamBackListener.onRabbitClick(seatNo);
    }
}
