/*
 * The table's menu (layout ptm_table_info_menu), opened from the table's menu button (portrait)
 * or the info button (landscape) on one game: its settings page and theme page
 * (TableInfoMenuSettingsView) in the pager, with a tab button for each and a close button. open
 * gives each page its state (PortraitTableInfoMenuItemSettingsState, PortaitTableThemeSettingState)
 * on the session's game settings and the game's entry; a change the user makes is kept in those
 * settings and goes to every open table through UserSettings.gameSettingsChanged.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.poker.common.proposals.events.TableGameSettingsDataChangeVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoTabMenuItemTag;
import com.zenrino.poker.tableinfo.state.PortaitTableThemeSettingState;
import com.zenrino.poker.tableinfo.state.PortraitTableInfoMenuItemSettingsState;
import com.zenrino.poker.tableinfo.state.TableInfoMenuItemSettingsState;
import com.zenrino.poker.tableinfo.view.TableInfoTabMenuButton;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.Arrays;

public class TableInfoMenuContainer extends TableInfoTabMenuContainer implements ITableInfoTabMenuContainer.Listener,
        TableInfoMenuItemSettingsState.OnDataChangeListener {

    private static final int SETTINGS = TableInfoTabMenuItemTag.SETTINGS.getId();
    private static final int THEME = TableInfoTabMenuItemTag.THEME.getId();

    private TableInfoTabMenuButton settingsTab;
    private TableInfoTabMenuButton themeTab;
    private TableInfoMenuItemSettingsState settingsState;
    private TableInfoMenuItemSettingsState themeState;
    private int selectedTag = SETTINGS;

    public TableInfoMenuContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        settingsTab = findViewById(R.id.table_info_menu_settings_tab);
        themeTab = findViewById(R.id.table_info_menu_theme_tab);
        // The base has no icons for these two tabs, so they are set up here and not by setup.
        settingsTab.setup(SETTINGS, getResources().getString(R.string.table_info_menu_settings), 0, this);
        themeTab.setup(THEME, getResources().getString(R.string.table_info_menu_theme), 0, this);
        findViewById(R.id.table_info_menu_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        setListener(this);
        setup(Arrays.asList(new TableInfoMenuItem(SETTINGS, null), new TableInfoMenuItem(THEME, null)));
        itemButtonPressed(SETTINGS);
    }

    /** Shows the menu on the game's entry, its pages filled from the user's game settings. */
    public void open(IGameTableEntry entry) {
        close();
        UserSettings userSettings = BaseApplicationController.instance().appContext().sessionState().userSettings();
        settingsState = new PortraitTableInfoMenuItemSettingsState(userSettings.gameSettings());
        themeState = new PortaitTableThemeSettingState(userSettings.gameSettings());
        attach(settingsState, SETTINGS, entry);
        attach(themeState, THEME, entry);
        setVisibility(VISIBLE);
    }

    private void attach(TableInfoMenuItemSettingsState state, int tag, IGameTableEntry entry) {
        state.setGameTableEntry(entry);
        state.setOnDataChangeListener(this);
        state.attachToContainer(tabContainerForTag(tag));
    }

    public void close() {
        setVisibility(GONE);
        if (settingsState != null) {
            settingsState.detachFromContainer();
            themeState.detachFromContainer();
            settingsState = null;
            themeState = null;
        }
    }

    @Override
    public void onGameSettingsUpdated(TableGameSettingsDataChangeVo dataChange) {
        BaseApplicationController.instance().appContext().sessionState().userSettings().gameSettingsChanged(dataChange);
    }

    @Override
    public void itemButtonPressed(int tag) {
        settingsTab.setChecked(tag == SETTINGS);
        themeTab.setChecked(tag == THEME);
        switchToItem(selectedTag, tag);
        selectedTag = tag;
    }

    /** The tabs are this menu's own (see onFinishInflate). */
    @Override
    protected TableInfoTabMenuButton buttonForTag(int tag) {
        return null;
    }

    @Override
    public ITableInfoTabMenuContainer tabContainerForTag(int tag) {
        return findViewById(tag == SETTINGS ? R.id.table_info_menu_settings_page : R.id.table_info_menu_theme_page);
    }
}
