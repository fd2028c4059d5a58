/*
 * Builds the deal answer view by hand with exit, reject and accept buttons and their text views,
 * plus a listener that logs each callback by name. Popup requests are logged with a question mark
 * so they stay apart from direct answers. Setup gives the view a seated player's deal and makes it
 * visible. The tests then click buttons, or change the deal and call notifyObservers, and check
 * which buttons are enabled or visible.
 */
package com.zenrino.poker.table.ui.view.dmplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.ui.view.AutoResizeTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** A seated player's answer: accept hides accept/reject, reject asks first, and any open dialog locks the buttons until it closes. */
@RunWith(RobolectricTestRunner.class)
public class DMAcceptRejectDealViewTest {

    private DMAcceptRejectDealView view;
    private LinearLayout accept;
    private LinearLayout reject;
    private final DealMakingDetailsVo deal = new DealMakingDetailsVo();
    private final List<String> calls = new ArrayList<>();

    /**
     * Adds a plain layout carrying the given id, so the view finds it as a button in
     * onFinishInflate.
     */
    private LinearLayout child(int id) {
        LinearLayout button = new LinearLayout(RuntimeEnvironment.getApplication());
        button.setId(id);
        view.addView(button);
        return button;
    }

    @Before
    public void setUp() {
        view = new DMAcceptRejectDealView(RuntimeEnvironment.getApplication(), null);
        child(R.id.dm_exitDeal_btn_Ll);
        reject = child(R.id.dm_rejectDeal_btn_Ll);
        accept = child(R.id.dm_acceptDeal_btn_Ll);
        for (int id : new int[] {R.id.dm_exit_tv, R.id.dm_reject_tv, R.id.dm_accept_tv}) {
            AutoResizeTextView text = new AutoResizeTextView(RuntimeEnvironment.getApplication(), null);
            text.setId(id);
            view.addView(text);
        }
        view.onFinishInflate();
        view.setListener(new IDMAcceptRejectExitView.Listener() {
            public void onAcceptButtonClick(IDMAcceptRejectExitView v) { calls.add("accept"); }
            public void onRejectButtonClick(IDMAcceptRejectExitView v) { calls.add("reject"); }
            public void onExitButtonClick(IDMAcceptRejectExitView v) { calls.add("exit"); }
            public void showDealExitPopup(IDMAcceptRejectExitView.Listener l, String title, String body) { calls.add("exit?"); }
            public void showDealRejectPopup(IDMAcceptRejectExitView.Listener l, String title, String body) { calls.add("reject?"); }
        });
        deal.setPlayerType(DealMakingDetailsVo.PlayerType.PLAYER_SEATED);
        // The view observes this deal object: the notifyObservers calls in the second test reach
        // it.
        view.dealMakindDetailsData(deal);
        view.makeVisible();
    }

    @Test
    public void acceptHidesTheChoiceAndRejectAsksFirst() {
        // Reject only asks for the popup, while accept answers directly and hides both accept and
        // reject.
        reject.performClick();
        accept.performClick();

        assertEquals(List.of("reject?", "accept"), calls);
        assertEquals(View.INVISIBLE, accept.getVisibility());
        assertEquals(View.INVISIBLE, reject.getVisibility());
    }

    @Test
    public void openDialogLocksButtonsUntilItCloses() {
        // An open waiting dialog disables accept; setting the dialog type back to none enables it
        // again.
        deal.setDialogType(DealMakingDetailsVo.DialogType.waitingForOtherPlayers);
        deal.notifyObservers();
        assertFalse(accept.isEnabled());

        deal.setDialogType(DealMakingDetailsVo.DialogType.none);
        deal.notifyObservers();
        assertTrue(accept.isEnabled());

        // After dismiss, an on-boarding change on the deal still leaves accept enabled.
        view.dismiss();
        deal.setOnBoardingClicked(true);
        deal.notifyObservers();
        assertTrue(accept.isEnabled());
    }
}
