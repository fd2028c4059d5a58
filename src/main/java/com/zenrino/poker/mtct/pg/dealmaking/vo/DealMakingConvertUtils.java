/*
 * The sums and conversions of deal making. Amounts are in cents, shares in hundredths of a
 * percent (2500 is 25%). The custom payouts start as a copy of the chip-count payouts; what the
 * custom payouts leave of the remaining pool is left to play for, and the post-deal payouts share
 * that out by finishing position, best first, none paying less than the one after it.
 */
package com.zenrino.poker.mtct.pg.dealmaking.vo;

import com.zenrino.utils.NumberFormatter;

import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DealMakingConvertUtils {

    private DealMakingConvertUtils() {
    }

    /**
     * Starts the custom payouts as copies of the chip-count payouts, unless they already hold one
     * payout per position (then the user's edits are kept).
     */
    public static void deepCopyChipPayoutToCustomPayoutListVo(DealMakingDetailsVo vo) {
        if (vo.getCustomPayouts() != null && vo.getCustomPayouts().size() == vo.getChipCountPayouts().size()) {
            return;
        }
        List<DealMakingPayoutVo> copy = new ArrayList<>();
        for (DealMakingPayoutVo payout : vo.getChipCountPayouts()) {
            copy.add(new DealMakingPayoutVo(payout.getPayoutInCents(), payout.getPayoutInPercentage()));
        }
        vo.setCustomPayouts(copy);
    }

    /**
     * Starts the post-deal payouts with nothing for each position, unless they already hold one
     * payout per position.
     */
    public static void initPostDealPayoutListVo(DealMakingDetailsVo vo) {
        if (vo.getPostDealPayouts() != null && vo.getPostDealPayouts().size() == vo.getChipCountPayouts().size()) {
            return;
        }
        List<DealMakingPayoutVo> payouts = new ArrayList<>();
        for (int i = 0; i < vo.getChipCountPayouts().size(); i++) {
            payouts.add(new DealMakingPayoutVo(0, 0));
        }
        vo.setPostDealPayouts(payouts);
    }

    /**
     * Cancelling the post-deal payout drops what was entered.
     */
    public static void resetPostDealPayoutVoOnCancel(DealMakingDetailsVo vo) {
        vo.setPostDealPayouts(new ArrayList<DealMakingPayoutVo>());
        vo.setPostDealEditValue(null);
        initPostDealPayoutListVo(vo);
    }

    /**
     * What is left to play for: the remaining pool less the custom payouts (all of it when there
     * are none).
     */
    public static long getRemainingPrizePoolInCustom(DealMakingDetailsVo vo) {
        return vo.getRemainingPrizePool() - sum(vo.getCustomPayouts());
    }

    /**
     * What of the amount left to play for the post-deal payouts have not given out yet; below 0
     * when they give out more.
     */
    public static long getRemainingPrizePoolInPostDealPayout(DealMakingDetailsVo vo) {
        return getRemainingPrizePoolInCustom(vo) - sum(vo.getPostDealPayouts());
    }

    /**
     * The not yet given out part as a percentage of the amount left to play for, two decimals.
     */
    public static String getRemainingPrizePoolInPostDealPayoutPercent(DealMakingDetailsVo vo) {
        long leftToPlay = getRemainingPrizePoolInCustom(vo);
        if (leftToPlay == 0) {
            return getformatedString(0f);
        }
        return getformatedString(getRemainingPrizePoolInPostDealPayout(vo) * 10000f / leftToPlay);
    }

    /**
     * Post-deal payouts can be submitted when they give out exactly the amount left to play for
     * and no position is paid more than a better one.
     */
    public static boolean postDealPayoutValidation(DealMakingDetailsVo vo) {
        return vo.getPostDealPayouts() != null && !vo.getPostDealPayouts().isEmpty()
                && getRemainingPrizePoolInPostDealPayout(vo) == 0 && isDescending(vo.getPostDealPayouts());
    }

    /**
     * A custom deal can be submitted when no position is paid more than a better one.
     */
    public static boolean customPayoutValidation(DealMakingDetailsVo vo) {
        return isDescending(vo.getCustomPayouts());
    }

    private static boolean isDescending(List<DealMakingPayoutVo> payouts) {
        for (int i = 1; payouts != null && i < payouts.size(); i++) {
            if (payouts.get(i).getPayoutInCents() > payouts.get(i - 1).getPayoutInCents()) {
                return false;
            }
        }
        return true;
    }

    private static long sum(List<DealMakingPayoutVo> payouts) {
        long total = 0;
        if (payouts != null) {
            for (DealMakingPayoutVo payout : payouts) {
                total += payout.getPayoutInCents();
            }
        }
        return total;
    }

    /**
     * An amount with the currency symbol and grouping, "-" first when below 0: -125050 with €
     * gives "-€1,250.50".
     */
    public static String getCentToDollarValue(long cents, NumberFormatter numberFormatter) {
        return cents < 0 ? "-" + numberFormatter.format(-cents) : numberFormatter.format(cents);
    }

    /**
     * An amount as typed into the entry field: the currency symbol, no grouping, the local decimal
     * separator ("€1250.50" in English).
     */
    public static String getCentToDollarValueWithOutGrouping(long cents, NumberFormatter numberFormatter) {
        return numberFormatter.getCurrencySymbol() + String.format(Locale.getDefault(), "%.2f", cents / 100.0);
    }

    /**
     * A chip count with grouping: 1250000 gives "1,250,000".
     */
    public static String getChipValue(long chips) {
        return String.format(Locale.ENGLISH, "%,d", chips);
    }

    /**
     * A share in hundredths of a percent shown as percent with two decimals: 2500 gives "25.00".
     */
    public static String getformatedString(float hundredthsOfPercent) {
        return String.format(Locale.getDefault(), "%.2f", hundredthsOfPercent / 100f);
    }

    /**
     * A player's share of all chips in percent with two decimals.
     */
    public static String getHintPercentStringValue(long chips, long totalChips) {
        return getformatedString(totalChips == 0 ? 0f : chips * 10000f / totalChips);
    }

    /**
     * Hundredths of a percent to percent.
     */
    public static float getPercentValue(float hundredthsOfPercent) {
        return hundredthsOfPercent / 100f;
    }

    /**
     * A slider step in percent to hundredths of a percent.
     */
    public static float setSlidBarPercentValue(float percent) {
        return percent * 100f;
    }

    public static boolean validatePercentage(double percent) {
        return percent >= 0 && percent <= 100;
    }

    /**
     * An amount typed in currency units may be anything from nothing up to the largest allowed.
     */
    public static boolean validatePayoutValue(float value, float maxValue) {
        return value >= 0 && value <= maxValue;
    }

    /**
     * Typed text keeps at most two decimals.
     */
    public static String limitDecimal(String value) {
        int separator = value.indexOf(getDecimalFormatSymbol());
        if (separator < 0 || value.length() - separator - 1 <= 2) {
            return value;
        }
        return value.substring(0, separator + 3);
    }

    public static String getDecimalFormatSymbol() {
        return String.valueOf(DecimalFormatSymbols.getInstance(Locale.getDefault()).getDecimalSeparator());
    }

    /**
     * 0 when a payout is unchanged, 1 when it went down, 2 when it went up.
     */
    public static int getChevronsImageValue(float before, float after) {
        if (after < before) {
            return 1;
        }
        return after > before ? 2 : 0;
    }

    /**
     * The finishing position of a zero-based index: "1st", "2nd", "3rd", "4th", ... "11th", "21st".
     */
    public static String setPositionText(int index) {
        int position = index + 1;
        String suffix = "th";
        if (position % 100 < 11 || position % 100 > 13) {
            switch (position % 10) {
                case 1:
                    suffix = "st";
                    break;
                case 2:
                    suffix = "nd";
                    break;
                case 3:
                    suffix = "rd";
                    break;
                default:
                    break;
            }
        }
        return position + suffix;
    }

    /**
     * The position before, from the first back round to the last.
     */
    public static int getLeftClickPosition(int lastIndex, int position) {
        return position <= 0 ? lastIndex : position - 1;
    }

    /**
     * The position after, from the last on round to the first.
     */
    public static int getRightClickPosition(int lastIndex, int position) {
        return position >= lastIndex ? 0 : position + 1;
    }
}
