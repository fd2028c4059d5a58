/*
 * Container for the V2 message dialog, adding a cross button and bold body formatting to
 * BasicMessagePopupContainer. setup lets the base class fill the view, then replaces the body text
 * with a styled copy where text between "!!" markers is bold and the markers are stripped, and
 * makes the header bold. Clicks on the no or cross button report false, any other click reports
 * true, and both pass the checkbox state.
 */
package com.zenrino.ui.dialog.shelf;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.dialog.impl.DialogIdTag;

@DialogIdTag("BasicMessagePopupV2")
public class BasicMessagePopupV2Container extends BasicMessagePopupContainer {
    private View crossButton;
    /**
     * Starts true and is overwritten by setup; onAttachedToView reads it to choose VISIBLE or
     * GONE.
     */
    private boolean showCrossButton = true;

    @Override
    protected void onAttachedToView(View v) {
        super.onAttachedToView(v);

        crossButton = v.findViewById(R.id.dialog_close_btn);
        // The container itself is the click listener, so the cross button is handled by onClick
        // alongside the inherited buttons.
        crossButton.setOnClickListener(this);
        crossButton.setVisibility(showCrossButton ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setup(String title, String body, String okBtnTitle, String yesBtnTitle, String noBtnTitle, String checkBoxTitle, boolean checked, boolean showCrossButton) {
        // The base setup runs first, and the body text it sets is then replaced below with the
        // styled version.
        super.setup(title, body, okBtnTitle, yesBtnTitle, noBtnTitle, checkBoxTitle, checked, showCrossButton);
        this.showCrossButton = showCrossButton;

        final SpannableStringBuilder b = getSpannableStringBuilder(body);
        dialogBodyText.setText(b);
        dialogHeader.setTypeface(null, Typeface.BOLD);
    }

    // Text between pairs of "!!" markers is shown in bold; falls back to plain text on malformed markers.
    private SpannableStringBuilder getSpannableStringBuilder(final String body) {
        try{
            SpannableStringBuilder b = new SpannableStringBuilder(body);

            // Example: for body "a !!b!! c", idxFirst is 2 and idxSecond is 5, so the span covers
            // "!!b". Deleting the '!' characters afterwards shrinks the span to just "b", giving
            // "a b c" with b bold.
            int idxFirst = body.indexOf("!!");
            int idxSecond = body.indexOf("!!", idxFirst + 2);
            b.setSpan(new StyleSpan(Typeface.BOLD), idxFirst, idxSecond , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each further pair is searched for after the previous closing marker, so markers pair
            // up in the order they appear.
            while(body.indexOf("!!", idxSecond + 2) != -1){
                idxFirst = body.indexOf("!!", idxSecond + 2);
                idxSecond = body.indexOf("!!", idxFirst + 2);

                b.setSpan(new StyleSpan(Typeface.BOLD), idxFirst, idxSecond , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            removeMarkers(b);
            return b;
        }catch(Exception e){
            return new SpannableStringBuilder(body);
        }
    }

    private void removeMarkers(SpannableStringBuilder b) {
        int i = 0;
        while (i < b.length() - 1) {
            if (b.charAt(i) == '!' && b.charAt(i + 1) == '!') {
                b.delete(i, i + 2);
                continue;
            }
            i++;
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        if (v == noButton || v == crossButton) {
            listener.onBasicMessagePopupResult(this, false, checkBox.isChecked());
        } else {
            listener.onBasicMessagePopupResult(this, true, checkBox.isChecked());
        }
    }
}
