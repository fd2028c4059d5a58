/*
 * Inflates the real seats layer from its layout resource under Robolectric and inspects the views
 * inside it. It covers the pot text, a seat plate filled through PlayerPlateViewState, and the
 * visibility changes around preTriggerAnimation and postTriggerAnimation. The second test switches
 * the pot container into animation mode: there setPotText is held back while setAnimationData
 * writes straight to the text view.
 */
package com.zenrino.poker.table.ui.bigtable;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateView;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Seats come out of their stubs with their bets; a plate shows its seat's data; bets and dealer button hide while chips fly and come back after. */
@RunWith(RobolectricTestRunner.class)
public class BigTableSeatPotViewTest {

    @Test
    public void seatShowsItsDataAndAffordancesReturnAfterTheChipAnimation() {
        BigTableSeatPotView layer = (BigTableSeatPotView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.table_container_seats_layer, null);
        // The layer shows the pot text exactly as given.
        layer.setPotText("€1.50");
        assertEquals("€1.50", ((TextView) layer.findViewById(R.id.table_pot_text)).getText().toString());

        PlayerPlateView plate = layer.getPlayerSeatView(2);
        PlayerPlateViewState<Integer, Integer> seat = new PlayerPlateViewState<>(plate);
        NumberFormatter euro = new NumberFormatter("€");
        // PokerLong pairs a cent count with a formatter, so 1250 shows as €12.50 in the stack
        // field.
        SeatData bob = new SeatData("Bob", new PokerLong(1250, euro), PlayerState.SIT_IN);
        bob.bet = new PokerLong(50, euro);
        // Binds seat 2 to Bob; with these flags the bet and the dealer button must come out
        // VISIBLE.
        seat.attachToData(2, bob, true, true, true, false, PokerGameType.TEXAS_HOLDEM, null);
        seat.setOpponentBackCardVisible(true);

        assertEquals("Bob", ((TextView) plate.findViewById(R.id.table_plate_nick_name)).getText().toString());
        assertEquals("€12.50", ((TextView) plate.findViewById(R.id.table_plate_stack)).getText().toString());
        assertEquals(View.VISIBLE, plate.getBetValueView().getViewVisibility());
        assertEquals(View.VISIBLE, plate.getDealerButtonView().getViewVisibility());
        assertEquals(View.VISIBLE, plate.findViewById(R.id.table_plate_back_cards).getVisibility());

        layer.getOwnSeatView().setPocketCards(new Card[] {new Card(Card.Value.ACE, Card.Suit.SPADES), new Card(Card.Value.KING, Card.Suit.SPADES)}, false);
        // preTriggerAnimation sets the bet and dealer button to GONE, so they take no space;
        // postTriggerAnimation brings both back to VISIBLE.
        layer.preTriggerAnimation();
        assertEquals(View.GONE, plate.getBetValueView().getViewVisibility());
        assertEquals(View.GONE, plate.getDealerButtonView().getViewVisibility());
        layer.postTriggerAnimation();
        assertEquals(View.VISIBLE, plate.getBetValueView().getViewVisibility());
        assertEquals(View.VISIBLE, plate.getDealerButtonView().getViewVisibility());
    }

    @Test
    public void potHoldsTheNewTotalUntilTheChipAnimationEnds() {
        BigTableSeatPotView layer = (BigTableSeatPotView) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.table_container_seats_layer, null);
        TextView potText = layer.findViewById(R.id.table_pot_text);
        layer.setPotText("€1.50");
        layer.potViewContainer.setAnimationMode(true);
        layer.setPotText("€3.00");
        // In animation mode the new total is held back, so the text keeps €1.50.
        assertEquals("€1.50", potText.getText().toString());
        layer.potViewContainer.setAnimationData("€2.25");
        // Values set during the animation are written at once.
        assertEquals("€2.25", potText.getText().toString());
        layer.potViewContainer.setAnimationMode(false);
        // Leaving animation mode applies the held total of €3.00.
        assertEquals("€3.00", potText.getText().toString());
    }
}
