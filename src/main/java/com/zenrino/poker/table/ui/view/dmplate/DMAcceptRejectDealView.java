/*
 * Shows exit, reject and accept buttons for a deal. Exit and reject pass a localized confirmation
 * message to the Listener, which shows the popup. Accept notifies the Listener at once and hides
 * the accept and reject buttons. makeVisible registers this view as an observer of
 * DealMakingDetailsVo and dismiss unregisters it, so dealMakindDetailsData must supply the details
 * before makeVisible. The three buttons are enabled only while no dialog, no info view and no
 * onboarding screen is open.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.view.AutoResizeTextView;

public class DMAcceptRejectDealView extends PercentRelativeLayout implements View.OnClickListener, IDMAcceptRejectExitView, IDealMakingDetailsListener {
    private LinearLayout rejectDeal_btn;
    private LinearLayout acceptDeal_btn;
    private LinearLayout exitDeal_btn;
    private DialogPresenter presenter;
    private AutoResizeTextView dm_exit_tv;
    private AutoResizeTextView dm_reject_tv;
    private AutoResizeTextView dm_accept_tv;
    /**
     * Holds the message for the most recent exit or reject confirmation.
     */
    private String popUpBodyMsg = "";
    private Listener listener;
    private DealMakingDetailsVo dealMakingDetailsVo;

    public DMAcceptRejectDealView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        exitDeal_btn = findViewById(R.id.dm_exitDeal_btn_Ll);
        exitDeal_btn.setOnClickListener(this);
        rejectDeal_btn = findViewById(R.id.dm_rejectDeal_btn_Ll);
        rejectDeal_btn.setOnClickListener(this);
        acceptDeal_btn = findViewById(R.id.dm_acceptDeal_btn_Ll);
        acceptDeal_btn.setOnClickListener(this);
        dm_exit_tv = findViewById(R.id.dm_exit_tv);
        dm_reject_tv = findViewById(R.id.dm_reject_tv);
        dm_accept_tv = findViewById(R.id.dm_accept_tv);
        dm_exit_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_exit_deal));
        dm_reject_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_reject_deal));
        dm_accept_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_accept_deal));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.dm_exitDeal_btn_Ll) {
            popUpBodyMsg = ResourcesManager.getString(RR_basepokerapp.string.dm_are_you_sure_you_want_to_exit_msg);
            showDealExitPopup(popUpBodyMsg);
        } else if (view.getId() == R.id.dm_rejectDeal_btn_Ll) {
            popUpBodyMsg = ResourcesManager.getString(RR_basepokerapp.string.dm_are_you_sure_exit);
            showDealRejectPopup(popUpBodyMsg);
        } else if (view.getId() == R.id.dm_acceptDeal_btn_Ll) {
            listener.onAcceptButtonClick(this);
            // Passing false hides accept and reject after accepting, so the choice cannot be sent
            // twice; exit stays visible.
            disbaleAcceptRejectUI(false);
        }
    }

    /**
     * True shows both buttons and false hides them with INVISIBLE, which keeps the layout stable.
     * It does nothing if either view is unbound.
     */
    private void disbaleAcceptRejectUI(boolean isEnable) {
        if (rejectDeal_btn != null && acceptDeal_btn != null) {
            if (isEnable) {
                rejectDeal_btn.setVisibility(View.VISIBLE);
                acceptDeal_btn.setVisibility(View.VISIBLE);
            } else {
                rejectDeal_btn.setVisibility(View.INVISIBLE);
                acceptDeal_btn.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
        // Registration depends on dealMakindDetailsData having run first; without it, later update
        // calls never reach this view.
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.register(this);
        }
        enableDisableView();
    }

    @Override
    public void dismiss() {
        // Clears the presenter after dismissing it, so a repeated dismiss skips it.
        if (presenter != null) {
            presenter.dismiss();
            presenter = null;
        }
        setVisibility(View.GONE);
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.unregister(this);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void setAcceptRejectButtonEnabled(boolean isEnabled) {
        disbaleAcceptRejectUI(isEnabled);
    }

    @Override
    public void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
    }

    @Override
    public void update(DealMakingDetailsVo dealMakingDetailsVo) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        // Each observer notification re-evaluates the enabled state, so closing onboarding or a
        // dialog re-enables the buttons.
        enableDisableView();
    }

    private void showDealExitPopup(String bodyMessage) {
        // The title is passed as an empty string; only the body message varies between exit and
        // reject.
        listener.showDealExitPopup(listener, "", bodyMessage);
    }

    private void showDealRejectPopup(String bodyMessage) {
        listener.showDealRejectPopup(listener, "", bodyMessage);
    }

    private void enableDisableView() {
        // Expects dealMakingDetailsVo to be set. Any open dialog, any info view, or an onboarding
        // click disables all three buttons together.
        boolean enable = false;
        if ((dealMakingDetailsVo.getDialogType() == DealMakingDetailsVo.DialogType.none) &&
                (dealMakingDetailsVo.getInfoViews() == DealMakingDetailsVo.InfoViews.none) && !dealMakingDetailsVo.isOnBoardingClicked()) {
            enable = true;
        }
        exitDeal_btn.setEnabled(enable);
        rejectDeal_btn.setEnabled(enable);
        acceptDeal_btn.setEnabled(enable);
    }
}
