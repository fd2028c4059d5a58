/*
 * Receives the result of an activity a state started for a result.
 */
package com.zenrino.ui.state;

public interface IActivityResultListener {
    void onActivityResult(BaseActivityState state, int requestCode, int resultCode, Object data);
}
