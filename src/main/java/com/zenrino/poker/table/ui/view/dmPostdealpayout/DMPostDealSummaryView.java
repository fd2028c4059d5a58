/*
 * Shows a two-page summary of a tournament deal, lets the player submit, edit or close it, and
 * forwards vertical swipes to table switching. Before use, the host passes the deal details,
 * callbacks and table provider through dealMakindDetailsData, and a listener through setListener.
 * makeVisible then registers for detail updates, attaches a fresh pager adapter and page listener,
 * and marks the details as showing this summary. The adapter inflates each page and stores that
 * page's header and four column layouts in fields of the outer view. createTextViewObjects then
 * fills those columns with one row per custom payout. Every button path resets the summary view
 * type to none before handing control back to the dismiss callbacks.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDismissPostDealLayout;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;

public class DMPostDealSummaryView extends LinearLayout implements IDMPostDealSummaryView, IDealMakingDetailsListener, View.OnClickListener {

    /**
     * Shared deal state, read by every page build and button and set by dealMakindDetailsData or
     * update. Most uses are not null-checked, so it must be set before makeVisible or any click.
     */
    private DealMakingDetailsVo dealMakingDetailsVo;
    private DealSummaryViewPager mDealSummaryViewPager;
    IDMPostDealPayoutView sender;
    IDismissPostDealLayout iDismissPostDealLayout;
    private IDMPostDealSummaryView.Listener listener;
    private ViewPager viewPager;
    /**
     * Rebuilt as a new two-element array on every addBottomDots call.
     */
    private TextView[] dots;
    /**
     * Only its length is used. It fixes the page count at VIEW_PAGER_SIZE and makes index 1 the
     * last page in the page-selection and edit-button logic.
     */
    private int[] layouts;
    private Button btnNext;
    private AutoResizeTextView btnEdit;
    /**
     * Points at the most recently inflated pager page. The header, left-to-play and column fields
     * below come from that same page, so page selection refills whichever page was inflated last.
     */
    View dmSummaryDialog;
    private TextView dm_dialog_header_text, dm_dialog_left_to_play;
    private LinearLayout dotsLayout, view_pager_ll, summary_root_ll1, summary_root_ll2, summary_root_ll1v, summary_root_ll2v;
    /**
     * Hold the per-player name and value views of the last build and are replaced wholesale on
     * each createTextViewObjects call.
     */
    private AutoResizeTextView[] userNameTxt, userValueTxt;
    private final int VIEW_PAGER_SIZE = 2;
    private Context context;
    private FrameLayout dm_summary_close_btn_fl;
    private ImageView close_btn;
    private int RightPadding, Padding, chevron_trianglePadding;
    private ImageView[] chevron_triangle;
    private IPokerActionTableViewProvider provider;

    /**
     * All child lookups wait for onFinishInflate, so the constructor only keeps the context for
     * later view creation.
     */
    public DMPostDealSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        createViews();
    }

    private void createViews() {
        // The pager container starts hidden, and nothing in this class sets it visible again.
        view_pager_ll = (LinearLayout) findViewById(R.id.view_pager_ll);
        view_pager_ll.setVisibility(GONE);
        viewPager = (ViewPager) findViewById(R.id.dm_view_pager);
        dm_summary_close_btn_fl = (FrameLayout) findViewById(R.id.dm_summary_close_btn_fl);
        dm_summary_close_btn_fl.setOnClickListener(this);
        close_btn = (ImageView) findViewById(R.id.close_btn);
        close_btn.setOnClickListener(this);
        btnEdit = (AutoResizeTextView) findViewById(R.id.dm_dialog_edit_btn);
        btnEdit.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Edit));
        btnEdit.setOnClickListener(this);
        btnNext = (Button) findViewById(R.id.dm_dialog_next_btn);
        dotsLayout = (LinearLayout) findViewById(R.id.layoutDots);
        btnNext.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_post_Submit_Deal));
        btnNext.setOnClickListener(this);
        // Only the length matters here; the entries stay zero.
        layouts = new int[VIEW_PAGER_SIZE];
    }

    /**
     * Switches the page between the partial payout view and the post-deal view, rebuilding the
     * rows of the last inflated page each time a page is selected.
     */
    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {

            // Dots are redrawn before the null check, so they still update if the buttons were
            // never bound.
            addBottomDots(position, context);

            if (btnNext == null || btnEdit == null) return;

            // With two pages this is position 1, which shows the post-deal summary with chip-count
            // rows and the remaining prize pool. Position 0 shows the partial payout summary built
            // from custom payouts. Both button labels are set the same on either page.
            if (position == layouts.length - 1) {
                btnNext.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_post_Submit_Deal));
                btnEdit.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Edit));
                dm_dialog_header_text.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Post_Deal_Summary));
                dm_dialog_left_to_play.setVisibility(VISIBLE);
                // The remaining pool is computed in cents and formatted with the deal's own number
                // formatter.
                dm_dialog_left_to_play.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Left_to_Play_for) + " " + DealMakingConvertUtils.getCentToDollarValue(DealMakingConvertUtils.getRemainingPrizePoolInCustom(dealMakingDetailsVo), dealMakingDetailsVo.getNumberFormatter()));
                dm_dialog_left_to_play.setTypeface(null, Typeface.BOLD);
                createTextViewObjects(dmSummaryDialog, 1);

            } else {
                btnNext.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_post_Submit_Deal));
                btnEdit.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Edit));
                dm_dialog_header_text.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Partial_payout_summary));
                dm_dialog_left_to_play.setVisibility(GONE);
                createTextViewObjects(dmSummaryDialog, 0);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.dm_dialog_edit_btn){
            dealMakingDetailsVo.setSummaryViewType(DealMakingDetailsVo.SummaryViewType.none);
            // current is the next page index. On page 0 it is 1, below the length 2, so the payout
            // type is set to 1 and the whole post-deal flow is dismissed. On page 1 it is 2, so
            // only the summary closes.
            int current = getItem(+1);
            if (iDismissPostDealLayout != null) {
                if (current < layouts.length) {
                    dealMakingDetailsVo.setPayoutType(1);
                    iDismissPostDealLayout.dismissPostDealViews();
                } else
                    iDismissPostDealLayout.closeSummaryView();
            }
            // Runs whether or not a dismiss callback is set, hiding this view and unregistering it
            // from the details.
            dismiss();
        }else if (v.getId() == R.id.dm_summary_close_btn_fl || v.getId() == R.id.close_btn){
            dealMakingDetailsVo.setSummaryViewType(DealMakingDetailsVo.SummaryViewType.none);
            if (iDismissPostDealLayout != null)
                iDismissPostDealLayout.closeSummaryView();
            dismiss();

        }else if (v.getId() == R.id.dm_dialog_next_btn){
            dealMakingDetailsVo.setSummaryViewType(DealMakingDetailsVo.SummaryViewType.none);
            // listener is not null-checked, so setListener must have been called before a submit
            // click. Unlike the other branches, this one does not call dismiss().
            listener.onPostSummarySubmitDealClick(this, dealMakingDetailsVo);
            if (sender != null)
                sender.dismiss();
            if (iDismissPostDealLayout != null)
                iDismissPostDealLayout.dismissPostDealViews();
        }
    }

    /**
     * Always builds exactly two bullet dots. On page 0, dot i takes the i-th active colour; on any
     * other page it takes the i-th inactive colour. Both colour arrays therefore need at least two
     * entries.
     */
    private void addBottomDots(int currentPage, Context context) {
        dots = new TextView[2];
        int[] colorsActive = context.getResources().getIntArray(R.array.array_dot_active);
        int[] colorsInactive = context.getResources().getIntArray(R.array.array_dot_inactive);
        // Before onFinishInflate has run, the dot layout is null and nothing is drawn.
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(this.context);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                if (currentPage == 0)
                    dots[i].setTextColor(colorsActive[i]);
                else
                    dots[i].setTextColor(colorsInactive[i]);
                dotsLayout.addView(dots[i]);
            }
        }
    }

    /**
     * Adds an offset to the pager's current page with no bounds check; the edit branch compares
     * the result against the page count.
     */
    private int getItem(int i) {
        return viewPager.getCurrentItem() + i;
    }

    /**
     * An isChipCountPayoutType of 0 builds the partial payout view: numbered player names, custom
     * payouts and chevrons. Any other value builds the post-deal view: position labels and
     * post-deal payouts, with no chevrons.
     */
    private void createTextViewObjects(View v, int isChipCountPayoutType) {
        // The column layouts come from the last inflated page, so a page must have been
        // instantiated before this runs.
        summary_root_ll1.removeAllViews();
        summary_root_ll2.removeAllViews();
        summary_root_ll1v.removeAllViews();
        summary_root_ll2v.removeAllViews();

        // The custom payout count sets the row count. The player data list, and the chip-count or
        // post-deal payout list for the chosen mode, must have at least as many entries.
        int userListSize = dealMakingDetailsVo.getCustomPayouts().size();
        userNameTxt = new AutoResizeTextView[userListSize];
        userValueTxt = new AutoResizeTextView[userListSize];
        chevron_triangle = new ImageView[userListSize];
        RightPadding = (int) getResources().getDimension(R.dimen.left_play_text_padding);
        Padding = (int) getResources().getDimension(R.dimen.left_play_ll_padding);
        chevron_trianglePadding = (int) getResources().getDimension(R.dimen.chevron_trianglePadding);
        // With a null page view, the columns stay cleared and the new arrays keep only empty
        // slots.
        if (v != null) {
            for (int i = 0; i < userListSize; i++) {
                DealPlayerDataVo dealPlayerDataVo = dealMakingDetailsVo.getPlayerDataVo().get(i);
                DealMakingPayoutVo dealMakingPayoutVoCustom = dealMakingDetailsVo.getCustomPayouts().get(i);
                userNameTxt[i] = new AutoResizeTextView(context, null);
                userNameTxt[i].setTextAppearance(context, R.style.dm_summary_dialog_name_text);
                userNameTxt[i].setPadding(0, 0, RightPadding, 0);
                userNameTxt[i].setSingleLine();
                userNameTxt[i].setTypeface(null, Typeface.BOLD);
                if (isChipCountPayoutType != 0)
                    userNameTxt[i].setAutoSizeText(DealMakingConvertUtils.setPositionText(i));
                else
                    userNameTxt[i].setAutoSizeText(String.valueOf(i + 1) + "." + dealPlayerDataVo.getPlayerName());

                userValueTxt[i] = new AutoResizeTextView(context, null);
                userValueTxt[i].setTextAppearance(context, R.style.dm_summary_dialog_value_text);
                userValueTxt[i].setSingleLine();

                if (isChipCountPayoutType != 0) {
                    DealMakingPayoutVo dealMakingPayoutVoAuto = dealMakingDetailsVo.getPostDealPayouts().get(i);
                    // Payouts of zero or less are shown as a formatted zero, so a negative amount
                    // never appears.
                    if (dealMakingPayoutVoAuto.getPayoutInCents() > 0)
                        userValueTxt[i].setAutoSizeText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(dealMakingPayoutVoAuto.getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter())));
                    else
                        userValueTxt[i].setAutoSizeText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(0L, dealMakingDetailsVo.getNumberFormatter())));
                } else {
                    if (dealMakingPayoutVoCustom.getPayoutInCents() > 0)
                        userValueTxt[i].setAutoSizeText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(dealMakingPayoutVoCustom.getPayoutInCents(), dealMakingDetailsVo.getNumberFormatter())));
                    else
                        userValueTxt[i].setAutoSizeText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(0L, dealMakingDetailsVo.getNumberFormatter())));
                }

                LinearLayout layout1 = new LinearLayout(context);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layout1.setLayoutParams(params);
                layout1.setOrientation(HORIZONTAL);
                layout1.setGravity(Gravity.CENTER);
                LinearLayout layout2 = new LinearLayout(context);
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                layout2.setLayoutParams(params1);
                layout2.setOrientation(HORIZONTAL);
                layout2.setGravity(Gravity.CENTER);
                layout1.addView(userNameTxt[i]);
                layout2.addView(userValueTxt[i]);

                // Chevrons appear only in the partial payout view, placed beside each value.
                if (isChipCountPayoutType == 0) {
                    chevron_triangle[i] = new ImageView(context);
                    int pxMarginTop = getResources().getDimensionPixelOffset(R.dimen.dm_table_plate_seat_stack_margin);
                    chevron_triangle[i].setPadding(pxMarginTop, 0, 0, 0);
                    showTriangleChevronsImage(dealMakingDetailsVo.getChipCountPayouts().get(i).getPayoutInCents(), dealMakingDetailsVo.getCustomPayouts().get(i).getPayoutInCents(), chevron_triangle[i]);
                    // This second setPadding replaces the left padding set two lines above, so
                    // only the chevron padding dimension takes effect.
                    chevron_triangle[i].setPadding(chevron_trianglePadding, 0, 0, 0);
                    layout2.addView(chevron_triangle[i]);
                }

                // first five players go to the first column pair, the rest to the second
                if (i < 5) {
                    summary_root_ll1.addView(layout1);
                    summary_root_ll1v.addView(layout2);

                } else {
                    summary_root_ll2.addView(layout1);
                    summary_root_ll2v.addView(layout2);
                }
            }
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
        // Registration is guarded, but setSummaryViewType below is not, so details must have been
        // supplied before this call.
        if (dealMakingDetailsVo != null)
            dealMakingDetailsVo.register(this);
        // Each call builds a fresh adapter, so the pages are inflated again and the shared page
        // fields re-point to the new views.
        mDealSummaryViewPager = new DealSummaryViewPager(context);
        viewPager.setAdapter(mDealSummaryViewPager);
        viewPager.removeOnPageChangeListener(viewPagerPageChangeListener);
        viewPager.addOnPageChangeListener(viewPagerPageChangeListener);
        dealMakingDetailsVo.setSummaryViewType(DealMakingDetailsVo.SummaryViewType.PostDealSummaryView);
        enableSwipes();
    }

    @Override
    public void dismiss() {
        // Hides the view and stops detail updates; the adapter and page listener stay attached.
        setVisibility(GONE);
        if (dealMakingDetailsVo != null)
            dealMakingDetailsVo.unregister(this);
    }

    public class DealSummaryViewPager extends PagerAdapter {

        private Context context;
        private LayoutInflater layoutInflater;

        public DealSummaryViewPager(Context context) {
            this.context = context;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // The pager calls this once per page. Each call overwrites the outer page fields with
            // this page's views.
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dmSummaryDialog = layoutInflater.inflate(R.layout.dm_summary_dialog, container, false);
            dm_dialog_header_text = (TextView) dmSummaryDialog.findViewById(R.id.dm_dialog_header_text);
            dm_dialog_header_text.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Partial_payout_summary));
            dm_dialog_left_to_play = (TextView) dmSummaryDialog.findViewById(R.id.dm_dialog_left_to_play);
            summary_root_ll1 = (LinearLayout) dmSummaryDialog.findViewById(R.id.summary_root_ll1);
            summary_root_ll2 = (LinearLayout) dmSummaryDialog.findViewById(R.id.summary_root_ll2);
            summary_root_ll1v = (LinearLayout) dmSummaryDialog.findViewById(R.id.summary_root_ll1v);
            summary_root_ll2v = (LinearLayout) dmSummaryDialog.findViewById(R.id.summary_root_ll2v);
            container.addView(dmSummaryDialog);
            // Every newly inflated page resets the dots to page 0 and fills with the partial
            // payout view. The post-deal view appears only after page 1 is selected.
            addBottomDots(0, context);
            createTextViewObjects(dmSummaryDialog, 0);
            return dmSummaryDialog;
        }

        @Override
        public int getCount() {
            // Always 2, from VIEW_PAGER_SIZE.
            return layouts.length;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public boolean isViewFromObject(@NonNull View v, @NonNull Object object) {
            // The page key is the inflated view itself, as returned from instantiateItem.
            return v == object;
        }
    }

    @Override
    public void setListener(IDMPostDealSummaryView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, IDMPostDealPayoutView sender, IDismissPostDealLayout iDismissPostDealLayout, IPokerActionTableViewProvider provider) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        this.sender = sender;
        this.iDismissPostDealLayout = iDismissPostDealLayout;
        this.provider = provider;
    }

    @Override
    public void update(DealMakingDetailsVo dealMakingDetailsVo) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        updateUI();
    }

    private void updateUI() {
    }

    /**
     * p1 is the chip-count payout and p2 the custom payout for the same player. Code 0 hides the
     * chevron, 1 shows the decreased icon and 2 the increased icon; any other code leaves the view
     * as it was.
     */
    private void showTriangleChevronsImage(float p1, float p2, ImageView chevronTriangle) {
        int value = DealMakingConvertUtils.getChevronsImageValue(p1, p2);
        switch (value) {
            case 0:
                chevronTriangle.setVisibility(GONE);
                break;
            case 1:
                chevronTriangle.setVisibility(VISIBLE);
                chevronTriangle.setImageResource(R.drawable.decreased_balance);
                break;
            case 2:
                chevronTriangle.setVisibility(VISIBLE);
                chevronTriangle.setImageResource(R.drawable.increased_balance);
                break;
        }
    }

    protected void enableSwipes() {
        // Vertical swipes move to the next or previous table in the holder. provider must have
        // been supplied, and a missing holder manager turns the swipe into a no-op.
        final GestureDetectorCompat gdc = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {

            @Override
            public void onSwipeUp() {
                TableContainerHolderManager tableContainerHolderManager = provider.getTableContainerHolderManager();
                if (null != tableContainerHolderManager) {
                    tableContainerHolderManager.onSwipeToNextTableInHolder(null);
                }
            }

            @Override
            public void onSwipeDown() {
                TableContainerHolderManager tableContainerHolderManager = provider.getTableContainerHolderManager();
                if (null != tableContainerHolderManager) {
                    tableContainerHolderManager.onSwipeToPreviousTableInHolder(null);
                }
            }
        });
        // Returning true consumes every touch on this view itself, after the detector has seen it.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gdc.onTouchEvent(event);
                return true;
            }
        });
    }
}
