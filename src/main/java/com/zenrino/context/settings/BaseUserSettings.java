/*
 * The signed-in user's own settings for this session; the table reads its game settings (sound,
 * vibration, raise bar, big-blind display, deck colours) from here.
 */
package com.zenrino.context.settings;

import com.zenrino.context.settings.vo.app.GameSettingsVo;

public class BaseUserSettings {

    private final GameSettingsVo gameSettings = new GameSettingsVo();

    public GameSettingsVo gameSettings() {
        return gameSettings;
    }
}
