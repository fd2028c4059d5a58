/*
 * Main menu button view (layouts main_menu_button and main_menu_button_with_subtitle): a title
 * and, in the second layout, a subtitle line.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

public class MainMenuButton extends LinearLayout implements IMainMenuButton {

    /**
     * Looked up once in onFinishInflate, so setTitle needs inflation to have finished first.
     */
    private TextView titleView;
    /**
     * Stays null when the layout has no subtitle line. That is why setSubTitle checks it and then
     * does nothing.
     */
    private TextView subTitleView;
    /**
     * A caller-chosen id that MainMenuButtonsGroup.getButtonByTag matches on. It is 0 until
     * setButtonTag runs, so an untagged button answers a lookup for 0.
     */
    private int buttonTag;

    public MainMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.main_menu_button_title);
        subTitleView = (TextView) findViewById(R.id.main_menu_button_subtitle);
    }

    @Override
    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSubTitle(String subTitle) {
        if (subTitleView != null) {
            subTitleView.setText(subTitle);
        }
    }

    @Override
    public void setButtonTag(int tag) {
        this.buttonTag = tag;
    }

    @Override
    public int getButtonTag() {
        return buttonTag;
    }
}
