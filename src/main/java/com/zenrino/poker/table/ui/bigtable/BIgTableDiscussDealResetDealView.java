/*
 * A tournament-table control that works in one of two modes: a deal-making toggle with a
 * player-counter label, or a reset button. After inflation it looks up the three child views.
 * updateView(boolean, boolean) then picks the mode, shows one control, hides the other and
 * installs a click handler that reports through the discuss or reset listener. In deal mode the
 * wantToDiscuss flag flips on each tap and picks the active or plain icon. The deal controls stay
 * hidden while the deal-making settings turn the final-table screen off. setDiscussListener and
 * setResetListener must be called before the matching control is tapped, because the click
 * handlers call the listener directly.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.user.DealMakingSettings;
import com.zenrino.poker.droid.lib.R;

public class BIgTableDiscussDealResetDealView extends LinearLayout implements IBigTableDiscussToDealView
{
	private TextView btnDealMakingText;
	private LinearLayout btnDealMaking;
	private ImageButton resetButton;
	/**
	 * Current discussion choice. updateView seeds it and each deal tap flips it, so it holds the
	 * user's last toggle until the next updateView in deal mode overwrites it.
	 */
	boolean wantToDiscuss;
	private Listener discusslistener;
	private Listener resetListener;
	private boolean resetMode;
	/**
	 * Kept for the ContextCompat lookups of the icon drawables and text colors in
	 * UpdateDealMakingIcon.
	 */
	private Context context;

	public BIgTableDiscussDealResetDealView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// Children can only be found once inflation has finished, so every view field stays null
		// until this runs.
		renderDiscussToDealView();
	}

	private void renderDiscussToDealView()
	{
		resetButton = findViewById(R.id.table_info_menu_reset_button);
		btnDealMaking = findViewById(R.id.table_info_menu_deal_making_ll);
		btnDealMakingText = findViewById(R.id.table_info_menu_deal_making_player_counter);
	}

	/**
	 * true selects deal mode and false selects reset mode. Each call replaces the click listener
	 * on the control it shows, so repeated calls never stack handlers.
	 */
	public void updateView(boolean showDealMaking, boolean wantToDiscuss)
	{
		resetMode = !showDealMaking;
		if (showDealMaking)
		{
			btnDealMaking.setVisibility(VISIBLE);
			btnDealMakingText.setVisibility(VISIBLE);
			resetButton.setVisibility(GONE);

			this.wantToDiscuss = wantToDiscuss;
			btnDealMaking.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					//Switch the state.
					BIgTableDiscussDealResetDealView.this.wantToDiscuss = !BIgTableDiscussDealResetDealView.this.wantToDiscuss;
					// The listener gets the value after the flip: a stored false becomes true and
					// is sent as true, then the icon is redrawn to match.
					discusslistener.onDiscussToDealSelected(BIgTableDiscussDealResetDealView.this, IBigTableDiscussToDealView.Discuss.discuss, BIgTableDiscussDealResetDealView.this.wantToDiscuss);
					UpdateDealMakingIcon(BIgTableDiscussDealResetDealView.this.wantToDiscuss);
				}

			});

			UpdateDealMakingIcon(this.wantToDiscuss);
			// Runs last so the onboarding rule can override the VISIBLE set at the top of this
			// branch. With the final-table screen off, both deal views end up INVISIBLE.
			onBoardingisForeground();
		}
		else
		{
			resetButton.setVisibility(VISIBLE);
			btnDealMaking.setVisibility(GONE);
			btnDealMakingText.setVisibility(GONE);
			resetButton.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A reset tap always sends false as the flag, whatever wantToDiscuss holds.
					resetListener.onDiscussToDealSelected(BIgTableDiscussDealResetDealView.this, IBigTableDiscussToDealView.Discuss.reset, false);
				}
			});
		}
	}

	/**
	 * Repeats the child lookups if the label is still null, forces deal mode, and only then sets
	 * the counter text, so the text lands on the label that updateView has just shown.
	 */
	private void updateDiscussToDealView(String amountText, boolean wantToDiscuss)
	{
		if (btnDealMakingText == null)
		{
			renderDiscussToDealView();
		}
		updateView(true, wantToDiscuss);
		btnDealMakingText.setText(amountText);
	}

	@Override
	public void updateView(String amountText, boolean wantToDiscuss)
	{
		updateDiscussToDealView(amountText, wantToDiscuss);
	}

	@Override
	public void createResetView(boolean showResetView)
	{
		// Looks the views up again, switches to reset mode, then narrows the visibility.
		// showResetView false uses INVISIBLE, so the button keeps its layout space.
		renderDiscussToDealView();
		updateView(false, false);
		if (resetButton != null)
		{
			if (showResetView)
			{
				resetButton.setVisibility(VISIBLE);
			}
			else
			{
				resetButton.setVisibility(INVISIBLE);
			}
		}
	}

	@Override
	public void clearViews()
	{
		// Null checks let this run before inflation. INVISIBLE keeps the row's size, so clearing
		// does not shift neighbouring views.
		if (resetButton != null)
		{
			resetButton.setVisibility(INVISIBLE);
		}
		if (btnDealMaking != null)
		{
			btnDealMaking.setVisibility(INVISIBLE);
		}
		if (btnDealMakingText != null)
		{
			btnDealMakingText.setVisibility(INVISIBLE);
		}
	}

	@Override
	public void onBoardingListener()
	{
		// Lets callers re-apply the onboarding visibility rule without changing the mode or the
		// click listeners.
		if (!resetMode)
		{
			onBoardingisForeground();
		}
	}

	private void onBoardingisForeground()
	{
		if (getDisplayOnBoardScreen())
		{
			btnDealMaking.setVisibility(INVISIBLE);
			btnDealMakingText.setVisibility(INVISIBLE);
		}
		else
		{
			btnDealMaking.setVisibility(VISIBLE);
			btnDealMakingText.setVisibility(VISIBLE);
		}
	}

	@Override
	public void setDiscussListener(Listener discusslistener)
	{
		this.discusslistener = discusslistener;
	}

	@Override
	public void setResetListener(Listener resetListener)
	{
		this.resetListener = resetListener;
	}

	/**
	 * Finds the views by id again instead of using the fields, so it does not depend on
	 * renderDiscussToDealView having run. true picks the active icon and the success color; false
	 * picks the plain icon and the toaster text color.
	 */
	public void UpdateDealMakingIcon(boolean wantToDiscuss)
	{
		LinearLayout btnDealMaking = findViewById(R.id.table_info_menu_deal_making_ll);
		TextView btnDealMakingText = findViewById(R.id.table_info_menu_deal_making_player_counter);
		if (wantToDiscuss)
		{
			btnDealMaking.setBackground(ContextCompat.getDrawable(context, R.drawable.active_deal_icon));
			btnDealMakingText.setTextColor(ContextCompat.getColor(context, R.color.profile_menu_pincode_view_fingerprint_bkg_success_color));
		}
		else
		{
			btnDealMaking.setBackground(ContextCompat.getDrawable(context, R.drawable.deal_icon));
			btnDealMakingText.setTextColor(ContextCompat.getColor(context, R.color.toaster_text_color));
		}

	}

	private DealMakingSettings getDealMakingSettings()
	{
		DealMakingSettings dealMakingSettings = BaseApplicationController.instance().appContext().appSettings().dealMakingSettings();
		if (dealMakingSettings == null)
		{
			// Missing settings count as all false. getDisplayOnBoardScreen then returns true,
			// which keeps the deal controls hidden.
			dealMakingSettings = new DealMakingSettings(false, false, false);
		}
		return dealMakingSettings;
	}

	private boolean getDisplayOnBoardScreen()
	{
		return !getDealMakingSettings().isDisplayFinalTableScreen();
	}
}
