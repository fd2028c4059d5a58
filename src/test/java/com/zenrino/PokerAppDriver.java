package com.zenrino;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.app.LauncherActivity;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.table.ui.view.plate.PlayerPlateView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Starts the poker client from its launcher and follows the activities it starts and finishes. */
class PokerAppDriver {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();

    PokerAppDriver start() {
        // Frames come as the clock moves (as in Launch): a turn timer's animation does not play
        // to its end inside one idle.
        ShadowChoreographer.setPaused(true);
        stack.add(Robolectric.buildActivity(LauncherActivity.class).setup());
        settle();
        return this;
    }

    /** Starts the app and signs alice in. */
    PokerAppDriver startAsAlice() {
        start();
        type(R.id.login_name_field, "alice");
        type(R.id.login_password_field, "Spade#2024");
        click(R.id.login_login_button);
        return this;
    }

    @SuppressWarnings("unchecked")
    void settle() {
        long end = System.currentTimeMillis() + 300;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            while (true) {
                // Robolectric hands back started activities newest first; they are built in start order.
                List<Intent> started = new ArrayList<>();
                for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    started.add(0, i);
                }
                for (Intent next : started) {
                    try {
                        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
                        if (!stack.isEmpty()) top().pause().stop();
                        stack.add(Robolectric.buildActivity(cls, next).setup());
                    } catch (ClassNotFoundException e) {
                        throw new RuntimeException(e);
                    }
                }
                if (!started.isEmpty()) {
                    continue;
                }
                if (!stack.isEmpty() && top().get().isFinishing()) {
                    stack.remove(stack.size() - 1).pause().stop().destroy();
                    if (!stack.isEmpty()) top().restart().resume();
                    continue;
                }
                break;
            }
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    Activity activity() {
        return top().get();
    }

    <T extends View> T view(int id) {
        return activity().findViewById(id);
    }

    void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    void click(int id) {
        tap(view(id));
    }

    /** Taps v as a touch does: the click goes to the first view from v up that takes clicks (a list row's cell may sit inside its clickable item view). */
    void tap(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /** The shown view with the text, in the dialog when one is up. */
    View shown(String text) {
        View inDialog = dialog() == null ? null : byText(dialog().getWindow().getDecorView(), text);
        return inDialog != null ? inDialog : byText(activity().getWindow().getDecorView(), text);
    }

    /** The plate of the player whose name shows (in the dialog first, as shown does). */
    View plate(String player) {
        View plate = shown(player);
        while (!(plate instanceof PlayerPlateView)) plate = (View) plate.getParent();
        return plate;
    }

    /** Waits for the text to show, then taps it. */
    void press(String text) throws Exception {
        waitFor(() -> shown(text) != null);
        tap(shown(text));
    }

    static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    static String dialogText(int id) {
        return ((TextView) dialog().findViewById(id)).getText().toString();
    }

    /** The shown text view with this text under v, or null. */
    static View byText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.isShown()) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The ring lobby row under v showing this table name (any row when null), or null. */
    static View ringRow(View v, String name) {
        if (v.getId() == R.id.lobby_ring_cell_root && (name == null || byText(v, name) != null)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = ringRow(((ViewGroup) v).getChildAt(i), name);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the app run until the condition holds (at most 120 settles), then asserts it. */
    void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 120 && !condition.call(); i++) {
            settle();
        }
        assertTrue(condition.call());
    }
}
