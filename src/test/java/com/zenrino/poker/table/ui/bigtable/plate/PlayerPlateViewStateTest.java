/*
 * Drives PlayerPlateViewState through a dynamic-proxy view that keeps the last badge, stack text,
 * bet text and style it was given, so each assertion reads what the plate last pushed. The look
 * definition uses plain strings as styles, letting the applied style be compared by value. The
 * action badge's lifetime is checked by advancing Robolectric's main looper in two steps on either
 * side of the two-second mark.
 */
package com.zenrino.poker.table.ui.bigtable.plate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.utils.NumberFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.time.Duration;

/** A plate shows an action badge for two seconds, then the state badge; stacks read "All-in" or big blinds as asked; styles follow the state. */
@RunWith(RobolectricTestRunner.class)
public class PlayerPlateViewStateTest {

    /**
     * Starts as "none" rather than null, so a later null assertion proves displayBadge was really
     * called with null.
     */
    private String badge = "none";
    private String stackText;
    private String betText;
    /**
     * Typed Object because applyStyle receives the generic style type, a String in this test.
     */
    private Object style;

    @SuppressWarnings("unchecked")
    private PlayerPlateViewState<String, String> newPlate() {
        PlayerPlateViewState.LookDef<String, String> look = new PlayerPlateViewState.LookDef<>();
        look.stateStyleActive = "active";
        look.stateStyleDefault = "default";
        look.stateStyleAway = "away";
        look.stateStyleFolded = "folded";
        // Four methods store their first argument and every other call is ignored; each call
        // returns null, so the plate gets nothing from its view but the look definition.
        PlayerPlateViewState.IPlayerPlateView<String, String> view = (PlayerPlateViewState.IPlayerPlateView<String, String>) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {PlayerPlateViewState.IPlayerPlateView.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLookDef": return look;
                        case "displayBadge": badge = (String) args[0]; break;
                        case "setSeatStackText": stackText = (String) args[0]; break;
                        case "setBetValueText": betText = (String) args[0]; break;
                        case "applyStyle": style = args[0]; break;
                        default: break;
                    }
                    return null;
                });
        return new PlayerPlateViewState<>(view);
    }

    @Test
    public void actionBadgeLastsTwoSecondsThenTheStateBadgeShows() {
        PlayerPlateViewState<String, String> plate = newPlate();
        NumberFormatter euro = new NumberFormatter("€");
        // A zero stack while sitting in, which the plate shows as "All-in" below.
        SeatData seat = new SeatData("Bob", new PokerLong(0, euro), PlayerState.SIT_IN);
        seat.bet = new PokerLong(500, euro);
        // Attaching pushes the stack, bet and style to the view at once; the assertions that
        // follow need no further call.
        plate.attachToData(2, seat, false, false, true, false, PokerGameType.TEXAS_HOLDEM, null);
        assertEquals("All-in", stackText);
        // The amount 500 is in hundredths, so it reads as €5.
        assertEquals("€5", betText); // the shipped config has the portrait table: short form
        assertEquals("default", style);

        // A RAISE_TO action shows the badge text "RAISE".
        plate.setSeatActionBet(new PokerLong(1000, euro), ActionType.RAISE_TO, false);
        assertEquals("RAISE", badge);
        // After 1900 ms the badge is still up; the next 200 ms takes the total to 2100 ms, past
        // two seconds, and the badge clears to null because a SIT_IN seat has no state badge.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals("RAISE", badge);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(badge);

        // Sitting out without coming back gives the "AWAY" badge and the away style together.
        plate.setSeatState(PlayerState.SIT_OUT_WITHOUT_BACK);
        assertEquals("AWAY", badge);
        assertEquals("away", style);

        // A folded seat shows no badge, only the folded style.
        plate.setSeatState(PlayerState.FOLDED);
        assertNull(badge);
        assertEquals("folded", style);
    }

    @Test
    public void stackInBigBlindsWhenAskedAndAntesTakePrecedence() {
        PlayerPlateViewState<String, String> plate = newPlate();
        // With the empty formatter, 2500 hundredths read as "25", with no symbol.
        plate.setSeatStack(new PokerLong(2500, NumberFormatter.EMPTY), false);
        assertEquals("25", stackText);

        // With a big blind of 200 and no ante, 2500 / 200 = 12.5, shown with a "BB" suffix once
        // the display is switched on.
        plate.setBigBlinds(200, 0);
        plate.updateBBDisplayInUI(true);
        assertEquals("12.5 BB", stackText);

        // A non-zero ante wins over the big blind: 2500 / 50 = 50, shown as "50 Antes".
        plate.setBigBlinds(200, 50);
        plate.updateBBDisplayInUI(true);
        assertEquals("50 Antes", stackText);
    }
}
