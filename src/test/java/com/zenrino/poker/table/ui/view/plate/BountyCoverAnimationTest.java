/*
 * Runs the seat plate's cover animation under Robolectric and checks its start and end states.
 * start inflates the plate layout and measures and lays it out at exactly 220 by 104. It then
 * starts the animation through PlayerPlateViewState and draws one frame. Next it checks that the
 * cover is shown with the given title at zero scale, and idles the main looper for 3000 ms so the
 * animation runs to its end. Each test then reads the cover's visibility and the title's scale and
 * alpha.
 */
package com.zenrino.poker.table.ui.view.plate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateCoverAnimType;
import com.zenrino.poker.table.ui.bigtable.plate.PlayerPlateViewState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** A bounty win covers the plate with its title growing in and uncovers it at the end; a bust keeps the cover and its title. */
@RunWith(RobolectricTestRunner.class)
public class BountyCoverAnimationTest {

    private PlayerPlateView plate;

    private TextView start(PlayerPlateCoverAnimType type, String title, boolean showPlate) {
        plate = (PlayerPlateView) LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.table_seat_plate, null);
        // Measured and laid out before the animation starts, at the same size as the bitmap drawn
        // into below.
        plate.measure(View.MeasureSpec.makeMeasureSpec(220, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(104, View.MeasureSpec.EXACTLY));
        plate.layout(0, 0, 220, 104);
        new PlayerPlateViewState<>(plate).startPlateCoverAnimation(type, title, showPlate);
        // the first stage paints its circles through the plate mask
        plate.draw(new Canvas(Bitmap.createBitmap(220, 104, Bitmap.Config.ARGB_8888)));
        TextView titleView = plate.findViewById(R.id.table_seat_cover_anim_title);
        assertEquals(View.VISIBLE, plate.findViewById(R.id.table_seat_cover_anim).getVisibility());
        assertEquals(title, titleView.getText().toString());
        // A scale of 0 shows the title has not yet grown in when startPlateCoverAnimation returns.
        assertEquals(0f, titleView.getScaleX(), 0f);
        // 3000 ms of main-looper time is taken as long enough for every stage of either animation
        // to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        return titleView;
    }

    @Test
    public void bountyWinUncoversThePlateAtTheEnd() {
        TextView title = start(PlayerPlateCoverAnimType.ANIM_BOUNTY_WIN, "Bounty\n+5", true);
        assertEquals(View.INVISIBLE, plate.findViewById(R.id.table_seat_cover_anim).getVisibility());
        assertEquals(1f, title.getScaleX(), 0f);
        // At the end of a win the title is fully grown but faded out, and the cover is hidden.
        assertEquals(0f, title.getAlpha(), 0f);
    }

    @Test
    public void bustKeepsTheCover() {
        // showPlate is false here; the cover and its title both stay fully shown after the
        // animation.
        TextView title = start(PlayerPlateCoverAnimType.ANIM_BOUNTY_BUSTED, "Out", false);
        assertEquals(View.VISIBLE, plate.findViewById(R.id.table_seat_cover_anim).getVisibility());
        assertEquals(1f, title.getAlpha(), 0f);
    }
}
