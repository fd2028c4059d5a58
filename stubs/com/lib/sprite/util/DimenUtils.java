/*
 * Stands in for the sprite library's com.lib.sprite.util.DimenUtils (not served): positions of a
 * view inside a root view, as the table's chip and card animations ask for them, and dimension
 * values read from resources, and the frame rectangles of a sprite sheet read from an asset.
 */
package com.lib.sprite.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.lib.sprite.models.FrameDimens;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class DimenUtils {

    /** Top-left corner of the view in the root's coordinates (window coordinates without a root). */
    public static int[] getAbsolutePositionToAnimate(ViewGroup root, View view) {
        int[] viewPos = new int[2];
        view.getLocationInWindow(viewPos);
        if (root != null) {
            int[] rootPos = new int[2];
            root.getLocationInWindow(rootPos);
            viewPos[0] -= rootPos[0];
            viewPos[1] -= rootPos[1];
        }
        return viewPos;
    }

    /** Centre of the view in the root's coordinates. */
    public static int[] getAbsolutePositionToShift(ViewGroup root, View view) {
        int[] pos = getAbsolutePositionToAnimate(root, view);
        pos[0] += view.getWidth() / 2;
        pos[1] += view.getHeight() / 2;
        return pos;
    }

    /** A dimension (or plain float) resource as a float. */
    public static float getTypedValue(Context context, int resId) {
        TypedValue value = new TypedValue();
        context.getResources().getValue(resId, value, true);
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return value.getDimension(context.getResources().getDisplayMetrics());
        }
        return value.getFloat();
    }

    /**
     * Frame rectangles of a sprite sheet from an asset holding a JSON array of {"x","y","w","h"};
     * an unreadable asset gives no frames.
     */
    public static List<FrameDimens> getFrameDimenList(Context context, String jsonFileName) {
        List<FrameDimens> frames = new ArrayList<>();
        try (InputStream in = context.getAssets().open(jsonFileName)) {
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                read += in.read(data, read, data.length - read);
            }
            JSONArray array = new JSONArray(new String(data, "UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject f = array.getJSONObject(i);
                frames.add(new FrameDimens(f.getInt("x"), f.getInt("y"), f.getInt("w"), f.getInt("h")));
            }
        } catch (Exception e) {
            frames.clear();
        }
        return frames;
    }
}
