/*
 * The buttons under the portrait table: table info, emojis, the hand replayer and, while the
 * tables are shown as tiles, the button back to the tiles. Taps go to the listener (the table).
 */
package com.zenrino.poker.table.ui.view.plate.portrait;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;

public class BottomButtonsLayout extends LinearLayout implements View.OnClickListener {

    public interface BottomOptionsClickListener {
        void onInfoClick(View view);

        void onEmojiClick();

        void onReplayerClick();

        void onTileClick();
    }

    public View infoButton;
    public View emojiButton;
    /** Enabled once there is a hand to replay. */
    public View replayerButton;
    public View tileButton;
    private BottomOptionsClickListener listener;

    public BottomButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        infoButton = findViewById(R.id.ptm_bottom_info_button);
        emojiButton = findViewById(R.id.ptm_bottom_emoji_button);
        replayerButton = findViewById(R.id.ptm_bottom_replayer_button);
        tileButton = findViewById(R.id.ptm_bottom_tile_button);
        infoButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        replayerButton.setOnClickListener(this);
        tileButton.setOnClickListener(this);
        replayerButton.setEnabled(false);
    }

    public void setListener(BottomOptionsClickListener listener) {
        this.listener = listener;
    }

    /** The tile button shows only while the tables are shown as tiles. */
    public void setTIleView(boolean isTileView) {
        tileButton.setVisibility(isTileView ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (listener == null)
            return;
        if (v == infoButton) {
            listener.onInfoClick(v);
        } else if (v == emojiButton) {
            listener.onEmojiClick();
        } else if (v == replayerButton) {
            listener.onReplayerClick();
        } else if (v == tileButton) {
            listener.onTileClick();
        }
    }
}
