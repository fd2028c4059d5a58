/*
 * Vertical group of main menu buttons. Every button added is wired to report its press to the
 * group's listener; buttons are found again by their tag.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MainMenuButtonsGroup extends LinearLayout {

    /**
     * Read at press time, so it can be set before or after the buttons are added. While it is
     * null, presses are dropped.
     */
    private IMainMenuButtonsGroupOnClickListener listener;

    public MainMenuButtonsGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setListener(IMainMenuButtonsGroupOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * A child that is an IMainMenuButton gets a click handler that passes that same child to the
     * listener. Any other child gets no handler from here.
     */
    @Override
    public void addView(final View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        if (child instanceof IMainMenuButton) {
            child.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onClickButton((IMainMenuButton) child);
                }
            });
        }
    }

    /**
     * Removes every child, not only buttons. Afterwards getButtonByTag returns null for any tag.
     */
    public void removeAllButtons() {
        removeAllViews();
    }

    /**
     * Walks the children in layout order and returns the first button whose tag matches, so with
     * duplicate tags the upper one wins. It returns null when nothing matches.
     */
    public IMainMenuButton getButtonByTag(int tag) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof IMainMenuButton && ((IMainMenuButton) child).getButtonTag() == tag) {
                return (IMainMenuButton) child;
            }
        }
        return null;
    }
}
