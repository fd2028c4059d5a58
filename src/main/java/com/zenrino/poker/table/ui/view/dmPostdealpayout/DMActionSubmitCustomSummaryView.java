/*
 * Shows a summary of a custom deal-making payout: one row per player with its place and name, the
 * custom payout as a money amount, and an arrow image comparing that payout with the chip-count
 * payout. The host hands over the details object through dealMakindDetailsData, which builds the
 * rows. makeVisible then shows the view, registers it for updates on those details and marks the
 * summary type, while dismiss hides it and unregisters. Edit and close reset the summary type and
 * dismiss; submit resets it and passes the details to the listener. Vertical swipes on the view
 * move between tables in the table holder.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDismissPostDealLayout;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;

public class DMActionSubmitCustomSummaryView extends LinearLayout implements IDMActionSubmitCustomSummaryView, IDealMakingDetailsListener, View.OnClickListener {
    private Listener listener;
    private Context context;
    private DealMakingDetailsVo dealMakingDetailsVo;
    private AutoResizeTextView btnEdit;
    private Button btnSubmit;
    private TextView dm_payout_summary_play;
    /**
     * Two column pairs: the first two containers hold names and values for rows 0 to 4, the last
     * two hold rows 5 and beyond.
     */
    private LinearLayout summary_root_ll1, summary_root_ll1v, summary_root_root2, summary_root_value2;
    /**
     * These arrays are rebuilt on every createTextViewObjects call, sized to the custom payout
     * list, so index i always matches player i.
     */
    private AutoResizeTextView[] userNameTxt;
    private AutoResizeTextView[] userValueTxt;
    private ImageView chevron_triangle[];
    /**
     * Read in pixels from dimension resources in createTextViewObjects and used directly as
     * padding.
     */
    private int RightPadding, Padding, chevron_trianglePadding;
    private FrameLayout dm_action_submit_summary_close_btn_fl;

    /**
     * Stored by dealMakindDetailsData; provider is read by the swipe callbacks, so it must be set
     * before the user swipes.
     */
    IDMPokerActionSubmitCancelButtonPanelView actionSubmitSender;
    IDismissPostDealLayout iDismissPostDealLayout;
    private IPokerActionTableViewProvider provider;
    IDMPostDealPayoutView sender;

   public DMActionSubmitCustomSummaryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        // Children from the XML layout exist only after inflation has finished, so createViews has
        // to run here for its findViewById lookups to succeed.
        super.onFinishInflate();
        createViews();
    }

    private void createViews() {
        btnEdit = findViewById(R.id.dm_dialog_action_edit_btn);
        btnEdit.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Edit));
        btnEdit.setOnClickListener(this);
        btnSubmit = findViewById(R.id.dm_dialog_action_submit_btn);
        btnSubmit.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_post_Submit_Deal));
        btnSubmit.setOnClickListener(this);
        dm_payout_summary_play = findViewById(R.id.dm_payout_summary_play);
        summary_root_ll1 = findViewById(R.id.summary_action_root_ll1);
        summary_root_ll1v = findViewById(R.id.summary_action_root_ll2);
        summary_root_root2 = findViewById(R.id.summary_root_action_ll3);
        summary_root_value2 = findViewById(R.id.summary_root_action_ll2v);
        dm_action_submit_summary_close_btn_fl = findViewById(R.id.dm_action_submit_summary_close_btn_fl);
        dm_action_submit_summary_close_btn_fl.setOnClickListener(this);
    }

    /**
     * Edit and close take the same path, and every branch clears the summary type first.
     * dealMakingDetailsVo must already have been set through dealMakindDetailsData before any
     * button is tapped.
     */
    public void onClick(View v) {
        if ((v.getId() == R.id.dm_dialog_action_edit_btn) || (v.getId() == R.id.dm_action_submit_summary_close_btn_fl)) {
            dealMakingDetailsVo.setSummaryViewType(DealMakingDetailsVo.SummaryViewType.none);
            dismiss();
        } else if (v.getId() == R.id.dm_dialog_action_submit_btn) {
            dealMakingDetailsVo.setSummaryViewType(DealMakingDetailsVo.SummaryViewType.none);
            // Needs setListener to have been called first. This branch does not hide this view; it
            // only dismisses sender when one is present.
            listener.onPostSummarySubmitDealClick(this, dealMakingDetailsVo);
            if(sender != null){
                sender.dismiss();
            }
        }
    }

    private void createTextViewObjects() {
        // Clearing all four columns first means that calling this again rebuilds the rows instead
        // of appending duplicates.
        summary_root_ll1.removeAllViews();
        summary_root_ll1v.removeAllViews();
        summary_root_root2.removeAllViews();
        summary_root_value2.removeAllViews();
        // The row count comes from the custom payouts. Player data and chip-count payouts are read
        // with the same index, so each must have at least this many entries. An empty list leaves
        // the columns empty.
        int size = dealMakingDetailsVo.getCustomPayouts().size();
        userNameTxt = new AutoResizeTextView[size];
        userValueTxt = new AutoResizeTextView[size];
        chevron_triangle = new ImageView[size];
        RightPadding = (int) getResources().getDimension(R.dimen.left_play_text_padding);
        Padding = (int) getResources().getDimension(R.dimen.left_play_ll_padding);
        chevron_trianglePadding = (int) getResources().getDimension(R.dimen.chevron_trianglePadding);

        for (int i = 0; i < size; i++) {
            DealPlayerDataVo dealPlayerDataVo = dealMakingDetailsVo.getPlayerDataVo().get(i);
            DealMakingPayoutVo dealMakingPayoutVo = dealMakingDetailsVo.getCustomPayouts().get(i);
            userNameTxt[i] = new AutoResizeTextView(context, null);
            userNameTxt[i].setTextAppearance(context, R.style.dm_summary_dialog_name_text);
            userNameTxt[i].setPadding(0, 0, RightPadding, 0);
            // The label is the one-based position followed by a dot and the player name, so index
            // 0 shows "1." before the first player's name.
            userNameTxt[i].setAutoSizeText(String.valueOf(i+1) + "." + dealPlayerDataVo.getPlayerName());
            userNameTxt[i].setTypeface(Typeface.DEFAULT_BOLD);
            userNameTxt[i].setSingleLine();

            userValueTxt[i] = new AutoResizeTextView( context,null);
            userValueTxt[i].setTextAppearance(context, R.style.dm_summary_dialog_value_text);
            userValueTxt[i].setSingleLine();

            // set AutoResized Text
            if (dealMakingPayoutVo.getPayoutInCents() > 0) {
                // Only positive amounts go through the cent-to-dollar conversion using the
                // details' number formatter; zero or negative amounts are shown as the literal
                // "0".
                long newChipValue = dealMakingPayoutVo.getPayoutInCents();
                userValueTxt[i].setAutoSizeText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(newChipValue, dealMakingDetailsVo.getNumberFormatter())));
            } else {
                userValueTxt[i].setAutoSizeText("0");
            }

            // create layouts
            LinearLayout linearLayoutName = new LinearLayout(context);
            // -2 is LayoutParams.WRAP_CONTENT, applied to both width and height.
            linearLayoutName.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            linearLayoutName.setOrientation(LinearLayout.HORIZONTAL); // store horizontally
            linearLayoutName.setGravity(Gravity.CENTER);

            LinearLayout linearLayoutValue = new LinearLayout(context);
            linearLayoutValue.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
            linearLayoutValue.setOrientation(LinearLayout.HORIZONTAL); // store horizontally
            linearLayoutValue.setGravity(Gravity.CENTER);

            linearLayoutName.addView(userNameTxt[i]);
            linearLayoutValue.addView(userValueTxt[i]);
            chevron_triangle[i] = new ImageView(context);
            // Both payouts are read as cents and widened to float before being compared for the
            // arrow.
            float chipCount = dealMakingDetailsVo.getChipCountPayouts().get(i).getPayoutInCents();
            float customPay = dealMakingDetailsVo.getCustomPayouts().get(i).getPayoutInCents();
            chevron_triangle[i].setPadding(chevron_trianglePadding, 0, 0, 0);
            showTriangleChevronsImage(chipCount, customPay, chevron_triangle[i]);
            linearLayoutValue.addView(chevron_triangle[i]);

            // first five rows go to the first column pair, the rest to the second
            if (i < 5) {
                // For example, with 7 players, rows 1 to 5 fill the first pair and rows 6 and 7
                // fill the second. No further split is made, so every row past the fifth goes to
                // the second pair.
                summary_root_ll1.addView(linearLayoutName);
                summary_root_ll1v.addView(linearLayoutValue);
            } else {
                summary_root_root2.addView(linearLayoutName);
                summary_root_value2.addView(linearLayoutValue);
            }
        }
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
        // If this is called before dealMakindDetailsData, the view is shown without registering or
        // setting the summary type, but swipes are still enabled.
        if (dealMakingDetailsVo != null) {
            dealMakingDetailsVo.register(this);
            dealMakingDetailsVo.setSummaryViewType(DealMakingDetailsVo.SummaryViewType.chipCountSummaryView);
        }
        // Each call builds a new gesture detector and touch listener, replacing the ones set by
        // any earlier call.
        enableSwipes();
    }

    @Override
    public void dismiss() {
        setVisibility(GONE);
        if (dealMakingDetailsVo != null) {
            // Unregistering here ends update callbacks for a hidden view. Edit and close reach
            // this through dismiss.
            dealMakingDetailsVo.unregister(this);
        }
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo,IDMPokerActionSubmitCancelButtonPanelView actionSubmitSender,
                                      IDismissPostDealLayout iDismissPostDealLayout,IPokerActionTableViewProvider provider) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        this.actionSubmitSender = actionSubmitSender;
        this.iDismissPostDealLayout= iDismissPostDealLayout;
        this.provider = provider;

       // If the custom payouts are null, the rows are not rebuilt and the containers keep whatever
       // they held before.
       if(dealMakingDetailsVo.getCustomPayouts()!= null) {
           createTextViewObjects();
       }

    }


    @Override
    public void update(DealMakingDetailsVo dealMakingDetailsVo) {
        // Replaces the reference that later button taps and dismiss will use.
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        updateUI();
    }

    private void updateUI() {

    }

    /**
     * The helper's result selects the image: 0 hides it, 1 shows the decreased image, 2 shows the
     * increased image, and any other value leaves the image view unchanged.
     */
    private void showTriangleChevronsImage(float value1, float value2, ImageView imageView) {
        int resultValue = DealMakingConvertUtils.getChevronsImageValue(value1, value2);
        switch (resultValue) {
            case 0:
                imageView.setVisibility(View.GONE);
                break;
            case 1:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.decreased_balance);
                break;
            case 2:
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(R.drawable.increased_balance);
                break;
            default:
                break;
        }
    }

    protected void enableSwipes() {
        // Swiping up moves to the next table in the holder and swiping down to the previous one; a
        // null holder manager makes the swipe do nothing.
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {
            @Override
            public void onSwipeUp() {
                TableContainerHolderManager tableContainerHolder = provider.getTableContainerHolderManager();
                if (tableContainerHolder != null) {
                    tableContainerHolder.onSwipeToNextTableInHolder(null);
                }
            }

            @Override
            public void onSwipeDown() {
                TableContainerHolderManager tableContainerHolder = provider.getTableContainerHolderManager();
                if (tableContainerHolder != null) {
                    tableContainerHolder.onSwipeToPreviousTableInHolder(null);
                }
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes every touch that reaches this view, so the detector
                // receives the whole down, move and up sequence it needs to recognise a swipe.
                detector.onTouchEvent(event);
                return true;
            }
        });
    }

}
