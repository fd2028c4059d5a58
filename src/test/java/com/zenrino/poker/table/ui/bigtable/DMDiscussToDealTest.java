/*
 * Builds a BIgTableDiscussDealResetDealView by hand from the three child views it looks up by id,
 * then drives it through DMDiscussToDealProposalState. Whether the deal button shows depends on
 * the DealMakingSettings held by the application controller. Each click answers the proposal, and
 * the answers list records the choice sent.
 */
package com.zenrino.poker.table.ui.bigtable;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.user.DealMakingSettings;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.proposals.state.DMDiscussToDealProposal;
import com.zenrino.poker.mtct.proposals.state.DMDiscussToDealProposalState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Discuss to deal: hidden until the final-table screen was seen, then each tap answers the proposal with the flipped choice. */
@RunWith(RobolectricTestRunner.class)
public class DMDiscussToDealTest {

    private BIgTableDiscussDealResetDealView view;
    private LinearLayout dealButton;
    private TextView counter;
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        view = new BIgTableDiscussDealResetDealView(RuntimeEnvironment.getApplication(), null);
        ImageButton reset = new ImageButton(RuntimeEnvironment.getApplication());
        reset.setId(R.id.table_info_menu_reset_button);
        view.addView(reset);
        dealButton = new LinearLayout(RuntimeEnvironment.getApplication());
        dealButton.setId(R.id.table_info_menu_deal_making_ll);
        view.addView(dealButton);
        counter = new TextView(RuntimeEnvironment.getApplication());
        counter.setId(R.id.table_info_menu_deal_making_player_counter);
        view.addView(counter);
        // Called only after the three children are added, so the view's id lookups find them.
        view.onFinishInflate();
    }

    private DMDiscussToDealProposalState show() {
        DMDiscussToDealProposalState state = new DMDiscussToDealProposalState(view);
        // Proposal with the counter text 2/4 and false as the starting choice; its callback
        // records isWantToDiscuss from each response.
        state.handleProposal(new DMDiscussToDealProposal("dm-1", "2/4", false,
                response -> answers.add(((DMDiscussToDealProposal.Response) response).isWantToDiscuss())));
        return state;
    }

    @Test
    public void hiddenUntilTheFinalTableScreenWasSeen() {
        show();
        // With default settings the button is INVISIBLE, still taking its space.
        assertEquals(View.INVISIBLE, dealButton.getVisibility());

        BaseApplicationController.instance().appContext().appSettings().replaceDealMakingSettings(new DealMakingSettings(true, false, false));
        // With the first settings flag set to true, onBoardingListener shows the button and the
        // proposal's 2/4.
        view.onBoardingListener();
        assertEquals(View.VISIBLE, dealButton.getVisibility());
        assertEquals("2/4", counter.getText().toString());
    }

    @Test
    public void eachTapAnswersWithTheFlippedChoiceUntilTheProposalGoes() {
        DMDiscussToDealProposalState state = show();
        dealButton.performClick();
        dealButton.performClick();
        state.handleProposal(null);
        dealButton.performClick();

        // From false, the taps send true and then false; once the proposal is cleared, the third
        // tap sends nothing and the counter is hidden.
        assertEquals(List.of(true, false), answers);
        assertEquals(View.INVISIBLE, counter.getVisibility());
    }
}
