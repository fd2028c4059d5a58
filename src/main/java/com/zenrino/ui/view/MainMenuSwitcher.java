/*
 * The main menu's real/play money switcher: two labelled halves, the selected one highlighted.
 * On means play money (the main menu state hears isPlayMoneyMode). A tap on the other half
 * switches and tells the listener.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class MainMenuSwitcher extends LinearLayout {

    private TextView realMoneyView;
    private TextView playMoneyView;
    private ISwitcherChangeStateListener listener;
    /**
     * True while play money is selected. It starts false, but neither half is highlighted until
     * switchOn runs.
     */
    private boolean on;

    public MainMenuSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The children exist only from here, so labels and tap handlers are set here. A tap on the
     * real money half asks for off; a tap on the play money half asks for on.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        realMoneyView = (TextView) findViewById(R.id.main_menu_switcher_real);
        playMoneyView = (TextView) findViewById(R.id.main_menu_switcher_play);
        realMoneyView.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_real_money));
        playMoneyView.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_play_money));
        realMoneyView.setOnClickListener(v -> userSwitch(false));
        playMoneyView.setOnClickListener(v -> userSwitch(true));
    }

    public void setListener(ISwitcherChangeStateListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the state and the highlighted half without calling the listener, so a state set from
     * code is not reported back. Only a tap reports.
     */
    public void switchOn(boolean on, boolean animate) {
        this.on = on;
        realMoneyView.setSelected(!on);
        playMoneyView.setSelected(on);
    }

    /**
     * A tap on the half that matches the current state returns early, so the listener hears only
     * real changes. For example, with on true, tapping play money does nothing, while tapping real
     * money selects it and reports false.
     */
    private void userSwitch(boolean newOn) {
        if (newOn == on) {
            return;
        }
        switchOn(newOn, true);
        if (listener != null) {
            listener.onChangeState(newOn);
        }
    }
}
