/*
 * Runs a two-page deal summary inside a ViewPager the caller supplies, with Next and Cancel
 * buttons and a row of page dots that sit outside the pages. ShowDealSummaryDialog must be called
 * first: it stores the views and the listener, then installs the inner adapter and the page-change
 * listener. The adapter inflates each page, wires the buttons and draws the dots. The page-change
 * listener redraws the dots and swaps the button labels and header text between the two pages.
 * Next moves forward a page, and from the last page reports SubmitButtonClick to the listener.
 */
package com.zenrino.ui.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class DealSummaryDialog {
 private DealSummaryViewPager mDealSummaryViewPager;
 private ViewPager viewPager;
 private TextView[] dots;
 /**
  * Only its length is used, as the page count; the entries stay 0.
  */
 private int[] layouts;
 private Button btnNext, btnCancel;
 private LinearLayout dotsLayout;
 private Context ctx;
 /**
  * Point at the views of the most recently inflated page, since instantiateItem overwrites them
  * for each page.
  */
 private TextView dm_dialog_header_text, dm_dialog_left_to_play;
 private IDealSummaryClickListener iDealSummaryClickListener;


    public void ShowDealSummaryDialog(ViewPager dialogViewpager, Context context,final IDealSummaryClickListener iDealSummaryClickListener, Button btnCancel,  Button btnNext, LinearLayout dotsLayout) {
        this.ctx = context;
        this.viewPager = dialogViewpager;
        this.dotsLayout = dotsLayout;
        this.btnCancel = btnCancel;
        this.btnNext = btnNext;
        this.iDealSummaryClickListener = iDealSummaryClickListener;
        // This length sets both getCount and the number of dots.
        layouts = new int[2]; // two pages

        mDealSummaryViewPager = new DealSummaryViewPager(context,iDealSummaryClickListener);

        viewPager.setAdapter(mDealSummaryViewPager);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
    }

    /**
     * Rebuilds the dot row with one TextView per page. The colour arrays are indexed by page
     * number, so each needs an entry for every page.
     */
    private void addBottomDots(int currentPage, Context ctx) {
        dots = new TextView[layouts.length];

        int[] colorsActive = ctx.getResources().getIntArray(R.array.array_dot_active);

        int[] colorsInactive = ctx.getResources().getIntArray(R.array.array_dot_inactive);

        if (dotsLayout != null) {
            // Clears the old dots so repeated calls do not stack extra rows.
            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(ctx);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                dots[i].setTextColor(colorsInactive[currentPage]);
                dotsLayout.addView(dots[i]);
            }

            if (dots.length > 0)
                dots[currentPage].setTextColor(colorsActive[currentPage]);
        }
    }

    /**
     * Offset from the current page, e.g. on page 0 getItem(+1) returns 1.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    public class DealSummaryViewPager extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private Context context;
        private IDealSummaryClickListener iDealSummaryClickListener;

        public DealSummaryViewPager(Context context, IDealSummaryClickListener iDealSummaryClickListener) {
            this.context = context;
            this.iDealSummaryClickListener = iDealSummaryClickListener;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with attachToRoot false and then added by hand, since instantiateItem must
            // add its view to the container itself.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            View view = layoutInflater.inflate(R.layout.dm_summary_dialog, container, false);

            dm_dialog_header_text = (TextView) view.findViewById(R.id.dm_dialog_header_text);
            dm_dialog_left_to_play = (TextView) view.findViewById(R.id.dm_dialog_left_to_play);
            // The buttons are shared by all pages, so every inflated page resets their labels and
            // listeners; the last call wins.
            btnNext.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Next));
            btnCancel.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_cancel));
            container.addView(view);
            // Dots are drawn for page 0 here; later pages are handled by the page-change listener.
            addBottomDots(0, context);
            //Button actions
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    iDealSummaryClickListener.cancelButtonClick(view);
                }
            });

            btnNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With two pages: on page 0 pageNo is 1, so the pager advances; on page 1 it
                    // is 2, so submit is reported instead.
                    int pageNo = getItem(+1);

                    if (pageNo < layouts.length) {
                        viewPager.setCurrentItem(pageNo);
                    } else {
                        iDealSummaryClickListener.SubmitButtonClick(view);
                    }
                }
            });

            return view;
        }

        @Override
        public int getCount() {
            return layouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key.
            return view == obj;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }

    //Page change listener
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            addBottomDots(position, ctx);

            if (btnNext != null && btnCancel != null ) {
                // The last page is position 1 when there are two pages.
                if (position == layouts.length - 1) {
                    // last page.
                    btnNext.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Submit));
                    btnCancel.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_cancel));
                    // Uses the header views of the last inflated page.
                    dm_dialog_header_text.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Post_Deal_Summary));
                    dm_dialog_left_to_play.setVisibility(View.VISIBLE);
                } else {
                    btnNext.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Next));
                    btnCancel.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_cancel));
                    dm_dialog_header_text.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Deal_Summary));
                    dm_dialog_left_to_play.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    };

}
