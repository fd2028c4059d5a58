/*
 * One labelled switch row of a settings dialog. After inflation it finds its title and switch,
 * setup fills them in, and every switch change goes to the Listener with this row as the source.
 * setup must be called after onFinishInflate, since the views are looked up there.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class SettingsDialogItemView extends RelativeLayout
        implements CompoundButton.OnCheckedChangeListener {

    private TextView textView;
    private SwitchToggleButton switchButton;
    private Listener listener;

    public SettingsDialogItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // In the layout preview the lookups are skipped, leaving the views null.
        if (isInEditMode()) {
            return;
        }

        textView = (TextView) findViewById(R.id.settings_dialog_item_title);
        switchButton = (SwitchToggleButton) findViewById(R.id.settings_dialog_item_switcher);
        switchButton.setOnCheckedChangeListener(this);
    }

    public void setup(String data, boolean checked, Listener listener) {
        textView.setText(data);
        // The row whose label equals the localized short-deck auto-post ante text is forced on,
        // dimmed and disabled, whatever checked says.
        if(data.equals(ResourcesManager.getString(RR_basepokerapp.string.auto_post_ante_text_shortdeck))){
            textView.setEnabled(false);
            textView.setTextColor(getResources().getColor(R.color.tab_disabled_text_color));
            switchButton.setChecked(true, false);
            switchButton.setAlpha(0.5f);
            switchButton.setEnabled(false);
        } else {
            switchButton.setChecked(checked, false);
        }
        // Set after the switch state, so any change that setChecked raises here would reach the
        // earlier listener, or none at all.
        this.listener = listener;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean value) {
        if (null != listener) {
            listener.onDataChange(this, value);
        }
    }

    public interface Listener {
        void onDataChange(SettingsDialogItemView buttonView, boolean isChecked);
    }
}
