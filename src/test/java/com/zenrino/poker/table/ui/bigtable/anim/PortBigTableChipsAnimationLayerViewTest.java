/*
 * Builds a chips-animation layer with one main pot and one seat's bet view, then starts a move of
 * that seat's bet into the pot. Robolectric's paused main looper is advanced to compare the view
 * state before and after the animation ends. The seat holder is registered at index 2 to match the
 * only non-null entry in the bets array, so exactly one seat contributes flying chips.
 */
package com.zenrino.poker.table.ui.bigtable.anim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.table.ui.bigtable.portrait.PortBigTablePotViewContainer;
import com.zenrino.poker.table.ui.view.plate.PortPlayerPlateBetViewContainer;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.ui.view.AutoResizeTextView;
import com.zenrino.utils.NumberFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A bet flies into the pot: the bet stays on show until the chips land, then shows what the table set meanwhile. */
@RunWith(RobolectricTestRunner.class)
public class PortBigTableChipsAnimationLayerViewTest {

    @Test
    public void betHeldUntilTheChipsLandInThePot() {
        Context context = RuntimeEnvironment.getApplication();
        PortBigTableChipsAnimationLayerView layer = new PortBigTableChipsAnimationLayerView(context, null);
        AutoResizeTextView betText = new AutoResizeTextView(context, null);
        PortPlayerPlateBetViewContainer bet = new PortPlayerPlateBetViewContainer(new ImageView(context), betText);
        bet.setText("€0.50");
        bet.setVisibility(View.VISIBLE);
        TextView potValue = new TextView(context);
        layer.registerMainPot(new PortBigTablePotViewContainer(new TextView(context), potValue, new LinearLayout(context)));
        // Index 2 ties this bet view to bets[2] below; the other two holders are left null.
        layer.registerSeatViewHolder(2, bet, null, null);

        // One entry per seat; null entries mean the seat has no bet to move.
        PokerLong[] bets = new PokerLong[10];
        bets[2] = new PokerLong(50, new NumberFormatter("€"));
        BigTableChipsAnimation animation = layer.moveChipsToPot(bets, 5);
        // Hiding the bet container right after the move starts stands for the table clearing the
        // bet, yet its text must stay visible until the chips land.
        bet.setVisibility(View.GONE);
        assertEquals(View.VISIBLE, betText.getVisibility());
        // The single child is the flying chip view created for seat 2.
        assertEquals(1, layer.getChildCount());

        // Idling one second runs the animation's scheduled frames and end callbacks, so the
        // animation has to finish within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(true, animation.isCompleted());
        assertEquals(View.GONE, betText.getVisibility());
        // When the animation completes, the flying view is removed and the held bet text takes the
        // GONE state set earlier.
        assertEquals(0, layer.getChildCount());
    }
}
