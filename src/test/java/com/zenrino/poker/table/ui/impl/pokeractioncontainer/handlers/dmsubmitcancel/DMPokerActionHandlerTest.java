/*
 * Runs a deal-making proposal through DMPokerActionHandler, reaching the shipped
 * accept/reject/exit layout through a provider proxy. A TableActionProposalCenter collects the
 * proposals the handler posts back, such as the reject question, and the proposal's response
 * callback appends to a list so answers can be counted. The steps must run in order: attach before
 * the first proposal so the handler has its view, reject before accept, then a repeated proposal
 * and finally a null one.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import com.zenrino.poker.common.proposals.cooked.DMTableActionProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** A seated player's deal through the handler: the answer view shows, reject asks first, accept answers once and stays answered. */
@RunWith(RobolectricTestRunner.class)
public class DMPokerActionHandlerTest {

    /**
     * Inflated once per test instance; the buttons are found in it by id below.
     */
    private final View answerView = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.dm_accept_reject_exit_view, null);

    /** The table screen's panels: only the answer view is there. */
    private final IPokerActionTableViewProvider provider = (IPokerActionTableViewProvider) Proxy.newProxyInstance(
            IPokerActionTableViewProvider.class.getClassLoader(), new Class<?>[]{IPokerActionTableViewProvider.class},
            (proxy, method, args) -> method.getName().equals("getDMAcceptRejectExitView") ? answerView : null);

    @Test
    public void seatedPlayerAnswersTheDealOnce() {
        // One lock object is passed for both of the center's first two parameters, and the third
        // is left null; the test reads the center's proposals back directly.
        Object lock = new Object();
        TableActionProposalCenter center = new TableActionProposalCenter(lock, lock, null);
        List<ITableActionResponse> responses = new ArrayList<>();
        DealMakingDetailsVo deal = new DealMakingDetailsVo();
        deal.setPlayerType(DealMakingDetailsVo.PlayerType.PLAYER_SEATED);
        // The deal is marked seated and confirmed before it is handled; in this state the accept
        // button is expected to be enabled.
        deal.setDealMakingConfirmedData(true);
        DMPokerActionHandler handler = new DMPokerActionHandler(TableActionProposalType.DM_SUBMIT_CANCEL);
        handler.attached(provider);
        // responses::add is the response listener, so every answer the handler sends lands in the
        // list.
        handler.handleProposal(new DMTableActionProposal("dm-1", TableActionProposalType.DM_SUBMIT_CANCEL, deal, center, responses::add));

        View accept = answerView.findViewById(R.id.dm_acceptDeal_btn_Ll);
        assertEquals(View.VISIBLE, answerView.getVisibility());
        assertTrue(accept.isEnabled());

        answerView.findViewById(R.id.dm_rejectDeal_btn_Ll).performClick();
        // Reject does not answer; it posts a generic message proposal into the DM_DIALOG_STATE
        // slot asking for the reject popup.
        TableActionGenericMessageProposal question = (TableActionGenericMessageProposal) center.getAllCookedProposal()[TableActionProposalType.DM_DIALOG_STATE.ordinal()];
        assertEquals(TableActionGenericMessageProposal.DialogTypes.showRejectDealPopUp, question.getDialogType());
        assertTrue(responses.isEmpty());

        // Accept sends exactly one ACCEPT answer, marks the deal as responded, and disables and
        // hides the accept button.
        accept.performClick();
        assertEquals(1, responses.size());
        assertEquals(DMTableActionProposal.DealMakingAcceptRejectExitResponse.USER_RESPONSE.ACCEPT,
                ((DMTableActionProposal.DealMakingAcceptRejectExitResponse) responses.get(0)).getUserResponse());
        assertTrue(deal.isHasResponded());
        assertFalse(accept.isEnabled());
        assertEquals(View.INVISIBLE, accept.getVisibility());

        // A new proposal carrying the same, already answered deal keeps accept hidden, so one deal
        // cannot be answered twice.
        handler.handleProposal(new DMTableActionProposal("dm-2", TableActionProposalType.DM_SUBMIT_CANCEL, deal, center, responses::add));
        assertEquals(View.INVISIBLE, accept.getVisibility());

        // A null proposal hides the whole answer view with GONE.
        handler.handleProposal(null);
        assertEquals(View.GONE, answerView.getVisibility());
    }
}
