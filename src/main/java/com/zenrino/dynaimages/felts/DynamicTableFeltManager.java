/*
 * The table felts and backgrounds of the app by game mode: a lobby tab may have its own
 * (drawable table_felt_<mode>_<tab id>), else the mode has one (table_felt_<mode>), else there is
 * none and the table keeps the felt of its layout. Backgrounds likewise (table_background_...).
 * Found by name "DynamicTableFeltManager" in the app state's components.
 */
package com.zenrino.dynaimages.felts;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.zenrino.app.BaseApplication;
import com.zenrino.components.IComponent;
import com.zenrino.dynaimages.felts.vo.TableFeltGameMode;

import java.util.Locale;

public class DynamicTableFeltManager implements IComponent {

    public static final String NAME = "DynamicTableFeltManager";

    /**
     * A Drawable, or null when the mode has no background of its own.
     */
    public Object getCustomTableBackground(TableFeltGameMode mode, String tabId) {
        return findDrawable("table_background", mode, tabId);
    }

    /**
     * A Drawable, or null when the mode has no felt of its own.
     */
    public Object getCustomFelt(TableFeltGameMode mode, String tabId) {
        return findDrawable("table_felt", mode, tabId);
    }

    private static Drawable findDrawable(String prefix, TableFeltGameMode mode, String tabId) {
        if (mode == null) {
            return null;
        }
        Context context = BaseApplication.instance();
        String name = prefix + "_" + mode.name().toLowerCase(Locale.ROOT);
        int resId = 0;
        if (tabId != null) {
            resId = context.getResources().getIdentifier(name + "_" + tabId.toLowerCase(Locale.ROOT), "drawable", context.getPackageName());
        }
        if (resId == 0) {
            resId = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
        }
        return resId == 0 ? null : ContextCompat.getDrawable(context, resId);
    }

    @Override
    public void onComponentNotification(Notification notification) {
    }
}
