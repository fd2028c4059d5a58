/*
 * Touch-id (fingerprint login) settings: whether the user wants the next successful login's
 * credentials kept for fingerprint login.
 */
package com.zenrino.context.settings.vo.app;

public class TouchIdSettings {
    private boolean useTouchIdAtNextLoginEnabled;

    public boolean isUseTouchIdAtNextLoginEnabled() {
        return useTouchIdAtNextLoginEnabled;
    }

    public void setUseTouchIdAtNextLoginEnabled(boolean enabled) {
        this.useTouchIdAtNextLoginEnabled = enabled;
    }
}
