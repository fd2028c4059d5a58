/*
 * Checks how the common session message handler writes server messages into the session's backend
 * data state and notifies its subscribers. setUp builds a session, an AppContext that returns that
 * session, and the component on that context. receive pushes each message through the session
 * backend. Listener calls and dialogs that the component posts to the main looper are seen only
 * after idling the looper, which is why several tests call idle before they assert.
 */
package com.zenrino.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.zenrino.config.PokerAppConfig;
import com.zenrino.context.AppContext;
import com.zenrino.context.state.AuthUserProfile;
import com.zenrino.context.state.BackendDataState;
import com.zenrino.context.state.ServerUserProfile;
import com.zenrino.context.state.SessionState;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.home_games.vo.UserClubs;
import com.zenrino.pgbackend.IPGPokerBackend.Domain;
import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.dialog.impl.DialogManager;
import com.zenrino.ui.dialog.shelf.BasicMessagePopupPresenter;
import com.zenrino.utils.LoggerD;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import common.Message;
import common.StringEx;
import common.messages.FXConversionFactor;
import common.messages.FXRateData;
import common.messages.FXRateSnapshot;
import messages.AddedFreeRoll;
import messages.ClientConfig;
import messages.CurrencyDetails;
import messages.CurrencyDetailsList;
import messages.DynamicStringEx;
import messages.PopUpInfo;
import messages.ReadLatestRandomSeatingFlag;
import messages.RemovedFreeRoll;
import messages.ResponseUserClubDetails;
import messages.ShowPopup;
import messages.UserClubDetails;
import messages.UserClubRemoved;
import messages.UserFreeRollList;

@RunWith(RobolectricTestRunner.class)
public class PGCommonSessionMessagesHandlerComponentTest {

    SessionState session;
    BackendDataState data;
    PGCommonSessionMessagesHandlerComponent component;

    @Before
    public void setUp() {
        // The config sets channel 202. The channel-flag tests put 202 in the reduce-funds and
        // random-seating lists but not in the avatar win-percentage list.
        PokerAppConfig config = new Gson().fromJson("{\"channel_id\":\"202\"}", PokerAppConfig.class);
        session = new SessionState(new AuthUserProfile("1001", "sso", "partner"), new ServerUserProfile("ann", 0));
        // The override makes the component read and write the same BackendDataState that the
        // assertions inspect.
        AppContext appContext = new AppContext(RuntimeEnvironment.getApplication(), config) {
            @Override
            public SessionState sessionState() {
                return session;
            }
        };
        data = session.backendDataState();
        component = new PGCommonSessionMessagesHandlerComponent(appContext);
    }

    void receive(Message message) {
        // Every test message arrives through the backend in the Real domain.
        session.backend().receive(Domain.Real, 0, message);
    }

    @Test
    public void onlyTheGeneralIniReplacesTheSettingsButBothRederiveTheChannelFlags() {
        // The second argument selects the ini. With 0, which is not the general ini, no settings
        // are stored, so reduce funds stays off.
        receive(new ClientConfig("reduceFundschannels=101,202\nenableWinPercentageOnAvatar=303\n", 0));
        assertNull(data.getClientConfigSettings());
        assertFalse(data.isReduceFundsEnable());

        // Ini 1 stores 101,202, and the later ini-0 message with 999 does not replace it. So 202
        // still matches reduce funds, while 303 does not match the avatar flag.
        receive(new ClientConfig("reduceFundschannels=101,202\nenableWinPercentageOnAvatar=303\n", 1));
        receive(new ClientConfig("reduceFundschannels=999\n", 0));

        assertEquals("101,202", data.getClientConfigSettings().getReduceFundschannels());
        assertTrue(data.isReduceFundsEnable());
        assertFalse(data.isWinPercentageOnAvatar());
    }

    @Test
    public void aRandomSeatingFlagBeforeTheGeneralIniFailsNothingAndOneAfterItReadsTheChannels() {
        // A seating flag that arrives before any general ini must log no failure for that message,
        // and it leaves random seating off.
        receive(new ReadLatestRandomSeatingFlag());
        for (String line : LoggerD.recentLines()) {
            assertFalse(line, line.contains("failed on |MN-ReadLatestRandomSeatingFlag"));
        }
        assertFalse(data.isRandomSeatingMode());

        // Once the general ini lists 202, reading the flag again turns random seating on.
        receive(new ClientConfig("rgRandomSeatingChannels=101,202\n", 1));
        receive(new ReadLatestRandomSeatingFlag());
        assertTrue(data.isRandomSeatingMode());
    }

