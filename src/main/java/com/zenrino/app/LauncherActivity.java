/*
 * The launcher entry of the app. It opens the first screen through the state stack (the login
 * screen) and closes itself.
 */
package com.zenrino.app;

import android.app.Activity;
import android.os.Bundle;

import com.zenrino.core.ui.state.ActivityStateStack;

public class LauncherActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ActivityStateStack.getLastState() == null) {
            ActivityStateStack.startActivityState(PokerApplicationController.instance().firstActivityState(), null);
        }
        finish();
    }
}
