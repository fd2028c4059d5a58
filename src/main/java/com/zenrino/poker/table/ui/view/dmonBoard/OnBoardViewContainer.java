/*
 * Shows a paged deal-making onboarding walkthrough. initPagerAdapter picks one of two screen lists
 * from OnBoardScreenData, depending on whether the player is the chip leader, and attaches an
 * inner PagerAdapter that inflates one page per entry. Every page change, by swipe or by the arrow
 * buttons, goes through defaultPosition. That index drives the title, the dot row, arrow
 * visibility, the guide text on the last page and the reset-icon callback. Closing hides the view,
 * records in the app's deal-making settings that this kind of onboarding was shown, and clears the
 * onboarding flag on the shared DealMakingDetailsVo before notifying its observers.
 */
package com.zenrino.poker.table.ui.view.dmonBoard;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.user.DealMakingSettings;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.bigtable.IDMResetIconAnim;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.List;

public class OnBoardViewContainer extends FrameLayout implements View.OnClickListener, IDealMakingDetailsListener {
    private TextView onBoard_title;
    /**
     * Overwritten each time a page is inflated, so it refers to the body view of the most recently
     * created page.
     */
    private TextView onBoard_body;
    /**
     * Like onBoard_body, this holds the guide view of the last page inflated, not necessarily the
     * page on screen.
     */
    private TextView dm_onBoard_guide_tv;
    private ViewPager view_pager;
    private View onBoard_ll;
    private OnBoardViewPager mOnBoardViewPager;
    private LinearLayout dotsLayout;
    /**
     * Rebuilt from scratch on every addBottomDots call, with one entry per screen.
     */
    private TextView[] dots;
    /**
     * Index of the page currently shown, shared by the swipe listener and the arrow clicks; reset
     * to 0 on init and on close.
     */
    private int defaultPosition = 0;
    private ImageView onBoard_image;
    private ImageView onBoard_right_click;
    private ImageView onBoard_left_click;
    private List<OnBoardScreenDetailsVo> mOnBoardScreenDetailsList;
    private FrameLayout onBoard_close_btn_Fl;
    private Context context;
    private DealMakingDetailsVo dealMakingDetailsVo;
    private IDMResetIconAnim idmResetIconAnim;
    /**
     * Page index on which showResetAnimation calls the callback with true for chip leaders; every
     * other page calls it with false.
     */
    private int resetAnimPosition = 8;
    private boolean isChipLeader;

