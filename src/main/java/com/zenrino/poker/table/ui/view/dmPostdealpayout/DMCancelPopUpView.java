/*
 * A two-button deal-making confirmation pop-up that reports taps to a listener and is shown or
 * hidden only by changing its visibility.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCancelDealPopUp;
import com.zenrino.ui.view.AutoResizeTextView;

public class DMCancelPopUpView extends PercentRelativeLayout implements View.OnClickListener, IDMCancelDealPopUp {

    private AutoResizeTextView dm_cancel_dialog_titleTV,dm_cancel_dialog_body;
    private Button yesBtn, cancelBtn;
    private Listener listener;

    public DMCancelPopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        createViews();
    }

    private void createViews() {
        dm_cancel_dialog_titleTV = findViewById(R.id.dm_cancel_dialog_titleTV);
        dm_cancel_dialog_body = findViewById(R.id.dm_cancel_dialog_bodyTV);
        yesBtn = findViewById(R.id.dm_cancel_dialog_cancel_btn);
        yesBtn.setOnClickListener(this);
        cancelBtn = findViewById( R.id.dm_cancel_dialog_yes_btn);
        cancelBtn.setOnClickListener(this);
    }

    /**
     * Taps are ignored until setListener has been called. Which callback runs depends only on the
     * tapped view's id, not on which field holds the button.
     */
    @Override
    public void onClick(View v) {
        if(listener != null){
            if(v.getId() == R.id.dm_cancel_dialog_cancel_btn){
                listener.onCustomCancelButtonClick(this);
            } else if(v.getId() == R.id.dm_cancel_dialog_yes_btn){
                listener.onCustomYesButtonClick(this);
            }
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dialogContent(String title, String body) {

    }
    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        // GONE removes the pop-up from layout, whereas DMCustomPopUpView hides with INVISIBLE and
        // keeps its space.
        setVisibility(GONE);
    }
}
