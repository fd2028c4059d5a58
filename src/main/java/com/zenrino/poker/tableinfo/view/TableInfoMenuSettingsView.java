/*
 * A settings page of the table's menu (TableInfoMenuContainer): the settings page with its
 * switches (raise bar, throw animation, rabbit hunt, amounts in big blinds, reward surfacing, auto
 * rebuy for cash and pool tables) and the theme page with the table look (background, zoom, card
 * fronts and backs). Each page holds only its own controls; the values come in from the page's
 * state (TableInfoMenuItemSettingsState) and the user's taps go back to it. The controls this menu
 * does not show (auto muck, post blinds, deck, sound, bet buttons) are left out.
 */
package com.zenrino.poker.tableinfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.zenrino.context.settings.vo.app.BetButtonsValue;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.PortraitBetButtonValue;
import com.zenrino.poker.cashgame.manager.CashGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.fastforward.manager.PoolGameTableEntry;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoMenuItemSettingsContainer;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.List;

/**
 * Values flow in through the container methods, which only set control states, and taps flow out
 * through onClick to the listener; every findViewById result is checked for null because each
 * page's layout holds only part of the ids below.
 */
public class TableInfoMenuSettingsView extends LinearLayout implements ITableInfoMenuItemSettingsContainer, View.OnClickListener {

    /** The theme page's choices, one per GameOptions value in its order. */
    private static final int[] OPTION_IDS = {R.id.table_menu_bckgrnd_one, R.id.table_menu_bckgrnd_two,
            R.id.table_menu_bckgrnd_three, R.id.table_menu_bckgrnd_four, R.id.table_menu_zoom_in, R.id.table_menu_zoom_out,
            R.id.table_menu_card_front_classic, R.id.table_menu_card_front_simple, R.id.table_menu_card_back_one,
            R.id.table_menu_card_back_two};
    /**
     * Each of these switches maps to exactly one listener call in onClick; a switch added here
     * also needs its branch there, or its taps fall into the option search and are dropped.
     */
    private static final int[] SWITCH_IDS = {R.id.table_menu_raise_bar, R.id.table_menu_throw_anim, R.id.table_menu_rabbit,
            R.id.table_menu_big_blinds, R.id.table_menu_reward_surfacing, R.id.table_menu_rebuy_to_max};

    /**
     * Set through setDataChangeListener; while it is null, onClick ignores taps, so controls
     * change on screen without being reported.
     */
    private ITableInfoMenuSettingsContainerListener listener;

