/*
 * The user's game settings at the table. New sessions start with sound on and the other options
 * off.
 */
package com.zenrino.context.settings.vo.app;

public class GameSettingsVo {

    private boolean soundEnabled = true;
    private boolean vibrateEnabled;
    private boolean raiseBarEnabled;
    private boolean displayBigBlindsEnabled;
    private boolean fourColorDeck;

    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    public boolean isVibrateEnabled() {
        return vibrateEnabled;
    }

    public boolean isRaiseBarEnabled() {
        return raiseBarEnabled;
    }

    public boolean isDisplayBigBlindsEnabled() {
        return displayBigBlindsEnabled;
    }

    public boolean isFourColorDeck() {
        return fourColorDeck;
    }
}
