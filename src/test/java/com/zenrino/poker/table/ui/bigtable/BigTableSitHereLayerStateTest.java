/*
 * Swaps the sit-here layer view for a stub that records titles, visibility and enabled state, then
 * feeds BigTableSitHereLayerState a proposal and a click. The TableRotation for 6 seats seen from
 * seat 4 maps seats to placeholders and back. The state uses it to place each open or reserved
 * seat's title at that seat's placeholder, and to turn a clicked placeholder back into a seat for
 * the response.
 */
package com.zenrino.poker.table.ui.bigtable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.utils.TableRotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sit-here buttons stand at the rotated placeholders of the open seats; a click answers with the seat and locks the layer. */
@RunWith(RobolectricTestRunner.class)
public class BigTableSitHereLayerStateTest {

    private String[] titles;
    private boolean visible;
    private boolean enabled;
    private ITableActionResponse answer;

    /**
     * Only the recorded fields matter; the listener is ignored because the test calls
     * onSitHereButtonClicked directly.
     */
    private final IBigTableSitHereLayerView layer = new IBigTableSitHereLayerView() {
        public void setListener(Listener listener) { }
        public void setButtonTitles(String[] t, boolean[] e) { titles = t; }
        public void setLayerVisible(boolean v) { visible = v; }
        public void setLayerEnabled(boolean e) { enabled = e; }
    };

    @Test
    public void openSeatsShowAtRotatedPlaceholdersAndAClickTakesTheSeat() {
        // six seats seen from seat 4: seat 4 at the bottom (5), then 7, 8, 0, 2, 3
        TableRotation rotation = TableRotation.RotationForPlayer(6, 4);
        assertArrayEquals(new int[] {5, 7, 8, 0, 2, 3}, TableRotation.getSeatingPositions(6));
        assertEquals(5, rotation.getViewPlaceHolder(4));
        // The rotation starts the list at seat 4, then seats 5, 0 and 1, so seat 1 lands on the
        // fourth position, placeholder 0, and placeholder 0 maps back to seat 1.
        assertEquals(0, rotation.getViewPlaceHolder(1));
        assertEquals(1, rotation.getSeatByPlaceholder(0));
        // A placeholder no seat uses, here 9, gives -1.
        assertEquals(-1, rotation.getSeatByPlaceholder(9));

        BigTableSitHereLayerState state = new BigTableSitHereLayerState(layer, 6, rotation);
        // Titles are indexed by placeholder, not seat: open seat 1 fills titles[0], reserved seat
        // 3 fills titles[3], and seat 4 at placeholder 5 is neither, so titles[5] is null.
        boolean[] open = {false, true, false, false, false, false};
        boolean[] reserved = {false, false, false, true, false, false};
        state.handleProposal(new TableActionTakeSeatSitHereProposal("sit", open, reserved, r -> answer = r));
        assertEquals("Sit here", titles[0]);
        assertEquals("Reserved", titles[3]);
        assertNull(titles[5]);
        assertTrue(visible);
        assertTrue(enabled);

        // Clicking placeholder 0 must answer with seat 1 and disable the layer.
        state.onSitHereButtonClicked(layer, 0);
        assertEquals(1, ((TableActionTakeSeatSitHereProposal.Response) answer).getSeat());
        assertFalse(enabled);
    }
}
