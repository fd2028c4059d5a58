/*
 * Builds the lobby-details screen from one of two layouts. One layout has a ViewPager with the
 * overview at index 0 and the detail page at index 1; the other has a plain FrameLayout.
 * containerOnCreate looks the views up once. getSngDetailContainer later inflates the detail page
 * by category and adds it to whichever holder exists. In portrait mode the pager shows only the
 * overview, which doubles as the portrait container.
 */
package com.zenrino.lobby.mtct_details.container;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.mtct_details.view.LobbyDetailsSngDetailContainer;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.radiator.RadiatorTableContainerHolder;
import com.zenrino.ui.container.AppActivityContainer;
import com.zenrino.ui.view.ITopPanelContainer;

public class LobbyDetailsBaseActivityContainer extends AppActivityContainer implements ILobbyDetailsActivityContainer{

	private static final int OVERVIEW_PAGE_INDEX = 0;
	private static final int DETAIL_PAGE_INDEX = 1;

	private ITopPanelContainer topPanelContainer;
	/**
	 * Read once in containerOnCreate; it limits the pager to one page and turns on category
	 * backgrounds.
	 */
	private boolean isPortraitModeEnabled;
	private ILobbyDetailsSngOverviewContainer sngOverviewContainer;
	/**
	 * Null until getSngDetailContainer runs; the adapter returns it for page 1.
	 */
	private LobbyDetailsSngDetailContainer sngDetailContainer;
	protected RadiatorTableContainerHolder.IRadiatorView radiatorView;

	private ViewPager pager;

	private FrameLayout pageContainer;

	@Override
	protected void containerOnCreate(final Bundle savedInstanceState) {
		super.containerOnCreate(savedInstanceState);
		setContentView(getViewResId());
		isPortraitModeEnabled = BaseApplicationController.instance().appContext().appConfig().isPortraitEnabled();

		topPanelContainer = (ITopPanelContainer) findViewById(R.id.top_panel);
		sngOverviewContainer = (ILobbyDetailsSngOverviewContainer) findViewById(R.id.lobby_details_overview_page);

		/*
		 * Radiator can be in one of two places in the layout
		 */
		radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.common_footer_table_radiator);
		if (radiatorView == null) {
			radiatorView = (RadiatorTableContainerHolder.IRadiatorView) findViewById(R.id.header_table_radiator);
		}

		// If the layout has the pager, pageContainer stays null; otherwise pager stays null and
		// the FrameLayout is looked up, and later methods branch on pager being null.
		pager = (ViewPager) findViewById(R.id.lobby_details_activity_pager);
		if (pager != null) {
			PagerAdapter pagerAdapter = new ScreenSlidePagerAdapter();
			pager.setAdapter(pagerAdapter);
		} else {
			pageContainer = (FrameLayout) findViewById(R.id.page_container);
		}
			
	}

	@Override
	public ITopPanelContainer getTopPanelContainer() {
		return topPanelContainer;
	}

	@Override
	public ILobbyDetailsSngOverviewContainer getSngOverviewContainer() {
		return sngOverviewContainer;
	}

	@Override
	public IPortLobbyDetailsSngContainer getPortSngContainer(MtctCategory category) {
		// The cast fails with ClassCastException unless the overview view implements
		// IPortLobbyDetailsSngContainer.
		if(isPortraitModeEnabled) {
			setBackgroundByCategory(category);
		}
		return (IPortLobbyDetailsSngContainer) sngOverviewContainer;
	}

	private void setBackgroundByCategory(MtctCategory category) {
		// Uses the first child of the window content as the root; any exception, such as the one
		// from an empty content view, is swallowed and the background is left unchanged.
		try {
			ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
			ViewGroup rootLayout = (ViewGroup) container.getChildAt(0);
			// MTCT gets the tourney drawable, while every other category, including null, gets the
			// sng drawable.
			if(category == MtctCategory.MTCT){
				rootLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.ptm_lobby_details_tourney_bgm));
			} else {
				rootLayout.setBackground(ContextCompat.getDrawable(this, R.drawable.ptm_lobby_details_sng_bgm));
			}
		} catch (Exception e) {

		}
	}

	@Override
	public ILobbyDetailsSngDetailContainer getSngDetailContainer(MtctCategory category) {
		// Each call inflates a new parentless view, adds it to the holder and replaces the stored
		// reference; MTCT gets the MTT layout and all other categories get the SNG one.
		if (category == MtctCategory.MTCT ) {
			sngDetailContainer = (LobbyDetailsSngDetailContainer) getLayoutInflater().inflate(R.layout.lobby_details_mtt_detail_page, null);
		} else {
			sngDetailContainer = (LobbyDetailsSngDetailContainer) getLayoutInflater().inflate(R.layout.lobby_details_sng_detail_page, null);

		}
		if (pager != null) {
			pager.addView(sngDetailContainer);
		} else {
			pageContainer.addView(sngDetailContainer);
		}
		return sngDetailContainer;
	}

	@Override
	public boolean isOverviewPageShowing() {
		// Without a pager there is only one page, so the overview counts as showing.
		return pager == null || pager.getCurrentItem() == OVERVIEW_PAGE_INDEX;
	}

	@Override
	public void showDetailPage() {
		pager.setCurrentItem(DETAIL_PAGE_INDEX);
	}

	@Override
	public void showOverviewPage() {
		pager.setCurrentItem(OVERVIEW_PAGE_INDEX);
	}

	@Override
	public RadiatorTableContainerHolder.IRadiatorView getRadiatorView() {
		return radiatorView;
	}

	private class ScreenSlidePagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			if(isPortraitModeEnabled) {
				return 1;
			}
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		/**
		 * Returns the page view itself without adding it to the container, because the overview
		 * already sits in the layout and getSngDetailContainer adds the detail page;
		 * isViewFromObject relies on this identity.
		 */
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			if (position == OVERVIEW_PAGE_INDEX) {
				return sngOverviewContainer;
			} else {
				return sngDetailContainer;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Nothing to do
		}
	}

	public interface ILobbyDetailsView {



	}
}
