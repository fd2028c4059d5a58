/*
 * Holds one big table at a time in a RelativeLayout and hands table containers to a manager
 * through the ITableContainerHolder contract. Poker containers are inflated on demand, hidden when
 * returned and kept in cache for reuse. Web casino tables wrap either the entry's live web view or
 * a freshly inflated game container in a BigWebTableViewContainerState and are never cached.
 * setTableSelected shows the chosen container and, if another one was showing, slides the two up
 * or down depending on the index change. Vertical swipes on the holder are passed to the listener
 * as previous or next table requests.
 */
package com.zenrino.poker.table.ui.bigtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.customization.BaseBrandCustomizationConfig;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerAnimationListener;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.ui.utils.SimpleSwipeListener;

import java.util.ArrayList;
import java.util.List;

public class BigSingleTableViewContainerHolder extends RelativeLayout implements ITableContainerHolder
{
	/**
	 * Handed to every container this holder creates at the moment it is created, so it should be
	 * set before allocateTable or allocateWebView is first called.
	 */
	Listener listener;
	/**
	 * The most recently inflated poker container. A cache hit does not update it, and
	 * addAnimationListener needs at least one inflation to have happened.
	 */
	private BigTableViewContainer mBigTableViewContainer;
	/**
	 * Returned poker containers waiting for reuse. allocateTable takes from the end, so the last
	 * one returned is the first one reused.
	 */
	protected List<ITableViewContainer> cache = new ArrayList<ITableViewContainer>();

