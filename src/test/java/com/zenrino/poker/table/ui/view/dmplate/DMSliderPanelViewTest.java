/*
 * Builds a DMSliderPanelView by hand and binds it to a chip-leader deal, then checks how the step
 * buttons change that deal. setUp adds the children under the panel's layout ids and calls
 * onFinishInflate itself, because nothing inflates this panel. It then fills the deal, registers
 * an update counter and a listener that records each step index, and hands the deal to the panel
 * last. The tests read the results back from the deal's custom and chip-count payouts and from the
 * two counters.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.SeekBar;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingPayoutVo;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chip leader's slider: a step moves the selected player's custom share and payout; a step past the whole pool is dropped. */
@RunWith(RobolectricTestRunner.class)
public class DMSliderPanelViewTest {

    private DMSliderPanelView panel;
    /**
     * Step buttons in index order; pressing steps[i] is expected to report i to onBetButtonClick.
     */
    private final Button[] steps = new Button[5];
    private Button plus;
    private final DealMakingDetailsVo deal = new DealMakingDetailsVo();
    /**
     * Indices reported by onBetButtonClick, in the order they arrive.
     */
    private final List<Integer> betClicks = new ArrayList<>();
    /**
     * Count of the deal's notifications through register; a dropped step must leave it unchanged.
     */
    private int updates;

    @Before
    public void setUp() {
        panel = new DMSliderPanelView(RuntimeEnvironment.getApplication(), null);
        int[] ids = {R.id.dm_table_slider_btn_0, R.id.dm_table_slider_btn_1, R.id.dm_table_slider_btn_2, R.id.dm_table_slider_btn_3, R.id.dm_table_slider_btn_4};
        for (int i = 0; i < 5; i++) {
            steps[i] = new Button(RuntimeEnvironment.getApplication());
            steps[i].setId(ids[i]);
            panel.addView(steps[i]);
        }
        SeekBar seekBar = new SeekBar(RuntimeEnvironment.getApplication());
        seekBar.setId(R.id.dm_table_slider_seek_bar);
        panel.addView(seekBar);
        plus = new Button(RuntimeEnvironment.getApplication());
        plus.setId(R.id.dm_table_slider_seek_bar_plus);
        panel.addView(plus);
        Button minus = new Button(RuntimeEnvironment.getApplication());
        minus.setId(R.id.dm_table_slider_minus);
        panel.addView(minus);
        // Called by hand, after every child is added, since the panel is built in code rather than
        // inflated.
        panel.onFinishInflate();

        deal.setPlayerType(DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER);
        deal.setTotalPayoutInCents(100000);
        deal.setRemainingPrizePool(100000);
        // Chip-count shares of 60000 and 40000 cents out of the 100000 total, with percentages on
        // a scale where 10000 is the whole pool, so 6000 stands for 60000 of 100000.
        deal.setChipCountPayouts(new ArrayList<>(Arrays.asList(new DealMakingPayoutVo(60000, 6000), new DealMakingPayoutVo(40000, 4000))));
        // Player 0, holding the 60000-cent share, is the one the steps move.
        deal.setUserSelectedPos(0);
        deal.register(vo -> updates++);
        panel.setListener(new IDMPokerActionDMSliderpanelView.Listener() {
            @Override
            public void onBetButtonClick(IDMPokerActionDMSliderpanelView view, int percentValue) {
                betClicks.add(percentValue);
            }

            @Override
            public void onDMSliderPosChanged(IDMPokerActionDMSliderpanelView view, long value) {
            }
        });
        // Bound only after the observer and listener are in place, so nothing sent during binding
        // is missed.
        panel.dealMakindDetailsData(deal);
    }

    private void press(Button button) {
        // Only ACTION_DOWN is dispatched, with no UP, so the assertions rely on a step button
        // acting on the down event alone.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void stepMovesSelectedPlayersCustomPayout() {
        plus.performClick();
        press(steps[3]);

        assertEquals(Arrays.asList(3), betClicks);
        // A step also switches the deal's payout type, here to 1.
        assertEquals(1, deal.getPayoutType());
        // From the chip-count 60000, the steps taken leave player 0 at 65000 cents, and 65000 of
        // 100000 gives 6500 on the 10000 scale.
        assertEquals(65000, deal.getCustomPayouts().get(0).getPayoutInCents());
        assertEquals(6500f, deal.getCustomPayouts().get(0).getPayoutInPercentage(), 0.001f);
        // Player 1 keeps 40000 and the chip-count list stays as it was, so the change lands only
        // in the custom list.
        assertEquals(40000, deal.getCustomPayouts().get(1).getPayoutInCents());
        assertEquals(60000, deal.getChipCountPayouts().get(0).getPayoutInCents());
        // At least two notifications, without pinning how many the panel sends for each step.
        assertTrue(updates >= 2);
    }

    @Test
    public void aStepPastTheWholePoolIsDropped() {
        plus.performClick();
        // Four of the largest step bring player 0 up to the whole 100000-cent pool.
        for (int i = 0; i < 4; i++) {
            press(steps[4]);
        }
        assertEquals(100000, deal.getCustomPayouts().get(0).getPayoutInCents());

        int before = updates;
        // A fifth step would pass the pool, so the share stays at 100000 (10000 on the percentage
        // scale) and no notification is sent.
        press(steps[4]);
        assertEquals(100000, deal.getCustomPayouts().get(0).getPayoutInCents());
        assertEquals(10000f, deal.getCustomPayouts().get(0).getPayoutInPercentage(), 0.001f);
        assertEquals(before, updates);
    }
}
