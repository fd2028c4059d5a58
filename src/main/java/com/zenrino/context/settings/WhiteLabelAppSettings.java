/*
 * App settings of the white-label app: adds the tracker data of the install (wmid and the af-sub
 * fields) that the URL variables read. Without stored data an empty record is returned.
 */
package com.zenrino.context.settings;

import android.content.Context;

import com.zenrino.context.settings.vo.app.WhiteLabelTrackersDataVo;

public class WhiteLabelAppSettings extends AppSettings {

    private static final String KEY_TRACKERS = "white_label_trackers";

    public WhiteLabelAppSettings(Context context) {
        super(context);
    }

    public WhiteLabelTrackersDataVo getWhiteLabelTrackersDataVo() {
        final WhiteLabelTrackersDataVo vo = readJson(KEY_TRACKERS, WhiteLabelTrackersDataVo.class);
        return vo != null ? vo : new WhiteLabelTrackersDataVo();
    }

    public void replaceWhiteLabelTrackersDataVo(WhiteLabelTrackersDataVo vo) {
        writeJson(KEY_TRACKERS, vo);
    }
}
