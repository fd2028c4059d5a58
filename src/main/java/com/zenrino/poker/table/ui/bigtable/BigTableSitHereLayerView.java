/*
 * Holds ten sit-here buttons, each tagged with its index as its placeholder number, and forwards
 * clicks to a single listener along with that number. Button visibility, text and enabled state
 * come from the arrays passed to setButtonTitles: a null title hides the button.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;

public class BigTableSitHereLayerView extends PercentRelativeLayout
    implements IBigTableSitHereLayerView, View.OnClickListener {

    private Listener listener;
    /**
     * Replaced with the real buttons in onFinishInflate; in the layout editor it stays an array of
     * nulls.
     */
    protected Button[] actionButtonHolders = new Button[10];

    public BigTableSitHereLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        actionButtonHolders = new Button[] {
                (Button) findViewById(R.id.table_sit_here0),
                (Button) findViewById(R.id.table_sit_here1),
                (Button) findViewById(R.id.table_sit_here2),
                (Button) findViewById(R.id.table_sit_here3),
                (Button) findViewById(R.id.table_sit_here4),
                (Button) findViewById(R.id.table_sit_here5),
                (Button) findViewById(R.id.table_sit_here6),
                (Button) findViewById(R.id.table_sit_here7),
                (Button) findViewById(R.id.table_sit_here8),
                (Button) findViewById(R.id.table_sit_here9)};
        for(int i = 0; i < actionButtonHolders.length; ++i) {
            Button button = actionButtonHolders[i];
            // The tag is the placeholder number that onClick reads back and passes to the
            // listener.
            button.setTag(i);
            button.setOnClickListener(this);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setButtonTitles(String[] titles, boolean[] enables) {
        for(int i = 0; i < actionButtonHolders.length; ++i) {
            // A null titles array hides every button, and a null enables array enables every
            // titled button. Example: titles[3] null hides button 3 whatever enables[3] says.
            String title = titles != null ? titles[i] : null;
            boolean enable = enables == null || enables[i];
            Button button = actionButtonHolders[i];
            if(title != null) {
                button.setVisibility(VISIBLE);
                button.setText(title);
                button.setEnabled(enable);
            } else {
                // INVISIBLE rather than GONE keeps the button's space, so the other buttons do not
                // shift.
                button.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setLayerVisible(boolean visible) {
        setVisibility(visible ? VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setLayerEnabled(boolean enable) {
        // This sets the enabled state of the layer view itself; each button's own enabled flag
        // comes from setButtonTitles.
        setEnabled(enable);
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // The tag is the Integer index set in onFinishInflate, so this is always a value from
            // 0 to 9.
            int btn = (Integer)v.getTag();
            listener.onSitHereButtonClicked(this, btn);
        }
    }
}
