/*
 * Signs in before each test, then opens a lobby activity by pushing its state on the activity
 * state stack. The activity is built from the intent that this records. The texts of visible
 * TextViews across the whole window are gathered recursively and polled until a test's condition
 * holds. Each round idles the main looper, for at most 300 rounds of 20 ms. The last gathered list
 * is returned either way, so a failing assert prints what was shown.
 */
package com.zenrino.lobby;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.context.state.ServerUserProfile;
import com.zenrino.context.state.SessionState;
import com.zenrino.core.ui.state.ActivityStateStack;
import com.zenrino.lobby.mtct.state.LobbyMtctActivityState;
import com.zenrino.lobby.sngjp.state.LobbySngJpActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Job P5: after sign-in a lobby opened from the stack shows the games the server stand-in lists
 * for it (stubs/data/pgserver/tournaments.json, lobbies.json), and the Spins lobby follows the
 * server's changes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class LobbiesJobTest {

    @Before
    public void signIn() {
        BaseApplicationController.instance().appContext().startSession(
                new SessionState(new AuthUserProfile("100201", "sso", "partner"), new ServerUserProfile("AliceAces", 0)));
    }

    /**
     * Starting the state only records an intent on the application. The activity class is read
     * from that intent, and Robolectric builds and sets up the activity.
     */
    private Activity open(Class<? extends com.zenrino.core.ui.state.IActivityState> state) {
        ActivityStateStack.startActivityState(state, PokerGameMoneyType.REAL);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The unchecked cast assumes that the intent's component names an Activity subclass.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<String> texts(View view, List<String> out) {
        // A group's own visibility does not stop the walk: its children are visited and each one
        // is judged by its own visibility.
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    private static List<String> shownWhen(Activity activity, Predicate<List<String>> done) throws InterruptedException {
        List<String> shown = new ArrayList<>();
        // The condition is first tested on the empty list, so at least one round runs unless the
        // condition accepts an empty list.
        for (int i = 0; i < 300 && !done.test(shown); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            shown = texts(activity.getWindow().getDecorView(), new ArrayList<String>());
        }
        return shown;
    }

    @Test
    public void tournamentLobbyShowsTheServersMultiTableTournaments() throws Exception {
        Activity lobby = open(LobbyMtctActivityState.class);

        // Waiting for one tournament name lets the list load. The other names are then checked on
        // that same snapshot, and a heads-up game must be absent from it.
        List<String> shown = shownWhen(lobby, texts -> texts.contains("Sunday Warm-up"));

        assertTrue(shown.toString(), shown.contains("Private Club Cup"));
        assertTrue(shown.toString(), shown.contains("Night Owl Turbo"));
        assertTrue(shown.toString(), shown.contains("€10.00 + €1.00"));
        assertFalse(shown.contains("Heads-Up Duel"));
    }

    @Test
    public void spinsLobbyShowsTheCardsAndFollowsTheirChanges() throws Exception {
        Activity lobby = open(LobbySngJpActivityState.class);

        // The first wait needs the €1.00 card. The later wait needs €25.00 present and €1.00 gone,
        // which shows that the lobby took the server's change.
        List<String> shown = shownWhen(lobby, texts -> texts.contains("€1.00"));
        assertTrue(shown.toString(), shown.contains("Spins 1"));
        assertTrue(shown.contains("€1,000.00"));

        shown = shownWhen(lobby, texts -> texts.contains("€25.00") && !texts.contains("€1.00"));
        assertTrue(shown.toString(), shown.contains("€25.00"));
        assertFalse(shown.contains("€1.00"));
        assertTrue(shown.contains("Spins 5"));
    }
}
