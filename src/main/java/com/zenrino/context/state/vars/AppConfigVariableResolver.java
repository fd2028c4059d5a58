/*
 * Adds the app's own variables to the session resolver: app name and version from the package,
 * the language id (two-letter and ISO-3), and the product and channel ids of the app config, which
 * are known with or without a session. Other names fall through to the session lookup.
 */
package com.zenrino.context.state.vars;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zenrino.app.BaseApplication;
import com.zenrino.app.utils.AppUtils;
import com.zenrino.context.AppContext;

import java.util.Locale;

public class AppConfigVariableResolver extends AppSessionVariablesResolver {

    public AppConfigVariableResolver(AppContext _appContext) {
        super(_appContext);
    }

    @Override
    public String get(final String variable) {
        switch (variable) {
            case AppVariableIds.app.appName: return BaseApplication.instance().getApplicationInfo().loadLabel(BaseApplication.instance().getPackageManager()).toString();
            case AppVariableIds.app.appVersion: return appVersion(BaseApplication.instance());
            case AppVariableIds.app.langId: return AppUtils.getAppLanguageId();
            case AppVariableIds.app.langIdIso: return Locale.getDefault().getISO3Language();
            case AppVariableIds.app.productId: return appContext.appConfig().getPgProductId();
            case AppVariableIds.app.channelId: return appContext.appConfig().getPgChannelId();
        }
        return super.get(variable);
    }

    private static String appVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
