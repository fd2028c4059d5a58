/*
 * Runs a tabbed table-info menu that pairs buttons, supplied by a subclass through buttonForTag,
 * with content pages held in a ViewPager, both keyed by the same integer tag. setup builds the
 * page list and configures the buttons. switchToItem moves the checked state and the pager
 * together, and showTabItem hides or shows a button and its page as a pair. Button presses and
 * page swipes both end in the listener's itemButtonPressed, so one listener drives selection
 * either way. setup and switchToItem need the pager, which exists only after onFinishInflate.
 */
package com.zenrino.poker.tableinfo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.container.ITableInfoTabMenuContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoTabMenuItemTag;
import com.zenrino.poker.tableinfo.view.TableInfoMenuButton;
import com.zenrino.poker.tableinfo.view.TableInfoTabMenuButton;
import com.zenrino.poker.tableinfo.vo.TableInfoMenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class TableInfoTabMenuContainer extends LinearLayout implements ITableInfoTabMenuContainer, 
		TableInfoMenuButton.OnClickListener, ViewPager.OnPageChangeListener {

	boolean isShow = true;
	private ViewPager viewPager;

	/**
	 * Shared by reference with the pager's adapter, so setup's changes reach the adapter once it
	 * is notified.
	 */
	private ArrayList<PagerViewItem> pagerItemList = new ArrayList<PagerViewItem>();
    /**
     * Maps tag ids to the drawable selectors used as button icons; every tag that setup gives to
     * an existing button needs an entry here, because setup unboxes the lookup result directly.
     */
    private Map<Integer, Integer> tableInfoTabIcons = new HashMap<Integer, Integer>();
	private ITableInfoTabMenuContainer.Listener listener;
	private class PagerViewItem {

		public PagerViewItem(int tag, View content) {
			itemTag = tag;
			itemContent = content;
		}

		public int itemTag;
		public View itemContent;
	}

	public TableInfoTabMenuContainer(Context context, AttributeSet attrs) {
		super(context, attrs);

		tableInfoTabIcons.put(TableInfoTabMenuItemTag.BLINDS.getId(), R.drawable.selector_table_info_menu_tab_blinds);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.PRIZES.getId(), R.drawable.selector_table_info_menu_tab_prizes);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.PLAYERS.getId(), R.drawable.selector_table_info_menu_tab_players);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.HISTORY.getId(), R.drawable.selector_table_info_menu_tab_history);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.MTT.getId(), R.drawable.selector_table_info_menu_tab_mtt);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.TABLES.getId(), R.drawable.selector_table_info_menu_tab_tables);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.SNG.getId(), R.drawable.selector_table_info_menu_tab_sng);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.SNG_JP.getId(), R.drawable.selector_table_info_menu_tab_sng_jp);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.SUMMARY.getId(), R.drawable.selector_table_info_menu_summary);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.GAMERULES.getId(), R.drawable.selector_table_info_menu_shortdeck_gamerules);
		tableInfoTabIcons.put(TableInfoTabMenuItemTag.SUMMARYDUMMY.getId(), R.drawable.selector_table_info_menu_summary);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// The layout must contain a ViewPager with id view_pager; it is looked up here because the
		// inflated children do not exist yet during construction.
		this.viewPager = ((ViewPager) findViewById(R.id.view_pager));
		ContentPagerAdapter adapter = new ContentPagerAdapter(pagerItemList);
		this.viewPager.setAdapter(adapter);
		this.viewPager.addOnPageChangeListener(this);
	}

	@Override
	public void setListener(ITableInfoTabMenuContainer.Listener listener) {
		this.listener = listener;
	}

	@Override
	public void switchToItem(int oldTag, int newTag) {
		// Either tag may have no button; the null checks let the checked state move for whichever
		// buttons exist, and the pager still scrolls.
		TableInfoTabMenuButton button = buttonForTag(oldTag);
		if (button != null)
			button.setChecked(false);
		button = buttonForTag(newTag);
		if (button != null)
			button.setChecked(true);

		scrollToItem(newTag);
	}

	private void scrollToItem(int newTag) {
		PagerViewItem item = contentItemFromTag(newTag);
		if (item != null) {
			// The page index is the item's position in pagerItemList, which follows the order
			// given to setup; a tag missing from the list leaves the pager where it is.
			this.viewPager.setCurrentItem(pagerItemList.indexOf(item));
		}
	}
	
	@Override
	public void setup(List<TableInfoMenuItem> items) {
		// Rebuilds from scratch, so calling setup again replaces the earlier pages instead of
		// appending to them.
		pagerItemList.clear();

		for (TableInfoMenuItem item : items) {
			PagerViewItem pagerItem = new PagerViewItem(
					item.getTag(),
					(View) tabContainerForTag(item.getTag())
					);
            pagerItemList.add(pagerItem);

			TableInfoMenuButton button = buttonForTag(item.getTag());
			if (button != null)
                button.setup(item.getTag(), item.getButtonTitle(), tableInfoTabIcons.get(item.getTag()).intValue(), this);
		}

        // Makes the pager recount pages after the shared list changed; because getItemPosition
        // returns POSITION_NONE, every page is instantiated again.
        this.viewPager.getAdapter().notifyDataSetChanged();
		this.viewPager.setOffscreenPageLimit(this.viewPager.getChildCount());
	}

	@Override
	public void onButtonPressed(TableInfoMenuButton button) {
		if (listener == null)
			return;

		listener.itemButtonPressed(button.getItemTag());
	}

	@Override
	public void showTabItem(int tag, boolean show) {
		isShow = show;
		TableInfoTabMenuButton button = buttonForTag(tag);
		PagerViewItem contentItem = contentItemFromTag(tag);
		if (button != null) {
			button.setVisibility(show ? View.VISIBLE : View.GONE);
		}
		
		// The summary tab never shows its button
		if (button != null && tag == TableInfoTabMenuItemTag.SUMMARY.getId()) {
			button.setVisibility(View.GONE);
		}

		if (contentItem != null)
			contentItem.itemContent.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	protected abstract TableInfoTabMenuButton buttonForTag(int tag);

	/**
	 * Linear scan in list order; with duplicate tags the first match wins, and an unknown tag
	 * gives null, which callers treat as no page.
	 */
	protected PagerViewItem contentItemFromTag(int tag) {
		for (PagerViewItem item : pagerItemList) {
			if (item.itemTag == tag)
				return item;
		}
		return null;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {
		// ViewPager reports each change between dragging, settling and idle, so one swipe can send
		// the same current tag to the listener more than once.
		ContentPagerAdapter adapter = (ContentPagerAdapter) this.viewPager.getAdapter();
		PagerViewItem item = adapter.getItem(this.viewPager.getCurrentItem());

		if (this.listener != null) {
			this.listener.itemButtonPressed(item.itemTag);
		}
	}

	/**
	 * Serves existing page views instead of creating them: instantiateItem returns the stored view
	 * without adding it to the container, and destroyItem keeps it, so views survive paging.
	 */
	private class ContentPagerAdapter extends PagerAdapter {
		List<PagerViewItem> pages = null;

		public ContentPagerAdapter(List<PagerViewItem> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return this.pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return this.pages.get(position).itemContent;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getItemPosition(Object object) {
			return POSITION_NONE;
		}

		public PagerViewItem getItem(int position) {
			return this.pages.get(position);
		}

	}

}
