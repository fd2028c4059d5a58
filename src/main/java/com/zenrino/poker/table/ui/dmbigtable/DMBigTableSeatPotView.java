/*
 * A percent-based table layout for deal making that inflates each seat's player plate, each seat's
 * chip-count panel and several dialog views from ViewStubs only when first asked for, then caches
 * them in arrays indexed by rotated seat number. A click on a plate records that plate's tagged
 * player position. It pushes that position, with the previous one, to the player selector, then
 * opens the individual summary view with all cached arrays. The selector gets this object as its
 * IDMPlayerSelector callback, and updateDate lets it write both positions back.
 */
package com.zenrino.poker.table.ui.dmbigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.dmbigtable.plate.DMPlayerPlateViewState;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.view.dmPostdealpayout.DMIndividualPlayerSummaryView;
import com.zenrino.poker.table.ui.view.dmPostdealpayout.DMPostDealPayoutDialogView;
import com.zenrino.poker.table.ui.view.dmplate.DMOwnPlayerPlateView;
import com.zenrino.poker.table.ui.view.dmplate.DMPlayerPlateView;
import com.zenrino.poker.table.ui.view.dmplate.DMPlayerSelector;
import com.zenrino.poker.table.ui.view.dmplate.DMTableChipCountCenter;
import com.zenrino.poker.table.ui.view.dmplate.DMTableChipCountLeft;
import com.zenrino.poker.table.ui.view.dmplate.DMTableChipCountRight;

public class DMBigTableSeatPotView extends PercentRelativeLayout implements IDMPlayerSelector
{
	/**
	 * Indexed by rotated seat number, so rotSeatNo must be 0 to 9 or every lookup through this
	 * array throws ArrayIndexOutOfBoundsException.
	 */
	private int[] DmSeatStubIds = {R.id.deal_stub_table_seat0, R.id.deal_stub_table_seat1, R.id.deal_stub_table_seat2, R.id.deal_stub_table_seat3, R.id.deal_stub_table_seat4, R.id.deal_stub_table_seat5, R.id.deal_stub_table_seat6, R.id.deal_stub_table_seat7, R.id.deal_stub_table_seat8, R.id.deal_stub_table_seat9
	};

	/**
	 * Each stub can be inflated only once, because ViewStub.inflate replaces the stub in the
	 * hierarchy and a later findViewById for the same id returns null.
	 */
	private int[] DmChipCountPercentageSeatStubIds = {R.id.chip_count_percentage_seat0, R.id.chip_count_percentage_seat1, R.id.chip_count_percentage_seat2, R.id.chip_count_percentage_seat3, R.id.chip_count_percentage_seat4, R.id.chip_count_percentage_seat5, R.id.chip_count_percentage_seat6, R.id.chip_count_percentage_seat7, R.id.chip_count_percentage_seat8, R.id.chip_count_percentage_seat9};

	protected DMBigTableSeatPotView[] dmBigTableSeatPotViews = new DMBigTableSeatPotView[10];

	/**
	 * Entries stay null until getDMPlayerSeatView runs with create true for that seat.
	 */
	protected DMPlayerPlateView[] dmPlayerPlateViews = new DMPlayerPlateView[10];

	/**
	 * Only one of the three chip arrays gets filled per seat, chosen by side: seat 2 lands only in
	 * the right array and seat 8 only in the left.
	 */
	protected DMTableChipCountCenter[] dmTableChipCountCenterViews = new DMTableChipCountCenter[10];

	protected DMTableChipCountRight[] dmTableChipCountRightViews = new DMTableChipCountRight[10];

	protected DMTableChipCountLeft[] dmTableChipCountLeftViews = new DMTableChipCountLeft[10];

	private DMOwnPlayerPlateView mDMOwnPlayerPlateView;

	/**
	 * Starts at 5, the seat whose stub also hosts the own-player plate.
	 */
	private int prevRotatedSeatNo = 5;