    public OnBoardViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The child views only exist once inflation has finished, so lookup and listener wiring
        // wait until here.
        init();
    }

    private void init() {
        view_pager = findViewById(R.id.onBoard_view_pager);
        dotsLayout = findViewById(R.id.onBoard_layoutDots);
        onBoard_close_btn_Fl = findViewById(R.id.onBoard_close_btn_Fl);
        onBoard_close_btn_Fl.setOnClickListener(this);
        onBoard_right_click = findViewById(R.id.onBoard_right_click);
        onBoard_right_click.setOnClickListener(this);
        onBoard_left_click = findViewById(R.id.onBoard_left_click);
        onBoard_left_click.setOnClickListener(this);
        onBoard_title = findViewById(R.id.onBoard_title);
    }

    /**
     * Must run before any swipe or arrow click, because the screen list, adapter and page-change
     * listener are all unset until this call.
     */
    public void initPagerAdapter(DealMakingDetailsVo dealMakingDetailsVo, boolean islChipLeader) {
        defaultPosition = 0;
        this.isChipLeader = islChipLeader;
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        if (islChipLeader) {
            mOnBoardScreenDetailsList = new OnBoardScreenData().getOnBoardScreenDetailsList();
        } else {
            mOnBoardScreenDetailsList = new OnBoardScreenData().getNonChipLeaderBoardScreenDetailsList();
        }
        mOnBoardViewPager = new OnBoardViewPager(context);
        view_pager.setAdapter(mOnBoardViewPager);
        view_pager.removeOnPageChangeListener(viewPagerPageChangeListener);
        view_pager.addOnPageChangeListener(viewPagerPageChangeListener);
        // Keeps every page alive at once. For example, 5 screens give a limit of 4, so all pages
        // and their image cycles are created up front rather than on swipe.
        view_pager.setOffscreenPageLimit(mOnBoardScreenDetailsList.size() - 1);
        onBoard_title.setText(mOnBoardScreenDetailsList.get(defaultPosition).getTitle());
        addBottomDots(defaultPosition);
    }

    ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Dots are redrawn and the index stored before the checks below, so the guide check
            // compares the new position.
            addBottomDots(position);
            defaultPosition = position;
            onBoardLeftClickVisibility(position);
            onBoard_title.setText(mOnBoardScreenDetailsList.get(position).getTitle());
            showResetAnimation(position);
            if (dm_onBoard_guide_tv != null) {
                // The guide text shows only on the final page; with 4 screens that is index 3.
                if (defaultPosition == mOnBoardScreenDetailsList.size() - 1) {
                    dm_onBoard_guide_tv.setVisibility(View.VISIBLE);
                } else {
                    dm_onBoard_guide_tv.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    /**
     * Serves one page per screen entry. The inflated view itself is the page key, which is why
     * isViewFromObject compares identity.
     */
    public class OnBoardViewPager extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private Context context;

        public OnBoardViewPager(Context context) {
            this.context = context;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without attaching and then added explicitly, because a PagerAdapter must
            // add its own page to the container.
            onBoard_ll = layoutInflater.inflate(R.layout.deal_making_onboard_body_ll, container, false);
            createTextViewObjects(position, onBoard_ll);
            container.addView(onBoard_ll);
            return onBoard_ll;
        }

        @Override
        public int getCount() {
            return mOnBoardScreenDetailsList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Clears and recreates every dot as a bullet character on each call. The current page gets the
     * light colour and the rest the dark one; for 3 screens on page 1 that is dark, light, dark.
     * If the dot layout is absent, only the empty array is allocated.
     */
    private void addBottomDots(int currentPage) {
        dots = new TextView[mOnBoardScreenDetailsList.size()];
        if (dotsLayout != null) {
            dotsLayout.removeAllViews();
            for (int i = 0; i < dots.length; i++) {
                dots[i] = new TextView(context);
                dots[i].setText(Html.fromHtml("&#8226;"));
                dots[i].setTextSize(35);
                if (currentPage == i) {
                    dots[i].setTextColor(getResources().getColor(R.color.dot_light_screen1));
                } else {
                    dots[i].setTextColor(getResources().getColor(R.color.dot_dark_screen2));
                }
                dotsLayout.addView(dots[i]);
            }
        }
    }


    /**
     * Starts a self-reposting Runnable on the image view that steps through the screen's image
     * resources every 1500 ms, with its first step run synchronously. The counter wraps at the
     * array length, so 3 images show 0, 1, 2, 0 and so on. A zero entry is skipped and leaves the
     * previous image in place. Each call starts its own loop, which stops when the image view is
     * detached from the window and resumes when it is attached again.
     */
    private void updateAllImages(ImageView img, int pos) {
        Runnable cycle = new Runnable() {
            int updateInterval = 1500;
            int[] image;
            int i = 0;

            @Override
            public void run() {
                // The array is re-read on every tick and cast from getImage, which therefore has
                // to return an int array.
                image = (int[]) mOnBoardScreenDetailsList.get(pos).getImage();
                if (image.length == i) {
                    i = 0;
                }
                if (image[i] != 0) {
                    img.setImageResource(image[i]);
                }
                img.postDelayed(this, updateInterval);
                i++;
            }
        };
        img.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                img.removeCallbacks(cycle);
                img.postDelayed(cycle, 1500);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                img.removeCallbacks(cycle);
            }
        });
        cycle.run();
    }


    @Override
    public void onClick(View view) {
        // Close resets the page index, hides the view, drops its pages (stopping their image
        // cycles) and sends resetIconAnim(false, true). It then persists the seen flag and clears
        // the onboarding flag on the details object, so registered observers can react.
        if (view.getId() == R.id.onBoard_close_btn_Fl) {
            defaultPosition = 0;
            setVisibility(View.GONE);
            view_pager.setAdapter(null);
            if (idmResetIconAnim != null) {
                idmResetIconAnim.resetIconAnim(false, true);
            }
            updateonBOardingstatus();
            if (dealMakingDetailsVo != null) {
                dealMakingDetailsVo.setOnBoardingClicked(false);
                dealMakingDetailsVo.notifyObservers();
            }
        } else if (view.getId() == R.id.onBoard_right_click) {
            // Arrow clicks change defaultPosition and then call setCurrentItem; the resulting
            // onPageSelected redraws the dots and title and calls showResetAnimation again.
            if (defaultPosition < mOnBoardScreenDetailsList.size()) {
                defaultPosition++;
                leftRightBtnClick(defaultPosition);
                showResetAnimation(defaultPosition);
            }
        } else if (view.getId() == R.id.onBoard_left_click) {
            if (defaultPosition > (0)) {
                defaultPosition--;
                leftRightBtnClick(defaultPosition);
                showResetAnimation(defaultPosition);
            }
        }
    }

    @Override
    public void update(DealMakingDetailsVo dealMakingDetailsVo) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
    }

    /**
     * Fills one page: body text from the screen entry, the guide string, and a cleared image
     * before its cycle starts.
     */
    private void createTextViewObjects(int position, View contentView) {
        if (contentView != null) {
            onBoard_body = contentView.findViewById(R.id.onBoard_body);
            onBoard_body.setText(mOnBoardScreenDetailsList.get(position).getBody());

            onBoard_image = contentView.findViewById(R.id.onBoard_image);

            dm_onBoard_guide_tv = contentView.findViewById(R.id.dm_onBoard_guide_tv);
            dm_onBoard_guide_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_guide));

            onBoard_image.setImageResource(0);
            updateAllImages(onBoard_image, position);

        }
    }

    private void leftRightBtnClick(int pos) {
        onBoardLeftClickVisibility(pos);
        view_pager.setCurrentItem(pos);
    }


    /**
     * The left arrow is hidden on the first page and the right arrow on the last. INVISIBLE keeps
     * their layout space, so the pager does not shift.
     */
    private void onBoardLeftClickVisibility(int position) {
        if (position > (0)) {
            onBoard_left_click.setVisibility(View.VISIBLE);
        } else {
            onBoard_left_click.setVisibility(View.INVISIBLE);
        }
        if (position == mOnBoardScreenDetailsList.size() - 1) {
            onBoard_right_click.setVisibility(View.INVISIBLE);
        } else {
            onBoard_right_click.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Stores the callback used by close and showResetAnimation; while it is null, both skip the
     * animation calls.
     */
    public void getIDMResetIconAnimInstance(IDMResetIconAnim idmResetIconAnim) {
        this.idmResetIconAnim = idmResetIconAnim;
    }

    /**
     * Off the resetAnimPosition page it always sends (false, true). On that page, only chip
     * leaders get (true, true), and non-chip-leaders get no call.
     */
    private void showResetAnimation(int position) {
        if (idmResetIconAnim != null) {
            if (position != resetAnimPosition) {
                idmResetIconAnim.resetIconAnim(false, true);
            } else {
                if (isChipLeader) {
                    idmResetIconAnim.resetIconAnim(true, true);
                }
            }
        }
    }

    private void updateonBOardingstatus() {
        // Chooses which onboarding seen flag to set, matching the list chosen in initPagerAdapter.
        if (isChipLeader) {
            getDisplayChipLeaderViewOnBoardScreen();
        } else {
            getDisplayNonChipLeaderViewOnBoardScreen();
        }
    }

    private void getDisplayChipLeaderViewOnBoardScreen() {
        // Reads the stored settings, sets one flag and writes the whole object back through
        // replaceDealMakingSettings.
        DealMakingSettings dealMakingSettings = getDealMakingSettings();
        dealMakingSettings.setDisplayChipLeaderOnBoardingScreen(true);
        BaseApplicationController.instance().appContext().appSettings().replaceDealMakingSettings(dealMakingSettings);
    }

    private void getDisplayNonChipLeaderViewOnBoardScreen() {
        DealMakingSettings dealMakingSettings = getDealMakingSettings();
        dealMakingSettings.setDisplayNonChipLeaderOnBoardingScreen(true);
        BaseApplicationController.instance().appContext().appSettings().replaceDealMakingSettings(dealMakingSettings);
    }

    private DealMakingSettings getDealMakingSettings() {
        DealMakingSettings dealMakingSettings = BaseApplicationController.instance().appContext().appSettings().dealMakingSettings();
        // When nothing is stored yet, it starts from an all-false settings object, so the first
        // close creates the settings.
        if (dealMakingSettings == null) {
            dealMakingSettings = new DealMakingSettings(false, false, false);
        }
        return dealMakingSettings;
    }
}
