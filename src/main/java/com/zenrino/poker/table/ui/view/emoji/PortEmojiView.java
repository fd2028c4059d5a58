/*
 * The emoji dialog of the portrait table: a row of chat texts and a row of animated emojis. A pick
 * is sent from the own seat through the table's emoji helper and reported to the listener (the
 * table closes the dialog); the close button dismisses it. reset shows the dialog as it opens.
 */
package com.zenrino.poker.table.ui.view.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zenrino.poker.animation.emoji.SmileyEmojiHelper;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.view.emoji.model.EmojiEnum;
import com.zenrino.poker.table.ui.view.emoji.model.EmojiModel;
import com.zenrino.poker.table.ui.view.emoji.model.TextEmojiEnum;

import java.util.ArrayList;
import java.util.List;

public class PortEmojiView extends LinearLayout implements View.OnClickListener {

    public interface EmojiDialogListener {
        void onEmojiSelected(int index);

        void dismissEmojiDialog();
    }

    private final List<EmojiModel> emojis = new ArrayList<>();
    private EmojiDialogListener listener;
    private SmileyEmojiHelper emojiHelper;

    public PortEmojiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.ptm_emoji_close).setOnClickListener(this);
        ViewGroup texts = (ViewGroup) findViewById(R.id.ptm_emoji_texts);
        for (TextEmojiEnum emoji : TextEmojiEnum.values()) {
            addEmojiButton(texts, emoji.emojiModel, emoji.emojiModel.emojiText);
        }
        ViewGroup sprites = (ViewGroup) findViewById(R.id.ptm_emoji_sprites);
        for (EmojiEnum emoji : EmojiEnum.values()) {
            addEmojiButton(sprites, emoji.emojiModel, emoji.name().toLowerCase());
        }
    }

    private void addEmojiButton(ViewGroup row, EmojiModel emoji, String label) {
        Button button = new Button(getContext());
        button.setText(label);
        button.setAllCaps(false);
        button.setTag(emojis.size());
        button.setOnClickListener(this);
        emojis.add(emoji);
        row.addView(button);
    }

    public void setEmojiDialogListener(EmojiDialogListener listener) {
        this.listener = listener;
    }

    public void emojiHelper(SmileyEmojiHelper emojiHelper) {
        this.emojiHelper = emojiHelper;
    }

    /** Both rows scrolled back to their start. */
    public void reset() {
        ((HorizontalScrollView) findViewById(R.id.ptm_emoji_texts_scroll)).scrollTo(0, 0);
        ((HorizontalScrollView) findViewById(R.id.ptm_emoji_sprites_scroll)).scrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ptm_emoji_close) {
            if (listener != null)
                listener.dismissEmojiDialog();
            return;
        }
        int index = (Integer) v.getTag();
        if (emojiHelper != null)
            emojiHelper.sendEmoji(emojis.get(index).id);
        if (listener != null)
            listener.onEmojiSelected(index);
    }
}
