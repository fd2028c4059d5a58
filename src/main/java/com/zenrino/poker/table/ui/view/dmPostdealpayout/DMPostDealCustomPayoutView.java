/*
 * Implements a post-deal custom payout panel: it shows the remaining prize pool and the selected
 * player's offer, and lets the user type a new offer on an on-screen number pad, either as a
 * currency amount or as a percentage. dealMakindDetailsData must first store the deal object, the
 * position and the provider. makeVisible then registers the view as an observer, redraws and syncs
 * finalValue. Each pad key rebuilds the text from deal_amount_edt, writes it back and forwards it
 * to the listener. The tick key converts the text into cents and a percentage, stores them in the
 * payout list at userPosition and notifies observers, whose update call redraws the panel; the
 * arrows switch userPosition and reload.
 */
package com.zenrino.poker.table.ui.view.dmPostdealpayout;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.poker.table.ui.view.dmcustom.NumberPadView;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.ui.view.Swithcbuttongrey;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class DMPostDealCustomPayoutView extends PercentRelativeLayout implements IDMPostDealCustomPayoutView, View.OnClickListener, IDealMakingDetailsListener
{
    /**
     * Receives every text change, close and commit; onClick and the value-sync helpers dereference
     * it without a null check, so it must be set before input arrives.
     */
    private IDMPostDealCustomPayoutView.Listener listener;
    private IPokerActionTableViewProvider provider;

    private AutoResizeTextView remaining_prize_pool_value_tv,
            your_offer_value_tv,
            your_offer_tv,
            your_offer_value_percentage_tv,
            rank_tv,
            remaining_prize_pool_tv,
            enter_your_offer_tv,
            numPad_offer_tv,
            currency_switch_tv, numPad_dot_tv;
    private  Swithcbuttongrey postDeal_switch_button;
    private ImageView PostDealPayout_left_click,PostDealPayout_right_click;
    /**
     * Shared deal state; updateUiData, validate and updateDealMakingObject all read it, so it must
     * be set before the panel is shown or touched.
     */
    private DealMakingDetailsVo dealMakingDetailsVo;
    /**
     * Index into getPostDealPayouts() for the player being edited; kept in step with the deal
     * object's selected position by changePlayer.
     */
    private int userPosition;
    /**
     * Last text pushed to the listener; the backspace check looks at this value rather than the
     * field text.
     */
    public String finalValue = "";
    /**
     * Scratch buffer reused by onClick, cleared and reseeded on every press.
     */
    StringBuilder sb = new StringBuilder();
    /**
     * Toggled by the switch; selects how validate, backspace, updateUI and updateDealMakingObject
     * read the entered text.
     */
    private  boolean isPayoutinPercentage = false;
    private NumberPadView mNumberPadView;

    public DMPostDealCustomPayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        createUserDataViews();
        createNumPadViews();
    }

    public AutoResizeTextView deal_amount_edt, percentage_txt;
    public ImageView deleteButton, closeButton;

    private void createUserDataViews() {
        remaining_prize_pool_value_tv = (AutoResizeTextView) findViewById(R.id.remaining_prize_pool_value_tv);
        your_offer_value_tv = (AutoResizeTextView) findViewById(R.id.your_offer_value_tv);
        your_offer_tv = (AutoResizeTextView) findViewById(R.id.your_offer_tv);
        your_offer_value_percentage_tv = (AutoResizeTextView) findViewById(R.id.your_offer_value_percentage_tv);
        numPad_offer_tv = (AutoResizeTextView) findViewById(R.id.numPad_offer_tv);
        numPad_offer_tv.setVisibility(GONE);
        PostDealPayout_right_click = (ImageView) findViewById(R.id.PostDealPayout_right_click);
        PostDealPayout_right_click.setOnClickListener(this);
        PostDealPayout_left_click = (ImageView) findViewById(R.id.PostDealPayout_left_click);
        PostDealPayout_left_click.setOnClickListener(this);
        rank_tv = (AutoResizeTextView) findViewById(R.id.rank_tv);
        remaining_prize_pool_tv = (AutoResizeTextView) findViewById(R.id.remaining_prize_pool_tv);
        enter_your_offer_tv = (AutoResizeTextView) findViewById(R.id.enter_your_offer_tv);
        remaining_prize_pool_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool));
        enter_your_offer_tv.setAutoSizeText(ResourcesManager.getString(RR_basepokerapp.string.dm_Enter_your_offer_to_the_player_position_msg));
        numPad_dot_tv = (AutoResizeTextView) findViewById(R.id.numPad_dot_tv);
        // The key shows the locale's decimal symbol, the same symbol onClick appends and
        // NumberFormat with the default locale parses back.
        numPad_dot_tv.setText(DealMakingConvertUtils.getDecimalFormatSymbol());
        postDeal_switch_button = (Swithcbuttongrey) findViewById(R.id.post_deal_switch_button);
        currency_switch_tv = (AutoResizeTextView) findViewById(R.id.post_deal_dollar_tv);
        // Flipping the switch redraws, so deal_amount_edt is rewritten in the newly chosen unit
        // from the stored payout.
        postDeal_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isPayoutinPercentage = isChecked;
                updateUiData();
            }
        });
    }

    public AutoResizeTextView textView;

    private void createNumPadViews() {
        // Every pad key, including the decimal and tick keys, is routed to onClick; textView ends
        // up holding the last key looked up.
        for (int i = 0; i < textViewArray.length; i++) {
            textView = (AutoResizeTextView) findViewById(textViewArray[i]);
            textView.setOnClickListener(this);
        }
        deal_amount_edt = (AutoResizeTextView) findViewById(R.id.deal_amount_edt);
        // Consuming every touch keeps the field from being focused or typed into directly, so its
        // text changes only through the pad.
        deal_amount_edt.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        deleteButton = (ImageView) findViewById(R.id.backspace_img);
        closeButton = (ImageView) findViewById(R.id.position_box_image_close);
        percentage_txt = (AutoResizeTextView) findViewById(R.id.percentage_txt);
        // Hidden until updateCurrencyUI shows it in percentage mode.
        percentage_txt.setVisibility(INVISIBLE);
        deleteButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Seeding the buffer from the displayed text makes each key edit exactly what the user
        // sees.
        sb.setLength(0);
        sb.append(deal_amount_edt.getText().toString());

        if (textViewArray[0] == v.getId()) {
            // A digit is kept only if the candidate string passes validate; e.g. with a
            // one-character currency symbol and the field at "$12", pressing 3 tests "$123", which
            // becomes 123 after the prefix is cut.
            if (validate(sb.toString() + 1)) {
                sb.append(1);
            }
        } else if (textViewArray[1] == v.getId()) {
            if (validate(sb.toString() + 2)) {
                sb.append(2);
            }
        } else if (textViewArray[2] == v.getId()) {
            if (validate(sb.toString() + 3)) {
                sb.append(3);
            }
        } else if (textViewArray[3] == v.getId()) {
            if (validate(sb.toString() + 4)) {
                sb.append(4);
            }
        } else if (textViewArray[4] == v.getId()) {
            if (validate(sb.toString() + 5)) {
                sb.append(5);
            }
        } else if (textViewArray[5] == v.getId()) {
            if (validate(sb.toString() + 6)) {
                sb.append(6);
            }
        } else if (textViewArray[6] == v.getId()) {
            if (validate(sb.toString() + 7)) {
                sb.append(7);
            }
        } else if (textViewArray[7] == v.getId()) {
            if (validate(sb.toString() + 8)) {
                sb.append(8);
            }
        } else if (textViewArray[8] == v.getId()) {
            if (validate(sb.toString() + 9)) {
                sb.append(9);
            }
        } else if (textViewArray[9] == v.getId()) {
            if (validate(sb.toString() + 0)) {
                sb.append(0);
            }
        } else if (textViewArray[10] == v.getId()) {
            // Appended only when the displayed text has no separator yet, so at most one decimal
            // symbol is entered.
            if (!sb.toString().contains(DealMakingConvertUtils.getDecimalFormatSymbol())) {
                sb.append(DealMakingConvertUtils.getDecimalFormatSymbol());
            }
        } else if (textViewArray[11] == v.getId()) {
            // The tick key commits the trimmed displayed text; the tail below then rewrites the
            // same text unchanged.
            String enteredValue = deal_amount_edt.getText().toString().trim();
            updateDealMakingObject(enteredValue);
        } else if (R.id.position_box_image_close == v.getId()) {
            // The listener's value is cleared before the close is reported. The early return skips
            // the shared write-back, since dismiss has already reset finalValue.
            listener.updatePostDealValue("");
            listener.onPostDealCustomCloseClick(this);
            dismiss();
            return;
        } else if (R.id.backspace_img == v.getId()) {
            // In currency mode the prefix is never deleted: with a one-character symbol, "$5"
            // becomes "$", then 1 > 1 fails and nothing more is removed. In percentage mode the
            // last character is removed as long as finalValue is not empty.
            if (finalValue.length() > 0) {
                int length = dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol().length();
                if (isPayoutinPercentage) {
                        sb.deleteCharAt(sb.length()-1);
                } else {
                    if (sb.length() > length) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }
            }
        } else {
            // Any other clicked view is treated as an arrow; changePlayer does its own refresh,
            // hence the return.
            changePlayer(v);
            return;
        }
        // Shared tail for digits, decimal and backspace: the decimals are trimmed by limitDecimal,
        // then the text is shown and pushed to the listener.
        finalValue = sb.toString();
        if (finalValue.contains(DealMakingConvertUtils.getDecimalFormatSymbol())) {
            finalValue = DealMakingConvertUtils.limitDecimal(finalValue);
        }
        deal_amount_edt.setText(finalValue);
        listener.updatePostDealValue(finalValue);
    }

    /**
     * Percentage mode parses the whole string and defers to validatePercentage. Currency mode cuts
     * a prefix as long as the currency symbol and checks the rest against the custom remaining
     * pool divided by 100, e.g. 50000 gives a limit of 500.0. A parse failure is logged and yields
     * false, so the key press is ignored.
     */
    private boolean validate(String enteredValue) {
        if (isPayoutinPercentage) {
            try {
                double enteredValueInDouble = NumberFormat.getInstance(Locale.getDefault()).parse(enteredValue).doubleValue();
                return DealMakingConvertUtils.validatePercentage(enteredValueInDouble);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            try {
                String stringWithoutCurrency = enteredValue.substring(dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol().length(), enteredValue.length());
                float enteredValueInFloat = NumberFormat.getInstance(Locale.getDefault()).parse(stringWithoutCurrency).floatValue();
                return DealMakingConvertUtils.validatePayoutValue(enteredValueInFloat, (float) (DealMakingConvertUtils.getRemainingPrizePoolInCustom(dealMakingDetailsVo) / (float) 100));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Order matters: onClick matches by index, with 0–8 as digits 1–9, 9 as zero, 10 as the
     * decimal key and 11 as the tick.
     */
    int[] textViewArray = {
            R.id.numPad_one_tv,
            R.id.numPad_two_tv,
            R.id.numPad_three_tv,
            R.id.numPad_four_tv,
            R.id.numPad_five_tv,
            R.id.numPad_six_tv,
            R.id.numPad_seven_tv,
            R.id.numPad_eight_tv,
            R.id.numPad_nine_tv,
            R.id.numPad_zero_tv,
            R.id.numPad_dot_tv,
            R.id.numPad_tickMark_tv};

    @Override
    public void setListener(IDMPostDealCustomPayoutView.Listener listener) {
        this.listener = listener;
    }

    @Override
    public void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo, int showPosition, IPokerActionTableViewProvider actionTableViewProvider, String valueEnteredInCents) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        this.userPosition = dealMakingDetailsVo.getUserSelectedPos();
        this.provider = actionTableViewProvider;

        if (valueEnteredInCents != null && valueEnteredInCents.length() > 0) {
            this.finalValue = valueEnteredInCents;
        }
    }

    private void submitButtonClicked() {
        // Forwards the current deal object as a commit, as updateDealMakingObject does after
        // storing a value.
        listener.onPostDealCustomRightClick(this, dealMakingDetailsVo);
    }

    private void closeButtonClicked() {
        // Reports a close without clearing the listener's value or hiding the panel.
        listener.onPostDealCustomCloseClick(this);
    }

    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
        if (this.dealMakingDetailsVo != null) {
            this.dealMakingDetailsVo.register(this);
        }
        if (this.provider != null) {
            this.provider.getTableInfoPanelView().dismiss();
        }

        updateUiData();
        updateEditValueLocally();
        enableSwipes();
    }

    @Override
    public void dismiss() {
        // Clearing finalValue means the next opening starts from the stored payout instead of
        // stale typed text.
        finalValue = "";
        setVisibility(GONE);
        if (this.dealMakingDetailsVo != null) {
            this.dealMakingDetailsVo.register(this);
        }
   }

    private void updateUiData() {
        // All three values stay zero when there are no post-deal payouts; otherwise the entry at
        // userPosition is read and must exist.
        long userPayoutInCents = 0L;
        long remainingPrizePoolInCents = 0L;
        float percentage = 0.0f;
        if (this.dealMakingDetailsVo.getPostDealPayouts() != null && this.dealMakingDetailsVo.getPostDealPayouts().size() > 0) {
            final DealMakingPayoutVo dealMakingPayoutVo = this.dealMakingDetailsVo.getPostDealPayouts().get(userPosition);
            userPayoutInCents = dealMakingPayoutVo.getPayoutInCents();
            percentage = dealMakingPayoutVo.getPayoutInPercentage();
             remainingPrizePoolInCents = DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(dealMakingDetailsVo);
        }
        updateUI(userPayoutInCents, percentage,remainingPrizePoolInCents);
    }

    private void updateUI(final long userPayoutInCents, final float percentage,long remainingPrizePoolInCents) {
        // The label is colored white; the amount span begins at the label's length, so it covers
        // the space and the amount. It turns red when the formatted amount starts with "-" and
        // uses the resource color otherwise.
        String totalPrizePoolValue = String.valueOf(  DealMakingConvertUtils.getCentToDollarValue(remainingPrizePoolInCents,this.dealMakingDetailsVo.getNumberFormatter()));
        String totalPrizePool = ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool)+" "+DealMakingConvertUtils.getCentToDollarValue(remainingPrizePoolInCents,this.dealMakingDetailsVo.getNumberFormatter()) ;
        SpannableString finalTextForTotalPrizePool = new SpannableString(ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool)+" "+DealMakingConvertUtils.getCentToDollarValue(remainingPrizePoolInCents,this.dealMakingDetailsVo.getNumberFormatter()));
        finalTextForTotalPrizePool.setSpan(new ForegroundColorSpan(Color.WHITE), 0, ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool).length(), 0);
        if(totalPrizePoolValue.startsWith("-"))
        {
            finalTextForTotalPrizePool.setSpan(new ForegroundColorSpan(Color.RED), (ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool)).length(), totalPrizePool.length(), 0);
        }
        else
        {
            finalTextForTotalPrizePool.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.dm_remaining_prize_pool_value_tv)), (ResourcesManager.getString(RR_basepokerapp.string.dm_remaining_prize_pool)).length(), totalPrizePool.length(), 0);
        }
        this.remaining_prize_pool_value_tv.setText(finalTextForTotalPrizePool, TextView.BufferType.SPANNABLE);
        this.your_offer_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Your_offer));

        // The field gets the value without grouping separators, so later pad input and
        // NumberFormat parsing start from plain digits.
        if(isPayoutinPercentage)
        {
            deal_amount_edt.setText(DealMakingConvertUtils.getformatedString(percentage));
        }
        else {
            deal_amount_edt.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValueWithOutGrouping(userPayoutInCents, this.dealMakingDetailsVo.getNumberFormatter())));
        }
        updateCurrencyUI();
        // Builds "amount (pct%)"; the two spans start where the amount ends, shrinking the
        // percentage part to 80% and coloring it.
        final String checkUserPayputTextForpercentage = "" + DealMakingConvertUtils.getCentToDollarValue(userPayoutInCents,this.dealMakingDetailsVo.getNumberFormatter()) + " (" +DealMakingConvertUtils.getformatedString(percentage) + "%)";
        final SpannableString stringBuilder = new SpannableString(checkUserPayputTextForpercentage);
        this.your_offer_value_tv.setAllCaps(false);
        stringBuilder.setSpan(new RelativeSizeSpan(0.8F), String.valueOf(DealMakingConvertUtils.getCentToDollarValue(userPayoutInCents,this.dealMakingDetailsVo.getNumberFormatter())).length(), checkUserPayputTextForpercentage.length(), 0);
        stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.your_offer_value_percentage_tv)), String.valueOf(DealMakingConvertUtils.getCentToDollarValue(userPayoutInCents,this.dealMakingDetailsVo.getNumberFormatter())).length(), checkUserPayputTextForpercentage.length(), 0);
        this.your_offer_value_tv.setText(stringBuilder);
        this.rank_tv.setText(String.format(ResourcesManager.getString(RR_basepokerapp.string.dm_position), DealMakingConvertUtils.setPositionText(this.userPosition)));
        // The prompt and the rank both insert the same position text for userPosition.
        String enterPayoutOffer =String.format(ResourcesManager.getString(RR_basepokerapp.string.dm_Enter_your_offer_to_the_player_position_msg), DealMakingConvertUtils.setPositionText(this.userPosition));
        this.enter_your_offer_tv.setText(enterPayoutOffer);
    }
    private void updateCurrencyUI()
    {
        if(isPayoutinPercentage)
        {
            percentage_txt.setVisibility(VISIBLE);
        }
        else
        {
            percentage_txt.setVisibility(GONE);
        }
    }

    private void updatecurrencySymbol() {
        // The label is set only when the deal object, its formatter and the symbol are all
        // non-null.
        if (this.dealMakingDetailsVo != null)
            if (this.dealMakingDetailsVo.getNumberFormatter() != null)
                if (this.dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol() != null)
                    currency_switch_tv.setText(this.dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol());
    }

    private void updateDealMakingObject(final String enteredValue) {

        long remainingPrizePool = DealMakingConvertUtils.getRemainingPrizePoolInCustom(dealMakingDetailsVo);
        String enteredValueWithoutCurrency = enteredValue;
        if (!isPayoutinPercentage) {
             // In currency mode the text must begin with the currency symbol; only that many
             // leading characters are cut.
             enteredValueWithoutCurrency = enteredValue.substring(dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol().length(), enteredValue.length());
        }
        // An empty entry or a lone decimal symbol commits nothing and returns before any state
        // changes.
        if (enteredValueWithoutCurrency.isEmpty() || enteredValueWithoutCurrency.equalsIgnoreCase(DealMakingConvertUtils.getDecimalFormatSymbol())) {
            return;
        }
        updatecurrencySymbol();
        long userPayoutInCents = 0, userPayoutInCentsForPercentage = 0;
        double userPayoutForPercentage = 0;
        float percentage = 0;

        if (isPayoutinPercentage) {
            try {
                userPayoutForPercentage = 100 * NumberFormat.getInstance(Locale.getDefault()).parse(enteredValueWithoutCurrency).doubleValue();
                // The cents are computed in double arithmetic and truncated by the long cast.
                userPayoutInCentsForPercentage = (long) (remainingPrizePool * userPayoutForPercentage / 10000.0);
                percentage = (float) userPayoutForPercentage;
            } catch (ParseException e) {
                e.printStackTrace();
            }

        } else {
            double userPayout = 0;
            try {
                userPayout = 100 * NumberFormat.getInstance(Locale.getDefault()).parse(enteredValueWithoutCurrency).doubleValue();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A parse failure leaves userPayout at 0, so a zero payout is stored. With a zero pool
            // the double division gives infinity or NaN instead of throwing.
            userPayoutInCents = (long) userPayout;
            percentage = (float) (userPayout * 100 * 100 / remainingPrizePool);
        }
        // Called before the entry at userPosition is read and replaced.
        DealMakingConvertUtils.initPostDealPayoutListVo(dealMakingDetailsVo);
        final DealMakingPayoutVo dealMakingPayoutVo = this.dealMakingDetailsVo.getPostDealPayouts().get(userPosition);
        dealMakingPayoutVo.setPayoutInCents(isPayoutinPercentage ? userPayoutInCentsForPercentage : userPayoutInCents);
        dealMakingPayoutVo.setPayoutInPercentage(percentage);
        this.dealMakingDetailsVo.getPostDealPayouts().set(userPosition, dealMakingPayoutVo);
        // Notifying observers reaches this view's update, which redraws from the changed entry
        // before the listener is told of the commit.
        this.dealMakingDetailsVo.notifyObservers();
        listener.onPostDealCustomRightClick(this, dealMakingDetailsVo);
    }

    @Override
    public void update(DealMakingDetailsVo dealMakingDetailsVo) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        updateUiData();
    }
    
    private void changePlayer(final View v) {

        if (R.id.PostDealPayout_right_click == v.getId()) {
            int rightClickPosition = DealMakingConvertUtils.getRightClickPosition(dealMakingDetailsVo.getChipCountPayouts().size() - 1, userPosition);
            this.userPosition = rightClickPosition;
            dealMakingDetailsVo.setUserSelectedPos(rightClickPosition);
        } else if (R.id.PostDealPayout_left_click == v.getId()) {
            int leftClickPosition = DealMakingConvertUtils.getLeftClickPosition(dealMakingDetailsVo.getChipCountPayouts().size() - 1, userPosition);
            this.userPosition = leftClickPosition;
            dealMakingDetailsVo.setUserSelectedPos(leftClickPosition);
        }

        // finalValue is reloaded from the new player's stored payout and pushed to the listener
        // before the redraw.
        finalValue = String.valueOf(DealMakingConvertUtils.getCentToDollarValueWithOutGrouping(this.dealMakingDetailsVo.getPostDealPayouts().get(userPosition).getPayoutInCents(), this.dealMakingDetailsVo.getNumberFormatter()));
        listener.updatePostDealValue(finalValue);
        updateEditValueLocally();
        updateUiData();
    }

    private void updateEditValueLocally() {
        // Unlike changePlayer, it skips the sync when the list is missing or shorter than
        // userPosition.
        if (this.dealMakingDetailsVo.getPostDealPayouts() != null && this.dealMakingDetailsVo.getPostDealPayouts().size() > userPosition) {
            finalValue = String.valueOf(DealMakingConvertUtils.getCentToDollarValueWithOutGrouping(this.dealMakingDetailsVo.getPostDealPayouts().get(userPosition).getPayoutInCents(), this.dealMakingDetailsVo.getNumberFormatter()));
            listener.updatePostDealValue(finalValue);
        }
    }

    protected void enableSwipes() {
    // Vertical swipes move to the previous or next table in the holder; provider must be non-null
    // by the time a swipe is seen.
    final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener(){

        @Override
        public void onSwipeDown() {
            TableContainerHolderManager tableContainerHolderManager = DMPostDealCustomPayoutView.this.provider.getTableContainerHolderManager();
            if (tableContainerHolderManager != null) {
                tableContainerHolderManager.onSwipeToPreviousTableInHolder(null);
            }
        }

        @Override
        public void onSwipeUp() {
            TableContainerHolderManager tableContainerHolderManager = DMPostDealCustomPayoutView.this.provider.getTableContainerHolderManager();
            if (tableContainerHolderManager != null) {
                tableContainerHolderManager.onSwipeToNextTableInHolder(null);
            }
        }
    });
        // Returning true consumes every touch on the panel's own area, so the detector sees whole
        // gestures and nothing passes to views behind it.
        setOnTouchListener(new OnTouchListener(){
            public boolean onTouch(View v, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }});
    }
}
