/*
 * An option of the user's seat in the action area, one slot each: post the blind (POST_BLIND,
 * the post-blind panel: post now or wait for the big blind), muck or show (MUCK_SHOW), show or
 * don't show (SHOW_DONT_SHOW), I am back (IAM_BACK). The live proposal (a yes/no message) shows
 * its panel; a button answers it.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.seatoptions;

import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.IPokerActionView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * One instance serves one slot, given at construction; it implements all four panel listeners, but
 * show sets it only as the listener of the panel its type selects.
 */
public class PokerActionSeatOptionsHandler implements PokerActionTableContainer.IHandler, IPokerActionPostBlindPanelView.Listener,
        IPokerActionMuckShowButtonPanelView.Listener, IPokerActionShowDontShowButtonPanelView.Listener, IPokerActionIamBackPanelView.Listener {

    private final TableActionProposalType type;
    private IPokerActionTableViewProvider provider;
    /**
     * Fetched on the first show that has a proposal and kept until detached, so later proposals
     * reuse the same panel.
     */
    private IPokerActionView panel;
    /**
     * The latest yes/no proposal; null hides the panel.
     */
    private TableActionGenericMessageProposal proposal;

    public PokerActionSeatOptionsHandler(TableActionProposalType type) {
        this.type = type;
    }

    @Override
    public TableActionProposalType type() {
        return type;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        show();
    }

    @Override
    public void detached() {
        if (panel != null) {
            panel.dismiss();
        }
        panel = null;
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        // Null passes the cast and hides the panel; any other object must be a
        // TableActionGenericMessageProposal or the cast throws ClassCastException.
        this.proposal = (TableActionGenericMessageProposal) proposal;
        show();
    }

    /**
     * Needs a non-null provider; show calls it only after checking that.
     */
    private IPokerActionView panelOfType() {
        switch (type) {
            case POST_BLIND:
                return provider.getPostBlindPanelView();
            case MUCK_SHOW:
                return provider.getMuckShowPanelView();
            case SHOW_DONT_SHOW:
                return provider.getShowDontShowPanelView();
            default:
                return provider.getIamBackPanelView();
        }
    }

    private void show() {
        // With no proposal and no panel yet there is nothing to hide, so the panel is not fetched
        // at all.
        if (provider == null || (proposal == null && panel == null)) {
            return;
        }
        if (panel == null) {
            panel = panelOfType();
        }
        if (panel == null) {
            return;
        }
        // A cleared proposal hides the panel but keeps it for the next proposal.
        if (proposal == null) {
            panel.dismiss();
            return;
        }
        if (panel instanceof IPokerActionPostBlindPanelView) {
            IPokerActionPostBlindPanelView blind = (IPokerActionPostBlindPanelView) panel;
            blind.setListener(this);
            // The proposal's message is shown as the accept button's value, for example the blind
            // amount text it carries.
            blind.setupAcceptButton(ResourcesManager.getString(RR_basepokerapp.string.table_post_blind), proposal.getMessage());
            // Waiting has no amount, so its value is empty.
            blind.setupCancelButton(ResourcesManager.getString(RR_basepokerapp.string.table_wait_for_big_blind), "");
            blind.setReasonText(ResourcesManager.getString(RR_basepokerapp.string.table_post_blind_reason));
        } else if (panel instanceof IPokerActionMuckShowButtonPanelView) {
            IPokerActionMuckShowButtonPanelView muckShow = (IPokerActionMuckShowButtonPanelView) panel;
            muckShow.setListener(this);
            muckShow.setMuckButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_muck));
            muckShow.setShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_show_cards));
        } else if (panel instanceof IPokerActionShowDontShowButtonPanelView) {
            IPokerActionShowDontShowButtonPanelView showDontShow = (IPokerActionShowDontShowButtonPanelView) panel;
            showDontShow.setListener(this);
            showDontShow.setDontShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_dont_show));
            showDontShow.setShowButtonTitle(ResourcesManager.getString(RR_basepokerapp.string.table_show_cards));
        } else {
            ((IPokerActionIamBackPanelView) panel).setListener(this);
        }
        // Shown only after the listener and texts are set, so the first tap already reaches this
        // handler.
        panel.makeVisible();
    }

    /**
     * Does nothing when there is no proposal or it has no response listener, so taps after the
     * proposal was cleared are dropped.
     */
    private void answer(boolean yes) {
        if (proposal != null && proposal.getResponseListener() != null) {
            // The answer is built by the proposal itself from the boolean, then returned to the
            // proposal's response listener.
            proposal.getResponseListener().handleTableActionResponse(proposal.makeResponse(yes));
        }
    }

    @Override
    public void onPokerPostBlindButtonClick(IPokerActionPostBlindPanelView source, boolean accepted) {
        // The accept button answers yes, posting the blind; the cancel button answers no, waiting
        // for the big blind.
        answer(accepted);
    }

    @Override
    public void onMuckbuttonClick(IPokerActionMuckShowButtonPanelView source) {
        // Mucking is the no answer of the muck/show proposal.
        answer(false);
    }

    @Override
    public void onShowbuttonClick(IPokerActionMuckShowButtonPanelView source) {
        // Showing the cards is its yes answer.
        answer(true);
    }

    @Override
    public void onDontShowbuttonClick(IPokerActionShowDontShowButtonPanelView source) {
        // Not showing is the no answer of the show/don't show proposal.
        answer(false);
    }

    @Override
    public void onShowbuttonClick(IPokerActionShowDontShowButtonPanelView source) {
        // Showing the cards is its yes answer.
        answer(true);
    }

    @Override
    public void onIamBackClick(IPokerActionIamBackPanelView source) {
        answer(true);
    }
}
