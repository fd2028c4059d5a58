/*
 * The actions the user may pick before his turn in the action area: the live auto-options
 * proposal (slot AUTO_OPTIONS) on the auto-options panel, with the picked one marked; a button
 * answers the proposal (the picked one again takes the pick back).
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options;

import com.zenrino.poker.common.proposals.cooked.TableActionAutoOptionsProposal;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

/**
 * Serves one slot, AUTO_OPTIONS: attached and handleProposal may come in either order, since each
 * stores its part and calls show, which draws only once both a provider and a proposal are
 * present.
 */
public class PokerActionAutoOptionsHandler implements PokerActionTableContainer.IHandler, IPokerActionAutoOptionsPanelView.Listener {

    /**
     * Set in attached and cleared in detached; while it is null, show does nothing, so a proposal
     * that comes before attach is kept and drawn on attach.
     */
    private IPokerActionTableViewProvider provider;
    /**
     * Fetched from the provider on the first show that has a provider, then kept until detached.
     */
    private IPokerActionAutoOptionsPanelView panel;
    /**
     * The latest proposal; null means nothing is offered and the panel is dismissed.
     */
    private TableActionAutoOptionsProposal proposal;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.AUTO_OPTIONS;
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
        // A null proposal passes the cast and hides the panel; any other object must be a
        // TableActionAutoOptionsProposal or the cast throws ClassCastException.
        this.proposal = (TableActionAutoOptionsProposal) proposal;
        show();
    }

    /**
     * Any option not named in the cases gets the call-any label from the default branch.
     */
    private static String title(PokerAutoOption option) {
        switch (option) {
            case FOLD:
                return ResourcesManager.getString(RR_basepokerapp.string.table_auto_option_fold);
            case CHECK_FOLD:
                return ResourcesManager.getString(RR_basepokerapp.string.table_auto_option_check_fold);
            case CHECK:
                return ResourcesManager.getString(RR_basepokerapp.string.table_auto_option_check);
            case CALL:
                return ResourcesManager.getString(RR_basepokerapp.string.table_auto_option_call);
            default:
                return ResourcesManager.getString(RR_basepokerapp.string.table_auto_option_call_any);
        }
    }

    private void show() {
        if (provider == null) {
            return;
        }
        if (panel == null) {
            panel = provider.getAutoOptionsPanelView();
        }
        if (panel == null) {
            return;
        }
        // A cleared proposal dismisses the panel but keeps the reference, so the next proposal
        // reuses it.
        if (proposal == null) {
            panel.dismiss();
            return;
        }
        PokerAutoOption[] options = proposal.getOptions();
        IPokerActionAutoOptionsPanelView.ButtonDataHolder[] buttons = new IPokerActionAutoOptionsPanelView.ButtonDataHolder[options.length];
        // Stays -1 when the picked option is not in the list; for options FOLD, CHECK, CALL with
        // CALL picked, the loop leaves 2.
        int selected = -1;
        for (int i = 0; i < options.length; i++) {
            buttons[i] = new IPokerActionAutoOptionsPanelView.ButtonDataHolder(options[i], title(options[i]),
                    options[i] == PokerAutoOption.CALL ? proposal.getCallText() : "", true);
            if (options[i] == proposal.getSelected()) {
                selected = i;
            }
        }
        panel.setListener(this);
        panel.setupButtons(buttons);
        // Comes after setupButtons so that the index points into the new buttons, not the ones
        // from the previous draw.
        panel.setButtonSelected(selected);
        panel.makeVisible();
    }

    @Override
    public void onPokerAutoOptionButtonClick(IPokerActionAutoOptionsPanelView source, int buttonIndex) {
        // Taps that come after the proposal was cleared are dropped.
        if (proposal == null) {
            return;
        }
        PokerAutoOption[] options = proposal.getOptions();
        // The index is matched against the current proposal's options, the same array show last
        // drew, so 2 with options FOLD, CHECK, CALL answers CALL.
        if (buttonIndex >= 0 && buttonIndex < options.length) {
            proposal.getResponseListener().handleTableActionResponse(proposal.makeResponse(options[buttonIndex]));
        }
    }
}
