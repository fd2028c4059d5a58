/*
 * Runs one session start through the application's AppContext and checks the data the session
 * messages leave behind. It also checks the balance replies, the player and table counts, and the
 * timer text. Each wait polls every 20 ms for at most 200 rounds, about four seconds, because
 * replies arrive off the test thread. The count wait also idles the main looper, where that
 * subscriber is called. The session is ended last.
 */
package com.zenrino.context.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.components.PGCommonSessionMessagesHandlerComponent;
import com.zenrino.components.PGUserBalanceHandlerComponent;
import com.zenrino.context.AppContext;
import com.zenrino.core.notifications.NotificationUpdateTime;
import com.zenrino.ui.utils.TimeDisplayHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job P4: after sign-in the session starts, the game server (stand-in, stubs/data/pgserver/session.json)
 * sends the session messages and the session components fill the backend data state; balance and
 * player/table count requests are answered; the timer text carries the server clock.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionStartJobTest {

    @Test
    public void sessionMessagesFromTheServerFillTheSessionData() throws Exception {
        AppContext appContext = BaseApplicationController.instance().appContext();
        SessionState session = new SessionState(new AuthUserProfile("100201", "sso", "partner"), new ServerUserProfile("AliceAces", 0));
        BackendDataState data = session.backendDataState();

        appContext.startSession(session);
        // A non-zero remaining session time is taken as the sign that the session messages were
        // handled. After 200 rounds the asserts run anyway.
        for (int i = 0; i < 200 && data.getRemainingSessionTime() == 0; i++) {
            Thread.sleep(20);
        }

        assertEquals("€", data.currencyCodeMap().getSymbol("EUR"));
        assertEquals(1.08, data.conversionRateMap().getRate("EUR", "USD").getFactor(), 0);
        assertEquals("Your deposit limit has been reached.", data.stringExResolver().getString(203983));
        assertEquals("Europe/London", data.getServerTZ().getTimeZone().getID());
        assertEquals(2, data.getFreeRollCount(7));
        assertEquals("Friday Club", data.getUserClub(11).getClubName());
        assertTrue(data.isReduceFundsEnable());
        assertEquals(2, data.getLobbyFontMap().size());
        // 3,500,000 ms is about 58 minutes.
        assertTrue(data.getRemainingSessionTime() > 3500000);

        // The component is looked up by its class name as a string, and the result is cast to the
        // expected type.
        PGUserBalanceHandlerComponent balances = (PGUserBalanceHandlerComponent) session.componentManager().getComponent("PGUserBalanceHandlerComponent");
        final long[] heard = new long[2];
        // The first request's future supplies the observable to register on. The second request
        // then produces a reply that this observer hears.
        PGUserBalanceHandlerComponent.UserBalanceObservable observable = balances.requestBalanceUpdate().get();
        observable.addUserBalanceObserver(new PGUserBalanceHandlerComponent.UserBalanceObserver() {
            @Override
            public void onUserBalanceInfo(PGUserBalanceHandlerComponent.UserBalance balance) {
                heard[0] = balance.getRealMoneyBalance();
                heard[1] = balance.getPlayMoneyBalance();
            }
        });
        balances.requestBalanceUpdate();
        for (int i = 0; i < 200 && heard[0] == 0; i++) {
            Thread.sleep(20);
        }
        // The real-money balance comes through the observer, while the play-money balance is read
        // from the data state that the reply updated.
        assertEquals(125050, heard[0]);
        assertEquals(500000, data.getPlayMoneyBalance());

        PGCommonSessionMessagesHandlerComponent common = (PGCommonSessionMessagesHandlerComponent) session.componentManager().getComponent("PGCommonSessionMessagesHandlerComponent");
        final int[] counts = new int[2];
        common.subscribeForPlayerTableCounts((c, players, tables) -> {
            counts[0] = players;
            counts[1] = tables;
        });
        for (int i = 0; i < 200 && counts[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1234, counts[0]);
        assertEquals(210, counts[1]);

        // 5,400,000 ms is 90 minutes, shown as 01:30m followed by the server-zone clock. The
        // pattern accepts GMT or BST because the Europe/London zone changes its short name with
        // the season.
        String time = TimeDisplayHelper.handleTimeUpdate(new NotificationUpdateTime(5400000, NotificationUpdateTime.TimerColor.ORANGE)).getTime();
        assertTrue(time, time.matches("01:30m/\\d\\d:\\d\\d (GMT|BST)"));
        appContext.endSession();
    }
}
