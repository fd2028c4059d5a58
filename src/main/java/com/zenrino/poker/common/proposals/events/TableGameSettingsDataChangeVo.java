/*
 * One game setting the user changed from the table's menu, as the table settings states hand it
 * to the table: which setting, the chosen option (card back/front, background, zoom) or the new
 * toggle value, and a payload no sender fills yet.
 */
package com.zenrino.poker.common.proposals.events;

import com.zenrino.context.settings.vo.app.GameOptions;

public class TableGameSettingsDataChangeVo {

    public enum GameSettingsId {
        CARD_BACK_ID,
        CARD_FRONT_ID,
        TABLE_BACKGROUND_ID,
        TABLE_ZOOM_ID,
        RAISE_BAR,
        THROW_ANIMATION,
        RABBIT_FEATURE,
        REWARD_SURFACING_FEATURE,
        REWARD_SURFACING_NUDGE_FEATURE,
        DISPLAY_BIG_BLINDS
    }

    public final GameSettingsId gameSettingsId;
    public final GameOptions gameOptions;
    public final boolean toggleValue;
    public final Object data;

    public TableGameSettingsDataChangeVo(GameSettingsId gameSettingsId, GameOptions gameOptions, boolean toggleValue, Object data) {
        this.gameSettingsId = gameSettingsId;
        this.gameOptions = gameOptions;
        this.toggleValue = toggleValue;
        this.data = data;
    }
}
