/*
 * The user's game settings at the table. New sessions start with sound on and the other options
 * off, the first table background and the table zoomed out.
 */
package com.zenrino.context.settings.vo.app;

/**
 * Holds one user's table options as plain fields, each read by its getter and changed by its
 * setter, with no checks and no storage of its own. BaseUserSettings keeps one instance and hands
 * out that same object, so a setter's change is seen at once by every holder;
 * UserSettings.gameSettingsChanged is then called to tell the open tables. The preset bet buttons
 * sit in two small arrays, row 0 before the flop and row 1 after it, and the position lookups turn
 * a button's position into a column.
 */
public class GameSettingsVo {

    /**
     * Sound is the only option in this first group that starts on.
     */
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

    /**
     * These start with classic card faces, the first card back and auto-muck on, while
     * auto-posting of blinds and antes starts off.
     */
    private GameOptions cardFrontStyle = GameOptions.CARD_FRONT_CLASSIC;
    private GameOptions cardBackStyle = GameOptions.CARD_BACK_ONE;
    private boolean autoMuck = true;
    private boolean autoPostBlind;
    private boolean autoPostAnte;
    /**
     * Bet buttons by street (0 before the flop, 1 after it) and position (portrait 1-3,
     * landscape 2-3).
     */
    private final PortraitBetButtonValue[][] portraitBetButtons = {
            {PortraitBetButtonValue.BB_2, PortraitBetButtonValue.BB_3, PortraitBetButtonValue.BB_4},
            {PortraitBetButtonValue.POT_1_2, PortraitBetButtonValue.POT_3_4, PortraitBetButtonValue.POT}};
    /**
     * Landscape buttons exist only at positions 2 and 3, so the column is position - 2. By default
     * they are 3 BB and 4 BB before the flop, and half pot and pot after it.
     */
    private final BetButtonsValue[][] betButtons = {
            {BetButtonsValue.BB_3, BetButtonsValue.BB_4},
            {BetButtonsValue.POT_1_2, BetButtonsValue.POT}};

    public GameOptions getCardFrontStyle() {
        return cardFrontStyle;
    }

    public GameOptions getCardBackStyle() {
        return cardBackStyle;
    }

    public boolean isAutoMuck() {
        return autoMuck;
    }

    public boolean isAutoPostBlind() {
        return autoPostBlind;
    }

    public boolean isAutoPostAnte() {
        return autoPostAnte;
    }

    /**
     * The row is 0 when preFlop, else 1, and the column is position - 1. Example: preFlop false
     * with position 3 reads [1][2], which is POT by default. A position outside 1 to 3 throws
     * ArrayIndexOutOfBoundsException.
     */
    public PortraitBetButtonValue getPortraitBetButton(boolean preFlop, int position) {
        return portraitBetButtons[preFlop ? 0 : 1][position - 1];
    }

    /**
     * The column is position - 2, so position 2 before the flop reads [0][0], which is BB_3 by
     * default. Position 1 or 4 throws ArrayIndexOutOfBoundsException.
     */
    public BetButtonsValue getBetButton(boolean preFlop, int position) {
        return betButtons[preFlop ? 0 : 1][position - 2];
    }

    public void setSoundEnabled(boolean soundEnabled) {
        this.soundEnabled = soundEnabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    public void setFourColorDeck(boolean fourColorDeck) {
        this.fourColorDeck = fourColorDeck;
    }

    public void setRaiseBarEnabled(boolean raiseBarEnabled) {
        this.raiseBarEnabled = raiseBarEnabled;
    }

    /**
     * Sets the flag that isDisplayBigBlindsEnabled reads.
     */
    public void setDisplayBigBlinds(boolean displayBigBlinds) {
        this.displayBigBlindsEnabled = displayBigBlinds;
    }

    public void setThrowAnimEnabled(boolean throwAnimEnabled) {
        this.throwAnimEnabled = throwAnimEnabled;
    }

    public void setRabbitFeatureEnabled(boolean rabbitFeatureEnabled) {
        this.rabbitFeatureEnabled = rabbitFeatureEnabled;
    }

    public void setRewardSurfacingFeatureEnabled(boolean enabled) {
        this.rewardSurfacingFeatureEnabled = enabled;
    }

    public void setRewardSurfacingNudgeFeatureEnabled(boolean enabled) {
        this.rewardSurfacingNudgeFeatureEnabled = enabled;
    }

    public void setTableBckgrndStyle(GameOptions style) {
        this.tableBckgrndStyle = style;
    }

    public void setTableZoomStyle(GameOptions style) {
        this.tableZoomStyle = style;
    }

    public void setCardFrontStyle(GameOptions style) {
        this.cardFrontStyle = style;
    }

    public void setCardBackStyle(GameOptions style) {
        this.cardBackStyle = style;
    }

    public void setAutoMuck(boolean autoMuck) {
        this.autoMuck = autoMuck;
    }

    public void setAutoPostBlind(boolean autoPostBlind) {
        this.autoPostBlind = autoPostBlind;
    }

    public void setAutoPostAnte(boolean autoPostAnte) {
        this.autoPostAnte = autoPostAnte;
    }

    /**
     * Writes the same cell that getPortraitBetButton reads, with the same 1 to 3 range. The array
     * reference stays final; only its cell changes.
     */
    public void setPortraitBetButton(boolean preFlop, int position, PortraitBetButtonValue value) {
        portraitBetButtons[preFlop ? 0 : 1][position - 1] = value;
    }

    /**
     * Writes the cell that getBetButton reads, for positions 2 and 3 only.
     */
    public void setBetButton(boolean preFlop, int position, BetButtonsValue value) {
        betButtons[preFlop ? 0 : 1][position - 2] = value;
    }
}
