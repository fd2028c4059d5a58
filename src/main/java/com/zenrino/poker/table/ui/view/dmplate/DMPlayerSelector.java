/*
 * Shows one deal-making player's figures at a time (name, initial prize, proposed prize, total
 * chips and the prize pool still left) and lets the user step through the players with left and
 * right arrows. playerSelectorView must run first. It hands over the plate and chip-count view
 * arrays, the details object and the swipe listener, registers this view on the details object and
 * fills the labels. Each arrow click restores the old selection's plate and chip-count
 * backgrounds, highlights the new one, stores the position in the details object, refreshes the
 * labels and reports the change to the listener and to the IDMPlayerSelector. Taps on the seat pot
 * arrive through showUpdatedDataFromSeatPot instead, and update() re-renders the labels when a new
 * details object arrives.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.mtct.proposals.state.IDMPlayerSelectorView;
import com.zenrino.poker.table.ui.dmbigtable.DMBigTableSeatPotView;
import com.zenrino.poker.table.ui.dmbigtable.IDMPlayerSelector;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.LoggerD;

import java.util.List;

public class DMPlayerSelector extends RelativeLayout implements DMBigTableSeatPotView.IPlayerPlateSelection, View.OnClickListener, IDealMakingDetailsListener, IDMPlayerSelectorView {

	/**
	 * Player list taken from the details object in playerSelectorView; clickPosition and
	 * prevposition index into it, and its size bounds the arrow wrap-around.
	 */
	private List<DealPlayerDataVo> dealPlayerDataVos;

	private Context context;

	private AutoResizeTextView player_name_tv;

	private AutoResizeTextView remaining_prize_pool_tv;

	private AutoResizeTextView remaining_prize_pool_tv_value;

	private AutoResizeTextView initialPrize_tv_value;
	private AutoResizeTextView initialPrize_tv;

	private AutoResizeTextView proposedPrize_tv_value;

	private AutoResizeTextView proposedPrize_tv;

	private AutoResizeTextView chips_in_center_count_tv;

	private LinearLayout deal_table_remaining_prizepool;

	private ImageView deal_left_arrow_img;
	private ImageView deal_right_arrow_img;

	private ImageView dm_player_selector_chevron_triangle;

	private ITableContainerHolder.Listener swipeListener;

	private IDMPlayerSelectorView.Listener listener;

	private DealMakingDetailsVo dealMakingDetailsVo;

	/**
	 * Indexed by rotated seat number, not by list position; seat number 5 is never looked up here
	 * because it is routed to dmOwnPlayerPlateView instead.
	 */
	private DMPlayerPlateView[] dmPlayerPlateViews;

	private DMOwnPlayerPlateView dmOwnPlayerPlateView;

	/**
	 * Indexed by rotated seat number: seats 2 and 3 use the right array, 7 and 8 the left array
	 * and every other seat the center array, so each array must reach the seat numbers routed to
	 * it.
	 */
	private DMTableChipCountCenter[] dmTableChipCountCenterViews;
	private DMTableChipCountRight[] dmTableChipCountRightViews;
	private DMTableChipCountLeft[] dmTableChipCountLeftViews;

	/**
	 * Index into dealPlayerDataVos of the player whose figures are shown now.
	 */
	private int clickPosition = 0;

	/**
	 * Index of the player highlighted before the latest change; tablePlateUpdate un-highlights it.
	 */
	private int prevposition = 0;

	private int chipSelectionPosition = 5;

	private IDMPlayerSelector iDMPlayerSelector;

	/**
	 * True when the latest selection came from a seat-pot tap; the next arrow click then resets
	 * the highlight at clickPosition itself through resetPlateBg and clears the flag again.
	 */
	private boolean isDMPlayerSelector = false;

	public DMPlayerSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		player_name_tv = findViewById(R.id.player_name_tv);
		remaining_prize_pool_tv = findViewById(R.id.remaining_prize_pool_tv);
		remaining_prize_pool_tv_value = findViewById(R.id.remaining_prize_pool_tv_value);
		initialPrize_tv_value = findViewById(R.id.initialPrize_tv_value);
		initialPrize_tv = findViewById(R.id.initialPrize_tv);
		initialPrize_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Initial_Prize));
		proposedPrize_tv_value = findViewById(R.id.proposedPrize_tv_value);
		proposedPrize_tv = findViewById(R.id.proposedPrize_tv);
		chips_in_center_count_tv = findViewById(R.id.chips_in_center_count_tv);
		deal_table_remaining_prizepool = findViewById(R.id.deal_table_remaining_prizepool);
		deal_left_arrow_img = findViewById(R.id.deal_left_arrow_img);
		deal_left_arrow_img.setOnClickListener(this);
		deal_right_arrow_img = findViewById(R.id.deal_right_arrow_img);
		deal_right_arrow_img.setOnClickListener(this);
		deal_table_remaining_prizepool.setOnClickListener(this);
		dm_player_selector_chevron_triangle = findViewById(R.id.dm_player_selector_chevron_triangle);
	}

	/**
	 * Fields are assigned before register and retrieveValuesAndUpdate because both the label
	 * refresh and later callbacks read clickPosition, dealPlayerDataVos and the view arrays.
	 */
	@Override
	public void playerSelectorView(int chipSelectionPosition, DealMakingDetailsVo dealMakingDetailsVo, DMPlayerPlateView[] dmPlayerPlateViews, DMOwnPlayerPlateView dmOwnPlayerPlateView, int clickPosition, int prevposition, DMTableChipCountCenter[] dmTableChipCountCenterViews
			, DMTableChipCountRight[] dmTableChipCountRightViews, DMTableChipCountLeft[] dmTableChipCountLeftViews, ITableContainerHolder.Listener swipeListener) {
		this.dmPlayerPlateViews = dmPlayerPlateViews;
		this.dealPlayerDataVos = dealMakingDetailsVo.getPlayerDataVo();
		this.dealMakingDetailsVo = dealMakingDetailsVo;
		this.dmOwnPlayerPlateView = dmOwnPlayerPlateView;
		this.clickPosition = clickPosition;
		this.prevposition = prevposition;
		this.dmTableChipCountCenterViews = dmTableChipCountCenterViews;
		this.dmTableChipCountRightViews = dmTableChipCountRightViews;
		this.dmTableChipCountLeftViews = dmTableChipCountLeftViews;
		this.swipeListener = swipeListener;
		dealMakingDetailsVo.register(this);
		this.retrieveValuesAndUpdate();
		displayLeftToPlayView();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.deal_left_arrow_img) {
			leftArrowClick();
		} else if (view.getId() == R.id.deal_right_arrow_img) {
			rightArrowClick();
		} else if (view.getId() == R.id.deal_table_remaining_prizepool) {
			// Opens the left-to-play view only when part of the total payout is still unassigned;
			// for example, a total of 10000 with custom payouts of 6000 and 4000 leaves 0, so
			// nothing opens.
			float payoutLeftInCents = getPayouotInCents();
			if (payoutLeftInCents != 0)
				listener.displayLeftToPlayView(dealMakingDetailsVo, swipeListener);
		}
	}

	/**
	 * Order matters: resetPlateBg reads clickPosition before it moves, and tablePlateUpdate runs
	 * while prevposition still holds the old selection. With 3 players, position 0 goes to -1 and
	 * wraps to 2. Because prevposition is overwritten first, updateDate receives the same value
	 * twice.
	 */
	private void leftArrowClick() {
		resetPlateBg(isDMPlayerSelector);
		clickPosition--;
		if (0 > clickPosition) {
			clickPosition = dealPlayerDataVos.size() - 1;
		}
		tablePlateUpdate();
		prevposition = clickPosition;
		dealMakingDetailsVo.setUserSelectedPos(clickPosition);
		retrieveValuesAndUpdate();
		sendUpdateToServer();
		iDMPlayerSelector.updateDate(clickPosition, prevposition);
		isDMPlayerSelector = false;
	}

	private void rightArrowClick() {
		resetPlateBg(isDMPlayerSelector);
		// This only adds one; reaching the list size wraps to 0, so with 3 players position 2 goes
		// to 3 and then to 0.
		clickPosition = ++clickPosition;
		if (dealPlayerDataVos.size() == clickPosition) {
			clickPosition = 0;
		}
		tablePlateUpdate();
		prevposition = clickPosition;
		dealMakingDetailsVo.setUserSelectedPos(clickPosition);
		retrieveValuesAndUpdate();
		sendUpdateToServer();
		iDMPlayerSelector.updateDate(clickPosition, prevposition);
		isDMPlayerSelector = false;
	}

	/**
	 * Sums every custom payout and subtracts that sum from the total payout. It returns 0 when the
	 * details object or its custom payouts are null, which also keeps the left-to-play view
	 * closed.
	 */
	private float getPayouotInCents() {
		float payoutLeftInCents = 0;
		long customPayoutInCents = 0;
		if (dealMakingDetailsVo != null && dealMakingDetailsVo.getCustomPayouts() != null) {
			for (DealMakingPayoutVo payout : dealMakingDetailsVo.getCustomPayouts()) {
				customPayoutInCents = customPayoutInCents + payout.getPayoutInCents();
			}
			payoutLeftInCents = dealMakingDetailsVo.getTotalPayoutInCents() - customPayoutInCents;
		}
		return payoutLeftInCents;
	}

	/**
	 * Passes this view and the current details object to the listener after every selection
	 * change; setListener must have been called, since no null check guards it.
	 */
	private void sendUpdateToServer() {
		listener.onPlayerSelectionChanged(this, dealMakingDetailsVo);
	}

	/**
	 * Reads the entry at clickPosition from the chip-count payouts, the chosen payout list and the
	 * player list, so all three must have an element at that index. A null or empty payout list
	 * skips the refresh and leaves the old labels in place. The initial prize and the chip-count
	 * payout are the same value.
	 */
	private void retrieveValuesAndUpdate() {
		List<DealMakingPayoutVo> dealMakingPayoutVos = retrieveDealMakingDataObject();
		if (dealMakingPayoutVos != null && dealMakingPayoutVos.size() > 0) {
			long customPayoutInCents = 0;
			long initialPrizeInCents = dealMakingDetailsVo.getChipCountPayouts().get(clickPosition).getPayoutInCents();
			long chipCountPayoutInCents = dealMakingDetailsVo.getChipCountPayouts().get(clickPosition).getPayoutInCents();
			long proposedPrizeInCents = dealMakingPayoutVos.get(clickPosition).getPayoutInCents();
			String playerName = dealPlayerDataVos.get(clickPosition).getPlayerName();
			long remainingPrizeInCents;
			// Payout types 0 and 2 leave nothing of the prize pool to distribute
			if (dealMakingDetailsVo.getPayoutType() == 0 || dealMakingDetailsVo.getPayoutType() == 2) {
				remainingPrizeInCents = 0;
			} else {
				// Sums every entry in the shown list and subtracts the sum from the remaining
				// pool; for example, a pool of 50000 with payouts of 20000 and
				// 25000 leaves 5000.
				for (DealMakingPayoutVo payout : dealMakingPayoutVos) {
					customPayoutInCents = customPayoutInCents + payout.getPayoutInCents();
				}
				remainingPrizeInCents = dealMakingDetailsVo.getRemainingPrizePool() - customPayoutInCents;
			}
			// The center label always shows the deal's total chips, so it stays the same whichever
			// player is selected.
			long chipCount = dealMakingDetailsVo.getTotalChips();
			updateValues(playerName, chipCount, initialPrizeInCents, proposedPrizeInCents, remainingPrizeInCents, chipCountPayoutInCents);
		}
	}

	/**
	 * Formats every amount with the details object's number formatter. The chevron and the
	 * background are set last because they depend on the new amounts.
	 */
	private void updateValues(String playerName, long chipCount, long initialPrizeInCents, long proposedPrizeInCents, long remainingPrizeInCents, long chipCountPayoutInCents) {
		remaining_prize_pool_tv_value.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(remainingPrizeInCents, dealMakingDetailsVo.getNumberFormatter())));
		initialPrize_tv_value.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Initial_Prize));
		initialPrize_tv_value.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(initialPrizeInCents, dealMakingDetailsVo.getNumberFormatter())));
		proposedPrize_tv_value.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(proposedPrizeInCents, dealMakingDetailsVo.getNumberFormatter())));
		proposedPrize_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Proposed_Prize));
		chips_in_center_count_tv.setText(String.valueOf(DealMakingConvertUtils.getChipValue(chipCount)));
		player_name_tv.setText(playerName);
		showTriangleChevronsImage(initialPrizeInCents, proposedPrizeInCents);
		setRemainingPrizePoolBg(remainingPrizeInCents);
	}

	/**
	 * Replaces the details object and refreshes the labels for the same clickPosition; the plate
	 * highlights and dealPlayerDataVos stay as playerSelectorView left them.
	 */
	@Override
	public void update(final DealMakingDetailsVo dto) {
		dealMakingDetailsVo = dto;
		retrieveValuesAndUpdate();
		LoggerD.dm("DMPlayerSelector view data received DealMakingDetailsVo");
	}

	/**
	 * Any other payout type uses the custom payouts, which may be null; retrieveValuesAndUpdate
	 * then skips the refresh.
	 */
	private List<DealMakingPayoutVo> retrieveDealMakingDataObject() {
		// Payout type 2 uses the chip count payouts
		if (dealMakingDetailsVo.getPayoutType() == 2) {
			return dealMakingDetailsVo.getChipCountPayouts();
		}
		return dealMakingDetailsVo.getCustomPayouts();
	}

	@Override
	public void setListener(IDMPlayerSelectorView.Listener listener) {
		this.listener = listener;
	}

	/**
	 * Chooses the look by the sign of the amount. A positive amount gets its own background, text
	 * and color. Negative and zero share the text and colors and differ only in the background
	 * drawable.
	 */
	private void setRemainingPrizePoolBg(long remainingPrizeInCents) {
		if (remainingPrizeInCents > 0) {
			deal_table_remaining_prizepool.setBackground(ContextCompat.getDrawable(context, R.drawable.remain_prize_positive_bg));
			remaining_prize_pool_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Left_to_Play_for));
			remaining_prize_pool_tv.setTextColor(ContextCompat.getColor(context, R.color.dm_remaining_prize_pool_tv_color));
			remaining_prize_pool_tv_value.setTextColor(ContextCompat.getColor(context, R.color.dm_remaining_prize_pool_tv_color));
		} else if (remainingPrizeInCents < 0) {
			deal_table_remaining_prizepool.setBackground(ContextCompat.getDrawable(context, R.drawable.remain_prize_nagative_bg));
			remaining_prize_pool_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool));
			remaining_prize_pool_tv_value.setTextColor(ContextCompat.getColor(context, R.color.table_plate_nickname_text_color));
			remaining_prize_pool_tv.setTextColor(ContextCompat.getColor(context, R.color.table_plate_nickname_text_color));
		} else {
			deal_table_remaining_prizepool.setBackground(ContextCompat.getDrawable(context, R.drawable.remain_prize_poolbg));
			remaining_prize_pool_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool));
			remaining_prize_pool_tv_value.setTextColor(ContextCompat.getColor(context, R.color.table_plate_nickname_text_color));
			remaining_prize_pool_tv.setTextColor(ContextCompat.getColor(context, R.color.table_plate_nickname_text_color));
		}
	}

	/**
	 * Resets the previous selection's plate to its unselected drawable, then marks the current one
	 * as selected. When both positions are the same, the plate ends up selected because the select
	 * step runs second. Clearing with setBackgroundResource(0) comes before each new drawable.
	 */
	private void tablePlateUpdate() {
		if (dealPlayerDataVos.get(prevposition).getRotatedSeatNumber() != 5) {
			dmPlayerPlateViews[dealPlayerDataVos.get(prevposition).getRotatedSeatNumber()].setBackgroundResource(0);
			dmPlayerPlateViews[dealPlayerDataVos.get(prevposition).getRotatedSeatNumber()].setBackground(ContextCompat.getDrawable(context, R.drawable.dm_opponent_playerplate));
		} else {
			dmOwnPlayerPlateView.setBackgroundResource(0);
			dmOwnPlayerPlateView.setBackground(ContextCompat.getDrawable(context, R.drawable.dm_unselected_own_plate));
		}
		if (dealPlayerDataVos.get(clickPosition).getRotatedSeatNumber() != 5) {
			dmPlayerPlateViews[dealPlayerDataVos.get(clickPosition).getRotatedSeatNumber()].setBackgroundResource(0);
			dmPlayerPlateViews[dealPlayerDataVos.get(clickPosition).getRotatedSeatNumber()].setBackground(ContextCompat.getDrawable(context, R.drawable.dm_selected_opponent));
		} else {
			dmOwnPlayerPlateView.setBackgroundResource(0);
			dmOwnPlayerPlateView.setBackground(ContextCompat.getDrawable(context, R.drawable.dm_selected_own_plate));
		}
		updateChipCountUI(clickPosition, prevposition);
	}

	/**
	 * A result of 0 hides the triangle, while 1 and 2 place the decreased or increased drawable to
	 * the right of the proposed value; any other result leaves the views unchanged.
	 */
	private void showTriangleChevronsImage(float initialPrize, float proposedPrize) {
		int imageValue = DealMakingConvertUtils.getChevronsImageValue(initialPrize, proposedPrize);
		switch (imageValue) {
			case 0:
				dm_player_selector_chevron_triangle.setVisibility(GONE);
				proposedPrize_tv_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				break;
			case 1:
				proposedPrize_tv_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decreased_balance, 0);
				break;
			case 2:
				proposedPrize_tv_value.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.increased_balance, 0);
				break;
		}
	}

	/**
	 * Used when the selection changes from a seat-pot tap. The caller supplies both positions.
	 * Unlike the arrow handlers, this path does not call iDMPlayerSelector.updateDate, and it
	 * stores the flag that makes the next arrow click reset the old highlight first.
	 */
	public void showUpdatedDataFromSeatPot(int clickPosition, int prevposition, boolean isDMPlayerSelector) {
		this.clickPosition = clickPosition;
		this.prevposition = prevposition;
		this.isDMPlayerSelector = isDMPlayerSelector;
		tablePlateUpdate();
		dealMakingDetailsVo.setUserSelectedPos(clickPosition);
		retrieveValuesAndUpdate();
		sendUpdateToServer();
	}

	/**
	 * Acts only after a seat-pot selection. It restores the unselected plate and chip-count
	 * background at clickPosition before an arrow moves the selection away from it.
	 */
	private void resetPlateBg(boolean isDMPlayerSelector) {
		if (isDMPlayerSelector) {
			if (dealPlayerDataVos.get(clickPosition).getRotatedSeatNumber() != 5) {
				dmPlayerPlateViews[dealPlayerDataVos.get(clickPosition).getRotatedSeatNumber()].setBackgroundResource(0);
				dmPlayerPlateViews[dealPlayerDataVos.get(clickPosition).getRotatedSeatNumber()].setBackground(ContextCompat.getDrawable(context, R.drawable.dm_opponent_playerplate));
			} else {
				dmOwnPlayerPlateView.setBackgroundResource(0);
				dmOwnPlayerPlateView.setBackground(ContextCompat.getDrawable(context, R.drawable.dm_unselected_own_plate));
			}
			prevPositionChipCountUIbg(dealPlayerDataVos.get(clickPosition).getRotatedSeatNumber());
		}

	}

	/**
	 * Stores the selector and returns the same reference; the arrow handlers call its updateDate
	 * without a null check, so it must be set before any arrow click.
	 */
	public IDMPlayerSelector getIDMPlayerSelector(IDMPlayerSelector iDMPlayerSelector) {
		this.iDMPlayerSelector = iDMPlayerSelector;
		return iDMPlayerSelector;
	}

	/**
	 * Resets the chip-count box of the previous selection before highlighting the current one, the
	 * same order as the plates, so the current selection wins when both are equal.
	 */
	private void updateChipCountUI(int clickPosition, int prevposition) {
		prevPositionChipCountUIbg(dealPlayerDataVos.get(prevposition).getRotatedSeatNumber());
		clickPositionChipCountUIbg(dealPlayerDataVos.get(clickPosition).getRotatedSeatNumber());
	}

	/**
	 * Routes the seat number to the right, left or center array exactly as
	 * clickPositionChipCountUIbg does, so a highlight and its reset always touch the same view.
	 */
	private void prevPositionChipCountUIbg(int prevPositionNumber) {
		switch (prevPositionNumber) {
			case 2:
			case 3:
				dmTableChipCountRightViews[prevPositionNumber].setBackgroundResource(0);
				dmTableChipCountRightViews[prevPositionNumber].setBackground(ContextCompat.getDrawable(context, R.drawable.deal_making_table_chip_count_bg));
				break;
			case 7:
			case 8:
				dmTableChipCountLeftViews[prevPositionNumber].setBackgroundResource(0);
				dmTableChipCountLeftViews[prevPositionNumber].setBackground(ContextCompat.getDrawable(context, R.drawable.deal_making_table_chip_count_bg));
				break;
			default:
				dmTableChipCountCenterViews[prevPositionNumber].setBackgroundResource(0);
				dmTableChipCountCenterViews[prevPositionNumber].setBackground(ContextCompat.getDrawable(context, R.drawable.deal_making_table_chip_count_bg));
				break;
		}
	}

	/**
	 * Same routing as prevPositionChipCountUIbg, but applies the selected chip-count background.
	 */
	private void clickPositionChipCountUIbg(int clickPositionNumber) {
		switch (clickPositionNumber) {
			case 2:
			case 3:
				dmTableChipCountRightViews[clickPositionNumber].setBackgroundResource(0);
				dmTableChipCountRightViews[clickPositionNumber].setBackground(ContextCompat.getDrawable(context, R.drawable.deal_making_table_chip_count_select_bg));
				break;
			case 7:
			case 8:
				dmTableChipCountLeftViews[clickPositionNumber].setBackgroundResource(0);
				dmTableChipCountLeftViews[clickPositionNumber].setBackground(ContextCompat.getDrawable(context, R.drawable.deal_making_table_chip_count_select_bg));
				break;
			default:
				dmTableChipCountCenterViews[clickPositionNumber].setBackgroundResource(0);
				dmTableChipCountCenterViews[clickPositionNumber].setBackground(ContextCompat.getDrawable(context, R.drawable.deal_making_table_chip_count_select_bg));
				break;

		}
	}

	/**
	 * Runs once at the end of playerSelectorView, so the left-to-play view opens straight away
	 * only when the details object's info view is leftToPlayView.
	 */
	private void displayLeftToPlayView(){
		if(dealMakingDetailsVo.getInfoViews()== DealMakingDetailsVo.InfoViews.leftToPlayView){
			listener.displayLeftToPlayView(dealMakingDetailsVo, swipeListener);
		}
	}
}
