/*
 * Shows up to three auto-option buttons and a message line, and reports a press on a button to a
 * listener by that button's index. The layout inflates the buttons, and onFinishInflate collects
 * them in a fixed order. Each button gets a ButtonAlphaAnim that fades its background between a
 * dim unselected alpha and a full selected alpha. setupButtons fills the buttons from data and
 * resets selection. setButtonSelected then moves the highlight between buttons. The
 * animation-in-progress flag is only read by the next setupButtons call.
 */
package com.zenrino.poker.table.ui.view.auto_options;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerAnimationListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.view.turn.PokerActionTurnButton;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.ui.utils.AnimatedValueHolder;

public class PokerActionAutoOptionsPanelView extends RelativeLayout implements IPokerActionAutoOptionsPanelView, View.OnTouchListener, IPokerAnimationListener {

    /**
     * Fades one button's background alpha. Fading happens only while the button is enabled, which
     * is checkbox mode. A disabled button always stays at alpha 1.
     */
    private static class ButtonAlphaAnim extends AnimatedValueHolder {

        private final PokerActionTurnButton button;

        public ButtonAlphaAnim(PokerActionTurnButton button) {
            super(null);
            this.button = button;

            // The field alpha mirrors the value last pushed to the button. It becomes the starting
            // point of the next fade.
            alpha = 1;
        }

        private boolean enabled;
        private float startAlpha;
        private float targetAlpha;
        private float alpha;

        /**
         * Enabling applies the last recorded target at once, and disabling restores full alpha.
         * Any fade that is still running is cancelled, so it cannot overwrite either value.
         */
        public void setEnabled(boolean enabled) {
            this.enabled = enabled;

            cancel();
            setAlpha(this.enabled ? targetAlpha : 1);
        }

        public void setSelected(boolean selected, boolean animate) {
            switchToAlpha(selected ? 1 : 0.25f, animate);
        }

        /**
         * The target is recorded even when the animation is disabled, so a later setEnabled(true)
         * still applies the latest selection state.
         */
        private void switchToAlpha(float targetAlpha, boolean animate) {
            this.targetAlpha = targetAlpha;

            if (!enabled) {
                return;
            }

            // The fade starts from the current alpha, not from the old target. A reversal halfway
            // through, for example from 0.6 back toward 1, therefore continues smoothly.
            startAlpha = alpha;

            if (animate) {
                start(200);
            } else {
                cancel();
                setAlpha(this.targetAlpha);
            }
        }

        @Override
        protected void onUpdate(float progress) {
            // At progress 1 the exact target is used instead of the interpolated value. Example:
            // from 0.25 to 1 at progress 0.5 gives 0.625.
            final float alpha = progress == 1 ? targetAlpha : startAlpha + (targetAlpha - startAlpha) * progress;
            setAlpha(alpha);
        }

        private void setAlpha(float alpha) {
            this.alpha = alpha;

            button.setBackgroundAlpha(alpha);
        }

    }

    private PokerActionTurnButton[] buttons;
    private TextView reasonText;

    private Listener listener;
    /**
     * Index of the highlighted button, or -1 when no button is highlighted.
     */
    private int buttonSelected = -1;
    private ButtonAlphaAnim[] buttonsAnim;
    private boolean mIsAnimationInProgress;

    public PokerActionAutoOptionsPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) {
            return;
        }

        // Array order fixes each button's index, and that index is used for buttonsData,
        // buttonsAnim and the tag sent to the listener. In edit mode the method returns before
        // this point, so the fields stay null.
        buttons = new PokerActionTurnButton[] {
                (PokerActionTurnButton) findViewById(R.id.table_action_btn_fold),
                (PokerActionTurnButton) findViewById(R.id.table_action_btn_check),
                (PokerActionTurnButton) findViewById(R.id.table_action_btn_bet),
        };
        buttons[0].setBackgroundResource(R.drawable.selector_table_actionbutton_fold);
        buttons[1].setBackgroundResource(R.drawable.selector_table_actionbutton_call);
        buttons[2].setBackgroundResource(R.drawable.selector_table_actionbutton_raise);

        reasonText = (TextView) findViewById(R.id.table_panel_message);
        reasonText.setText("");

        buttonsAnim = new ButtonAlphaAnim[] {
                new ButtonAlphaAnim(buttons[0]),
                new ButtonAlphaAnim(buttons[1]),
                new ButtonAlphaAnim(buttons[2]),
        };

        for (PokerActionTurnButton button : buttons) {
            button.setOnTouchListener(this);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reacts on ACTION_DOWN, so a press counts when the finger touches the button, not when it
        // lifts. The tag is the index set in setupButtons.
        if (event.getAction() ==  MotionEvent.ACTION_DOWN) {
            if (listener != null) {
                listener.onPokerAutoOptionButtonClick(this, (Integer) v.getTag());
            }
        }
        
        // Returning true consumes every touch event. The buttons' own click handling therefore
        // never runs.
        return true;
    }

    @Override
    public void makeVisible() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(View.GONE);
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setupButtons(ButtonDataHolder[] buttonsData) {
        // Clears the index without animating the old button. The loop below resets each shown
        // button to the unselected alpha directly.
        buttonSelected = -1;

        // The index i is shared with the trailing loop. It starts hiding buttons where the data
        // ran out.
        int i = 0;

        if (buttonsData != null) {
            for (; i < buttons.length && i < buttonsData.length; ++i) {

                // Null entries, and forward-fold entries while an animation is in progress, become
                // INVISIBLE and keep their layout space.
                if (buttonsData[i] == null || (buttonsData[i].autoOption == PokerAutoOption.FORWARD_FOLD && mIsAnimationInProgress)) {
                    buttons[i].setVisibility(View.INVISIBLE);
                } else {
                    Log.d("TEST", "Animation Progress - setupButtons() " + mIsAnimationInProgress);
                    Log.d("TEST", "Animation Progress - Auto Option " + (buttonsData[i] != null ? buttonsData[i].autoOption : "NULL"));

                    buttons[i].setVisibility(VISIBLE);

                    if (buttonsData[i] != null) {
                        final ButtonAlphaAnim anim = buttonsAnim[i];
                        // Enabling first and then calling setSelected(false, false) leaves a
                        // checkbox-mode button at 0.25 alpha and a normal button at 1.
                        anim.setEnabled(buttonsData[i].checkBoxMode);
                        anim.setSelected(false, false);

                        buttons[i].setTitleText(buttonsData[i].title);
                        buttons[i].setValueText(buttonsData[i].value);
                        buttons[i].setTag(i);
                    } else {
                        buttons[i].setVisibility(View.INVISIBLE);
                    }
                }
            }
        }

        // Buttons with no data entry become GONE. Example: two entries leave the third button
        // gone, and null data hides all three.
        for (; i < buttons.length; ++i) {
            buttons[i].setVisibility(View.GONE);
        }
    }

    @Override
    public void setupForwardFold(ButtonDataHolder[] buttonsData, boolean on) {
    }

    @Override
    public void setMessage(String message) {
        if (message != null) {
            reasonText.setVisibility(View.VISIBLE);
            reasonText.setText(message);
        } else {
            reasonText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setButtonSelected(int buttonIndex) {
        // Fades out the previous highlight before the new one fades in. Passing -1 only clears the
        // highlight. Any other index must be 0 to 2.
        if (buttonSelected != -1) {
            buttonsAnim[buttonSelected].setSelected(false, true);
        }

        buttonSelected = buttonIndex;

        if (buttonSelected != -1) {
            buttonsAnim[buttonSelected].setSelected(true, true);
        }
    }

    @Override
    public void setAnimationInProgress(boolean isAnimationInProgress) {
        Log.d("TEST", "Animation Progress - setAnimationInProgress() " + isAnimationInProgress);
        mIsAnimationInProgress = isAnimationInProgress;
    }
}
