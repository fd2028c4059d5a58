/*
 * Shows the post-deal "left to play" payout breakdown as a dialog built at runtime from a
 * DealMakingDetailsVo. The host hands over data and a table-holder listener through displayView,
 * which registers this view with the data object, builds the rows and turns on swipe gestures.
 * Each render clears both column containers and adds one row per payout: the position label, the
 * payout amount, the percentage and a chevron comparing the chip-count percentage with the
 * post-deal percentage. Opening and closing the dialog both set the data object's InfoViews value
 * and notify its observers.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.mtct.proposals.state.IDMPostDealLeftToPlayView;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;

public class DMPostDealPayoutDialogView extends LinearLayout implements View.OnClickListener,
		IDMPostDealLeftToPlayView, IDealMakingDetailsListener {

	/**
	 * Data source for every render; it stays null until update or displayView supplies it, so any
	 * render before then does nothing.
	 */
	private DealMakingDetailsVo dealMakingDetailsVo;

	/**
	 * May be null; the swipe callbacks check it before forwarding a gesture.
	 */
	private ITableContainerHolder.Listener listener;
	private LinearLayout root_ll1;

	private LinearLayout root_ll2;

	private FrameLayout payout_details_dialog_close_img_fl;

	private AutoResizeTextView payout_details_dialog_tv;

	private int topPadding;

	private int positionTwoPadding;

	private int positionTenPadding;

	private int RightPadding;

	private int Padding;


	private ImageView[] chevron_triangle;

	private int prizePercentageTextPadding;

	// Array of TextView objects required for forming the dialog
	private AutoResizeTextView[] positionText;

	private AutoResizeTextView[] prizePercentageText;

	private AutoResizeTextView[] prizeAmountText;

	private Context context;

	/**
	 * Only stores the context; child views are looked up in onFinishInflate, once the layout's
	 * children exist.
	 */
	public DMPostDealPayoutDialogView(Context context, AttributeSet attr) {
		super(context, attr);

		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		createViews();
	}

	/**
	 * The first render attempt happens here at inflation and returns early, because no data has
	 * been supplied yet at that point.
	 */
	private void createViews() {

		root_ll1 = (LinearLayout) findViewById(R.id.root_ll1);
		root_ll2 = (LinearLayout) findViewById(R.id.root_ll2);


		payout_details_dialog_close_img_fl = (FrameLayout) findViewById(R.id.payout_details_dialog_close_img_fl);
		payout_details_dialog_close_img_fl.setOnClickListener(this);

		payout_details_dialog_tv = (AutoResizeTextView) findViewById(R.id.payout_details_dialog_tv);

		createAndRenderTextViewObjects();

	}


	private void createAndRenderTextViewObjects() {
		// An empty or missing post-deal payout list leaves visibility and the observers untouched,
		// so the dialog stays in whatever state it had.
		if (dealMakingDetailsVo == null
				|| dealMakingDetailsVo.getPostDealPayouts() == null
				|| dealMakingDetailsVo.getPostDealPayouts().size() <= 0) {
			return;
		}
		setVisibility(VISIBLE);

		// Marks the left-to-play view as the active info view and notifies observers before the
		// rows are rebuilt.
		dealMakingDetailsVo.setInfoViews(DealMakingDetailsVo.InfoViews.leftToPlayView);
		dealMakingDetailsVo.notifyObservers();

		// Clearing both columns first keeps a repeated render from adding a second copy of every
		// row.
		root_ll1.removeAllViews();
		root_ll2.removeAllViews();
		createView();
	}
	private void createTestData(){
		for (int i = 0; i < 10; i++) {
			TextView textView = new TextView(context);
			textView.setText("1st");
			textView.setTextAppearance(context, R.style.dm_summary_dialog_name_text);

			TextView textView2 = new TextView(context);
			textView2.setText("$170,00");
			textView2.setPadding(Padding, 0, RightPadding, 0);
			textView2.setTextAppearance(context, R.style.dm_summary_dialog_value_text);

			TextView textView3 = new TextView(context);
			textView3.setText("(26.30%)");
			textView3.setTextAppearance(context, R.style.dm_summary_dialog_name_text);

			LinearLayout linearlayout = new LinearLayout(context);
			linearlayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			linearlayout.setOrientation(HORIZONTAL);
			linearlayout.setPadding(Padding,Padding,Padding,0);
			linearlayout.addView(textView);
			linearlayout.addView(textView2);
			linearlayout.addView(textView3);

			if (i< 5)
				root_ll1.addView(linearlayout);
			else
				root_ll2.addView(linearlayout);

		}

	}

	private void createView() {

		// getDimension returns pixel values, which are applied as padding as they are.
		RightPadding = (int) getResources().getDimension(R.dimen.left_play_text_padding);
		Padding = (int) getResources().getDimension(R.dimen.left_play_ll_padding);

		topPadding = (int) getResources().getDimension(R.dimen.top_play_text_padding);
		positionTwoPadding = (int) getResources().getDimension(R.dimen.position_Two_text_padding);
		positionTenPadding = (int) getResources().getDimension(R.dimen.position_Ten_Padding);
		prizePercentageTextPadding = (int) getResources().getDimension(R.dimen.prizePercentageText_padding);

		// The row count comes from the custom payouts list, while the loop reads the same index
		// from the post-deal and chip-count lists, so each of those lists must hold at least this
		// many entries.
		int arrayLength = dealMakingDetailsVo.getCustomPayouts().size();

		// The header appends the remaining custom prize pool, converted from cents to a formatted
		// currency string, to the localized "left to play for" label.
		payout_details_dialog_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Left_to_Play_for)
				+ DealMakingConvertUtils.getCentToDollarValue(DealMakingConvertUtils.getRemainingPrizePoolInCustom(dealMakingDetailsVo), dealMakingDetailsVo.getNumberFormatter())  );


		// New arrays are allocated on every render, so views from an earlier render are no longer
		// held in them.
		positionText = new AutoResizeTextView[arrayLength];
		prizePercentageText = new AutoResizeTextView[arrayLength];
		prizeAmountText = new AutoResizeTextView[arrayLength];
		chevron_triangle = new ImageView[arrayLength];

		for (int i = 0; i < arrayLength; i++) {

			AutoResizeTextView textView = new AutoResizeTextView(context, null);

			textView.setGravity(Gravity.LEFT);

			positionText[i] = textView;
			positionText[i].setAutoSizeText(DealMakingConvertUtils.setPositionText(i));

			positionText[i].setPadding(topPadding, 0, 0, 0);
			positionText[i].setTextAppearance(context, R.style.dm_summary_dialog_name_text);

			AutoResizeTextView textView2 = new AutoResizeTextView(context, null);
			prizeAmountText[i] = textView2;
			prizeAmountText[i].setAutoSizeText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(((DealMakingPayoutVo) dealMakingDetailsVo.getPostDealPayouts()
					.get(i)).getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter())));
			prizeAmountText[i].setTextAppearance(context, R.style.dm_summary_dialog_value_text);

			// Rows use their own left offset for the amount: index 1 (second place) uses
			// positionTwoPadding, index 9 (tenth place) uses positionTenPadding, and every other
			// row uses topPadding.
			if ( i == 1){
				prizeAmountText[i].setPadding(positionTwoPadding, 0, 0, 0);
			}else if (i == 9){
				prizeAmountText[i].setPadding(positionTenPadding, 0, 0, 0);
			}else{
				prizeAmountText[i].setPadding(topPadding, 0, 0, 0);

			}

			AutoResizeTextView textView3 = new AutoResizeTextView(context, null);
			prizePercentageText[i] = textView3;
			prizePercentageText[i].setAutoSizeText(	"("+ DealMakingConvertUtils.getformatedString(((DealMakingPayoutVo) dealMakingDetailsVo.getPostDealPayouts().get(i)).
					getPayoutInPercentage())+"%)");
			prizePercentageText[i].setPadding(prizePercentageTextPadding, 0, 0, 0);
			prizePercentageText[i].setTextAppearance(context, R.style.dm_summary_dialog_name_text);

			// The chip-count and post-deal percentages for the same position feed the chevron that
			// shows whether that place gained or lost.
			float payoutInPercentageValueInChipCount = ((DealMakingPayoutVo) dealMakingDetailsVo.getChipCountPayouts()
					.get(i)).getPayoutInPercentage();

			float payoutInPercentageValueInLeftToPay = ((DealMakingPayoutVo) dealMakingDetailsVo.getPostDealPayouts()
					.get(i)).getPayoutInPercentage();

			ImageView img = new ImageView(context);
			chevron_triangle[i] = img;

			showTriangleChevronsImage(payoutInPercentageValueInChipCount , payoutInPercentageValueInLeftToPay , chevron_triangle[i]);


			LinearLayout linearlayout = new LinearLayout(context);
			linearlayout.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			linearlayout.setOrientation(HORIZONTAL);
			linearlayout.setGravity(Gravity.CENTER_VERTICAL);
			linearlayout.setPadding(0, topPadding, 0, 0);

			linearlayout.addView(positionText[i]);
			linearlayout.addView(prizeAmountText[i]);
			linearlayout.addView(prizePercentageText[i]);
			linearlayout.addView(chevron_triangle[i]);

			// The first five rows go into root_ll1 and the rest into root_ll2; for example, 7
			// payouts give 5 rows in the first column and 2 in the second.
			if (i< 5)
				root_ll1.addView(linearlayout);
			else
				root_ll2.addView(linearlayout);

		}
	}


	@Override
	public void onClick(View view) {
		// Closing hides the dialog with INVISIBLE, not GONE, so it keeps its space in the layout,
		// and it resets the info view to none so observers learn that it closed.
		if (view.getId() == R.id.payout_details_dialog_close_img_fl) {
			setVisibility(View.INVISIBLE);

			dealMakingDetailsVo.setInfoViews(DealMakingDetailsVo.InfoViews.none);
			dealMakingDetailsVo.notifyObservers();
		}
	}

	public void displayUI() {
		createAndRenderTextViewObjects();
	}

	/**
	 * Only stores the new data without redrawing; a redraw happens only through displayUI or
	 * displayView.
	 */
	@Override
	public void update(DealMakingDetailsVo data) {
		this.dealMakingDetailsVo = data;
	}

	@Override
	public void displayView(DealMakingDetailsVo data, ITableContainerHolder.Listener listener) {
		dealMakingDetailsVo = data;
		// Registering with the data object lets this view take part in the notifications that the
		// render and close paths send.
		data.register(this);
		this.listener = listener;
		displayUI();

		enableSwipes();
	}

	/**
	 * Shows triangle chevron image based on payoutInPercentageValueInChipCount
	 * and payoutInPercentageValueInLeftToPay
	 * 
	 * @param payoutInPercentageValueInChipCount
	 * @param payoutInPercentageValueInLeftToPay
	 * @param img_triangle
	 */
	private void showTriangleChevronsImage(float payoutInPercentageValueInChipCount, float payoutInPercentageValueInLeftToPay,
			ImageView img_triangle) {

		int value = DealMakingConvertUtils.getChevronsImageValue(payoutInPercentageValueInChipCount, payoutInPercentageValueInLeftToPay);

		// 0 hides the chevron, 1 shows the decreased-balance drawable and 2 shows the
		// increased-balance drawable; any other value leaves the ImageView as it was created,
		// visible with no image.
		switch (value) {
		case 0:
			img_triangle.setVisibility(View.GONE);
			break;

		case 1:
			img_triangle.setVisibility(View.VISIBLE);
			img_triangle.setImageResource(R.drawable.decreased_balance);
			break;

		case 2:
			img_triangle.setVisibility(View.VISIBLE);
			img_triangle.setImageResource(R.drawable.increased_balance);
			break;

		default:
			break;
		}

	}

	/**
	 * enableSwipes - Enable swipe screen actions
	 */
	protected void enableSwipes() {
		// A swipe down moves to the previous table in the holder and a swipe up moves to the next
		// one, with null passed as the argument.
		final GestureDetectorCompat detector = new GestureDetectorCompat(
				getContext(), new SimpleSwipeListener() {
					@Override
					public void onSwipeDown(){
						if (listener != null) {
							listener.onSwipeToPreviousTableInHolder(null);
						}
					}

					@Override
					public void onSwipeUp() {
						if (listener != null) {
							listener.onSwipeToNextTableInHolder(null);
						}
					}
				});
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				// Returning true claims the touch stream, so the detector receives the whole
				// gesture sequence that it needs to recognize a swipe.
				detector.onTouchEvent(event);
				return true;
			}
		});
	}

}
