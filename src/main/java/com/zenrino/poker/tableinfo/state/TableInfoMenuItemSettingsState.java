/*
 * The state behind a settings page of the table's info menu. It holds the user's game settings
 * (settingsVo) and, once attached, the page's container, which it fills with the current values
 * (titles, auto muck / post blind / post ante, deck, sound, vibration, table look, bet buttons)
 * and whose edits it hears. The edits of those common controls are written to settingsVo here;
 * the feature toggles, auto rebuy and table look are left to the subclass of each page (they do
 * nothing here). Changes the tables must apply go to the data-change listener.
 */
package com.zenrino.poker.tableinfo.state;

import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Keeps no copy of the settings: every edit this class handles is written straight into
 * settingsVo, while the page only shows what attachToContainer gave it. The empty callbacks leave
 * their controls to subclasses.
 */
public class TableInfoMenuItemSettingsState implements ITableInfoMenuItemSettingsContainer.ITableInfoMenuSettingsContainerListener {

    public interface OnDataChangeListener {
        void onGameSettingsUpdated(TableGameSettingsDataChangeVo dataChange);
    }

    /**
     * The reference passed in is stored as is, so each write here changes that same settings
     * object.
     */
    protected final GameSettingsVo settingsVo;
    /**
     * Null before attachToContainer and after detachFromContainer; fillBetButtons needs it set.
     */
    protected ITableInfoMenuItemSettingsContainer container;
    /**
     * Protected so subclasses can report changes the tables must apply; none of the callbacks in
     * this class call it.
     */
    protected OnDataChangeListener onDataChangeListener;

    public TableInfoMenuItemSettingsState(GameSettingsVo settingsVo) {
        this.settingsVo = settingsVo;
    }

    public void setOnDataChangeListener(OnDataChangeListener listener) {
        this.onDataChangeListener = listener;
    }