    public TableInfoMenuSettingsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Click listeners are attached only after inflation, when the child controls exist; an id
     * absent from this page's layout is skipped by listen.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int id : OPTION_IDS) {
            listen(id);
        }
        for (int id : SWITCH_IDS) {
            listen(id);
        }
    }

    /**
     * Only the click listener is attached here; a switch toggles its own state on a tap whether or
     * not onClick reports it.
     */
    private void listen(int id) {
        View control = findViewById(id);
        if (control != null) {
            control.setOnClickListener(this);
        }
    }

    /** Sets a control of this page; a control of the other page is not here. */
    private void check(int id, boolean checked) {
        // setChecked does not invoke the OnClickListener, so values pushed in from the state never
        // echo back through onClick to the listener. The id must name a CompoundButton, because
        // the typed findViewById casts to it.
        CompoundButton control = findViewById(id);
        if (control != null) {
            control.setChecked(checked);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener the tap goes unreported, though a switch has already toggled its own
        // state.
        if (listener == null) {
            return;
        }
        // A CompoundButton toggles before it calls its click listener, so isChecked here is the
        // new value: tapping an unchecked raise-bar switch reports true. Every registered id is
        // therefore expected to be a CompoundButton.
        boolean checked = ((CompoundButton) v).isChecked();
        int id = v.getId();
        if (id == R.id.table_menu_raise_bar) {
            listener.raiseBarAutoConfirmChanged(checked);
        } else if (id == R.id.table_menu_throw_anim) {
            listener.throwAnimAutoConfirmChanged(checked);
        } else if (id == R.id.table_menu_rabbit) {
            listener.rabbitFeatureAutoConfirmChanged(checked);
        } else if (id == R.id.table_menu_big_blinds) {
            listener.displayBigBlindsChanged(checked);
        } else if (id == R.id.table_menu_reward_surfacing) {
            listener.rewardSurfacingAutoConfirmChanged(checked);
        } else if (id == R.id.table_menu_rebuy_to_max) {
            listener.rebuyToMaxAutoChanged(checked);
        } else {
            // An option's position in OPTION_IDS is its GameOptions ordinal:
            // table_menu_card_back_one sits at index 8, so a tap on it picks
            // GameOptions.values()[8]. An id in neither array makes no call.
            for (int i = 0; i < OPTION_IDS.length; i++) {
                if (OPTION_IDS[i] == id) {
                    optionPicked(GameOptions.values()[i]);
                }
            }
        }
    }

    /**
     * Called only from onClick after its null check, so listener is non-null here.
     */
    private void optionPicked(GameOptions option) {
        switch (option) {
            case TABLE_ZOOM_IN:
            case TABLE_ZOOM_OUT:
                listener.onTableZoomStyleChanged(option);
                break;
            case CARD_FRONT_CLASSIC:
            case CARD_FRONT_SIMPLE:
                listener.onFrontCardStyleChanged(option);
                break;
            case CARD_BACK_ONE:
            case CARD_BACK_TWO:
                listener.onBackCardStyleChanged(option);
                break;
            // Every value not named in the cases above is treated as a background choice.
            default:
                listener.onTableBackgrndStyleChanged(option);
                break;
        }
    }

    /**
     * This reverses the lookup in onClick: the ordinal indexes OPTION_IDS, so the option's ordinal
     * must be below that array's length of ten.
     */
    private void showOption(GameOptions option) {
        check(OPTION_IDS[option.ordinal()], true);
    }

    @Override
    public void setDataChangeListener(ITableInfoMenuSettingsContainerListener listener) {
        this.listener = listener;
    }

    /**
     * All four style updates share showOption because the ordinal alone picks the control,
     * whichever group it belongs to.
     */
    @Override
    public void updateTableBckgrndStyle(GameOptions options) {
        showOption(options);
    }

    @Override
    public void updateTableZoomStyle(GameOptions options) {
        showOption(options);
    }

    @Override
    public void updateCardFrontStyle(GameOptions options) {
        showOption(options);
    }

    @Override
    public void updateCardBackStyle(GameOptions options) {
        showOption(options);
    }

    /**
     * None of these setters uses tableId; each only sets its switch, and a switch that is not on
     * the current page is skipped.
     */
    @Override
    public void throwAnimAutoConfirmChanged(String tableId, boolean throwAnimAutoConform) {
        check(R.id.table_menu_throw_anim, throwAnimAutoConform);
    }

    @Override
    public void raiseBarAutoConfirmChanged(String tableId, boolean raiseBarAutoConform) {
        check(R.id.table_menu_raise_bar, raiseBarAutoConform);
    }

    @Override
    public void rewardSurfacingAutoConfirmChanged(String tableId, boolean enabled) {
        check(R.id.table_menu_reward_surfacing, enabled);
    }

    @Override
    public void rabbitFeatureAutoConfirmChanged(String tableId, boolean enabled) {
        check(R.id.table_menu_rabbit, enabled);
    }

    @Override
    public void displayBigBlindsConfirmChanged(String tableId, boolean displayBigBlinds) {
        check(R.id.table_menu_big_blinds, displayBigBlinds);
    }

    @Override
    public void rebuyToMaxAutoConfirmChanged(String tableId, boolean rebuyToMaxAutoConform) {
        check(R.id.table_menu_rebuy_to_max, rebuyToMaxAutoConform);
    }

    /** Auto rebuy is a cash or pool table's: the switch shows the entry's choice, or goes. */
    @Override
    public void setGameTableEntry(IGameTableEntry gameTableEntry) {
        // Returns early when the page has no rebuy switch, since there is nothing to show or hide.
        View rebuy = findViewById(R.id.table_menu_rebuy_to_max);
        if (rebuy == null) {
            return;
        }
        // The switch is visible only for cash or pool entries; any other entry type, or null,
        // hides it, and its checked state is then left as it was.
        rebuy.setVisibility(gameTableEntry instanceof CashGameTableEntry || gameTableEntry instanceof PoolGameTableEntry ? VISIBLE : GONE);
        if (gameTableEntry instanceof CashGameTableEntry) {
            // rebuyToMaxAutoConfirmChanged does not use the empty tableId; the call just sets the
            // switch to the entry's menu choice.
            rebuyToMaxAutoConfirmChanged("", ((CashGameTableEntry) gameTableEntry).isAutoRebuyEnabledOnMenu());
        } else if (gameTableEntry instanceof PoolGameTableEntry) {
            rebuyToMaxAutoConfirmChanged("", ((PoolGameTableEntry) gameTableEntry).isAutoRebuyEnabledOnMenu());
        }
    }

    @Override
    public void setTitles(String autoPostBlind, String autoPostAnte, String autoMuck, String fourColorCardDeck, String rebuyToMaxAuto) {
        // Only the rebuy title has a control on these pages; the other four titles are dropped.
        CompoundButton rebuy = findViewById(R.id.table_menu_rebuy_to_max);
        if (rebuy != null) {
            rebuy.setText(rebuyToMaxAuto);
        }
    }

    // The page itself has no tabs.

    @Override
    public void setListener(Listener listener) {
    }

    /**
     * The items are never read, so the list may be empty or null.
     */
    @Override
    public void setup(List<TableInfoMenuItem> items) {
    }

    @Override
    public void switchToItem(int oldTag, int newTag) {
    }

    @Override
    public void showTabItem(int tag, boolean show) {
    }

    /**
     * Any tag, known or not, resolves to this same page, so callers never get null here.
     */
    @Override
    public ITableInfoMenuItemSettingsContainer tabContainerForTag(int tag) {
        return this;
    }

    // Controls this menu does not show.

    @Override
    public void rewardSurfacingNudgeAutoConfirmChanged(String tableId, boolean enabled) {
    }

    @Override
    public void setupAutoMuck(String tableId, Boolean autoMuckValue) {
    }

    @Override
    public void setupAutoPostAntes(String tableId, Boolean autoPostAnteValue) {
    }

    @Override
    public void setupAutoPostBlind(String tableId, Boolean autoPostBlindValue) {
    }

    @Override
    public void setupFourColorDeck(String tableId, boolean isFourColorDeck) {
    }

    @Override
    public void setupSound(String tableId, boolean isSound) {
    }

    @Override
    public void setupVibrate(String tableId, boolean isVibrate) {
    }

    /**
     * Bet-button selections and their choices are accepted and discarded; no field keeps them for
     * later.
     */
    @Override
    public void updatePortPreFlopButton1Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues) {
    }

    @Override
    public void updatePortPreFlopButton2Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues) {
    }

    @Override
    public void updatePortPreFlopButton3Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues) {
    }

    @Override
    public void updatePortPostFlopButton1Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues) {
    }

    @Override
    public void updatePortPostFlopButton2Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues) {
    }

    @Override
    public void updatePortPostFlopButton3Items(PortraitBetButtonValue selectedValue, List<PortraitBetButtonValue> availableValues) {
    }

    @Override
    public void updatePreFlopButton2Items(BetButtonsValue selectedValue, List<BetButtonsValue> availableValues) {
    }

    @Override
    public void updatePreFlopButton3Items(BetButtonsValue selectedValue, List<BetButtonsValue> availableValues) {
    }

    @Override
    public void updatePostFlopButton2Items(BetButtonsValue selectedValue, List<BetButtonsValue> availableValues) {
    }

    @Override
    public void updatePostFlopButton3Items(BetButtonsValue selectedValue, List<BetButtonsValue> availableValues) {
    }

    /**
     * Bet-button titles are discarded in the same way.
     */
    @Override
    public void setPortPreFlopButton1(String title) {
    }

    @Override
    public void setPortPreFlopButton2(String title) {
    }

    @Override
    public void setPortPreFlopButton3(String title) {
    }

    @Override
    public void setPortPostFlopButton1(String title) {
    }

    @Override
    public void setPortPostFlopButton2(String title) {
    }

    @Override
    public void setPortPostFlopButton3(String title) {
    }

    @Override
    public void setPreFlopButton2(String title) {
    }

    @Override
    public void setPreFlopButton3(String title) {
    }

    @Override
    public void setPostFlopButton2(String title) {
    }

    @Override
    public void setPostFlopButton3(String title) {
    }
}
