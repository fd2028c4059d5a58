/*
 * Main menu panel with the bonus balance between two buttons; the button texts depend on the
 * panel type.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.ResourcesManager;

public class MainMenuAdditionsView extends RelativeLayout {

    public interface Listener {
        void leftButtonPressed();

        void rightButtonPressed();
    }

    public MainMenuAdditionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this after inflation, because it finds its children by id. Each call sets all three
     * texts again and replaces both click handlers. addViewType only completes the resource keys:
     * with the type "bonus", the buttons read main_menu_additions_left_bonus and
     * main_menu_additions_right_bonus. The balance string is shown exactly as passed in.
     */
    public void setup(String addViewType, String bonusBalance, final Listener listener) {
        ((TextView) findViewById(R.id.main_menu_additions_balance)).setText(bonusBalance);
        TextView left = (TextView) findViewById(R.id.main_menu_additions_left_button);
        TextView right = (TextView) findViewById(R.id.main_menu_additions_right_button);
        left.setText(ResourcesManager.getString("main_menu_additions_left_" + addViewType));
        right.setText(ResourcesManager.getString("main_menu_additions_right_" + addViewType));
        // Each press goes to the listener captured by the latest setup call. The left and right
        // buttons map to leftButtonPressed and rightButtonPressed, respectively.
        left.setOnClickListener(v -> listener.leftButtonPressed());
        right.setOnClickListener(v -> listener.rightButtonPressed());
    }
}