    /**
     * The base state ignores the entry; this is a hook for subclasses.
     */
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
    }

    /**
     * The container must be a settings page (ITableInfoMenuItemSettingsContainer).
     */
    public void attachToContainer(ITableInfoTabMenuContainer container) {
        // A container that is not a settings page fails here with a ClassCastException, before
        // anything is filled.
        this.container = (ITableInfoMenuItemSettingsContainer) container;
        // The state becomes the page's listener before any control gets its value.
        this.container.setDataChangeListener(this);
        // Five titles are passed in this order: auto post blind, auto post ante, auto muck,
        // four-color deck and rebuy to max.
        this.container.setTitles(ResourcesManager.getString(RR_basepokerapp.string.table_settings_auto_post_blind),
                ResourcesManager.getString(RR_basepokerapp.string.auto_post_ante_text_shortdeck),
                ResourcesManager.getString(RR_basepokerapp.string.table_settings_auto_muck),
                ResourcesManager.getString(RR_basepokerapp.string.table_settings_four_color_deck),
                ResourcesManager.getString(RR_basepokerapp.string.table_settings_rebuy_to_max));
        // The first argument is empty for every toggle; only the checked state comes from the
        // settings.
        this.container.setupAutoPostBlind("", settingsVo.isAutoPostBlind());
        this.container.setupAutoPostAntes("", settingsVo.isAutoPostAnte());
        this.container.setupAutoMuck("", settingsVo.isAutoMuck());
        this.container.setupFourColorDeck("", settingsVo.isFourColorDeck());
        this.container.setupSound("", settingsVo.isSoundEnabled());
        this.container.setupVibrate("", settingsVo.isVibrateEnabled());
        // The look styles are shown from settingsVo, but their change callbacks below do nothing
        // in this class.
        this.container.updateTableBckgrndStyle(settingsVo.getTableBckgrndStyle());
        this.container.updateTableZoomStyle(settingsVo.getTableZoomStyle());
        this.container.updateCardFrontStyle(settingsVo.getCardFrontStyle());
        this.container.updateCardBackStyle(settingsVo.getCardBackStyle());
        // Uses this.container, so it must stay after the assignment above.
        fillBetButtons();
    }

    /**
     * Clears the page's listener so later edits no longer reach settingsVo; calling it twice, or
     * before any attach, does nothing.
     */
    public void detachFromContainer() {
        if (container != null) {
            container.setDataChangeListener(null);
            container = null;
        }
    }

    /**
     * Fills the portrait bet buttons first, three per street in slots 1 to 3, then the landscape
     * ones, which have only slots 2 and 3. Each button gets its current value and its street's
     * choices, with true meaning pre-flop, and then the current value's title.
     */
    private void fillBetButtons() {
        PortraitBetButtonValue pre1 = settingsVo.getPortraitBetButton(true, 1);
        PortraitBetButtonValue pre2 = settingsVo.getPortraitBetButton(true, 2);
        PortraitBetButtonValue pre3 = settingsVo.getPortraitBetButton(true, 3);
        PortraitBetButtonValue post1 = settingsVo.getPortraitBetButton(false, 1);
        PortraitBetButtonValue post2 = settingsVo.getPortraitBetButton(false, 2);
        PortraitBetButtonValue post3 = settingsVo.getPortraitBetButton(false, 3);
        container.updatePortPreFlopButton1Items(pre1, PortraitBetButtonValue.valuesFor(true));
        container.updatePortPreFlopButton2Items(pre2, PortraitBetButtonValue.valuesFor(true));
        container.updatePortPreFlopButton3Items(pre3, PortraitBetButtonValue.valuesFor(true));
        container.updatePortPostFlopButton1Items(post1, PortraitBetButtonValue.valuesFor(false));
        container.updatePortPostFlopButton2Items(post2, PortraitBetButtonValue.valuesFor(false));
        container.updatePortPostFlopButton3Items(post3, PortraitBetButtonValue.valuesFor(false));
        // Titles are set after the item lists; a null current value would make getTitle throw a
        // NullPointerException.
        container.setPortPreFlopButton1(pre1.getTitle());
        container.setPortPreFlopButton2(pre2.getTitle());
        container.setPortPreFlopButton3(pre3.getTitle());
        container.setPortPostFlopButton1(post1.getTitle());
        container.setPortPostFlopButton2(post2.getTitle());
        container.setPortPostFlopButton3(post3.getTitle());

        // The landscape buttons use BetButtonsValue, a setting separate from the portrait ones;
        // slot 1 is neither read nor written for them.
        BetButtonsValue lPre2 = settingsVo.getBetButton(true, 2);
        BetButtonsValue lPre3 = settingsVo.getBetButton(true, 3);
        BetButtonsValue lPost2 = settingsVo.getBetButton(false, 2);
        BetButtonsValue lPost3 = settingsVo.getBetButton(false, 3);
        container.updatePreFlopButton2Items(lPre2, BetButtonsValue.valuesFor(true));
        container.updatePreFlopButton3Items(lPre3, BetButtonsValue.valuesFor(true));
        container.updatePostFlopButton2Items(lPost2, BetButtonsValue.valuesFor(false));
        container.updatePostFlopButton3Items(lPost3, BetButtonsValue.valuesFor(false));
        container.setPreFlopButton2(lPre2.getTitle());
        container.setPreFlopButton3(lPre3.getTitle());
        container.setPostFlopButton2(lPost2.getTitle());
        container.setPostFlopButton3(lPost3.getTitle());
    }

    @Override
    public void autoPostBlindChanged(boolean isChecked) {
        // Each toggle is stored at once in settingsVo; nothing goes to onDataChangeListener from
        // here.
        settingsVo.setAutoPostBlind(isChecked);
    }

    @Override
    public void autoPostAnteChanged(boolean isChecked) {
        settingsVo.setAutoPostAnte(isChecked);
    }

    @Override
    public void autoMuckChanged(boolean isChecked) {
        settingsVo.setAutoMuck(isChecked);
    }

    @Override
    public void fourColorDeckChanged(boolean isChecked) {
        settingsVo.setFourColorDeck(isChecked);
    }

    @Override
    public void soundChanged(boolean isChecked) {
        settingsVo.setSoundEnabled(isChecked);
    }

    @Override
    public void vibrateChanged(boolean isChecked) {
        settingsVo.setVibrateEnabled(isChecked);
    }

    /**
     * Rebuy to max has a title but no setting here: the edit is dropped unless a subclass
     * overrides this.
     */
    @Override
    public void rebuyToMaxAutoChanged(boolean isChecked) {
    }

    /**
     * This toggle and the five after it, through displayBigBlindsChanged, store nothing in this
     * class either.
     */
    @Override
    public void throwAnimAutoConfirmChanged(boolean isChecked) {
    }

    @Override
    public void raiseBarAutoConfirmChanged(boolean isChecked) {
    }

    @Override
    public void rewardSurfacingAutoConfirmChanged(boolean isChecked) {
    }

    @Override
    public void rewardSurfacingNudgeAutoConfirmChanged(boolean isChecked) {
    }

    @Override
    public void rabbitFeatureAutoConfirmChanged(boolean isChecked) {
    }

    @Override
    public void displayBigBlindsChanged(boolean isChecked) {
    }

    /**
     * The four look-style callbacks do nothing here as well, although attachToContainer shows
     * their current values; storing them is up to a subclass.
     */
    @Override
    public void onTableBackgrndStyleChanged(GameOptions backgrndStyle) {
    }

    @Override
    public void onTableZoomStyleChanged(GameOptions tableZoomStyle) {
    }

    @Override
    public void onFrontCardStyleChanged(GameOptions frontStyle) {
    }

    @Override
    public void onBackCardStyleChanged(GameOptions backStyle) {
    }

    @Override
    public void portPreFlopButton1Changed(PortraitBetButtonValue value) {
        // The boolean picks the street (true is pre-flop) and the number the slot, the same scheme
        // as the getPortraitBetButton calls in fillBetButtons; here pre-flop slot 1.
        settingsVo.setPortraitBetButton(true, 1, value);
    }

    @Override
    public void portPreFlopButton2Changed(PortraitBetButtonValue value) {
        settingsVo.setPortraitBetButton(true, 2, value);
    }

    @Override
    public void portPreFlopButton3Changed(PortraitBetButtonValue value) {
        settingsVo.setPortraitBetButton(true, 3, value);
    }

    @Override
    public void portPostFlopButton1Changed(PortraitBetButtonValue value) {
        settingsVo.setPortraitBetButton(false, 1, value);
    }

    @Override
    public void portPostFlopButton2Changed(PortraitBetButtonValue value) {
        settingsVo.setPortraitBetButton(false, 2, value);
    }

    @Override
    public void portPostFlopButton3Changed(PortraitBetButtonValue value) {
        settingsVo.setPortraitBetButton(false, 3, value);
    }

    @Override
    public void preFlopButton2Changed(BetButtonsValue value) {
        // Landscape slots are written with setBetButton on the same street and slot scheme, for
        // slots 2 and 3 only.
        settingsVo.setBetButton(true, 2, value);
    }

    @Override
    public void preFlopButton3Changed(BetButtonsValue value) {
        settingsVo.setBetButton(true, 3, value);
    }

    @Override
    public void postFlopButton2Changed(BetButtonsValue value) {
        settingsVo.setBetButton(false, 2, value);
    }

    @Override
    public void postFlopButton3Changed(BetButtonsValue value) {
        settingsVo.setBetButton(false, 3, value);
    }
}
