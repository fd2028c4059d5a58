/*
 * Gives the app's texts by key. A key is the name of a string resource (the names are listed in
 * RR_basepokerapp.string), looked up in the running application's resources. getString(key) falls
 * back to the key itself when no text exists, so a missing text shows up as its key;
 * getString(key, true) returns null instead, which lets callers find keys without a text.
 */
package com.zenrino.resources;

import android.content.Context;

import com.zenrino.app.BaseApplication;

public class ResourcesManager {

    private ResourcesManager() {
    }

    public static String getString(String key) {
        return getString(key, false);
    }

    public static String getString(String key, boolean nullIfMissing) {
        final Context context = BaseApplication.instance();
        int id = (context == null || key == null) ? 0
                : context.getResources().getIdentifier(key, "string", context.getPackageName());
        if (id == 0) {
            return nullIfMissing ? null : key;
        }
        return context.getString(id);
    }
}
