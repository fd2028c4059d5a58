/*
 * Runs the deal-making action panel, which has an exit button and a submit button and follows a
 * shared DealMakingDetailsVo. dealMakindDetailsData stores the details object and the table-view
 * provider and registers this view for updates. Each update callback, and each makeVisible call,
 * recomputes the custom prize pool that is still unassigned, restyles the submit button, applies
 * the onboarding and chip-leader rules, and hides the panel when a custom-deal edit value is
 * present. Button clicks go to the Listener set by setListener, which shows popups or submits the
 * deal. dismiss closes any presenter and unregisters this view.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDismissPostDealLayout;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;

import java.util.List;

public class DMActionSubmitCancelButtonsView extends
		PercentRelativeLayout implements
		IDMPokerActionSubmitCancelButtonPanelView, View.OnClickListener,IDealMakingDetailsListener,IDismissPostDealLayout {
	/**
	 * Button containers and their labels, bound in onFinishInflate; every method that touches them
	 * assumes inflation has already finished.
	 */
	private LinearLayout dm_cancel_btn_Ll;
	private LinearLayout dm_submit_btn_Ll;
	private AutoResizeTextView dm_action_cancel_tv;
	private AutoResizeTextView dm_action_submit_tv;

	private IDMPokerActionSubmitCancelButtonPanelView.Listener listener;
	private DialogPresenter presenter;
	/**
	 * Shared deal state, set by dealMakindDetailsData and replaced on every update callback; most
	 * helpers read it without checking for null, so it must be set before makeVisible or a click.
	 */
	private DealMakingDetailsVo dealMakingDetailsVo;
	private Context context;
	private IPokerActionTableViewProvider provider;
	/**
	 * Holds this view itself, set in onFinishInflate, and is handed to onDMActionSubmitDealClick
	 * so the listener gets this panel's IDismissPostDealLayout side.
	 */
	private IDismissPostDealLayout iDismissPostDealLayout;

	public DMActionSubmitCancelButtonsView(Context context,AttributeSet attributeSet) {
		super(context, attributeSet);
		this.context = context;

		
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		
		dm_cancel_btn_Ll = (LinearLayout) findViewById(R.id.dm_cancel_btn_Ll);
		dm_submit_btn_Ll = (LinearLayout) findViewById(R.id.dm_submit_btn_Ll);

		dm_action_cancel_tv = (AutoResizeTextView) findViewById(R.id.dm_action_cancel_tv);
		dm_action_submit_tv = (AutoResizeTextView) findViewById(R.id.dm_action_submit_tv);
		
		dm_cancel_btn_Ll.setOnClickListener(this);
		dm_submit_btn_Ll.setOnClickListener(this);

		
		// Labels come from ResourcesManager at runtime and replace any text the layout gave them.
		dm_action_cancel_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_exit_deal));
		dm_action_submit_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_submit_deal));
		iDismissPostDealLayout = this;

	}

	@Override
	public void onClick(View view) {
		// The exit popup opens only when a listener is set; the submit branch below has no such
		// check and relies on listener being present.
		if (listener != null &&  view == dm_cancel_btn_Ll) {

			exitDealPopUp();

		}
		if (view == dm_submit_btn_Ll) {
			submitButtonclicked();
		}
	}

	@Override
	public void makeVisible() {
		setVisibility(View.VISIBLE);
		// Registers again on every show so the panel keeps receiving updates after a dismiss has
		// unregistered it.
		if (dealMakingDetailsVo != null) {
			
			dealMakingDetailsVo.register(this);
			
		}
		// Enabled when the remainder is not negative. For example, a total of 10000 with custom
		// payouts summing 9000 leaves 1000, so the button is enabled; a sum of 11000 leaves -1000,
		// so it is disabled. Non-custom types always yield 0, which enables it.
		boolean isEnabled = getPayouotInCents() >= 0;
		submitButtonEnableDisable(isEnabled);
		updateSubmitCancelView();	
		// Runs last so the onboarding and chip-leader rules override the enable state set just
		// above; updateSubmitCancelView may already have hidden the panel.
		updateSubmitCancelViewOnBoardingNotify();
	}

	@Override
	public void dismiss() {
		// Closes and forgets any open presenter, so a second dismiss skips this step.
		if (presenter != null) {
			presenter.dismiss();
			presenter = null;
		}
		setVisibility(View.GONE);

		
		if(dealMakingDetailsVo != null) {
			dealMakingDetailsVo.unregister(this);
		}

	}

	@Override
	public void setListener(IDMPokerActionSubmitCancelButtonPanelView.Listener listener) {
		this.listener = listener;
	}

	@Override
	public void setSubmitButtonEnabled(boolean isEnabled) {
		// Toggles only the enabled flag; unlike submitButtonEnableDisable, it leaves the
		// background and text color unchanged.
		dm_submit_btn_Ll.setEnabled(isEnabled);
	}

	@Override
	public void setCancelButtonEnabled(boolean isEnabled) {
		dm_cancel_btn_Ll.setEnabled(isEnabled);
	}

	
	@Override
	public void dealMakindDetailsData(
			DealMakingDetailsVo dealMakingDetailsVo,IPokerActionTableViewProvider iPokerActionTableViewProvider) {
		this.dealMakingDetailsVo = dealMakingDetailsVo;
		this.provider = iPokerActionTableViewProvider;
		// The passed details object must not be null; registering lets update calls refresh this
		// panel.
		dealMakingDetailsVo.register(this);

	}

	@Override
	public void update(DealMakingDetailsVo dealMakingDetailsVo) {
		LoggerD.dm("DMActionSubmitCancelButtonsView view data received DealMakingDetailsVo");
		this.dealMakingDetailsVo = dealMakingDetailsVo;
		boolean isEnabled = getPayouotInCents() >= 0;
		submitButtonEnableDisable(isEnabled);
		updateSubmitCancelView();	
		updateSubmitCancelViewOnBoardingNotify();
	
		
	}
	
	/**
	 * Couples the enabled flag with its look: disabled uses the fold-pressed background and the
	 * container background color for the text, enabled uses the raise-pressed background and the
	 * check-title color.
	 */
	private void submitButtonEnableDisable(boolean isEnabled) {
		if (!isEnabled) {
			dm_submit_btn_Ll.setEnabled(false);
			dm_submit_btn_Ll
					.setBackgroundResource(R.drawable.table_button_fold_pressed);
			dm_action_submit_tv
			.setTextColor(getResources().getColor(
						R.color.radiator_container_background_color));
		} else {
			dm_submit_btn_Ll.setEnabled(true);
			dm_submit_btn_Ll
					.setBackgroundResource(R.drawable.table_button_raise_pressed);
			dm_action_submit_tv
					.setTextColor(getResources().getColor(
							R.color.table_action_button_check_title_text_color));
		}
	}
	
	// Remaining custom prize pool; only custom deals (type 1) can have a remainder
	private float getPayouotInCents() {
		// Adds up the custom payouts in cents and subtracts the sum from the total payout; a total
		// of 50000 with payouts 30000 and 15000 gives 5000. A null list counts as 0, so the whole
		// total is returned. The payout type is read before the null check, so dealMakingDetailsVo
		// must already be set.
		float remainingAmountToCustomize = 0;
		long totalAmount = 0;
		if (dealMakingDetailsVo.getPayoutType() == 1) {
			if ((dealMakingDetailsVo != null)
					&& (dealMakingDetailsVo.getCustomPayouts() != null)) {
				for (DealMakingPayoutVo obj : dealMakingDetailsVo
						.getCustomPayouts()) {
					totalAmount = totalAmount + obj.getPayoutInCents();
				}
			}
			remainingAmountToCustomize = dealMakingDetailsVo
					.getTotalPayoutInCents() - totalAmount;
		}
		return remainingAmountToCustomize;
	}

	private float getPostDealPayouotInCents() {
		// Starts at -1, so every type other than 3 returns -1. Type 3 returns the sum of post-deal
		// payouts, or 0 when that list is null, so the ">= 0" test in submit is true for every
		// type-3 deal.
		float remainingAmountToCustomize = -1;
		long totalAmount = 0;
		if (dealMakingDetailsVo.getPayoutType() == 3) {
			if ((dealMakingDetailsVo != null)
					&& dealMakingDetailsVo.getPostDealPayouts() != null) {

				for (DealMakingPayoutVo obj : dealMakingDetailsVo
						.getPostDealPayouts()) {
					totalAmount = totalAmount + obj.getPayoutInCents();
				}
			}
			remainingAmountToCustomize = totalAmount;
		}

		return remainingAmountToCustomize;
	}

	private float getPostDealPayouotInfo() {
		float remainingAmountToCustomize = 0;
		long totalAmount = 0;
		// Sums post-deal payouts whatever the payout type, giving 0 when the details or the list
		// is null.
		if ((dealMakingDetailsVo != null)
				&& dealMakingDetailsVo.getPostDealPayouts() != null) {

			for (DealMakingPayoutVo obj : dealMakingDetailsVo
					.getPostDealPayouts()) {
				totalAmount = totalAmount + obj.getPayoutInCents();
			}
		}
		remainingAmountToCustomize = totalAmount;

		return remainingAmountToCustomize;
	}
	
	private long getRemainingCustomPayoutAmount() {
		// Uses long arithmetic and skips the type check, unlike getPayouotInCents; the custom
		// payout list must be non-null or the loop fails.
		long totalAmount = 0;
		List<DealMakingPayoutVo> list = dealMakingDetailsVo.getCustomPayouts();
		for (DealMakingPayoutVo obj : list) {
			totalAmount = totalAmount + obj.getPayoutInCents();
		}
		return dealMakingDetailsVo.getTotalPayoutInCents() - totalAmount;
	}

	private void showPostDealPayoutPopup(String postDealAmount) {
		// Puts the formatted remaining amount into the localized message body before the listener
		// shows the popup.
		String messageBody = String.format(ResourcesManager.getString(RR_basepokerapp.string.dm_you_have_ramaining_prizepool_msg_body),postDealAmount);
		listener.showPostDealPayoutPopup(listener,ResourcesManager.getString(RR_basepokerapp.string.dm_Make_Post_Deal_Payout), messageBody);
	}

	private void showCustomPayoutErrorPopup() {
		listener.showCustomPayoutErrorPopup(listener, ResourcesManager.getString(RR_basepokerapp.string.dm_Invalid_custom_payouts), ResourcesManager.getString(RR_basepokerapp.string.dm_post_deal_custom_descending_msg));
	}

	private void submitButtonclicked() {
		// Sends the current details to the server on every click, before any validation or popup
		// decision below.
		listener.sendUpdateToServer(DMActionSubmitCancelButtonsView.this,dealMakingDetailsVo);
		// Custom (1) and post-deal (3) deals must first pass customPayoutValidation; if they fail,
		// the error popup is shown instead.
		if (dealMakingDetailsVo.getPayoutType() == 1 || dealMakingDetailsVo.getPayoutType() == 3) {
			boolean customPayoutsValid = DealMakingConvertUtils
					.customPayoutValidation(dealMakingDetailsVo);
			if (customPayoutsValid) {
				// Type 3 always takes this branch because its post-deal sum is at least 0. Type 1
				// takes it only while some pool is unassigned, for example a total of 10000 with
				// custom payouts summing 9000.
				if ((getPayouotInCents()) > 0
						|| (getPostDealPayouotInCents() >= 0)) {
					showPostDealPayoutPopup(DealMakingConvertUtils.getCentToDollarValue(getRemainingCustomPayoutAmount(), dealMakingDetailsVo.getNumberFormatter()));
				} else if ((getPayouotInCents())== 0 && dealMakingDetailsVo.getPayoutType()==1) {
					// Type 1 with the pool fully assigned submits the deal. If post-deal payouts
					// exist with a positive sum, the listener is then asked to clear them.
					listener.onDMActionSubmitDealClick(
							DMActionSubmitCancelButtonsView.this,
							dealMakingDetailsVo,iDismissPostDealLayout);
					if ((getPostDealPayouotInfo() > 0)) {
						listener.onSubmitButtonClickRemovePostDealData(DMActionSubmitCancelButtonsView.this);
					}
				}else {
					// For type 1, this is reached only when the custom payouts exceed the total,
					// so the remainder is negative.
					submitChipCountPopup(dealMakingDetailsVo);
				}
				
				
			} else {
				showCustomPayoutErrorPopup();
			}

		}else{
			// For any other type, getPayouotInCents returns 0 and getPostDealPayouotInCents
			// returns -1, and neither condition below matches, so this branch always ends in
			// submitChipCountPopup.
			if ((getPayouotInCents()) > 0|| (getPostDealPayouotInCents() >= 0)) {

				showPostDealPayoutPopup(DealMakingConvertUtils.getCentToDollarValue(getRemainingCustomPayoutAmount(), dealMakingDetailsVo.getNumberFormatter()));

				
			} else if ((getPayouotInCents()) == 0 && dealMakingDetailsVo.getPayoutType()==1) {
				listener.onDMActionSubmitDealClick(
						DMActionSubmitCancelButtonsView.this,
						dealMakingDetailsVo,iDismissPostDealLayout);
				if ((getPostDealPayouotInfo() > 0)) {
					listener.onSubmitButtonClickRemovePostDealData(DMActionSubmitCancelButtonsView.this);
				}
			}else{
					submitChipCountPopup(dealMakingDetailsVo);

			}

			
		}
		
		
	}
	
	private void exitDealPopUp() {
			
		 // The exit confirmation is shown with an empty title; only the message is localized.
		 String title = "";
		 String message = ResourcesManager.getString(RR_basepokerapp.string.dm_are_you_sure_you_want_to_exit_msg);
		listener.exitDealPopup(listener, title,message);
			
       
	}

	private void submitChipCountPopup(DealMakingDetailsVo dealMakingDetailsVo){
		// Adds up the chip-count payouts into a long; a null or empty list gives a total of 0.
		List<DealMakingPayoutVo> dealMakingDataObject = retrieveDMChipCountObject();
		long totalAmount = 0;
		if (dealMakingDataObject != null && dealMakingDataObject.size() > 0) {
			for (DealMakingPayoutVo payoutVO : dealMakingDataObject) {
				totalAmount = totalAmount + payoutVO.getPayoutInCents();
			}
		}
		
		String html = String.valueOf(DealMakingConvertUtils.getCentToDollarValue(totalAmount, dealMakingDetailsVo.getNumberFormatter()));
		// The blind amount is always formatted from 0 cents.
		String blindAmount = String.valueOf(DealMakingConvertUtils.getCentToDollarValue(0L, dealMakingDetailsVo.getNumberFormatter()));
		String chipcountStr = ResourcesManager.getString(RR_basepokerapp.string.dm_chip_count);
		// The format arguments are, in order, the deal-type name, the formatted total and the
		// formatted blind amount.
		String message = String.format(ResourcesManager.getString(RR_basepokerapp.string.dm_you_have_choosen_deal_type),chipcountStr,html, blindAmount);

		listener.submitChipCountPopup(listener, chipcountStr ,message);
	}
	
	private List<DealMakingPayoutVo> retrieveDMChipCountObject() {
		return dealMakingDetailsVo.getChipCountPayouts();
	}
	
	private void enableDisableView() {
		
			// Sets only the enabled flag with no restyling, then may dismiss through
			// updateSubmitCancelView.
			boolean isEnabled = getPayouotInCents() >= 0;
			dm_submit_btn_Ll.setEnabled(isEnabled);
			updateSubmitCancelView();

	}
	
	private void updateSubmitCancelViewOnBoardingNotify() {

		if (dealMakingDetailsVo != null) {
			// While onboarding is active, both buttons are disabled. A chip leader gets cancel
			// enabled and submit recomputed. Other player types keep whatever state the caller
			// set.
			if (dealMakingDetailsVo.isOnBoardingClicked()) {
				dm_cancel_btn_Ll.setEnabled(false);
				dm_submit_btn_Ll.setEnabled(false);

			} else if (dealMakingDetailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
				dm_cancel_btn_Ll.setEnabled(true);

				boolean isEnabled = getPayouotInCents() >= 0;
				submitButtonEnableDisable(isEnabled);
			}
		}

	}
	
	private void updateSubmitCancelView(){
		
		// A non-empty custom-deal edit value hides the panel through dismiss, which also
		// unregisters it from updates.
		if (dealMakingDetailsVo.getCustomDealEditValue() != null
				&& dealMakingDetailsVo.getCustomDealEditValue().length() > 0) {
			
			dismiss();
			
		}
		
	}
	@Override
	public void dismissPostDealViews() {
		
		
	}
	@Override
	public void closeSummaryView() {
		
		
	}

	

}
