/*
 * Device-level helpers: whether the app was installed from the Play Store (otherwise it is a
 * direct-download build), whether the device is a tablet, and opening a URL in another app.
 */
package com.zenrino.core.ui.factory;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.zenrino.app.BaseApplication;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.ThreadUtils;

public class NativeUtilityFactory {

    private static final String PLAY_STORE_INSTALLER = "com.android.vending";
    private static final NativeUtilityFactory instance = new NativeUtilityFactory();

    public static NativeUtilityFactory instance() {
        return instance;
    }

    public boolean isPlayStoreBuild() {
        final Context context = BaseApplication.instance();
        return PLAY_STORE_INSTALLER.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }

    /**
     * A tablet is a device whose smallest screen side is at least 600dp.
     */
    public boolean isTablet() {
        return BaseApplication.instance().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public void openExternalUrl(String url) {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            BaseApplication.instance().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LoggerD.e("No app opens " + url);
        }
    }

    /** Posts the runnable to the main thread. */
    public void performOnMainThread(Runnable runnable) {
        ThreadUtils.performOnMainThread(runnable);
    }
}