	/**
	 * Holds the tag of the last tapped plate, which is a player position rather than a rotated
	 * seat number; prevposition holds the tag of the plate tapped before it.
	 */
	private int clickPosition = 0;
	private int prevposition = 0;

	private DMPlayerSelector mDMPlayerSelector;

	private DMIndividualPlayerSummaryView mDMPlayerSummeryView;

	private DMPostDealPayoutDialogView mDMPostDealPayoutDialogView;

	private ITableContainerHolder.Listener listener;
	private IDMPlayerSelector mIDMPlayerSelector;
	private TextView btnDealMakingText;
	private LinearLayout btnDealMaking;
	private ImageButton resetButton;
	private Context context;

	public DMBigTableSeatPotView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		this.context = context;
	}

	@Override
	public void updateDate(int clickPosition, int prevposition)
	{
		this.clickPosition = clickPosition;
		this.prevposition = prevposition;
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
	}

	public void setSwipeListener(ITableContainerHolder.Listener listener)
	{
		this.listener = listener;
	}

	/**
	 * For seats 7 and 8 this uses the same stub as showDmChipCountPercentageSeat, so once a plate
	 * exists it returns the panel already cached there. With create false it returns null until
	 * the panel has been inflated.
	 */
	public DMTableChipCountLeft getDMTableChipCountLeft(int rotSeatNo, boolean create)
	{
		if (dmTableChipCountLeftViews[rotSeatNo] == null && create)
		{
			ViewStub vs = findViewById(DmChipCountPercentageSeatStubIds[rotSeatNo]);
			dmTableChipCountLeftViews[rotSeatNo] = (DMTableChipCountLeft) vs.inflate();
		}
		return dmTableChipCountLeftViews[rotSeatNo];
	}

	/**
	 * Inflation and tagging happen only on the first call, but a fresh click listener is attached
	 * on every call and replaces the previous one.
	 */
	public DMPlayerPlateView getDMPlayerSeatView(int rotSeatNo, boolean create, int position, int playerposition)
	{

		if (dmPlayerPlateViews[rotSeatNo] == null && create)
		{
			int position1 = playerposition;
			ViewStub vs = findViewById(DmSeatStubIds[rotSeatNo]);
			dmPlayerPlateViews[rotSeatNo] = (DMPlayerPlateView) vs.inflate();
			dmPlayerPlateViews[rotSeatNo].setTag(position1);
			// The chip panel is inflated alongside the plate, only on that first inflation, which
			// keeps each chip stub to a single inflate.
			showDmChipCountPercentageSeat(rotSeatNo);

		}
		if (dmPlayerPlateViews[rotSeatNo] == null)
		{
			return null;
		}
		dmPlayerPlateViews[rotSeatNo].setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// clickPosition is set before tablePlateUpdate and prevposition only afterwards,
				// so the selector sees the new click paired with the old previous position.
				clickPosition = (Integer) dmPlayerPlateViews[rotSeatNo].getTag();
				tablePlateUpdate();
				DMIndividualPlayerSummaryView mDMPlayerSummeryView = getDMIndividualPlayerView();
				mDMPlayerSummeryView.swipeListener(listener);
				mDMPlayerSummeryView.displayIndividualInfo(clickPosition, dmPlayerPlateViews, mDMOwnPlayerPlateView, dmTableChipCountCenterViews, dmTableChipCountRightViews, dmTableChipCountLeftViews, DMBigTableSeatPotView.this);
				prevRotatedSeatNo = rotSeatNo;
				prevposition = (Integer) dmPlayerPlateViews[rotSeatNo].getTag();
			}
		});

		return dmPlayerPlateViews[rotSeatNo];
	}


	/**
	 * The plate always comes from the seat-5 stub whatever rotSeatNo is, while the chip panel
	 * follows rotSeatNo.
	 */
	public DMOwnPlayerPlateView getOwnSeatView(int rotSeatNo, boolean create, int position, int playerposition)
	{
		if (mDMOwnPlayerPlateView == null && create)
		{
			ViewStub vs = findViewById(DmSeatStubIds[5]);
			mDMOwnPlayerPlateView = (DMOwnPlayerPlateView) vs.inflate();
			mDMOwnPlayerPlateView.setTag(playerposition);
			showDmChipCountPercentageSeat(rotSeatNo);
			// On first inflation the own player becomes both the current and the previous
			// selection.
			clickPosition = (Integer) mDMOwnPlayerPlateView.getTag();
			prevRotatedSeatNo = rotSeatNo;
			prevposition = (Integer) mDMOwnPlayerPlateView.getTag();
		}
		if (mDMOwnPlayerPlateView == null)
		{
			return null;
		}
		mDMOwnPlayerPlateView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				clickPosition = (Integer) mDMOwnPlayerPlateView.getTag();
				tablePlateUpdate();
				// Unlike a click on another plate, this path does not call swipeListener on the
				// summary view.
				getDMIndividualPlayerView().displayIndividualInfo(clickPosition, dmPlayerPlateViews, mDMOwnPlayerPlateView, dmTableChipCountCenterViews, dmTableChipCountRightViews, dmTableChipCountLeftViews, DMBigTableSeatPotView.this);
				prevRotatedSeatNo = rotSeatNo;
				prevposition = (Integer) mDMOwnPlayerPlateView.getTag();
			}
		});
		return mDMOwnPlayerPlateView;
	}

	/**
	 * Picks the side array the same way showDmChipCountPercentageSeat fills it and returns null
	 * for a seat whose panel is not inflated yet.
	 */
	public DMPlayerPlateViewState.IDMPlayerPlateView getChipView(int rotSeatNo)
	{
		if (rotSeatNo == 2 || rotSeatNo == 3)
		{
			return dmTableChipCountRightViews[rotSeatNo];
		}
		else
		{
			if (rotSeatNo == 7 || rotSeatNo == 8)
			{
				return dmTableChipCountLeftViews[rotSeatNo];
			}
			else
			{
				return dmTableChipCountCenterViews[rotSeatNo];
			}
		}
	}

	/**
	 * Convenience overload that always creates the plate if it is missing.
	 */
	public DMPlayerPlateView getDMPlayerSeatView(int rotSeatNo, int position, int playerposition)
	{
		return getDMPlayerSeatView(rotSeatNo, true, position, playerposition);
	}

	public DMOwnPlayerPlateView getOwnSeatView(int rotSeatNo, int position, int playerposition)
	{
		return getOwnSeatView(rotSeatNo, true, position, playerposition);
	}

	/**
	 * Calling this twice for one seat would hit an already inflated stub, so it runs only from the
	 * first-inflation branches of the seat getters.
	 */
	private void showDmChipCountPercentageSeat(int rotSeatNo)
	{
		if (rotSeatNo == 2 || rotSeatNo == 3)
		{
			ViewStub vs = findViewById(DmChipCountPercentageSeatStubIds[rotSeatNo]);
			dmTableChipCountRightViews[rotSeatNo] = (DMTableChipCountRight) vs.inflate();
			dmTableChipCountRightViews[rotSeatNo].setVisibility(VISIBLE);
		}
		else
		{
			if (rotSeatNo == 7 || rotSeatNo == 8)
			{
				ViewStub vs = findViewById(DmChipCountPercentageSeatStubIds[rotSeatNo]);
				dmTableChipCountLeftViews[rotSeatNo] = (DMTableChipCountLeft) vs.inflate();
				dmTableChipCountLeftViews[rotSeatNo].setVisibility(VISIBLE);
			}
			else
			{
				ViewStub vs = findViewById(DmChipCountPercentageSeatStubIds[rotSeatNo]);
				dmTableChipCountCenterViews[rotSeatNo] = (DMTableChipCountCenter) vs.inflate();
				dmTableChipCountCenterViews[rotSeatNo].setVisibility(VISIBLE);
				if (rotSeatNo == 5)
				{
					// Clearing the resource first and then setting the selected-state drawable
					// marks seat 5's centre panel differently from the other seats.
					dmTableChipCountCenterViews[rotSeatNo].setBackgroundResource(0);
					dmTableChipCountCenterViews[rotSeatNo].setBackground(ContextCompat.getDrawable(context,R.drawable.deal_making_table_chip_count_select_bg));
				}
			}
		}
	}

	/**
	 * Inflates the selector if needed, then hands it every cached array plus the current click and
	 * previous positions. Only after that does it register this object as the selector's callback.
	 */
	public DMPlayerSelector getPlayerSelectorView(byte playerSeatNoState, int startOffset, DealMakingDetailsVo mDealMakingDetailsVo)
	{
		getDMPLayerSelectorObject();
		mDMPlayerSelector.playerSelectorView(startOffset, mDealMakingDetailsVo, dmPlayerPlateViews, mDMOwnPlayerPlateView, clickPosition, prevposition, dmTableChipCountCenterViews, dmTableChipCountRightViews, dmTableChipCountLeftViews, listener);
		if (mDMPlayerSelector != null)
		{
			mDMPlayerSelector.getIDMPlayerSelector(this);
		}
		return mDMPlayerSelector;
	}

	/**
	 * The first call inflates the selector and makes it visible; later calls return the same
	 * instance.
	 */
	public DMPlayerSelector getDMPLayerSelectorObject()
	{
		if (mDMPlayerSelector == null)
		{
			ViewStub vs = findViewById(R.id.deal_making_player_selector_id);
			mDMPlayerSelector = (DMPlayerSelector) vs.inflate();
			mDMPlayerSelector.setVisibility(VISIBLE);
		}
		return mDMPlayerSelector;
	}

	/**
	 * Inflated once on first request; visibility is left to the summary view itself.
	 */
	public DMIndividualPlayerSummaryView getDMIndividualPlayerView()
	{
		if (mDMPlayerSummeryView == null)
		{
			ViewStub vs = findViewById(R.id.dm_individual_palyer_summary_dialog_id);
			mDMPlayerSummeryView = (DMIndividualPlayerSummaryView) vs.inflate();
		}
		return mDMPlayerSummeryView;
	}

	public DMPostDealPayoutDialogView getDMPostDealPayoutDialogView()
	{
		if (mDMPostDealPayoutDialogView == null)
		{
			ViewStub vs = findViewById(R.id.dm_post_deal_payout_details_dialog_id);
			mDMPostDealPayoutDialogView = (DMPostDealPayoutDialogView) vs.inflate();
		}
		return mDMPostDealPayoutDialogView;
	}

	/**
	 * Its signature matches the playerSelectorView call made on the selector in
	 * getPlayerSelectorView.
	 */
	public interface IPlayerPlateSelection
	{
		void playerSelectorView(int startOffset, DealMakingDetailsVo mDealMakingDetailsVo, DMPlayerPlateView[] dmPlayerPlateViews, DMOwnPlayerPlateView mDMOwnPlayerPlateView, int clickposition, int prevPlayerPosition, DMTableChipCountCenter[] dmTableChipCountCenterViews, DMTableChipCountRight[] dmTableChipCountRightViews, DMTableChipCountLeft[] dmTableChipCountLeftViews, ITableContainerHolder.Listener listener);
	}

	/**
	 * Does nothing until the selector has been inflated through getDMPLayerSelectorObject.
	 */
	private void tablePlateUpdate()
	{
		if (mDMPlayerSelector != null)
		{
			mDMPlayerSelector.showUpdatedDataFromSeatPot(clickPosition, prevposition, true);
		}
	}

}
