/*
 * Top bar with a title, a left image button and an optional back label. The left button's tag,
 * MENU_BTN or BACK_BTN, decides which event a tap sends. The label copies that tag each time it
 * changes, so tapping the label acts like tapping the button. onClick turns the tag into a
 * TopPanelButtonId for the listener set through setEventListener.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.ui.state.PokerActivityState;

public class TopPanelView extends RelativeLayout implements ITopPanelContainer, View.OnClickListener {

    public TextView titleTextView;
    public TextView backButtonLabelTextView;
    protected ImageButton leftImageContainer;
    /**
     * May be null; onClick checks it before calling.
     */
    protected ITopPanelEventListener listener;

    protected PokerActivityState activityState;

    protected static final String MENU_BTN = "MenuBtn";
    protected static final String BACK_BTN = "BackBtn";

    public TopPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The title and back label may be absent from the layout and the methods that use them
        // check for null, while the left button is required.
        titleTextView = (TextView) this.findViewById(R.id.title);

        backButtonLabelTextView = (TextView) this.findViewById(R.id.back_button_label);

        leftImageContainer = (ImageButton) this.findViewById(R.id.left_image_container);
        leftImageContainer.setOnClickListener(this);

        if(backButtonLabelTextView != null) {
            // Copies whatever tag the layout gave the left button, so the label works before
            // showMenuButton or showBackButton is called.
            backButtonLabelTextView.setTag(leftImageContainer.getTag());
            backButtonLabelTextView.setOnClickListener(this);
        }

    }

    @Override
    public void showMenuButton(boolean visible) {
        // Switching mode means retagging and changing the icon; the label is retagged too, so both
        // send the same event.
        leftImageContainer.setTag(MENU_BTN);
        leftImageContainer.setImageResource(R.drawable.selector_top_panel_drawer_button);
        if(backButtonLabelTextView != null) {
            backButtonLabelTextView.setTag(leftImageContainer.getTag());
        }
    }

    @Override
    public void showBackButton(boolean visible) {
        leftImageContainer.setTag(BACK_BTN);
        leftImageContainer.setImageResource(R.drawable.selector_top_panel_back_button);
        if(backButtonLabelTextView != null) {
            backButtonLabelTextView.setTag(leftImageContainer.getTag());
        }
    }

    @Override
    public void updateTitle(String title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
	public void setEventListener(ITopPanelEventListener listener) {
		this.listener = listener;
	}

    @Override
    public void onClick(View v) {
        // Views without a tag, or with any tag other than the two constants, are ignored.
        if (v != null && v.getTag() != null) {
            if (v.getTag().equals(MENU_BTN)) {
                if (listener != null) {
                    listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.MENU_BUTTON);
                }
            } else if (v.getTag().equals(BACK_BTN)) {
                if (listener != null) {
                    listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.BACK_BUTTON);
                }
            }
        }
    }

    // impl ITopPanelContainer
    @Override
    public void hideTopPanelView(boolean hide) {
        // GONE rather than INVISIBLE, so the panel's space is released when it is hidden.
        int visibility = GONE;
        if (!hide) {
            visibility = VISIBLE;
        }

        setVisibility(visibility);
    }

    @Override
    public void onAttachToActivityState(PokerActivityState activityState) {
        this.activityState = activityState;
    }

    @Override
    public void updateBackgroundBlur() {
        setBackgroundColor(Color.parseColor("#66000000"));
    }


    @Override
    public void updateBackButtonLabel(String title) {
        if (backButtonLabelTextView == null){
            return;
        }
        // Setting a label also makes it visible and syncs its tag with the left button again.
        backButtonLabelTextView.setVisibility(VISIBLE);
        backButtonLabelTextView.setText(title);

        if(leftImageContainer != null) {
            backButtonLabelTextView.setTag(leftImageContainer.getTag());
        }
    }

}
