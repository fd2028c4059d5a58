/*
 * Portrait top panel that adds a balance area and a deposit button to PortTopPanelView.
 * onFinishInflate finds the child views by id, sets their localized labels, and routes deposit and
 * balance taps to the inherited listener as DEPOSIT_BUTTON or BALANCE_BUTTON. The other methods
 * update the balance text and visibility. They all depend on onFinishInflate having run, since the
 * view fields are assigned only there.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PortTopPanelBalanceView extends PortTopPanelView implements ITopPanelBalanceContainer{

    private AppCompatButton depositButton;
    private TextView balanceValueTV;
    private TextView balanceLabelTV;
    private View balanceClickView;
    private AppCompatImageView logoIV;

    public PortTopPanelBalanceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Each id must exist in the inflated layout; findViewById returns null otherwise and the
        // calls below would fail.
        depositButton = (AppCompatButton) findViewById(R.id.deposit_btn);
        balanceValueTV = (TextView) findViewById(R.id.ptm_top_panel_balance_value);
        balanceLabelTV = (TextView) findViewById(R.id.ptm_top_panel_balance_label);
        balanceClickView = (View) findViewById(R.id.ptm_top_panel_balance_click_view);
        logoIV = (AppCompatImageView) findViewById(R.id.ptm_top_panel_balance_logo_iv);
        // Label is the localized balance word followed by " >".
        balanceLabelTV.setText(String.format("%s >",ResourcesManager.getString(RR_basepokerapp.string.common_balance)));
        depositButton.setText(ResourcesManager.getString(RR_basepokerapp.string.main_menu_deposit_btn));

        depositButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // listener is inherited from the parent; while it is null a tap does nothing.
                if (listener != null) {
                    listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.DEPOSIT_BUTTON);
                }
            }
        });

        balanceClickView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Taps on the balance area report BALANCE_BUTTON, again only when a listener is
                // set.
                if (listener != null) {
                    listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.BALANCE_BUTTON);
                }
            }
        });
    }

    @Override
    public void showDepositButton(boolean isShow){
        if (isShow) {
            depositButton.setVisibility(VISIBLE);
        } else {
            depositButton.setVisibility(GONE);
        }
    }

    @Override
    public void updateBalance(String balanceValue) {
        // The value is shown as given; formatting is up to the caller.
        balanceValueTV.setText(balanceValue);
    }

    @Override
    public void showBalanceButtonView(boolean isShow) {
        // Tap area, label and value are shown or hidden together, so the balance area is never
        // partly visible.
        balanceClickView.setVisibility(isShow ? VISIBLE : GONE);
        balanceLabelTV.setVisibility(isShow ? VISIBLE : GONE);
        balanceValueTV.setVisibility(isShow ? VISIBLE : GONE);
    }

    @Override
    public void onResumeContainer() {
    }
}