	public BigSingleTableViewContainerHolder(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate()
	{
		super.onFinishInflate();
		// Layout previews skip the gesture setup.
		if (isInEditMode())
			return;

		enableSwipes();
	}

	protected void enableSwipes()
	{
		final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener()
		{
			@Override
			public void onSwipeDown()
			{
				// A swipe down asks for the previous table and a swipe up for the next one.
				// Without a listener the swipe is ignored.
				if (BigSingleTableViewContainerHolder.this.listener != null)
					BigSingleTableViewContainerHolder.this.listener.onSwipeToPreviousTableInHolder(BigSingleTableViewContainerHolder.this);
			}

			@Override
			public void onSwipeUp()
			{
				if (BigSingleTableViewContainerHolder.this.listener != null)
					BigSingleTableViewContainerHolder.this.listener.onSwipeToNextTableInHolder(BigSingleTableViewContainerHolder.this);
			}
		});
		setOnTouchListener(new OnTouchListener()
		{
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning true claims the ACTION_DOWN that reaches the holder. Without that, the
				// later move and up events of the same gesture would not be delivered to the
				// detector.
				detector.onTouchEvent(event);
				return true;
			}
		});
	}

	@Override
	public String getHolderId()
	{
		// A constant, so every instance of this holder reports the same id.
		return "tableActivity_BigTable";
	}

	@Override
	public void setListener(Listener listener)
	{
		this.listener = listener;
	}

	@Override
	public void showTable(int adapterIndex, ITableViewContainer state)
	{
	}

	@Override
	public void changeMiniTableIcon(int tableIndex, ITableViewContainer tableState)
	{
	}

	@Override
	public void moveTable(int fromIdx, int toIdx, ITableViewContainer tableState, IGameTableEntry gameTable)
	{
		// Only a web container paired with a web game entry gets its casino data refreshed on a
		// move. Because just one table is shown, positions themselves are ignored.
		if (tableState instanceof BigWebTableViewContainerState && gameTable instanceof WebGameTableEntry)
		{
			tableState.setUpdatedCasinoData((WebGameTableEntry) gameTable);
		}
	}

	@Override
	public ITableViewContainer allocateTable(Object tableId, IGameTableEntry table, int hint)
	{
		// A cached container is returned unchanged, so tableId, table and hint are ignored and the
		// portrait choice made at its first allocation is kept.
		if (cache != null && cache.size() > 0)
		{
			return cache.remove(cache.size() - 1);
		}
		else
		{
			// The parent is passed only to resolve layout params, then the container is added
			// explicitly. It starts INVISIBLE until setTableSelected shows it.
			mBigTableViewContainer = (BigTableViewContainer) LayoutInflater.from(getContext()).inflate(R.layout.table_container, this, false);
			mBigTableViewContainer.setListener(listener);
			mBigTableViewContainer.setVisibility(View.INVISIBLE);
			addView(mBigTableViewContainer);

			// A portrait SngJpGameTableEntry gets a state built with the table entry. Every other
			// table uses the two-argument state.
			if (table instanceof SngJpGameTableEntry && ((SngJpGameTableEntry) table).isTablePortrait())
			{
				return new BigTableViewContainerState(mBigTableViewContainer, table, null);
			}
			else
			{
				return new BigTableViewContainerState(mBigTableViewContainer, null);
			}
		}
	}

	public void addAnimationListener(IPokerAnimationListener playerActionLayerState)
	{
		mBigTableViewContainer.addAnimationListener(playerActionLayerState);
		// Copies the container's current booster flag into the new listener, so a listener added
		// during an animation starts in the matching state.
		playerActionLayerState.setAnimationInProgress((mBigTableViewContainer.ismBoosterInProgress()));
	}

	@Override
	public ITableViewContainer allocateWebView(Object webViewId, IGameTableEntry casinoTable, int tableAdapterIndex)
	{
		GameTableViewContainer webView = null;

		// A live game keeps its existing web view. The view is detached from its current parent
		// first, because a view can have only one parent and addView would otherwise throw.
		if (casinoTable instanceof WebGameTableEntry && casinoTable.getCasinoWebView() != null && casinoTable.getIsCasinoGameAlive())
		{
			webView = (GameTableViewContainer) casinoTable.getCasinoWebView(); // reuse the existing webview while the game is alive
			if (webView.getParent() != null)
			{
				ViewGroup parent = (ViewGroup) webView.getParent();
				parent.removeView(webView);
			}
		}
		else
		{
			webView = (GameTableViewContainer) LayoutInflater.from(getContext()).inflate(R.layout.game_container, this, false);
		}
		// Both paths end the same way: the container is hidden, attached to this holder and given
		// the current listener.
		webView.setVisibility(View.INVISIBLE);
		addView(webView);
		webView.setListener(listener);
		// Captures the entry's active flag, game type, alive flag, web view and brand flag at
		// allocation time. Later changes to the entry are not reflected here.
		WebTableInfo webTableInfo = new WebTableInfo();
		BaseBrandCustomizationConfig brandConfig = BaseApplicationController.instance().appContext().factoryClub().primitiveFactory().getBrandCustomizationConfig();
		boolean isRealMoneygames = BaseApplicationController.instance().appContext().sessionState().userSettings().isMainMenuInRealMoneyMode();
		webTableInfo.isCasinoGameActive = casinoTable.getIsCasinoActive();
		webTableInfo.gameType = casinoTable.getGameType();
		webTableInfo.isGameAlive = casinoTable.getIsCasinoGameAlive();
		webTableInfo.webview = casinoTable.getCasinoWebView();
		webTableInfo.isNJBrand = brandConfig.isNJBrand();
		BigWebTableViewContainerState bigWebTableViewContainerState = new BigWebTableViewContainerState(webView, webTableInfo, isRealMoneygames);
		return bigWebTableViewContainerState;
	}

	@Override
	public void returnTable(ITableViewContainer tableState, IGameTableEntry gameEntry)
	{
		// Web states are hidden and detached but not cached, so each allocateWebView builds a new state.
		if (!(tableState instanceof BigWebTableViewContainerState))
		{
			cache.add(tableState);
		}

		if (tableState instanceof BigWebTableViewContainerState)
		{
			RelativeLayout gameContainerLayout = (RelativeLayout) ((IBigTableViewContainerState) tableState).getTableView();
			gameContainerLayout.setVisibility(View.GONE);
			removeView(gameContainerLayout);
		}
		else
		{
			BigTableViewContainer gameContainerLayout = (BigTableViewContainer) ((BigTableViewContainerState) tableState).getTableView();
			gameContainerLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void setTableSelected(int tableIndex, ITableViewContainer selectedTableState, int oldTableIndex, ITableViewContainer selectedTableAdapterViewState, boolean noMakersTable, boolean isTournament, boolean isSng, IGameTableEntry gameEntry)
	{
		// Nothing changes if the same container is already selected or there is nothing to show.
		if (selectedTableState == selectedTableAdapterViewState)
			return;

		if (selectedTableState == null)
			return;

		addWebTableState(tableIndex, selectedTableState, oldTableIndex, selectedTableAdapterViewState, noMakersTable, isTournament);
	}

	private void addWebTableState(int tableIndex, ITableViewContainer selectedTableState, int oldTableIndex, ITableViewContainer selectedTableAdapterViewState, boolean noMarkersTable, boolean isTournament)
	{
		// Both container kinds are treated through IBigTableViewContainerState, and their views
		// are cast to RelativeLayout.
		IBigTableViewContainerState webTableState = (IBigTableViewContainerState) selectedTableState;
		RelativeLayout tableContainerLayout = (RelativeLayout) webTableState.getTableView();
		tableContainerLayout.setVisibility(View.VISIBLE);
		webTableState.disableSimilarTable(noMarkersTable);
		webTableState.disableCasinoGrids(isTournament);

		// Animates only when an earlier container is present and differs from the new one. On the
		// first selection the new container simply appears.
		if (selectedTableAdapterViewState != null && selectedTableState != selectedTableAdapterViewState)
		{
			Animation inAnimation = null;
			Animation outAnimation = null;
			final View disappearTableContainer = (View) ((IBigTableViewContainerState) selectedTableAdapterViewState).getTableView();

			// Going from index 1 to 3 loads the moving-up pair. Equal indexes, or going from 3 to
			// 1, load the moving-down pair.
			if (tableIndex > oldTableIndex)
			{
				inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.table_movingup_in_anim);
				outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.table_movingup_out_anim);
			}
			else
			{
				inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.table_movingdown_in_anim);
				outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.table_movingdown_out_anim);
			}

			outAnimation.setAnimationListener(new Animation.AnimationListener()
			{
				@Override
				public void onAnimationStart(Animation anim)
				{
				}

				@Override
				public void onAnimationRepeat(Animation anim)
				{
				}

				@Override
				public void onAnimationEnd(Animation anim)
				{
					// The old container is set to GONE only after its out animation ends, so it
					// stays visible while it slides away.
					disappearTableContainer.setVisibility(View.GONE);
				}
			});

			tableContainerLayout.startAnimation(inAnimation);
			disappearTableContainer.startAnimation(outAnimation);
		}
	}

	@Override
	public boolean supportOneTableOnly()
	{
		// Tells the manager this holder shows a single table.
		return true;
	}

	@Override
	public void isTileViewSelected(boolean value, List<TableContainerHolderManager.GameTableEntryVo> tableArray, int selectedtableIndex)
	{
	}

	@Override
	public void showAddSameTableButton(int state, boolean visible)
	{
	}

}
