/*
 * Digit keypad that builds a numeric amount as a string and mirrors it into an EditText that
 * cannot be edited by touch. The key views are found by the ids in textViewArray, and all of them
 * use this object as their click listener. Each click edits the StringBuilder sb, then copies its
 * text to finalValue and writes it to the field, so sb and finalValue hold the same text after
 * every click.
 */
package com.zenrino.poker.table.ui.view.dmcustom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.view.AutoResizeTextView;

public class NumberPadView extends PercentRelativeLayout implements View.OnClickListener {
    public ImageView deleteButton;
    public EditText deal_amount_edt;
    public AutoResizeTextView textView;
    /**
     * Key ids in a fixed order: indexes 0-8 are digits 1-9, index 9 is 0, 10 is the decimal point
     * and 11 the tick; onClick depends on these positions.
     */
    int[] textViewArray;
    public String finalValue = "";
    StringBuilder sb ;


    public NumberPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
         sb = new StringBuilder();
        textViewArray = new int[]{
                R.id.numPad_one_tv,
                R.id.numPad_two_tv,
                R.id.numPad_three_tv,
                R.id.numPad_four_tv,
                R.id.numPad_five_tv,
                R.id.numPad_six_tv,
                R.id.numPad_seven_tv,
                R.id.numPad_eight_tv,
                R.id.numPad_nine_tv,
                R.id.numPad_zero_tv,
                R.id.numPad_dot_tv,
                R.id.numPad_tickMark_tv
        };
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every id must exist in the inflated layout as an AutoResizeTextView, or the cast or
        // setOnClickListener fails; afterwards textView points at the last key bound, the tick.
        for (int i = 0; i < textViewArray.length; i++) {
            textView = (AutoResizeTextView) findViewById(textViewArray[i]);
            textView.setOnClickListener(this);
        }
        deal_amount_edt = (EditText) findViewById(R.id.deal_amount_edt);

        // consume touches so the field is only edited through the pad
        deal_amount_edt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                return true;
            }
        });
        deleteButton = (ImageView) findViewById(R.id.backspace_img);
        deleteButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {

        // Keys are matched by comparing the clicked view's id with array positions; any other id,
        // such as the backspace image's, falls through to the last branch.
        if (textViewArray[0] == view.getId()) {

            sb.append("1");
        } else if (textViewArray[1] == view.getId()) {

            sb.append("2");
        } else if (textViewArray[2] == view.getId()) {

            sb.append("3");
        } else if (textViewArray[3] == view.getId()) {

            sb.append("4");
        } else if (textViewArray[4] == view.getId()) {

            sb.append("5");
        } else if (textViewArray[5] == view.getId()) {

            sb.append("6");
        } else if (textViewArray[6] == view.getId()) {

            sb.append("7");
        } else if (textViewArray[7] == view.getId()) {

            sb.append("8");
        } else if (textViewArray[8] == view.getId()) {

            sb.append("9");
        } else if (textViewArray[9] == view.getId()) {

            sb.append("0");
        } else if (textViewArray[10] == view.getId()) {

            // Only one decimal point is allowed: with "12" a dot gives "12.", and a second dot
            // press leaves "12." unchanged.
            if (!finalValue.contains(".")) {
                sb.append(".");
            }
        } else if (textViewArray[11] == view.getId()) {
            // tick mark leaves the value unchanged
        } else {
            // backspace
            if (finalValue.length() > 0) {

                // finalValue equals sb's text here, so this removes sb's last character, e.g.
                // "12." becomes "12"; the length check makes backspace on an empty value do
                // nothing.
                sb.deleteCharAt(finalValue.length() - 1);
            }
        }
        finalValue = sb.toString();

        deal_amount_edt.setText(finalValue);

    }
}
