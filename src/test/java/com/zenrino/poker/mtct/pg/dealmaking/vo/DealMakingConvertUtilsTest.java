/*
 * Builds a three-place deal on a 100000-cent pool and walks the static DealMakingConvertUtils
 * helpers through its custom and post-deal lists, checking sums, validation and formatting. Each
 * test edits one DealMakingDetailsVo step by step, so every assertion depends on the edits before
 * it.
 */
package com.zenrino.poker.mtct.pg.dealmaking.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenrino.utils.NumberFormatter;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The deal's sums: custom payouts kept over chip-count ones, what is left to play for, post-deal validation, positions. */
public class DealMakingConvertUtilsTest {

    /**
     * Makes one payout entry per cent amount; the second value is c * 10000 / 100000, a tenth of
     * the cents, so 50000 gives 5000.0.
     */
    private static List<DealMakingPayoutVo> payouts(long... cents) {
        List<DealMakingPayoutVo> list = new ArrayList<>();
        for (long c : cents) {
            list.add(new DealMakingPayoutVo(c, c * 10000f / 100000));
        }
        return list;
    }

    /**
     * Pool and total are both 100000 cents, split 50000/30000/20000 by chip count; no custom or
     * post-deal list is set.
     */
    private static DealMakingDetailsVo deal() {
        DealMakingDetailsVo vo = new DealMakingDetailsVo();
        vo.setRemainingPrizePool(100000);
        vo.setTotalPayoutInCents(100000);
        vo.setChipCountPayouts(payouts(50000, 30000, 20000));
        return vo;
    }

    @Test
    public void customPayoutsStartFromChipCountAndKeepEdits() {
        DealMakingDetailsVo vo = deal();
        // Before any custom list exists, the whole pool of 100000 counts as remaining.
        assertEquals(100000, DealMakingConvertUtils.getRemainingPrizePoolInCustom(vo));

        DealMakingConvertUtils.deepCopyChipPayoutToCustomPayoutListVo(vo);
        vo.getCustomPayouts().get(0).setPayoutInCents(40000);
        // The second copy must not overwrite the edited 40000, and the chip-count entry stays
        // 50000, so custom entries are objects separate from the chip-count ones.
        DealMakingConvertUtils.deepCopyChipPayoutToCustomPayoutListVo(vo);

        assertEquals(40000, vo.getCustomPayouts().get(0).getPayoutInCents());
        assertEquals(50000, vo.getChipCountPayouts().get(0).getPayoutInCents());
        // 100000 - (40000 + 30000 + 20000) = 10000 left, and the list is still valid although not
        // all of the pool is shared out.
        assertEquals(10000, DealMakingConvertUtils.getRemainingPrizePoolInCustom(vo));
        assertTrue(DealMakingConvertUtils.customPayoutValidation(vo));

        vo.getCustomPayouts().get(2).setPayoutInCents(35000);
        // 40000 + 30000 + 35000 = 105000 is more than the pool, so validation fails.
        assertFalse(DealMakingConvertUtils.customPayoutValidation(vo));
    }

    @Test
    public void postDealPayoutMustShareOutExactlyWhatIsLeftBestFirst() {
        DealMakingDetailsVo vo = deal();
        vo.setCustomPayouts(payouts(40000, 25000, 15000));
        DealMakingConvertUtils.initPostDealPayoutListVo(vo);
        // The post-deal list starts from what the 80000 custom total leaves: 100000 - 80000 =
        // 20000. With nothing assigned yet it is invalid.
        assertEquals(20000, DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(vo));
        assertFalse(DealMakingConvertUtils.postDealPayoutValidation(vo));

        vo.getPostDealPayouts().get(0).setPayoutInCents(15000);
        vo.getPostDealPayouts().get(1).setPayoutInCents(5000);
        assertEquals(0, DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(vo));
        // 15000 + 5000 shares out exactly the 20000, leaving 0, which validates.
        assertTrue(DealMakingConvertUtils.postDealPayoutValidation(vo));

        vo.getPostDealPayouts().get(0).setPayoutInCents(5000);
        vo.getPostDealPayouts().get(1).setPayoutInCents(15000);
        // The same total with the lower place getting more, 5000 before 15000, fails.
        assertFalse(DealMakingConvertUtils.postDealPayoutValidation(vo));

        vo.getPostDealPayouts().get(0).setPayoutInCents(25000);
        vo.getPostDealPayouts().get(1).setPayoutInCents(5000);
        assertFalse(DealMakingConvertUtils.postDealPayoutValidation(vo));
        // 25000 + 5000 = 30000 is 10000 over the 20000 left, reported as -10000.
        assertEquals(-10000, DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(vo));
        // Negative cents format with a leading minus before the currency sign.
        assertEquals("-€100.00", DealMakingConvertUtils.getCentToDollarValue(-10000, new NumberFormatter("€")));

        DealMakingConvertUtils.resetPostDealPayoutVoOnCancel(vo);
        assertEquals(3, vo.getPostDealPayouts().size());
        // Cancel keeps one entry per place but clears the amounts, so the full 20000 is left
        // again.
        assertEquals(20000, DealMakingConvertUtils.getRemainingPrizePoolInPostDealPayout(vo));
    }

    @Test
    public void positionsAndTypedAmounts() {
        Locale before = Locale.getDefault();
        // These two helpers format by the default locale, so it is pinned to English and then
        // restored in finally to keep other tests unaffected.
        Locale.setDefault(Locale.ENGLISH);
        try {
            assertEquals("12.34", DealMakingConvertUtils.limitDecimal("12.3456"));
            // 250 of 1000 is 25 percent, shown with two decimals.
            assertEquals("25.00", DealMakingConvertUtils.getHintPercentStringValue(250, 1000));
        } finally {
            Locale.setDefault(before);
        }
        List<String> texts = new ArrayList<>();
        for (int i : new int[] {0, 1, 2, 3, 10, 11, 12, 20}) {
            texts.add(DealMakingConvertUtils.setPositionText(i));
        }
        // Indexes are zero-based: 10, 11 and 12 take the teen forms 11th, 12th and 13th, while 20
        // gives 21st.
        assertEquals(Arrays.asList("1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st"), texts);
        assertEquals(2, DealMakingConvertUtils.getLeftClickPosition(2, 0));
        assertEquals(0, DealMakingConvertUtils.getRightClickPosition(2, 2));
        // The value is 1 when the first amount is above the second (50000 over 40000) and 2 when
        // it is below (20000 under 35000).
        assertEquals(1, DealMakingConvertUtils.getChevronsImageValue(50000, 40000));
        assertEquals(2, DealMakingConvertUtils.getChevronsImageValue(20000, 35000));
        // A percentage just over 100 is rejected.
        assertFalse(DealMakingConvertUtils.validatePercentage(100.01));
    }
}
