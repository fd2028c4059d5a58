/*
 * Top panel variant with a deposit button whose label shows the balance text and whose taps are
 * reported to the panel's event listener as DEPOSIT_BUTTON.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;

public class TopPanelBalanceView extends TopPanelView implements ITopPanelBalanceContainer {

	private TextView depositButton;
	
	public TopPanelBalanceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		depositButton = (TextView) findViewById(R.id.deposit_btn);
		depositButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps before setEventListener has run are ignored.
				if (listener != null) {
					listener.onTopPanelButtonPressed(ITopPanelEventListener.TopPanelButtonId.DEPOSIT_BUTTON);
				}
			}
		});
	}
	
	// impl ITopPanelBalanceContainer 
	@Override
	public void onResumeContainer() {
		// do nothing
	}

	@Override
	public void showBalanceButtonView(boolean visible) {
		// do nothing
	}

	@Override
	public void showDepositButton(boolean visible) {
		if (visible) {
			depositButton.setVisibility(View.VISIBLE);
		} else {
			// GONE also frees the button's space in the layout.
			depositButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void updateBalance(String deposit) {
		depositButton.setText(deposit);
	}
}
