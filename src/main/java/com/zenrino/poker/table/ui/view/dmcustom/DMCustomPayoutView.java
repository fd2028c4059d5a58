/*
 * Drives a deal-making panel where the user edits one player's proposed prize on an on-screen
 * number pad, either as a currency amount or as a percentage of the total payout. Each key press
 * rebuilds the entry from the displayed text, checks it with validate and echoes it to the
 * listener. The tick key turns the entry into cents and a percentage, stores them in the custom
 * payout list at the selected position and passes the whole DealMakingDetailsVo to the listener.
 * The view observes that shared object: update() and the mode switch re-render only the changing
 * values, while makeVisible and player changes re-render everything. dealMakindDetailsData and
 * setListener must be called before any click or render, because most paths use
 * dealMakingDetailsVo and listener without null checks.
 */
package com.zenrino.poker.table.ui.view.dmcustom;

import android.content.Context;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.core.view.GestureDetectorCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingConvertUtils;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealPlayerDataVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.ui.utils.SimpleSwipeListener;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.ui.view.Swithcbuttongrey;
import com.zenrino.utils.LoggerD;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class DMCustomPayoutView extends PercentRelativeLayout implements View.OnClickListener,IDealMakingDetailsListener,IDMCustomPayoutView {

    private ImageView custom_amount_image_close;
    /**
     * Shared state for the panel: selected position, chip-count and custom payout lists, payout
     * type, totals and number formatter. This view registers on it as an observer.
     */
    private DealMakingDetailsVo dealMakingDetailsVo;
    private ImageView right_click,left_click;
    private AutoResizeTextView total_chips_value_tv, total_chips_tv, deal_amount_edt,player_name_tv,
            chip_stack_value_tv,chip_stack_tv, original_prize_value_tv,
            original_prize_tv,total_prize_pool_value_tv, total_prize_pool_tv,proposed_prize_value_tv,
            prize_left_tv,prize_left_value_tv,proposed_prize_percentage_tv,proposed_prize_value,percentage_txt,
            chip_stack_percentage_value,original_prize_percentage_value,currency_switch_tv;
    private Swithcbuttongrey custom_amount_switch_button;
    private ImageView custom_amount_shape_triangle,avatar_img;
    /**
     * Last entry text sent to the listener, set by key presses and by updateEditValueLocally.
     */
    private String finalValue = "";
    private Context context;
    /**
     * Scratch buffer that onClick clears and reloads from the displayed text on every click, so
     * each edit starts from what is on screen.
     */
    private StringBuilder sb = new StringBuilder();
    private IPokerActionTableViewProvider provider;
    private ImageView deleteButton;
    private AutoResizeTextView textView,numPad_dot_tv;
    private IDMCustomPayoutView.Listener listener;
    private AutoResizeTextView numPad_offer_tv;
    /**
     * Key ids in a fixed order: indices 0 to 8 are one to nine, 9 is zero, 10 is the decimal
     * separator and 11 is the tick. onClick matches keys by index, so reordering this array remaps
     * the keys.
     */
    private int[] textViewArray = {R.id.numPad_one_tv , R.id.numPad_two_tv, R.id.numPad_three_tv, R.id.numPad_four_tv, R.id.numPad_five_tv, R.id.numPad_six_tv, R.id.numPad_seven_tv, R.id.numPad_eight_tv, R.id.numPad_nine_tv, R.id.numPad_zero_tv,R.id.numPad_dot_tv,R.id.numPad_tickMark_tv};
    /**
     * Set from the switch. When true, entry and display are a percentage; when false, the entry
     * starts with the currency symbol.
     */
    private boolean isPayoutinPercentage = false;


    /**
     * Indexed directly by the selected position in updateUI, so only positions 0 to 9 have an
     * avatar.
     */
    public static int AvatarResourceList[] = {R.drawable.table_plate_avatar_1, R.drawable.table_plate_avatar_2,
            R.drawable.table_plate_avatar_3, R.drawable.table_plate_avatar_4, R.drawable.table_plate_avatar_5,
            R.drawable.table_plate_avatar_6, R.drawable.table_plate_avatar_7,R.drawable.table_plate_avatar_8,R.drawable.table_plate_avatar_9,R.drawable.table_plate_avatar_10};

    public DMCustomPayoutView(Context context, AttributeSet attrs) {
       super(context, attrs);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        custom_amount_switch_button=findViewById(R.id.custom_amount_switch_button);
        custom_amount_image_close = findViewById(R.id.custom_amount_image_close);
        custom_amount_image_close.setOnClickListener(this);
        avatar_img = findViewById(R.id.avatar_img);
        player_name_tv = findViewById(R.id.player_name_tv);
        chip_stack_value_tv = findViewById(R.id.chip_stack_value_tv);
        chip_stack_tv = findViewById(R.id.chip_stack_tv);
        original_prize_value_tv = findViewById(R.id.original_prize_value_tv);
        original_prize_tv = findViewById(R.id.original_prize_tv);
        total_prize_pool_value_tv = findViewById(R.id.total_prize_pool_value_tv);
        total_prize_pool_tv = findViewById(R.id.total_prize_pool_tv);
        chip_stack_percentage_value = findViewById(R.id.chip_stack_percentage_value);
        original_prize_percentage_value=findViewById(R.id.original_prize_percentage_value);
        proposed_prize_percentage_tv = findViewById(R.id.proposed_prize_percentage_tv);

        right_click = findViewById(R.id.right_click);
        right_click.setOnClickListener(this);
        left_click = findViewById(R.id.left_click);
        left_click.setOnClickListener(this);
        total_chips_value_tv = findViewById(R.id.total_chips_value_tv);
        total_chips_tv = findViewById(R.id.total_chips_tv);
        proposed_prize_value_tv = findViewById(R.id.proposed_prize_value_tv);
        prize_left_tv = findViewById(R.id.prize_left_tv);
        proposed_prize_value = findViewById(R.id.proposed_prize_tv);
        prize_left_value_tv = findViewById(R.id.prize_left_value_tv);
        custom_amount_shape_triangle = findViewById(R.id.custom_amount_shape_triangle);
        percentage_txt=findViewById(R.id.percentage_txt);
        currency_switch_tv = findViewById(R.id.dollar_tv);
        numPad_offer_tv= findViewById(R.id.numPad_offer_tv);
        numPad_offer_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Your_offer));
        // Every keypad key, including the dot and the tick, is routed to onClick. textView is left
        // holding the last key looked up.
        int size = textViewArray.length;
         for (int i = 0; i < size; i++)
        {
            textView = (AutoResizeTextView) findViewById(textViewArray[i]);
            textView.setOnClickListener(this);
        }

        deal_amount_edt = ((AutoResizeTextView)findViewById(R.id.deal_amount_edt));
        // With no ellipsis the whole typed amount stays visible instead of being cut off.
        deal_amount_edt.setEllipsize(null);

        custom_amount_switch_button.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Switching mode re-renders from the details object, and updateDealEditView
                // rewrites the entry in the new unit, so any unsubmitted typing is replaced.
                isPayoutinPercentage = b;
                createLatestDataAndUpdateUi();
            }
        });

        deleteButton = findViewById(R.id.backspace_img);
        deleteButton.setOnClickListener(this);
        numPad_dot_tv=findViewById(R.id.numPad_dot_tv);
        // The dot key shows the locale's decimal separator, the same symbol onClick appends and
        // searches for.
        numPad_dot_tv.setText(DealMakingConvertUtils.getDecimalFormatSymbol());
    }

    @Override
    public void onClick(View v) {
        // The buffer starts from the displayed text, so in currency mode it already begins with
        // the currency symbol.
        sb.setLength(0);
        sb.append(deal_amount_edt.getText().toString());
        if(textViewArray[0] == v.getId())
        {
            // The digit is kept only if the text with the digit added passes validate. For
            // example, in currency mode "$12" plus 3 is checked as 123 against the total payout,
            // and a rejected digit is silently dropped.
            if(validate(sb.toString()+"1"))
                sb.append("1");
        }
        else if(textViewArray[1] == v.getId())
        {
            if(validate(sb.toString()+"2"))
            sb.append("2");
        }
        else if(textViewArray[2] == v.getId())
        {
            if(validate(sb.toString()+"3"))
            sb.append("3");
        }
        else if(textViewArray[3] == v.getId())
        {
            if(validate(sb.toString()+"4"))
            sb.append("4");
        }
        else if(textViewArray[4] == v.getId())
        {
            if(validate(sb.toString()+"5"))
            sb.append("5");
        }
        else if(textViewArray[5] == v.getId())
        {
            if(validate(sb.toString()+"6"))
            sb.append("6");
        }
        else if(textViewArray[6] == v.getId())
        {
            if(validate(sb.toString()+"7"))
            sb.append("7");
        }
        else if(textViewArray[7] == v.getId())
        {
            if(validate(sb.toString()+"8"))
            sb.append("8");
        }
        else if(textViewArray[8] == v.getId())
        {
            if(validate(sb.toString()+"9"))
            sb.append("9");
        }
        else if(textViewArray[9] == v.getId())
        {
            if(validate(sb.toString()+"0"))
            sb.append("0");
        }

        else if(textViewArray[10] == v.getId())
        {
            // Only one decimal separator is allowed; a second press leaves the text unchanged.
            if(!sb.toString().contains(DealMakingConvertUtils.getDecimalFormatSymbol()))
            sb.append(DealMakingConvertUtils.getDecimalFormatSymbol());
        }
        else if(textViewArray[11] == v.getId())
        {

            // The tick key submits the trimmed displayed text as it is. The shared tail below
            // still runs and re-sends the same text to the listener.
            updateDealMakingObject(deal_amount_edt.getText().toString().trim());
        }


        else if(R.id.custom_amount_image_close == v.getId())
        {
            // Closing clears the listener's pending value, stops observing, hides the panel, tells
            // the listener, notifies the other observers and restores the table info panel and
            // MTCT menu. It returns before the shared text update.
            listener.updateCustomDealValue("");
            if (dealMakingDetailsVo!=null) {
                dealMakingDetailsVo.unregister(this);
            }
            setVisibility(GONE);
            listener.onCustomCancelButtonClick(this);
            dealMakingDetailsVo.notifyObservers();
            if(provider != null){
                provider.getTableInfoPanelView().makeVisible();
                provider.getTableInfoPanelView().makeVisibleMenuContainer(MtctCategory.MTCT, true);
            }
            return;
        }
        else if(R.id.backspace_img == v.getId())
        {
            // Backspace in currency mode never removes the currency symbol prefix. For example,
            // "$5" becomes "$", and further presses do nothing.
            if(sb.length() > 0)
            {
                if(!isPayoutinPercentage) {
                    if (sb.length() > dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol().length()) {
                        sb.deleteCharAt(sb.length() - 1);
                    }
                }
                else {
                    sb.deleteCharAt(sb.length() - 1);
                }
            }
        }else {
            // Any other clicked id, such as the arrows, goes to changePlayer and returns without
            // touching the entry text.
            changePlayer(v);
            return;
        }
        finalValue = sb.toString();

        // limitDecimal runs only when a separator is present, to cap the fractional part.
        if(finalValue.contains(DealMakingConvertUtils.getDecimalFormatSymbol()))
        finalValue = DealMakingConvertUtils.limitDecimal(finalValue);

        deal_amount_edt.setText(finalValue);
        // The listener gets every edit, so it always holds the text currently on screen.
        listener.updateCustomDealValue(finalValue);
    }
    /**
     * In percentage mode the whole text is parsed with the default locale and checked by
     * validatePercentage. In currency mode the currency symbol's length is cut off first, and the
     * rest is checked against the total payout converted from cents, for example 250000 cents to
     * 2500.0. Text that cannot be parsed returns false, so the key is rejected.
     */
    private boolean validate(String inputString) {
        if (isPayoutinPercentage){
            try
            {
                double value = NumberFormat.getInstance(Locale.getDefault()).parse(inputString).doubleValue();
                return  DealMakingConvertUtils.validatePercentage(value);
            }
            catch (ParseException exception)
            {
                exception.printStackTrace();
            }
        }else {
            try
            {
                String x = inputString.substring(dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol().length(),inputString.length());
                float value = NumberFormat.getInstance(Locale.getDefault()).parse(x).floatValue();
                return DealMakingConvertUtils.validatePayoutValue(value, dealMakingDetailsVo.getTotalPayoutInCents() / 100f);
            } catch (ParseException exception)
            {
                exception.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Re-renders only for a non-empty result; an empty string leaves the UI as it is.
     */
    private void updateData(String result) {
        if(result.length()!=0) {
            createLatestDataAndUpdateUi();
        }
    }


    /**
     * Copies the formatter's currency symbol onto the switch label only when the whole chain is
     * non-null.
     */
    private void updatecurrencySymbol() {
        if(dealMakingDetailsVo != null && dealMakingDetailsVo.getNumberFormatter() != null && dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol() != null)
        currency_switch_tv.setText(dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol());
    }

    /**
     * In currency mode the text must begin with the currency symbol, which is cut off by length
     * before parsing.
     */
    private void updateDealMakingObject(String value) {
        String internalValue = value;
        if(!isPayoutinPercentage) {
             internalValue = value.substring(dealMakingDetailsVo.getNumberFormatter().getCurrencySymbol().length(), value.length());
        }
        // An empty entry or a lone separator writes nothing and does not call the listener.
        if (!internalValue.isEmpty() && !internalValue.equalsIgnoreCase(DealMakingConvertUtils.getDecimalFormatSymbol())) {
             long centValue = 0;
             float percentageValue = 0f;
            updatecurrencySymbol();
            if(isPayoutinPercentage) {
                try {
                     // Percentage example: with "25" and a total of 200000 cents, parsedValue is
                     // 2500, centValue is 200000/10000*2500 = 50000 and percentageValue is 2500.
                     double parsedValue = NumberFormat.getInstance(Locale.getDefault()).parse(internalValue).doubleValue()*100;
                     centValue = (long) (dealMakingDetailsVo.getTotalPayoutInCents() * parsedValue / 10000.0);
                     percentageValue = (float) parsedValue;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            else {
                try {
                     // Currency example: with "123.45" and a total of 200000 cents, centValue is
                     // 12345 and percentageValue is 12345*10000/200000 = 617.25. Both branches use
                     // the same scale, where 25% is stored as 2500.
                     double parsedValue = NumberFormat.getInstance(Locale.getDefault()).parse(internalValue).doubleValue() * 100;
                     long totalPayoutInCents = dealMakingDetailsVo.getTotalPayoutInCents();
                     centValue = (long) parsedValue;
                     percentageValue = (float) (parsedValue * 100.0 * 100.0 / totalPayoutInCents);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
                // DealMakingConvertUtils prepares the custom payout list from the details object
                // before the selected entry is overwritten with the typed values.
                DealMakingConvertUtils.deepCopyChipPayoutToCustomPayoutListVo(dealMakingDetailsVo);
                DealMakingPayoutVo dealMakingPayoutVo = dealMakingDetailsVo.getCustomPayouts().get(dealMakingDetailsVo.getUserSelectedPos());
                dealMakingPayoutVo.setPayoutInCents(centValue);
                dealMakingPayoutVo.setPayoutInPercentage(percentageValue);
                // The edited entry is written back at the selected position, so the list holds the
                // new cents and percentage.
                dealMakingDetailsVo.getCustomPayouts().set(dealMakingDetailsVo.getUserSelectedPos(),dealMakingPayoutVo);

            // The listener gets the whole updated details object only after a successful
            // conversion.
            listener.onCustomRightButtonClick(this,dealMakingDetailsVo);
        }
    }

    /**
     * Observer callback: stores the pushed object and refreshes only the run-time values (proposed
     * prize, prize left, entry, indicator), not the player's fixed fields.
     */
    @Override
    public void update(DealMakingDetailsVo o) {
        this.dealMakingDetailsVo = o;
        LoggerD.dm("CustomAmountHandlingView view data received DealMakingDetailsVo");
        createLatestDataAndUpdateUi();
    }

    /**
     * Both the original and the proposed value start from the chip-count payout at the selected
     * position. The proposed value comes from the custom list only when payout type is 1 and that
     * list has an entry at the position. Prize left is the remaining pool minus the sum of all
     * custom payouts, or the full remaining pool if the list is null or empty. For example,
     * remaining 100000 with custom payouts of 40000 and 50000 leaves 10000.
     */
    private void createLatestDataAndUpdateUi() {

        DealMakingPayoutVo dealMakingPayoutVo = dealMakingDetailsVo.getChipCountPayouts().get(dealMakingDetailsVo.getUserSelectedPos());
        long oldPayoutInCent = dealMakingDetailsVo.getChipCountPayouts().get(dealMakingDetailsVo.getUserSelectedPos()).getPayoutInCents();

       long propossedPayoutInCent = dealMakingPayoutVo.getPayoutInCents();
       float propPayoutInPercent = dealMakingPayoutVo.getPayoutInPercentage();

          // payout type 1: custom payouts
          if (dealMakingDetailsVo.getPayoutType() == 1) {
              if (dealMakingDetailsVo.getCustomPayouts() != null && dealMakingDetailsVo.getCustomPayouts().size() > dealMakingDetailsVo.getUserSelectedPos()) {
                    DealMakingPayoutVo dealMakingPayoutVo1 =  dealMakingDetailsVo.getCustomPayouts().get(dealMakingDetailsVo.getUserSelectedPos());
                  propossedPayoutInCent = dealMakingPayoutVo1.getPayoutInCents();
                    propPayoutInPercent=dealMakingPayoutVo1.getPayoutInPercentage();
                }
          }

            long propossedPayoutInCent1;
          if (dealMakingDetailsVo.getCustomPayouts()!=null && dealMakingDetailsVo.getCustomPayouts().size()>0) {
              propossedPayoutInCent1 = 0;
              for (DealMakingPayoutVo payout : dealMakingDetailsVo.getCustomPayouts()) {
                  propossedPayoutInCent1 += payout.getPayoutInCents();
              }
          }else {
              propossedPayoutInCent1 = 0;
          }
          long prizeLeftBal = dealMakingDetailsVo.getRemainingPrizePool()-propossedPayoutInCent1;

        updateRunTimeData(oldPayoutInCent,propossedPayoutInCent,propPayoutInPercent,prizeLeftBal);
    }

    /**
     * Unlike createLatestDataAndUpdateUi, this always reads the proposed value from the custom
     * list whatever the payout type, so that list needs an entry at the selected position. The sum
     * is built as a float and truncated to long after subtracting.
     */
    private void retrieveDataAndUpdateUi() {
        DealPlayerDataVo dealPlayerDataVo = dealMakingDetailsVo.getPlayerDataVo().get(dealMakingDetailsVo.getUserSelectedPos());
        DealMakingPayoutVo dealMakingPayoutVo = dealMakingDetailsVo.getChipCountPayouts().get(dealMakingDetailsVo.getUserSelectedPos());
        DealMakingPayoutVo dealMakingProposedPayoutVo = dealMakingDetailsVo.getCustomPayouts().get(dealMakingDetailsVo.getUserSelectedPos());
        final long chips = dealPlayerDataVo.getGamePayoutinCents();
        final float percentage = dealPlayerDataVo.getGamePayoutInPercent();
        // The label is numbered from one, so position 2 shows "3." followed by the player name.
        final String playerName = (dealMakingDetailsVo.getUserSelectedPos() + 1) + "." +dealPlayerDataVo.getPlayerName();
        final long totalChips = dealMakingDetailsVo.getTotalChips();
        final long chipStack = dealPlayerDataVo.getChipCount();
        // The chip stack share comes from DealMakingConvertUtils, computed from the player's chip
        // count and the total chips.
        final String chipStackPercentageValue = DealMakingConvertUtils.getHintPercentStringValue(dealMakingDetailsVo.getPlayerDataVo().get(dealMakingDetailsVo.getUserSelectedPos()).getChipCount(), dealMakingDetailsVo.getTotalChips());
        long originalVal = dealMakingPayoutVo.getPayoutInCents();
        float originalValPercntage = dealMakingPayoutVo.getPayoutInPercentage();
        long propossedVal = dealMakingProposedPayoutVo.getPayoutInCents();
        float propossedValPercntage = dealMakingProposedPayoutVo.getPayoutInPercentage();

        long totalPrizePool = dealMakingDetailsVo.getTotalPayoutInCents();
        long propossedPayoutInCentRemainingPayout = 0;
        for (DealMakingPayoutVo payout : dealMakingDetailsVo.getCustomPayouts()) {
            propossedPayoutInCentRemainingPayout += payout.getPayoutInCents();
        }

        long prizeLeftForDistribution = dealMakingDetailsVo.getRemainingPrizePool() - propossedPayoutInCentRemainingPayout;
        updateUI( playerName, totalChips, chipStack, chipStackPercentageValue,  originalVal,
                originalValPercntage,  propossedVal,  propossedValPercntage,  totalPrizePool,  prizeLeftForDistribution);

    }

    /**
     * Fills the fixed labels and values for the selected player, passes the changing values to
     * updateRunTimeData and picks the avatar by position index.
     */
    private void updateUI(String playerName, long totalChips, long chipStack, String chipStackPercentageValue,
                          long originalVal, float originalValPercntage, long propossedVal, float propossedValPercntage,
                          long totalPrizePool, long prizeLeftForDistribution) {

        player_name_tv.setText((playerName));
        total_chips_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Total_Chips));
        total_chips_value_tv.setText(String.valueOf(DealMakingConvertUtils.getChipValue(totalChips)));
        chip_stack_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Chip_stack));
        chip_stack_value_tv.setText(String.valueOf(DealMakingConvertUtils.getChipValue(chipStack)));
        chip_stack_percentage_value.setText("(" + chipStackPercentageValue + "%" + ")");
        original_prize_value_tv.setText(String.valueOf( DealMakingConvertUtils.getCentToDollarValue((originalVal), dealMakingDetailsVo.getNumberFormatter())));
        original_prize_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Original_Prize));
        original_prize_percentage_value.setText("(" + DealMakingConvertUtils.getformatedString(originalValPercntage)+ "%" + ")");
        total_prize_pool_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Total_Prizepool));
        total_prize_pool_value_tv.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(totalPrizePool, dealMakingDetailsVo.getNumberFormatter())));
        updateRunTimeData( originalVal, propossedVal, propossedValPercntage, prizeLeftForDistribution) ;
        avatar_img.setImageResource(AvatarResourceList[dealMakingDetailsVo.getUserSelectedPos()]);

    }

    private void updateRunTimeData(long originalVal,long propossedVal,float propossedPercentage,long prizeLeftForDistribution) {

        proposed_prize_value.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Proposed_Prize));
        prize_left_tv.setText(ResourcesManager.getString(RR_basepokerapp.string.dm_Prize_left_to_distribute));
        // The proposed prize is shown as a formatted amount followed by its percentage in
        // parentheses.
        proposed_prize_value_tv.setText(DealMakingConvertUtils.getCentToDollarValue(propossedVal,dealMakingDetailsVo.getNumberFormatter()) + " ("+DealMakingConvertUtils.getformatedString(propossedPercentage)+"%"+")");
        prize_left_value_tv.setText(String.valueOf(DealMakingConvertUtils.getCentToDollarValue(prizeLeftForDistribution,dealMakingDetailsVo.getNumberFormatter())));
        // Both branches set a style on every render, so the negative style is cleared again once
        // prize left returns to zero or above.
        if(prizeLeftForDistribution < 0) {
            prize_left_value_tv.setTextAppearance(context, R.style.custom_amount_details_value_nagative);
        }
        else {
            prize_left_value_tv.setTextAppearance(context, R.style.custom_amount_details_value);
        }
        // This runs on every render, so the entry field always ends up showing the stored proposed
        // value, not unsubmitted typing.
        updateDealEditView(propossedVal,propossedPercentage);
        updateCurrencyUI();
        showTriangleImage(originalVal,propossedVal);

    }

    /**
     * Percentage mode shows the formatted percentage. Currency mode shows the amount without
     * grouping separators, in the same form updateEditValueLocally sends to the listener.
     */
    private void updateDealEditView(long propossedVal,float propossedPercentage) {

        if(isPayoutinPercentage) {
            deal_amount_edt.setText(DealMakingConvertUtils.getformatedString(propossedPercentage));
        }
        else {
            deal_amount_edt.setText(DealMakingConvertUtils.getCentToDollarValueWithOutGrouping(propossedVal,dealMakingDetailsVo.getNumberFormatter()));
        }
    }

    /**
     * Compares original and proposed cents: a higher proposal puts the increased drawable to the
     * right of the proposed text, a lower one the decreased drawable, and equal values clear it.
     * The separate triangle image stays GONE in every branch.
     */
    private void showTriangleImage(float originalVal, float propossedVal) {

        custom_amount_shape_triangle.setVisibility(GONE);
        if (originalVal < propossedVal) {
            custom_amount_shape_triangle.setImageResource(R.drawable.increased_balance);
            proposed_prize_value_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.increased_balance, 0);
            // Gap in pixels between the proposed text and its drawable.
            proposed_prize_value_tv.setCompoundDrawablePadding(10);
        } else if (originalVal > propossedVal) {
            custom_amount_shape_triangle.setImageResource(R.drawable.decreased_balance);
            proposed_prize_value_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.decreased_balance, 0);
            proposed_prize_value_tv.setCompoundDrawablePadding(10);
        } else {
            custom_amount_shape_triangle.setVisibility(GONE);
            proposed_prize_value_tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }
    /**
     * The percent sign is shown only in percentage mode.
     */
    private void updateCurrencyUI() {
        if(isPayoutinPercentage) {
            percentage_txt.setVisibility(VISIBLE);
        }else {
            percentage_txt.setVisibility(GONE);
        }
    }
    /**
     * Shows the panel, registers as an observer again, hides the table info panel and MTCT menu,
     * sends the selected custom value to the listener, renders everything, then installs swipe
     * handling.
     */
    @Override
    public void makeVisible() {
        setVisibility(VISIBLE);
        if (dealMakingDetailsVo!=null) {
            dealMakingDetailsVo.register(this);
        }
        if(provider != null){
            provider.getTableInfoPanelView().dismiss();
            provider.getTableInfoPanelView().makeVisibleMenuContainer(MtctCategory.MTCT, false);
        }
        updateEditValueLocally();
        retrieveDataAndUpdateUi();
       enableSwipes();
    }

    /**
     * Only hides and stops observing; unlike the close key it neither calls the listener nor
     * restores the table info panel.
     */
    @Override
    public void dismiss() {
        setVisibility(GONE);
        if (dealMakingDetailsVo!=null) {
            dealMakingDetailsVo.unregister(this);
        }
    }
    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Stores the details object and provider and registers at once, so the details object must be
     * non-null here.
     */
    @Override
    public void dealMakindDetailsData(DealMakingDetailsVo dealMakingDetailsVo,IPokerActionTableViewProvider provider) {
        this.dealMakingDetailsVo = dealMakingDetailsVo;
        this.provider = provider;
        this.dealMakingDetailsVo.register(this);
    }

    /**
     * The new position is bounded by the last index of the chip-count list, with wrap-around
     * decided by DealMakingConvertUtils. After the change, the listener's value and the full UI
     * are refreshed for the new player.
     */
    private void changePlayer(View v) {
        if(R.id.right_click == v.getId())
        {
            dealMakingDetailsVo.setUserSelectedPos(DealMakingConvertUtils.getRightClickPosition(dealMakingDetailsVo.getChipCountPayouts().size()-1,dealMakingDetailsVo.getUserSelectedPos()));
        }
        else if(R.id.left_click == v.getId()){
            dealMakingDetailsVo.setUserSelectedPos(DealMakingConvertUtils.getLeftClickPosition(dealMakingDetailsVo.getChipCountPayouts().size()-1,dealMakingDetailsVo.getUserSelectedPos()));
       }
        updateEditValueLocally();
        retrieveDataAndUpdateUi();
    }


    /**
     * Runs only for payout type 1 with a non-empty custom list. It sends the selected player's
     * custom amount, without grouping, to the listener but does not change the entry field itself.
     */
    private void updateEditValueLocally(){
        if (dealMakingDetailsVo !=null && dealMakingDetailsVo.getPayoutType()==1 && dealMakingDetailsVo.getCustomPayouts().size()>0) {
            finalValue =String.valueOf(DealMakingConvertUtils.getCentToDollarValueWithOutGrouping(dealMakingDetailsVo.getCustomPayouts().get(dealMakingDetailsVo.getUserSelectedPos()).getPayoutInCents(),dealMakingDetailsVo.getNumberFormatter()));
            listener.updateCustomDealValue(finalValue);
        }
    }

    /**
     * A swipe down or up moves to the previous or next table through the provider's holder
     * manager. Returning true takes every touch that reaches this view, and each call installs a
     * new detector in place of the old one.
     */
    protected void enableSwipes() {
        final GestureDetectorCompat detector = new GestureDetectorCompat(getContext(), new SimpleSwipeListener() {

            @Override
            public void onSwipeDown() {
                TableContainerHolderManager tableContainerHolderManager = provider.getTableContainerHolderManager();
                if(tableContainerHolderManager != null) {
                    tableContainerHolderManager.onSwipeToPreviousTableInHolder(null);
                }
            }

            @Override
            public void onSwipeUp() {
                TableContainerHolderManager tableContainerHolderManager = provider.getTableContainerHolderManager();
                if(tableContainerHolderManager != null) {
                    tableContainerHolderManager.onSwipeToNextTableInHolder(null);
                }

            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                detector.onTouchEvent(event);
                return true;
            }
        });
    }
    /**
     * DigitsKeyListener that also rejects input whose integer part is longer than beforeDecimal
     * digits or whose fraction is longer than afterDecimal digits.
     */
    public class InputFilterDecimal extends DigitsKeyListener {
        private final int beforeDecimal,afterDecimal;

        public InputFilterDecimal(int beforeDecimal, int afterDecimal) {
            // The arguments are unboxed: no sign is allowed, and a decimal point is allowed.
            super(Boolean.FALSE,Boolean.TRUE);
            this.beforeDecimal = beforeDecimal;
            this.afterDecimal = afterDecimal;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read with the new input inserted, so its lengths can be
            // checked.
            StringBuilder sb = new StringBuilder(dest);
            sb.insert(dstart, source);
            String output = sb.toString();
            // A lone separator becomes zero followed by the separator, so typing "." into an empty
            // field gives "0.".
            if(output.equals(DealMakingConvertUtils.getDecimalFormatSymbol())){
                return "0"+DealMakingConvertUtils.getDecimalFormatSymbol();
            }
            // Limits are measured around '.'. For example, with limits 5 and 2, "123.456" has
            // three fractional digits and is refused by returning an empty string, while "123.45"
            // passes on.
            if (output.indexOf('.') == -1) {
                int firstlen = output.length();
                if (firstlen > beforeDecimal) {
                    return "";
                }
            } else {
                int firstlen = output.substring(0, output.indexOf('.')).length();
                int seondLen = output.substring(output.indexOf('.') + 1, output.length()).length();
                if (firstlen > beforeDecimal || seondLen > afterDecimal) {
                    return "";
                }
            }
            // Within the limits, the parent DigitsKeyListener decides which characters are
            // accepted.
            return super.filter(source, start, end, dest, dstart, dend);
        }
    }

}
