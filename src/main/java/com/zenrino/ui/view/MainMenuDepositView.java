/*
 * Main menu panel with the bonus balance and a deposit button.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class MainMenuDepositView extends RelativeLayout {

    public interface Listener {
        void depositButtonPressed();
    }

    public MainMenuDepositView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Call this after inflation, because it finds its children by id. Each call sets the balance
     * text and the button label again and replaces the click handler. The balance string is
     * displayed as given, with no formatting applied here.
     */
    public void setup(String bonusBalance, final Listener listener) {
        ((TextView) findViewById(R.id.main_menu_deposit_balance)).setText(bonusBalance);
        TextView button = (TextView) findViewById(R.id.main_menu_deposit_button);
        button.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_deposit_btn));
        // Each press calls depositButtonPressed on the listener captured by the latest setup call.
        button.setOnClickListener(v -> listener.depositButtonPressed());
    }
}
