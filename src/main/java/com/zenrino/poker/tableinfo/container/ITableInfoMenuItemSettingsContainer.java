/*
 * Declares the settings tab's view contract on top of the tab menu container. The caller pushes
 * current values in through the setup, update and set methods, and the view reports user edits
 * back through the nested listener registered with setDataChangeListener. Most inbound methods
 * have a matching callback, for example setupAutoMuck with autoMuckChanged and
 * updatePreFlopButton2Items with preFlopButton2Changed.
 */
package com.zenrino.poker.tableinfo.container;

import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.manager.IGameTableEntry;

import java.util.List;

public interface ITableInfoMenuItemSettingsContainer extends ITableInfoTabMenuContainer {
    void setDataChangeListener(ITableInfoMenuSettingsContainerListener listener);
    
    /**
     * Each setup method takes a table id with its value; the first three use boxed Boolean and so
     * can receive null, unlike the primitive-boolean deck, sound and vibrate setters.
     */
    void setupAutoMuck(String tableId, Boolean autoMuckValue);
    void setupAutoPostAntes(String tableId, Boolean autoPostAnteValue);
    void setupAutoPostBlind(String tableId, Boolean autoPostBlindValue);
    void setupFourColorDeck(String tableId, boolean isFourColorDeck);
    void setupSound(String tableId, boolean isSound);
    void setupVibrate(String tableId, boolean isVibrate);

    /**
     * Each style update receives the whole GameOptions object rather than one field, and the
     * listener hands the same type back through onTableBackgrndStyleChanged and its siblings.
     */
    void updateTableBckgrndStyle(GameOptions options);
    void updateTableZoomStyle(GameOptions options);
    void updateCardFrontStyle(GameOptions options);
    void updateCardBackStyle(GameOptions options);

    /**
     * Pushes confirmation toggles in with a table id; the matching listener callbacks carry only
     * the boolean.
     */
    void rebuyToMaxAutoConfirmChanged(String tableId, boolean rebuyToMaxAutoConform);
    void throwAnimAutoConfirmChanged(String tableId, boolean throwAnimAutoConform);
    void raiseBarAutoConfirmChanged(String tableId, boolean raiseBarAutoConform);
    void rewardSurfacingAutoConfirmChanged(String tableId, boolean enabled);
    void rewardSurfacingNudgeAutoConfirmChanged(String tableId, boolean enabled);
    void rabbitFeatureAutoConfirmChanged(String tableId, boolean enabled);
    void displayBigBlindsConfirmChanged(String tableId, boolean displayBigBlinds);

    /**
     * Sets five toggle labels in one call, in parameter order; sound, vibrate and the confirmation
     * toggles other than rebuyToMaxAuto get no title here.
     */
    void setTitles(String autoPostBlind, String autoPostAnte, String autoMuck, String fourColorCardDeck, String rebuyToMaxAuto);

    void setGameTableEntry(IGameTableEntry gameTableEntry);

    /**
     * Portrait layouts have three configurable bet buttons per street, using
     * PortraitBetButtonValue; each update passes the current choice plus the list of choices to
     * offer.
     */
    void updatePortPreFlopButton1Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues);
    void updatePortPreFlopButton2Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues);
    void updatePortPreFlopButton3Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues);

    void updatePortPostFlopButton1Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues);
    void updatePortPostFlopButton2Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues);
    void updatePortPostFlopButton3Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues);

    /**
     * The BetButtonsValue buttons expose only positions 2 and 3 before and after the flop, unlike
     * the three portrait positions.
     */
    void updatePreFlopButton2Items(BetButtonsValue selectedValue, List<BetButtonsValue> availableValues);
    void updatePreFlopButton3Items(BetButtonsValue selectedValue, List<BetButtonsValue> availableValues);

    void updatePostFlopButton2Items(BetButtonsValue selectedValue, List<BetButtonsValue> availableValues);
    void updatePostFlopButton3Items(BetButtonsValue selectedValue, List<BetButtonsValue> availableValues);

    /**
     * These set only a button's title text; the selectable values come through the matching update
     * methods.
     */
    void setPortPreFlopButton1(String title);
    void setPortPreFlopButton2(String title);
    void setPortPreFlopButton3(String title);

    void setPortPostFlopButton1(String title);
    void setPortPostFlopButton2(String title);
    void setPortPostFlopButton3(String title);

    void setPreFlopButton2(String title);
    void setPreFlopButton3(String title);
    void setPostFlopButton2(String title);
    void setPostFlopButton3(String title);

    /**
     * Each callback reports one edited control; the boolean callbacks carry the new checked state.
     */
    public interface ITableInfoMenuSettingsContainerListener {
        void autoPostBlindChanged(boolean isChecked);
        void autoPostAnteChanged(boolean isChecked);
        void autoMuckChanged(boolean isChecked);
        void fourColorDeckChanged(boolean isChecked);
        void soundChanged(boolean isChecked);
        void vibrateChanged(boolean isChecked);

        void rebuyToMaxAutoChanged(boolean isChecked);
        void throwAnimAutoConfirmChanged(boolean isChecked);
        void raiseBarAutoConfirmChanged(boolean isChecked);
        void rewardSurfacingAutoConfirmChanged(boolean isChecked);
        void rewardSurfacingNudgeAutoConfirmChanged(boolean isChecked);
        void rabbitFeatureAutoConfirmChanged(boolean isChecked);
        void displayBigBlindsChanged(boolean isChecked);

        void onTableBackgrndStyleChanged(GameOptions backgrndStyle);
        void onTableZoomStyleChanged(GameOptions tableZoomStyle);
        void onFrontCardStyleChanged(GameOptions frontStyle);
        void onBackCardStyleChanged(GameOptions backStyle);

        void portPreFlopButton1Changed(PortraitBetButtonValue value);
        void portPreFlopButton2Changed(PortraitBetButtonValue value);
        void portPreFlopButton3Changed(PortraitBetButtonValue value);

        void portPostFlopButton1Changed(PortraitBetButtonValue value);
        void portPostFlopButton2Changed(PortraitBetButtonValue value);
        void portPostFlopButton3Changed(PortraitBetButtonValue value);

        void preFlopButton2Changed(BetButtonsValue value);
        void preFlopButton3Changed(BetButtonsValue value);

        void postFlopButton2Changed(BetButtonsValue value);
        void postFlopButton3Changed(BetButtonsValue value);
    }

}
