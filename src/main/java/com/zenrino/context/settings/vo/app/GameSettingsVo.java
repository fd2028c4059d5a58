/*
 * The user's game settings at the table. New sessions start with sound on and the other options
 * off, the first table background and the table zoomed out.
 */
package com.zenrino.context.settings.vo.app;

public class GameSettingsVo {

    private boolean soundEnabled = true;
    private boolean vibrateEnabled;
    private boolean raiseBarEnabled;
    private boolean displayBigBlindsEnabled;
    private boolean fourColorDeck;
    private GameOptions tableBckgrndStyle = GameOptions.TABLE_BCKGRND_ONE;
    private GameOptions tableZoomStyle = GameOptions.TABLE_ZOOM_OUT;
    private boolean throwAnimEnabled;
    private boolean rabbitFeatureEnabled;
    private boolean rewardSurfacingFeatureEnabled;
    private boolean rewardSurfacingNudgeFeatureEnabled;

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

    public GameOptions getTableBckgrndStyle() {
        return tableBckgrndStyle;
    }

    public GameOptions getTableZoomStyle() {
        return tableZoomStyle;
    }

    public boolean isThrowAnimEnabled() {
        return throwAnimEnabled;
    }

    public boolean isRabbitFeatureEnabled() {
        return rabbitFeatureEnabled;
    }

    public boolean isRewardSurfacingFeatureEnabled() {
        return rewardSurfacingFeatureEnabled;
    }

    public boolean isRewardSurfacingNudgeFeatureEnabled() {
        return rewardSurfacingNudgeFeatureEnabled;
    }
}
