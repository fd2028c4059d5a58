/*
 * Stands in for androidx.percentlayout's PercentLayoutHelper (not served): reads the percent
 * attributes of a child and turns them into pixel sizes and margins of its layout params before
 * the parent measures, putting the original values back after layout.
 */
package androidx.percentlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Unlike androidx, which reads these attributes as fractions through styled attributes, this stub
 * reads the raw attribute text and takes only a literal value ending in "%", so a resource
 * reference sets nothing.
 */
public class PercentLayoutHelper {

    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    public static class PercentLayoutInfo {
        /** Fractions of the parent's size, -1 when not given. */
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        public float leftMarginPercent = -1f;
        public float topMarginPercent = -1f;
        public float rightMarginPercent = -1f;
        public float bottomMarginPercent = -1f;
        public float aspectRatio;

        final ViewGroup.MarginLayoutParams mPreservedParams = new ViewGroup.MarginLayoutParams(0, 0);
        boolean preserved;

        void fillLayoutParams(ViewGroup.MarginLayoutParams params, int widthHint, int heightHint) {
            mPreservedParams.width = params.width;
            mPreservedParams.height = params.height;
            mPreservedParams.leftMargin = params.leftMargin;
            mPreservedParams.topMargin = params.topMargin;
            mPreservedParams.rightMargin = params.rightMargin;
            mPreservedParams.bottomMargin = params.bottomMargin;
            preserved = true;
            if (widthPercent >= 0) params.width = Math.round(widthHint * widthPercent);
            if (heightPercent >= 0) params.height = Math.round(heightHint * heightPercent);
            if (aspectRatio > 0) {
                if (widthPercent >= 0 && heightPercent < 0) params.height = Math.round(params.width / aspectRatio);
                if (heightPercent >= 0 && widthPercent < 0) params.width = Math.round(params.height * aspectRatio);
            }
            if (leftMarginPercent >= 0) params.leftMargin = Math.round(widthHint * leftMarginPercent);
            if (topMarginPercent >= 0) params.topMargin = Math.round(heightHint * topMarginPercent);
            if (rightMarginPercent >= 0) params.rightMargin = Math.round(widthHint * rightMarginPercent);
            if (bottomMarginPercent >= 0) params.bottomMargin = Math.round(heightHint * bottomMarginPercent);
        }

        void restore(ViewGroup.MarginLayoutParams params) {
            if (!preserved) return;
            params.width = mPreservedParams.width;
            params.height = mPreservedParams.height;
            params.leftMargin = mPreservedParams.leftMargin;
            params.topMargin = mPreservedParams.topMargin;
            params.rightMargin = mPreservedParams.rightMargin;
            params.bottomMargin = mPreservedParams.bottomMargin;
            preserved = false;
        }
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Reads "NN%" values of the percent attributes; null when the child has none. */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        if (attrs == null) return null;
        PercentLayoutInfo info = new PercentLayoutInfo();
        boolean any = false;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            String name = attrs.getAttributeName(i);
            float value = parsePercent(attrs.getAttributeValue(i));
            if (value < 0) continue;
            switch (name) {
                case "layout_widthPercent": info.widthPercent = value; any = true; break;
                case "layout_heightPercent": info.heightPercent = value; any = true; break;
                // Start and end margins land in left and right with no right-to-left handling,
                // unlike androidx, which keeps them apart and applies them as start and end
                // margins.
                case "layout_marginLeftPercent": case "layout_marginStartPercent": info.leftMarginPercent = value; any = true; break;
                case "layout_marginTopPercent": info.topMarginPercent = value; any = true; break;
                case "layout_marginRightPercent": case "layout_marginEndPercent": info.rightMarginPercent = value; any = true; break;
                case "layout_marginBottomPercent": info.bottomMarginPercent = value; any = true; break;
                case "layout_aspectRatio": info.aspectRatio = value; any = true; break;
                default: break;
            }
        }
        return any ? info : null;
    }

    private static float parsePercent(String value) {
        if (value == null || !value.endsWith("%")) return -1f;
        try {
            return Float.parseFloat(value.substring(0, value.length() - 1)) / 100f;
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            // Only margin layout params are filled here; androidx also sets the width and height
            // of plain layout params.
            if (params instanceof PercentLayoutParams && params instanceof ViewGroup.MarginLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) info.fillLayoutParams((ViewGroup.MarginLayoutParams) params, widthHint, heightHint);
            }
        }
    }

    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams && params instanceof ViewGroup.MarginLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) info.restore((ViewGroup.MarginLayoutParams) params);
            }
        }
    }
}
