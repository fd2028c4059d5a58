/*
 * Shows the post-deal payout panel for a tournament deal. Up to ten position boxes, each inflated
 * from a ViewStub on demand, list a payout amount and percentage. A footer shows the remaining
 * prize pool along with exit, cancel, confirm, reset and guide controls. makeVisible registers the
 * view with the DealMakingDetailsVo so that update() re-renders through UpdateUI, and dismiss
 * unregisters it again. Clicks go to the IDMPostDealPayoutView.Listener, which shows popups and
 * calls back through onCustomYesButtonClick, onCustomCancelButtonClick, dismissPostDealViews and
 * closeSummaryView. The enabled and visible states of the controls are recomputed on each render
 * from the remaining pool, the pending edit value and any open dialog.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.bigtable.IDMResetIconAnim;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCancelDealPopUp;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDismissPostDealLayout;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.dmonBoard.OnBoardViewContainer;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.dialog.impl.DialogPresenter;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;

public class DMPostDealPayoutView extends FrameLayout implements IDMPostDealPayoutView, IDealMakingDetailsListener,
		View.OnClickListener, IDMCancelDealPopUp.Listener, IDismissPostDealLayout, IDMResetIconAnim {

	/**
	 * Receives edit, submit, reset, cancel and exit requests; it must be set before the first
	 * click reaches onClick or a popup helper.
	 */
	private IDMPostDealPayoutView.Listener listener;
	private DialogPresenter presenter;
	/**
	 * Current deal state, replaced by dealMakindDetailsData and by each update() callback, and
	 * read by every render and click path.
	 */
	private DealMakingDetailsVo dealMakingDetailsVo;
	private Context context;
	/**
	 * Holds this view once createViews has run with payout data; until then it is null, so
	 * getDismissPostDealLayout returns null.
	 */
	IDismissPostDealLayout iDismissPostDealLayout;
	private IPokerActionTableViewProvider provider;
	private AutoResizeTextView dm_action_cancel_tv;
	private AutoResizeTextView dm_action_exit_tv;
	private AutoResizeTextView dm_action_submit_tv;

	private TextView dm_guide_tv;
	private LinearLayout dm_exit_btn_Ll;
	private LinearLayout dm_cancel_btn_Ll;
	private LinearLayout dm_submit_btn_Ll;
	private LinearLayout btnDealMaking;
	private ImageButton dm_guide_button;
	private ImageButton resetButton;
	private DMCancelPopUpView mDeal_making_cancel_view_popup_id;

	private OnBoardViewContainer mOnBoardViewContainer;

	private ImageView dm_deal_reset_icon_animid;
	private IDMResetIconAnim mIDMResetIconAnim;
	private TextView btnDealMakingText;
	private AutoResizeTextView post_deal_tv;
	private AutoResizeTextView post_deal_handling_amount_percentage_tv;
	private AutoResizeTextView post_deal_handling_amount_tv;

	/**
	 * Index of the most recently inflated position box.
	 */
	private int holderNo;
	/**
	 * Text views of the most recently inflated box; enableDisableViews only touches the edit
	 * frames once this is non-null, that is, after at least one box exists.
	 */
	private PositionBoxTextViewArray view;

	/**
	 * Per-position text views indexed by payout position 0 to 9; a slot stays null until its box
	 * is inflated, so payout lists must have no more than ten entries and no more entries than
	 * inflated boxes.
	 */
	private PositionBoxTextViewArray[] dmTextViewArray = new PositionBoxTextViewArray[10];

	/**
	 * ViewStub ids for positions 0 to 9, in the same order as dmTextViewArray and
	 * dmPositionBoxView.
	 */
	private int[] DmPositionBoxStubIds = {
			R.id.position_box1, R.id.position_box2, R.id.position_box3, R.id.position_box4, R.id.position_box5,
			R.id.position_box6, R.id.position_box7, R.id.position_box8, R.id.position_box9, R.id.position_box10};

	/**
	 * Pending frame loop of the reset icon animation, kept so the next resetIconAnim call can
	 * remove it before starting another.
	 */
	Runnable runnable;

	/**
	 * Inflated box layouts; a non-null slot marks a position whose stub is already replaced, so
	 * that stub is never inflated twice.
	 */
	protected FrameLayout[] dmPositionBoxView = new FrameLayout[10];

	public DMPostDealPayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

	/**
	 * Groups the rank, amount, percentage and edit-frame views of one position box so the render
	 * loop can reach them by index.
	 */
	public class PositionBoxTextViewArray {

		private AutoResizeTextView positionBox_rank_tv;
		private AutoResizeTextView positionBox_amount_tv;
		private FrameLayout positionbox_edit_fl;
		private AutoResizeTextView positionBox_amount_percentage_tv;

	}

	/**
	 * Registers itself as the reset-animation callback before createViews runs.
	 * dealMakingDetailsVo is still null during inflation, so createViews binds nothing here, and
	 * the real binding happens on the first UpdateUI.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mIDMResetIconAnim = this;
		createViews();
	}

	/**
	 * When b is true, inflates the stub for this position on the first request, then caches the
	 * box and its text views. The edit frame carries its position as a tag so that onClick knows
	 * which payout to edit. Later calls for the same position do nothing, so the repeated calls
	 * from createViews never re-inflate a box.
	 */
	public void getDMPositionBoxView(int position, boolean b) {

		if (dmPositionBoxView[position] == null && b) {
			ViewStub viewStub = (ViewStub) (findViewById(DmPositionBoxStubIds[position]));
			dmPositionBoxView[position] = (FrameLayout) viewStub.inflate();
			holderNo = position;
			view = new PositionBoxTextViewArray();

			view.positionBox_rank_tv = dmPositionBoxView[position].findViewById(R.id.positionbox_rank_tv);
			view.positionBox_amount_tv = dmPositionBoxView[position].findViewById(R.id.positionbox_amount_tv);

			view.positionBox_amount_percentage_tv = dmPositionBoxView[position].findViewById(R.id.positionbox_amount_percentage_tv);

			view.positionbox_edit_fl = dmPositionBoxView[position].findViewById(R.id.positionBox_edit_fl);
			view.positionbox_edit_fl.setTag(position);

			view.positionbox_edit_fl.setOnClickListener(this);

			dmTextViewArray[position] = view;
		}
	}

	@Override
	public void setListener(IDMPostDealPayoutView.Listener listener) {
		this.listener = listener;
	}

	@Override
	public void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, IPokerActionTableViewProvider provider) {
		this.dealMakingDetailsVo = dealMakingDetailsVo;
		this.provider = provider;
	}

	@Override
	public IDismissPostDealLayout getDismissPostDealLayout() {
		return iDismissPostDealLayout;
	}

	/**
	 * Registers for update callbacks before rendering so that later deal changes reach update().
	 * It hides the table info panel and its MTCT menu while this panel is up, and reopens the
	 * guide if the user had already opened it.
	 */
	@Override
	public void makeVisible() {

		setVisibility(VISIBLE);

		if (dealMakingDetailsVo != null) {
			dealMakingDetailsVo.register(this);
		}
		if (provider != null) {
			provider.getTableInfoPanelView().dismiss();
			provider.getTableInfoPanelView().makeVisibleMenuContainer(MtctCategory.MTCT, false);
		}
		UpdateUI();
		enableSwipes();
		if (dealMakingDetailsVo.isOnBoardingClicked()) {
			displayGuide();
		}
	}

	/**
	 * Reverses makeVisible: it closes any presenter, unregisters from deal updates, hides the
	 * panel, re-enables the controls and restores the table info panel.
	 */
	@Override
	public void dismiss() {

		if (presenter != null) {
			presenter.dismiss();
			presenter = null;
		}
		if (dealMakingDetailsVo != null) {
			dealMakingDetailsVo.unregister(this);
		}
		setVisibility(GONE);

		enableDisableViews(true);
		showTableInfoPanelView();
	}

	/**
	 * Called by DealMakingDetailsVo while this view is registered; re-renders with the new state.
	 */
	@Override
	public void update(DealMakingDetailsVo vo) {
		dealMakingDetailsVo = vo;
		UpdateUI();
	}

	/**
	 * Binds views first, because the number of boxes depends on the custom payout list, then fills
	 * each box and the footer.
	 */
	private void UpdateUI() {
		createViews();

		if (dealMakingDetailsVo != null  && dealMakingDetailsVo.getPostDealPayouts() != null) {

			// Boxes are filled by index, so postDealPayouts must be no longer than the custom
			// payout list used to inflate the boxes.
			for (int i = 0; i < dealMakingDetailsVo.getPostDealPayouts().size(); i++) {
				dmTextViewArray[i].positionBox_amount_tv.setAllCaps(false);

				// Amount and percentage share one text view. For example, an amount text of 6
				// characters and a percentage of 25.00 give the amount followed by " (25.00%)".
				// The spans below start at index 6, so only the bracketed part is shrunk to 70%
				// and tinted.
				String final_String = (DealMakingConvertUtils.getCentToDollarValue(((DealMakingPayoutVo) dealMakingDetailsVo.getPostDealPayouts().get(i)).getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter()) + " ("
						+ DealMakingConvertUtils.getformatedString(((DealMakingPayoutVo) dealMakingDetailsVo.getPostDealPayouts().get(i)).getPayoutInPercentage()) + "%)");

				String first_String = DealMakingConvertUtils.getCentToDollarValue(((DealMakingPayoutVo) dealMakingDetailsVo.getPostDealPayouts().get(i)).getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter());

				SpannableString spannable = new SpannableString(final_String);
				spannable.setSpan(new RelativeSizeSpan(0.7f), first_String.length(), final_String.length(), 0);
				spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.positionbox_amount_tv)), first_String.length(), final_String.length(), 0);
				dmTextViewArray[i].positionBox_amount_tv.setText(spannable);

				// The rank label is derived from the zero-based index.
				dmTextViewArray[i].positionBox_rank_tv.setText(DealMakingConvertUtils.setPositionText(i));
			}

			post_deal_handling_amount_tv.setTextColor(Color.RED);

			// The footer text is the label, a space, the remaining amount and the bracketed
			// percentage; DealMakingConvertUtils recomputes the remaining amount from the deal
			// state on each call here.
			String remaining_Prize = ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool) + " " +
					DealMakingConvertUtils.getCentToDollarValue(DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(dealMakingDetailsVo), dealMakingDetailsVo.getNumberFormatter())
					+ " (" + DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayoutPercent(dealMakingDetailsVo)
					+ "%)";

			// The leading space is kept so that its length covers the separator after the label
			// when the percentage span is placed below.
			String remainingPrizeAmount = " " + DealMakingConvertUtils.getCentToDollarValue(DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(dealMakingDetailsVo), dealMakingDetailsVo.getNumberFormatter());

			// A negative remaining amount is shown in red
			if (remainingPrizeAmount.startsWith(" -")) {
				post_deal_handling_amount_tv.setTextColor(Color.RED);
			} else {
				post_deal_handling_amount_tv.setTextColor(context.getResources().getColor(R.color.dm_remaining_prize_pool_value_tv));
			}
			String percentageOfRemainingPrize = String.valueOf(DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayoutPercent(dealMakingDetailsVo));

			// The label is white, the bracketed percentage gets its own color, and the amount in
			// between keeps the text color chosen above. For example, a 20-character label and a
			// 6-character remainingPrizeAmount start the percentage span at index 26 and run it to
			// the end.
			SpannableString spannableWord = new SpannableString(remaining_Prize);
			spannableWord.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool).length(), 0);
			spannableWord.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.post_deal_handling_amount_percentage_tv)), ResourcesManager.getString
					(RR_basepokerapp.string.dm_remaining_prize_pool).length() + remainingPrizeAmount.length(), spannableWord.length(), 0);
			post_deal_handling_amount_tv.setText(spannableWord, TextView.BufferType.SPANNABLE);

			// Confirm is enabled only when the payouts use up the pool exactly, meaning the
			// remaining amount is zero; any surplus or overshoot keeps it disabled.
			submitButtonEnableDisable(DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(dealMakingDetailsVo) == 0);

			// Action buttons are shown only while no post-deal edit value is pending, so they stay
			// hidden during a custom edit.
			setViewVisibility(dealMakingDetailsVo.getPostDealEditValue() == null || dealMakingDetailsVo.getPostDealEditValue().length() <= 0);

			// Controls are enabled only when neither a dialog nor a summary view is open on the
			// deal state.
			enableDisableViews(dealMakingDetailsVo.getDialogType() == DealMakingDetailsVo.DialogType.none && dealMakingDetailsVo.getSummaryViewType() == DealMakingDetailsVo.SummaryViewType.none ? true : false);

		} else {

			// Without post-deal payouts, every chip-count position shows a zero amount and zero
			// percent.
			for (int i = 0; i < dealMakingDetailsVo.getChipCountPayouts().size(); i++) {
				dmTextViewArray[i].positionBox_amount_tv.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(0L, dealMakingDetailsVo.getNumberFormatter())));
				dmTextViewArray[i].positionBox_amount_percentage_tv.setText("(" + DealMakingConvertUtils.getformatedString(0.0f) + "%)");
			}
		}
		// Runs after the text is set so that the reset button reflects the current player type and
		// confirmation state.
		createResetView();
	}

	/**
	 * Inflates one box per custom payout and looks up the shared footer views; it does nothing
	 * until deal data with custom payouts exists. Lookups and listeners are repeated on every call
	 * and overwrite the same fields with the same views.
	 */
	private void createViews() {
		if (dealMakingDetailsVo != null && dealMakingDetailsVo.getCustomPayouts() != null) {

			for (int i = 0; i < dealMakingDetailsVo.getCustomPayouts().size(); i++) {
				getDMPositionBoxView(i, true);
			}
			post_deal_handling_amount_tv = this.findViewById(R.id.post_deal_handling_amount_tv);

			post_deal_handling_amount_percentage_tv = this.findViewById(R.id.post_deal_handling_amount_percentage_tv);
			post_deal_tv = this.findViewById(R.id.post_deal_tv);

			dm_cancel_btn_Ll = (LinearLayout) findViewById(R.id.dm_positionBox_cancel_btn_Ll);
			dm_exit_btn_Ll = (LinearLayout) findViewById(R.id.dm_positionBox_exit_btn_Ll);
			dm_submit_btn_Ll = (LinearLayout) findViewById(R.id.dm_positionBox_submit_btn_Ll);

			dm_action_submit_tv = (AutoResizeTextView) findViewById(R.id.dm_positionBox_action_submit_tv);
			dm_action_exit_tv = (AutoResizeTextView) findViewById(R.id.dm_positionBox_action_exit_tv);
			dm_action_cancel_tv = (AutoResizeTextView) findViewById(R.id.dm_positionBox_action_cancel_tv);
			dm_guide_button = (ImageButton) findViewById(R.id.dm_guide_button);

			dm_exit_btn_Ll.setOnClickListener(this);
			dm_submit_btn_Ll.setOnClickListener(this);
			dm_guide_button.setOnClickListener(this);
			// From here on, getDismissPostDealLayout returns this view, and submit passes it to
			// the listener.
			iDismissPostDealLayout = this;

			dm_action_exit_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_exit_deal));
			dm_action_cancel_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_cancel_post_deal));
			dm_action_submit_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_confirm_post_deal));
			post_deal_tv.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.dm_Post_Deal_Payout));
			dm_guide_tv = (TextView) findViewById(R.id.dm_guide_tv);
			dm_guide_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_guide));
		}
	}

	/**
	 * Only the chip leader gets the reset button; it replaces the deal-making button, and the
	 * cancel button is wired for that player too. Once the deal is confirmed, the reset button is
	 * disabled if it exists.
	 */
	private void createResetView() {
		if (dealMakingDetailsVo != null && dealMakingDetailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
			resetButton = (ImageButton) findViewById(R.id.table_info_menu_reset_button);
			dm_cancel_btn_Ll.setOnClickListener(this);
			btnDealMaking = (LinearLayout) findViewById(R.id.table_info_menu_deal_making_ll);
			btnDealMakingText = (TextView) findViewById(R.id.table_info_menu_deal_making_player_counter);
			resetButton.setVisibility(VISIBLE);
			btnDealMaking.setVisibility(GONE);
			resetButton.setOnClickListener(this);
		}
		if (dealMakingDetailsVo.isDealMakingConfirmedData()) {
			resetView(!dealMakingDetailsVo.isDealMakingConfirmedData());
		}
	}

	/**
	 * Routes clicks by view id; every action goes through the listener except the guide, which
	 * opens locally.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.positionBox_edit_fl) {

			// The tag set in getDMPositionBoxView holds the box position.
			int userSelectedPos = (int) v.getTag();
			dealMakingDetailsVo.setUserSelectedPos(userSelectedPos);
			listener.openCustomView(this, dealMakingDetailsVo, userSelectedPos);
			// Hides the action buttons while the custom edit view is open.
			setViewVisibility(false);

		} else if (v.getId() == R.id.dm_positionBox_exit_btn_Ll) {
			showDealExitPopup();
		} else if (v.getId() == R.id.dm_positionBox_cancel_btn_Ll) {
			cancelPostDealPayoutPopup();
		} else if (v.getId() == R.id.dm_positionBox_submit_btn_Ll){
			// Submit is sent only when postDealPayoutValidation accepts the deal, and the controls
			// are then disabled; otherwise an error popup about invalid payouts is shown.
			if (DealMakingConvertUtils.postDealPayoutValidation(dealMakingDetailsVo)) {
				listener.onPostSubmitDealClick(this, dealMakingDetailsVo, iDismissPostDealLayout);
				enableDisableViews(false);
			} else {
				showPostDealPayoutErrorPopup();
			}
		} else if (v.getId() == R.id.table_info_menu_reset_button) {
			showPostDealResetPopUp();
		} else if(v.getId() == R.id.dm_guide_button){
			displayGuide();
		}
	}

	/**
	 * A true argument enables the confirm button and styles it as active, while false disables it
	 * and applies the inactive colors; the label is the same either way.
	 */
	private void submitButtonEnableDisable(boolean isDisable) {
		if (!isDisable) {
			dm_submit_btn_Ll.setEnabled(false);
			dm_submit_btn_Ll.setBackgroundResource(R.drawable.table_button_fold_pressed);
			dm_action_submit_tv.setTextColor(getResources().getColor(R.color.radiator_container_background_color));
			dm_action_submit_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_confirm_post_deal));
		} else {
			dm_submit_btn_Ll.setEnabled(true);
			dm_submit_btn_Ll.setBackgroundResource(R.drawable.table_button_raise_pressed);
			dm_action_submit_tv.setTextColor(getResources().getColor(R.color.table_action_button_check_title_text_color));
			dm_action_submit_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_confirm_post_deal));
		}
	}

	/**
	 * Confirming the cancel popup resets the post-deal payouts and notifies the listener, then
	 * sets payout type 1 and notifies the listener again with the changed state. It finally closes
	 * the popup and this panel.
	 */
	@Override
	public void onCustomYesButtonClick(IDMCancelDealPopUp dealMakingCancelIdPopup) {
		enableDisableViews(true);
		DealMakingConvertUtils.resetPostDealPayoutVoOnCancel(dealMakingDetailsVo);

		listener.onPostDealResetClick(this, dealMakingDetailsVo);
		dealMakingDetailsVo.setPayoutType(1);

		listener.onPostDealResetClick(this, dealMakingDetailsVo);
		dealMakingCancelIdPopup.dismiss();

		showTableInfoPanelView();
		dismiss();
	}

	/**
	 * Declining only closes the popup and re-enables the controls, and the edited payouts are
	 * kept.
	 */
	@Override
	public void onCustomCancelButtonClick(IDMCancelDealPopUp dealMakingCancelIdPopup) {
		enableDisableViews(true);
		dealMakingCancelIdPopup.dismiss();
	}

	/**
	 * Lets the listener close this panel through the IDismissPostDealLayout handed over on submit,
	 * and restores the table info panel.
	 */
	@Override
	public void dismissPostDealViews() {
		enableDisableViews(true);
		dismiss();
		showTableInfoPanelView();
	}

	/**
	 * Re-enables the controls once the summary view closes.
	 */
	@Override
	public void closeSummaryView() {
		enableDisableViews(true);
	}

	/**
	 * Restarts the icon animation. Any pending frame loop is removed and the image cleared before
	 * a new loop starts, so at most one loop posts frames.
	 */
	@Override
	public void resetIconAnim(boolean isShowResetAnimationImage, boolean isOnBoardingScreen) {
		dm_deal_reset_icon_animid = (ImageView) findViewById(R.id.dm_post_deal_reset_icon_animid);

		if (runnable != null) {
			dm_deal_reset_icon_animid.removeCallbacks(runnable);
		}
		dm_deal_reset_icon_animid.setImageResource(0);

		if (isShowResetAnimationImage) {
			// Alternates two frames every 1500 ms. The first run shows frame 0 and moves the index
			// to 1, and the next run shows frame 1. The third run finds the index equal to the
			// length 2, resets it to 0 and shows frame 0 again. The loop reposts itself until the
			// next resetIconAnim call removes it.
			runnable = new Runnable() {
				int updateInterval = 1500;
				int currentIndex = 0;

				@Override
				public void run() {
					int[] imageIds;
					if (isOnBoardingScreen) {
						imageIds = new int[]{R.drawable.reset1, R.drawable.reset2};
					} else {
						imageIds = new int[]{R.drawable.dealmaking1, R.drawable.dealmaking2};
					}

					if (imageIds.length == currentIndex) {
						currentIndex = 0;
					}
					dm_deal_reset_icon_animid.setImageResource(imageIds[currentIndex]);
					dm_deal_reset_icon_animid.postDelayed(this, updateInterval);
					currentIndex++;
				}
			};

			// The first frame is shown at once; later frames come from postDelayed.
			runnable.run();
			dm_deal_reset_icon_animid.setVisibility(VISIBLE);

		} else {
			dm_deal_reset_icon_animid.setVisibility(GONE);
		}
		// Outside the onboarding screen, the controls are re-enabled.
		if (!isOnBoardingScreen) {
			enableDisableViews(true);
		}
	}

	private void cancelPostDealPayoutPopup() {
		listener.cancelPostDealPayoutPopup(listener, ResourcesManager.getString(RR_basepokerapp.string.dm_Cancel_Post_Deal_Payout),
				ResourcesManager.getString(RR_basepokerapp.string.dm_sure_you_want_to_cancel));
	}

	private void showPostDealPayoutErrorPopup() {
		listener.showPostDealPayoutErrorPopup(listener, ResourcesManager.getString(RR_basepokerapp.string.dm_Invalid_post_deal_payouts),
				ResourcesManager
						.getString(RR_basepokerapp.string.dm_post_deal_custom_descending_msg));
	}

	/**
	 * Opens the onboarding pager and records that it was opened so that makeVisible reopens it.
	 * The controls stay disabled while the pager covers the panel.
	 */
	private void displayGuide() {
		mOnBoardViewContainer = displayOnBoardingScreenTableView();
		mOnBoardViewContainer.initPagerAdapter(dealMakingDetailsVo, true);
		dealMakingDetailsVo.setOnBoardingClicked(true);
		enableDisableViews(false);
	}

	/**
	 * Restores the table info panel and its menu only when no custom deal edit is pending and a
	 * provider is set.
	 */
	private void showTableInfoPanelView() {
		if (dealMakingDetailsVo.getCustomDealEditValue() == null || dealMakingDetailsVo.getCustomDealEditValue().length() <= 0) {
			if(provider != null){
				provider.getTableInfoPanelView().makeVisible();
				provider.getTableInfoPanelView().makeVisibleMenuContainer(MtctCategory.MTCT, true);
			}
		}
	}

	private void showPostDealResetPopUp() {
		listener.showPostDealResetPopUp(listener, ResourcesManager.getString(RR_basepokerapp.string.dm_reset_post_deal),
				ResourcesManager.getString(RR_basepokerapp.string.dm_reset_post_deal_msg));
	}

	private void showDealExitPopup() {
		// The exit popup gets an empty title and only a message.
		listener.showDealExitPopup(listener, "", ResourcesManager.getString(RR_basepokerapp.string.dm_are_you_sure_you_want_to_exit_msg));
	}

	/**
	 * Applies enable to the exit, cancel, reset and guide controls and to the box edit frames. The
	 * confirm button ignores the flag and always follows whether the remaining pool is zero.
	 */
	private void enableDisableViews(final boolean enable) {

		if (dm_exit_btn_Ll != null) {
			dm_exit_btn_Ll.setEnabled(enable);
		}
		if (dm_submit_btn_Ll != null) {
			submitButtonEnableDisable(DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(dealMakingDetailsVo) == 0);
		}
		if (dm_cancel_btn_Ll != null) {
			dm_cancel_btn_Ll.setEnabled(enable);
		}
		if (resetButton != null) {
			resetButton.setEnabled(enable);
		}
		if (dm_guide_button != null) {
			dm_guide_button.setEnabled(enable);
		}
		// Edit frames are touched only after at least one box exists.
		if (view != null && dealMakingDetailsVo != null && dealMakingDetailsVo.getPostDealPayouts() != null) {
			for (int i = 0; i < dealMakingDetailsVo.getPostDealPayouts().size(); i++) {
				dmTextViewArray[i].positionbox_edit_fl.setEnabled(enable);
			}
		}
	}

	private void resetView(final boolean enable) {
		if (resetButton != null) {
			resetButton.setEnabled(enable);
		}
	}

	/**
	 * Shows or hides exit, confirm, cancel and reset together, and re-evaluates confirm against
	 * the remaining pool whenever it is shown. Cancel and reset are updated only when the confirm
	 * button has been bound.
	 */
	public void setViewVisibility(final boolean visible) {

		int visibility = visible ? View.VISIBLE : View.GONE;

		if (dm_exit_btn_Ll != null) {

			dm_exit_btn_Ll.setVisibility(visibility);
		}
		if (dm_submit_btn_Ll != null) {

			dm_submit_btn_Ll.setVisibility(visibility);
			if (visibility == View.VISIBLE) {
				boolean isSubmitButton = DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(dealMakingDetailsVo) == 0;
				submitButtonEnableDisable(isSubmitButton);
			}
			if (dm_cancel_btn_Ll != null) {

				dm_cancel_btn_Ll.setVisibility(visibility);
			}
			if (resetButton != null) {

				resetButton.setVisibility(visibility);
			}
		}
	}

	/**
	 * Installs a touch listener that feeds every event to a swipe detector: swipe down moves to
	 * the previous table in the holder, and swipe up moves to the next. Returning true consumes
	 * all touches on this panel, and provider must be set before a swipe arrives.
	 */
	protected void enableSwipes() {
		final GestureDetectorCompat detector = new GestureDetectorCompat(
				getContext(),
				new SimpleSwipeListener() {
					@Override
					public void onSwipeDown() {
						TableContainerHolderManager tableContainerHolderManager = provider.getTableContainerHolderManager();
						if (tableContainerHolderManager != null) {
							tableContainerHolderManager.onSwipeToPreviousTableInHolder(null);
						}
					}

					@Override
					public void onSwipeUp() {
						TableContainerHolderManager tableContainerHolderManager = provider.getTableContainerHolderManager();
						if (tableContainerHolderManager != null) {
							tableContainerHolderManager.onSwipeToNextTableInHolder(null);
						}
					}
				});

		this.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				detector.onTouchEvent(event);
				return true;
			}
		});
	}

	/**
	 * Inflates the onboarding stub only on first use and reuses the container afterwards. Each
	 * call hands the container this view as its reset-animation callback and makes it visible.
	 */
	private OnBoardViewContainer displayOnBoardingScreenTableView() {
		if (mOnBoardViewContainer == null) {
			ViewStub onScreenStub = (ViewStub) findViewById(R.id.dm_postdeal_onboard_screen_id);
			mOnBoardViewContainer = (OnBoardViewContainer) onScreenStub.inflate();
		}
		mOnBoardViewContainer.getIDMResetIconAnimInstance(mIDMResetIconAnim);
		if (mOnBoardViewContainer.getVisibility() != VISIBLE) {
			mOnBoardViewContainer.setVisibility(VISIBLE);
		}
		return mOnBoardViewContainer;
	}
}
