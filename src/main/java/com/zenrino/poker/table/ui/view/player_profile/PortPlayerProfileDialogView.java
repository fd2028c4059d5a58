/*
 * The dialog a tap on a plate of the portrait table opens: the player's name and stack. For an
 * opponent it offers the things to throw at the plate (locked while throwing is off, an animation
 * plays or the own player is away); for the own plate (placeholder 5) it offers to sit out, to
 * leave and to rebuy: cash chips at a cash table, the tournament's rebuy or add-on as its status
 * allows; rebuying waits while a hand or a table animation runs.
 */
package com.zenrino.poker.table.ui.view.player_profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.app.AppConsts;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoSngJpProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.table.vo.SeatData;

/**
 * Every button of the dialog routes to the one onClick below. Each setter stores one input and
 * then calls updateOwnOptions, so the rebuy and sit-out buttons reflect the latest game mode,
 * proposal, tournament status, animation and hand flags, whichever setter ran last.
 */
public class PortPlayerProfileDialogView extends LinearLayout implements View.OnClickListener {

    public interface PortPlayerProfileDialogListener {
        void onClosePlayerProfileDialogClick();

        void onThrowAnimationSelected(int throwAnimation, int placeholder);

        void onLeaveClick();

        void onRebuyClick();

        void onSitOutClick(int seatNo);
    }

    /**
     * A placeholder equal to this value marks the plate as the user's own: the throw row is hidden
     * and the own options are shown.
     */
    private static final int OWN_PLACEHOLDER = 5;

    private PortPlayerProfileDialogListener listener;
    private TextView nameView;
    private TextView stackView;
    private ViewGroup throwsView;
    private View ownOptionsView;
    private Button rebuyButton;
    private Button sitOutButton;

    /**
     * Stays -1 until setPlayerPlateInfo runs; onClick passes it on unchanged to the throw and
     * sit-out callbacks.
     */
    private int placeholder = -1;
    private AppConsts.GameMode gameMode;
    private boolean isSngJpGame;
    private boolean animationInProgress;
    private boolean gameInProgress;
    private MtctRebuyAddonStatus rebuyAddonStatus;