    @Test
    public void fxSnapshotKeepsTheFirstCashGameFactorPerPairAndReplacesTheRates() {
        // Only cashgames factors are used, and the first one per currency pair is kept. So EUR/USD
        // gets 1.08, and both the tournament factor and the later 2.0 factor are ignored.
        Vector<FXConversionFactor> factors = new Vector<>(Arrays.asList(
                new FXConversionFactor("tournaments", 1.07, 0.93),
                new FXConversionFactor("cashgames", 1.08, 0.926),
                new FXConversionFactor("cashgames", 2.0, 0.5)));
        // A pair whose factor list is null gets no rate at all.
        receive(new FXRateSnapshot(new Vector<>(Arrays.asList(
                new FXRateData("EUR", "USD", factors), new FXRateData("USD", "GBP", null)))));

        assertEquals(1.08, data.conversionRateMap().getRate("EUR", "USD").getFactor(), 0);
        assertNull(data.conversionRateMap().getRate("USD", "GBP"));

        // An empty snapshot replaces all the rates, so the earlier EUR/USD rate is gone.
        receive(new FXRateSnapshot(new Vector<>()));
        assertNull(data.conversionRateMap().getRate("EUR", "USD"));
    }

    @Test
    public void currenciesAreMergedAndTheListenerGetsTheStoredFormatters() {
        final NumberFormatterMap[] heard = new NumberFormatterMap[1];
        // The listener receives the formatter map held in the data state, which is checked by
        // identity below.
        component.subscribeForCurrencyDetailsUpdate((c, map) -> heard[0] = map);

        receive(new CurrencyDetailsList(new Vector<>(Collections.singletonList(new CurrencyDetails("EUR", "€")))));
        // The second list adds USD and overwrites the EUR symbol, so currency lists are merged
        // rather than replaced.
        receive(new CurrencyDetailsList(new Vector<>(Arrays.asList(new CurrencyDetails("USD", "$"), new CurrencyDetails("EUR", "E")))));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("E", data.currencyCodeMap().getSymbol("EUR"));
        assertEquals("$", data.currencyCodeMap().getSymbol("USD"));
        assertSame(data.numberFormatterMap(), heard[0]);
    }

    @Test
    public void freerollListsCountOnlyForAnotherDomainAndSingleChangesAdjustTheCount() {
        // A list for the Real domain, the same domain the message arrives in, is not counted.
        receive(new UserFreeRollList((byte) Domain.Real.getId(), Arrays.asList(5, 5)));
        assertEquals(0, data.getFreeRollCount(5));

        // From the Play list, 7 counts 2 and 9 counts 1. Adding 9 makes that 2, and removing 7
        // leaves 1.
        receive(new UserFreeRollList((byte) Domain.Play.getId(), Arrays.asList(7, 7, 9)));
        receive(new AddedFreeRoll(9));
        receive(new RemovedFreeRoll(7));

        assertEquals(1, data.getFreeRollCount(7));
        assertEquals(2, data.getFreeRollCount(9));
    }

    @Test
    public void aRemovedClubIsReportedWithItsEntryAndAnEmptyClubListKeepsTheClubs() {
        final List<Object> heard = new java.util.ArrayList<>();
        component.subscribeForUserClubUpdate(new PGCommonSessionMessagesHandlerComponent.UserClubUpdateListener() {
            @Override
            public void onUserClubUpdated(PGCommonSessionMessagesHandlerComponent c, boolean joined, UserClubs club) {
                heard.add(joined);
                heard.add(club.getClubName());
            }

            @Override
            public void onClubNameApproved(PGCommonSessionMessagesHandlerComponent c, UserClubs club) {
            }
        });
        receive(new ResponseUserClubDetails(Collections.singletonList(new UserClubDetails(11, "Friday Club", 1, 2))));
        // An empty club list keeps club 11 instead of clearing the clubs.
        receive(new ResponseUserClubDetails(Collections.emptyList()));
        assertEquals("Friday Club", data.getUserClub(11).getClubName());

        // Removal is reported with joined set to false and the removed entry, which still carries
        // its name after it has left the data state.
        receive(new UserClubRemoved(11));
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(data.getUserClub(11));
        assertEquals(Arrays.asList(false, "Friday Club"), heard);
    }

    @Test
    public void anEmptyServerTextKeepsTheOneBefore() {
        receive(new DynamicStringEx(203983, "Limit reached."));
        // An empty text for the same string id does not overwrite the stored text.
        receive(new DynamicStringEx(203983, ""));

        assertEquals("Limit reached.", data.stringExResolver().getString(203983));
    }

    @Test
    public void onlyTheKnownPopupIdsAndTemplatesShowAGlobalDialog() {
        // The global presenters are removed right after the queue is created, so any top entry
        // found later came from the messages below.
        IDialogQueue queue = DialogManager.createQueueWithGlobal();
        DialogManager.removeAllGlobalPresenters();

        // Popup id 99 and a popup built on template 1 queue nothing, whereas id 22 below queues a
        // BasicMessagePopupPresenter.
        receive(new ShowPopup(99));
        receive(new PopUpInfo(new StringEx(1, new Vector<>())));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(queue.peekTopEntry());

        receive(new ShowPopup(22));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(queue.peekTopEntry() instanceof BasicMessagePopupPresenter);
    }
}
