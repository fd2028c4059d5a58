/*
 * A deal-making pop-up with an optional title, body and reset icon, a close button and a
 * ten-second countdown line. dialogContent sends content to updateView. makeVisible shows the
 * pop-up and clears DialogManager's global presenters, and startDMPopupViewTimer shows the
 * countdown text and dismisses the pop-up when the timer finishes. Close and dismiss both cancel
 * the timer, hide the countdown line and make the pop-up invisible, but only close notifies the
 * listener.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomDealPopUp;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.view.AutoResizeTextView;

public class DMCustomPopUpView extends PercentRelativeLayout implements View.OnClickListener, IDMCustomDealPopUp {

    private AutoResizeTextView dm_custom_dialog_titleTV, dm_custom_dialog_bodyTV,dm_custom_dialog_bottomTV;
    private FrameLayout dm_custom_close_btn;
    Listener listener;
    private CountDownTimer mCountDownTimer = null;
    private ImageView dm_custom_dialog_icon;
    /**
     * The number shown on the next tick; it is reset to 10 on each timer start and counts down by
     * one per tick.
     */
    private int seconds = 10;
    private String sec = "";
    /**
     * The timer runs for 10000 ms and ticks every 1000 ms.
     */
    Long COUNT_DOWN_TIME_FUTURE = 10000l;
    Long COUNT_DOWN_INTERVAL = 1000l;

    public DMCustomPopUpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateView(String title, String body, DialogIcon icon) {
        // update icon, title/body
        if (title != null) {
            dm_custom_dialog_titleTV.setVisibility(VISIBLE);
            dm_custom_dialog_titleTV.setText(title);
        } else {
            dm_custom_dialog_titleTV.setVisibility(GONE);
        }

        if (body != null) {
            dm_custom_dialog_bodyTV.setText(body);
        }

        // Icon values other than these two leave the icon's visibility as it was.
        if (icon == DialogIcon.RESET_ICON) {
            dm_custom_dialog_icon.setVisibility(VISIBLE);
        } else if (icon == DialogIcon.NO_ICON) {
            dm_custom_dialog_icon.setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        createViews();
    }

    private void createViews() {
        // Deal Making
        dm_custom_dialog_titleTV = findViewById(R.id.dm_custom_dialog_titleTV);
       dm_custom_dialog_icon = findViewById(R.id.dm_custom_popup_deal_icon);
        dm_custom_dialog_bodyTV = findViewById(R.id.dm_custom_dialog_bodyTV);
        dm_custom_dialog_bottomTV = findViewById(R.id.dm_custom_dialog_bottomTV);
        dm_custom_close_btn = findViewById(R.id.dm_custom_close_btn_fl);
        dm_custom_close_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dm_custom_close_btn_fl) {
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            dm_custom_dialog_bottomTV.setVisibility(GONE);
            // INVISIBLE hides the pop-up but keeps its space in the parent layout.
            setVisibility(INVISIBLE);
           if (listener != null) {
                listener.onCloseButtonClick(this);
            }
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
        // Every show removes all global presenters from DialogManager.
        DialogManager.removeAllGlobalPresenters();

    }

    @Override
    public void dismiss() {
        if(mCountDownTimer != null){
            mCountDownTimer.cancel();
        }
        dm_custom_dialog_bottomTV.setVisibility(GONE);
        setVisibility(INVISIBLE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dialogContent(String title, String body, IDMCustomDealPopUp.DialogIcon icon) {
        updateView(title, body, icon);
    }

    public void startDMPopupViewTimer(int millisInFuture) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        seconds = 10;
        sec = "";
        dm_custom_dialog_bottomTV.setVisibility(VISIBLE);
         // Each tick pads the count to two digits, so it shows 10, then 09, 08 and so on, inserted
         // into the localized resume message. The seconds >= 0 check stops the text from going
         // below 00.
         mCountDownTimer =  new CountDownTimer(COUNT_DOWN_TIME_FUTURE, COUNT_DOWN_INTERVAL) {
            public void onTick(long millisUntilFinished) {
                if (seconds >= 0) {
                    if (seconds < 10) {
                        sec = "0" + seconds;
                    } else {
                        sec = String.valueOf(seconds);
                    }

                    String setText = String.format(ResourcesManager.getString(RR_basepokerapp.string.dm_Play_will_resume_in_some_seconds), sec);
                    dm_custom_dialog_bottomTV.setText(setText);
                    seconds--;
                }
            }
                public void onFinish() {
                    // When the timer ends, the pop-up is hidden through dismiss, which does not
                    // call the listener.
                    dismiss();
                }
        };
        mCountDownTimer.start();
    }
}
