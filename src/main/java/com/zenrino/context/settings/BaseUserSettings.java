/*
 * The signed-in user's own settings. The table reads its game settings (sound, vibration, raise
 * bar, big-blind display, deck colours) from here; whether to warn before registering for more
 * tournaments than tables can be open at once, and whether the main menu is in real or play money
 * mode, are kept in the app's preferences under the user's id.
 */
package com.zenrino.context.settings;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenrino.context.settings.vo.app.GameSettingsVo;

public class BaseUserSettings {

    private static final String PREFS_PREFIX = "user_settings_";
    private static final String KEY_WARN_TOO_MUCH_GAMES_FOR_MTCT = "warn_too_much_games_for_mtct";
    private static final String KEY_MAIN_MENU_REAL_MONEY = "main_menu_real_money";

    private final GameSettingsVo gameSettings = new GameSettingsVo();
    private final SharedPreferences preferences;
    private boolean shouldWarnUserTooMuchGamesForMtct;

    public BaseUserSettings(Context context, int userId) {
        preferences = context.getSharedPreferences(PREFS_PREFIX + userId, Context.MODE_PRIVATE);
        shouldWarnUserTooMuchGamesForMtct = preferences.getBoolean(KEY_WARN_TOO_MUCH_GAMES_FOR_MTCT, true);
    }

    public GameSettingsVo gameSettings() {
        return gameSettings;
    }

    public boolean shouldWarnUserTooMuchGamesForMtct() {
        return shouldWarnUserTooMuchGamesForMtct;
    }

    public void setShouldWarnUserTooMuchGamesForMtct(boolean shouldWarn) {
        shouldWarnUserTooMuchGamesForMtct = shouldWarn;
    }

    /**
     * Real money until the user switches the main menu to play money.
     */
    public boolean isMainMenuInRealMoneyMode() {
        return preferences.getBoolean(KEY_MAIN_MENU_REAL_MONEY, true);
    }

    public void setMainMenuInRealMoneyMode(boolean realMoney) {
        preferences.edit().putBoolean(KEY_MAIN_MENU_REAL_MONEY, realMoney).apply();
    }

    public void save() {
        preferences.edit().putBoolean(KEY_WARN_TOO_MUCH_GAMES_FOR_MTCT, shouldWarnUserTooMuchGamesForMtct).apply();
    }
}