    public PortPlayerProfileDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * setPlayerPlateInfo uses the views found here, so it must not run before inflation; the other
     * setters may, since updateOwnOptions returns early while rebuyButton is still null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        nameView = (TextView) findViewById(R.id.ptm_profile_name);
        stackView = (TextView) findViewById(R.id.ptm_profile_stack);
        throwsView = (ViewGroup) findViewById(R.id.ptm_profile_throws);
        ownOptionsView = findViewById(R.id.ptm_profile_own_options);
        rebuyButton = (Button) findViewById(R.id.ptm_profile_rebuy);
        sitOutButton = (Button) findViewById(R.id.ptm_profile_sit_out);
        findViewById(R.id.ptm_profile_close).setOnClickListener(this);
        findViewById(R.id.ptm_profile_leave).setOnClickListener(this);
        rebuyButton.setOnClickListener(this);
        sitOutButton.setOnClickListener(this);
        // One button per throw constant, labelled with the constant's name. The tag carries the
        // constant so onClick can tell these buttons apart without ids. Width 0 with weight 1
        // splits the row into equal parts, e.g. four buttons of a quarter each.
        for (ThrowAnimation throwAnimation : ThrowAnimation.values()) {
            Button button = new Button(getContext());
            button.setText(throwAnimation.name());
            button.setTag(throwAnimation);
            button.setOnClickListener(this);
            throwsView.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void setDialogListener(PortPlayerProfileDialogListener listener) {
        this.listener = listener;
    }

    /**
     * seatData must not be null, while a null stack shows an empty text. The throw buttons are
     * enabled or disabled together by throwAnimationLocked, even on the own plate where the row is
     * hidden.
     */
    public void setPlayerPlateInfo(int placeholder, SeatData seatData, boolean throwAnimationLocked) {
        this.placeholder = placeholder;
        nameView.setText(seatData.nickName);
        stackView.setText(seatData.stack != null ? seatData.stack.portTableFormat() : "");
        boolean own = placeholder == OWN_PLACEHOLDER;
        throwsView.setVisibility(own ? GONE : VISIBLE);
        for (int i = 0; i < throwsView.getChildCount(); i++) {
            throwsView.getChildAt(i).setEnabled(!throwAnimationLocked);
        }
        ownOptionsView.setVisibility(own ? VISIBLE : GONE);
        updateOwnOptions();
    }

    public void setGameMode(AppConsts.GameMode gameMode) {
        this.gameMode = gameMode;
        updateOwnOptions();
    }

    public void setSitInfoStatus(BaseTableInfoProposal proposal) {
        // True only for a TableActionInfoSngJpProposal, which hides the sit-out button; a null
        // proposal or any other kind gives false and keeps it shown.
        isSngJpGame = proposal instanceof TableActionInfoSngJpProposal;
        updateOwnOptions();
    }

    public void setAnimationInProgress(boolean animationInProgress) {
        this.animationInProgress = animationInProgress;
        updateOwnOptions();
    }

    public void setGameInProgress(boolean gameInProgress) {
        this.gameInProgress = gameInProgress;
        updateOwnOptions();
    }

    public void setRebuyAddOnText(MtctRebuyAddonStatus status) {
        rebuyAddonStatus = status;
        updateOwnOptions();
    }

    private boolean isCashGame() {
        // FF counts as a cash game here, so it gets the cash rebuy text and the lock while a hand
        // runs.
        return gameMode == AppConsts.GameMode.CASH_GAME || gameMode == AppConsts.GameMode.FF;
    }

    private void updateOwnOptions() {
        // Values set before inflation are kept and take effect on the next setter call after it.
        if (rebuyButton == null)
            return;
        boolean rebuyOffered;
        // A cash game always offers a rebuy. Otherwise the tournament status decides: rebuyAllowed
        // false with addonAllowed true shows the add-on text, both true shows the rebuy text, and
        // a null status or both false hides the button.
        if (isCashGame()) {
            rebuyOffered = true;
            rebuyButton.setText(R.string.ptm_profile_rebuy);
        } else if (rebuyAddonStatus != null && (rebuyAddonStatus.rebuyAllowed || rebuyAddonStatus.addonAllowed)) {
            rebuyOffered = true;
            rebuyButton.setText(rebuyAddonStatus.rebuyAllowed ? R.string.ptm_profile_rebuy : R.string.ptm_profile_addon);
        } else {
            rebuyOffered = false;
        }
        rebuyButton.setVisibility(rebuyOffered ? VISIBLE : GONE);
        // An animation disables the button in every mode, while a running hand disables it only in
        // a cash game; a tournament add-on, for example, stays enabled during a hand.
        rebuyButton.setEnabled(!animationInProgress && !(isCashGame() && gameInProgress));
        sitOutButton.setVisibility(isSngJpGame ? GONE : VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Without a listener every click is ignored.
        if (listener == null)
            return;
        int id = v.getId();
        // The tag test comes first because the throw buttons are built in code and carry no id.
        if (v.getTag() instanceof ThrowAnimation) {
            listener.onThrowAnimationSelected(((ThrowAnimation) v.getTag()).id, placeholder);
        } else if (id == R.id.ptm_profile_close) {
            listener.onClosePlayerProfileDialogClick();
        } else if (id == R.id.ptm_profile_leave) {
            listener.onLeaveClick();
        } else if (id == R.id.ptm_profile_rebuy) {
            listener.onRebuyClick();
        } else if (id == R.id.ptm_profile_sit_out) {
            // The sit-out callback gets the plate's placeholder as its seat number.
            listener.onSitOutClick(placeholder);
        }
    }
}
