/*
 * TextView that fits its text to its padded bounds in the same way as the auto-resize buttons, and
 * paints that text with a colour gradient chosen by XML attributes. The constructor reads
 * startColor, endColor and gradientType, then records the base text size and half of it as the
 * minimum. Text and size changes flag a refit that onLayout carries out through
 * AutoResizeTools.resizeText. onDraw sets the paint's style and shader before every draw, building
 * the gradients from the current width and height so they follow size changes.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.zenrino.baseapp.lib.R;

/**
 * this class is auto resize text view with parameterized different gradient options
 * and different start , end color
 */
public class AutoResizeGradientTextView extends TextView implements AutoResizeTools.Item {

    // If 0 stroke text drawing, if 1 diagonal linear gradient drawing, if 2 Vertical linear gradient drawing
    private int gradientType;
    /**
     * Default to white and dark gray when the attributes are absent.
     */
    private int startColor;
    private int endColor;

    private AutoResizeTools.Params params;

    public AutoResizeGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray styleArray = context.obtainStyledAttributes(attrs, R.styleable.AutoResizeGradientTextView);

        this.startColor = styleArray.getColor(R.styleable.AutoResizeGradientTextView_startColor, Color.WHITE);
        this.endColor = styleArray.getColor(R.styleable.AutoResizeGradientTextView_endColor, Color.DKGRAY);
        // Defaults to 0, the outline-then-fill mode.
        this.gradientType = styleArray.getInt(R.styleable.AutoResizeGradientTextView_gradientType, 0);

        // The TypedArray must be recycled after the last read; the values are already copied into
        // fields.
        styleArray.recycle();

        // Base size in pixels; the minimum is half of it, e.g. 30 px gives 15 px.
        getParams().mTextSize = getTextSize();
        getParams().mMinTextSize = getParams().mTextSize / 2.0f;
    }

    @Override
    protected void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        // resetTextSize puts back the base size so the new text is fitted from full size, not from
        // an earlier shrink.
        getParams().mNeedsResize = true;
        resetTextSize();
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw,
                                 final int oldh) {
        // Only a real size change marks a refit; the fit itself happens in onLayout.
        if (w != oldw || h != oldh) {
            getParams().mNeedsResize = true;
        }
    }

    @Override
    public void setTextSize(final float size) {
        super.setTextSize(size);
        // Kept in pixels so resetTextSize can reapply it with COMPLEX_UNIT_PX.
        getParams().mTextSize = getTextSize();
    }

    @Override
    public void setTextSize(final int unit, final float size) {
        super.setTextSize(unit, size);
        getParams().mTextSize = getTextSize();
    }

    @Override
    public void setLineSpacing(final float add, final float mult) {
        super.setLineSpacing(add, mult);
        getParams().mSpacingMult = mult;
        getParams().mSpacingAdd = add;
    }

    public void resetTextSize() {
        if (getParams().mTextSize > 0) {
            // Goes to super so mTextSize is not overwritten; skipped while mTextSize is 0 or less.
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, getParams().mTextSize);
            getParams().mMaxTextSize = getParams().mTextSize;
        }
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (changed || getParams().mNeedsResize) {
            // Width and height inside compound padding, e.g. 300 wide with 8 and 8 padding leaves
            // 284.
            final int widthLimit = (right - left) - getCompoundPaddingLeft()
                    - getCompoundPaddingRight();
            final int heightLimit = (bottom - top) - getCompoundPaddingBottom()
                    - getCompoundPaddingTop();
            AutoResizeTools.resizeText(widthLimit, heightLimit, this, getParams());
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any other gradientType leaves the paint as it is and draws once below.
        switch (gradientType) {
            case 0:     // black stroke, then gradient fill
                // Type 0 draws the text twice: first as a 5 px outline here, then the fill through
                // the shared super.onDraw after the switch, so the fill sits on top of the
                // outline.
                getPaint().setStyle(Paint.Style.STROKE);
                getPaint().setStrokeWidth(5);
                // Both colours are black, so this shader paints a solid black outline.
                LinearGradient linearGradient0 = new LinearGradient(0, 0, 0, getHeight(), Color.BLACK, Color.BLACK, Shader.TileMode.CLAMP);
                getPaint().setShader(linearGradient0);
                super.onDraw(canvas);
                // Style must go back to FILL before the second draw; the same Paint is reused.
                getPaint().setStyle(Paint.Style.FILL);
                LinearGradient linearGradient1 = new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                getPaint().setShader(linearGradient1);
                break;

            case 1:     // Diagonal linear gradient drawing
                // Runs from the top-left to the bottom-right corner; CLAMP repeats the end colours
                // past the line.
                LinearGradient linearGradient = new LinearGradient(0, 0, getWidth(), getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                getPaint().setShader(linearGradient);
                break;

            case 2:     // Vertical linear gradient drawing
                // Runs top to bottom over the view height.
                LinearGradient linearGradient2 = new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
                getPaint().setShader(linearGradient2);
                break;
        }

        super.onDraw(canvas);
    }

    @Override
    public void setAutoSizeText(String autoSizeStringText) {
        AutoResizeTools.setAutoSizeText(this, autoSizeStringText);
    }

    @Override
    public void superSetTextSize(final int unit, final float size) {
        // Bypasses the overrides, so Params.mTextSize keeps the base size.
        super.setTextSize(unit, size);
    }

    /**
     * Created on first call; the constructor calls it, so params exists once construction ends.
     */
    private AutoResizeTools.Params getParams() {
        if (this.params == null) {
            this.params = new AutoResizeTools.Params();
        }

        return this.params;
    }
}
