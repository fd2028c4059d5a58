/*
 * The rabbit-hunt area of the own portrait plate, with the "I am back" button a sitting-out player
 * taps to sit in again; the tap goes to the IamBackListener (the table).
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.zenrino.poker.droid.lib.R;

public class PortRabbitHuntLayout extends FrameLayout implements View.OnClickListener {

    public interface IamBackListener {
        void onRabbitClick(int seatNo);
    }

    private IamBackListener iamBackListener;
    private View iamBackButton;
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

    @Override
    public void onClick(View v) {
        if (iamBackListener != null)
            iamBackListener.onRabbitClick(seatNo);
    }
}
