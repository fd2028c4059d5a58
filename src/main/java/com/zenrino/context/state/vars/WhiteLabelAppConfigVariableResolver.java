/*
 * Adds white-label variables to the app-config resolver. They are a language-based portal help
 * prefix and tracker values (wmid and three af-sub fields) read from WhiteLabelAppSettings. Names
 * not matched here fall through to the superclass lookup.
 */
package com.zenrino.context.state.vars;

import com.zenrino.app.utils.AppUtils;
import com.zenrino.context.AppContext;
import com.zenrino.context.settings.WhiteLabelAppSettings;

public class WhiteLabelAppConfigVariableResolver extends AppConfigVariableResolver {

    public WhiteLabelAppConfigVariableResolver(AppContext _appContext) {
        super(_appContext);
    }

    @Override
    public String get(final String variable) {
        switch (variable) {
            // Maps the app language to a host-style prefix: "en" becomes "www" and "el" becomes
            // "gr". Any other code is returned unchanged, e.g. "de" stays "de".
            case "portal:portal-help-prefix":
                String lanId = AppUtils.getAppLanguage();
                if (lanId.equals("en")) {
                    lanId = "www";
                }
                if (lanId.equals("el")) {
                    lanId = "gr";
                }
                return lanId;
            case "app:wmid":
                // The cast throws ClassCastException if the context holds a settings object of
                // another type.
                String wmId = ((WhiteLabelAppSettings) appContext.appSettings()).getWhiteLabelTrackersDataVo().getWmId();
                // A missing tracker value becomes an empty string, so callers never get null for
                // this name.
                return wmId == null ? "" : wmId;
            case "app:invid": return getAfSub5();
            case "app:promoid": return getAfSub6();
            case "app:bonuscode": return getAfSub7();
        }

        // Reached only for unmatched names, because every case above returns.
        return super.get(variable);
    }

    /**
     * invid, promoid and bonuscode read afSub5, afSub6 and afSub7 of the tracker data, each with
     * the same null-to-empty rule.
     */
    private String getAfSub5() {
        String afSub5 = ((WhiteLabelAppSettings) appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub5();
        return afSub5 == null ? "" : afSub5;
    }

    private String getAfSub6() {
        String afSub6 = ((WhiteLabelAppSettings) appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub6();
        return afSub6 == null ? "" : afSub6;
    }

    private String getAfSub7() {
        String afSub7 = ((WhiteLabelAppSettings) appContext.appSettings()).getWhiteLabelTrackersDataVo().getAfSub7();
        return afSub7 == null ? "" : afSub7;
    }
}
