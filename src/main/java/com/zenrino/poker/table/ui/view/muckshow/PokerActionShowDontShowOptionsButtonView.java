/*
 * Holds a "don't show" button and a show button on a percent-based layout. Taps go to one
 * listener, and a handler enables, captions, shows or hides the pair. Lookup, background styling
 * and click wiring happen once in onFinishInflate and are skipped in the layout editor. Until that
 * step runs, the button fields are null, so the enable and title setters need an inflated view.
 */
package com.zenrino.poker.table.ui.view.muckshow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;
import com.zenrino.poker.table.ui.view.turn.PokerActionTurnButton;

public class PokerActionShowDontShowOptionsButtonView extends PercentRelativeLayout implements IPokerActionShowDontShowButtonPanelView, View.OnClickListener {

    private Listener listener;

    private PokerActionTurnButton dontShowButton;
    private PokerActionTurnButton showButton;

    public PokerActionShowDontShowOptionsButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The editor preview stops here, leaving both buttons unresolved and unwired.
        if (isInEditMode()) {
            return;
        }

        dontShowButton = (PokerActionTurnButton) findViewById(R.id.table_action_btn_dont_show);
        // "Don't show" reuses the fold background selector and show reuses the raise selector,
        // matching the muck/show panel.
        dontShowButton.setBackgroundResource(R.drawable.selector_table_actionbutton_fold);

        showButton = (PokerActionTurnButton) findViewById(R.id.table_action_btn_dshow);
        showButton.setBackgroundResource(R.drawable.selector_table_actionbutton_raise);

        dontShowButton.setOnClickListener(this);
        showButton.setOnClickListener(this);
    }

    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored. Each tap is matched by view identity to exactly
        // one callback, and the panel passes itself as the source.
        if(listener != null && v == dontShowButton){
            listener.onDontShowbuttonClick(this);
        }

        if(listener != null && v == showButton){
            listener.onShowbuttonClick(this);
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // Hides with GONE, so the panel gives up its layout space.
        setVisibility(View.GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setDontShowButtonEnabled(boolean enabled) {
        dontShowButton.setEnabled(enabled);
    }

    @Override
    public void setDontShowButtonTitle(String title) {
        // The caption is placed in the value text and the title text is nulled each time, so
        // earlier content does not linger.
        dontShowButton.setValueText(title);
        dontShowButton.setTitleText(null);
    }

    @Override
    public void setShowButtonEnabled(boolean enabled) {
        showButton.setEnabled(enabled);
    }

    @Override
    public void setShowButtonTitle(String title) {
        showButton.setValueText(title);
        showButton.setTitleText(null);
    }
}
