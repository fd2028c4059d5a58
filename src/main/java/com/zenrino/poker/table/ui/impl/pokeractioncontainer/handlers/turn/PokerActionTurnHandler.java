/*
 * The user's turn on the table's turn panel: fold, check or call, and bet or raise to the amount
 * the bet panel's preset buttons or slider chose (within the proposal's limits). A tap answers the
 * live turn proposal and takes the panel down; a new turn brings it up again. While the table is
 * not the selected one (detached) the turn is kept and shown once it is.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn;

import com.zenrino.poker.common.proposals.cooked.TableActionTurnProposal;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class PokerActionTurnHandler implements PokerActionTableContainer.IHandler,
        IPokerActionTurnOptionButtonsView.Listener, IPokerActionTurnOptionBetPanelView.Listener {

    /** The bet panel has five preset buttons at most. */
    private static final int MAX_PRESETS = 5;

    private IPokerActionTableViewProvider provider;
    private TableActionTurnProposal proposal;
    /** The panel while it shows the turn, else null. */
    private IPokerActionTurnOptionPanelView panel;
    private long betTo;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.TURN_OPTIONS;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        show();
    }

    @Override
    public void detached() {
        hide();
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        if (this.proposal == proposal) {
            return;
        }
        this.proposal = (TableActionTurnProposal) proposal;
        show();
    }

    private void show() {
        if (provider == null || proposal == null) {
            hide();
            return;
        }
        IPokerActionTurnOptionPanelView view = provider.getTurnActionView();
        if (view == null) {
            return;
        }
        panel = view;
        TableActionTurnProposal p = proposal;
        betTo = p.getMinBetTo();

        IPokerActionTurnOptionButtonsView buttons = view.getActionButtonsView();
        buttons.setListener(this);
        buttons.setupFoldButton(ActionType.FOLD, text(RR_basepokerapp.string.table_action_badge_fold), null);
        buttons.setFoldButtonVisible(true);
        buttons.setFoldButtonEnabled(true);
        if (p.canCheck()) {
            buttons.setupCheckButton(ActionType.CHECK, text(RR_basepokerapp.string.table_action_badge_check), null);
        } else {
            buttons.setupCheckButton(ActionType.CALL, text(RR_basepokerapp.string.table_action_badge_call), p.getFormatter().format(p.getCallAmount()));
        }
        buttons.setCheckButtonVisible(true);
        buttons.setCheckButtonEnabled(true);
        buttons.setRaiseButtonVisible(p.isBetOffered());
        buttons.setRaiseButtonEnabled(p.isBetOffered());
        if (p.isBetOffered()) {
            String title = text(p.isRaise() ? RR_basepokerapp.string.table_action_badge_raise : RR_basepokerapp.string.table_action_badge_bet);
            buttons.setupRaiseButton(p.getBetActionType(), title, p.getFormatter().format(betTo));

            IPokerActionTurnOptionBetPanelView betPanel = view.getBetPanelView();
            betPanel.setListener(this);
            long[] presets = p.getPresets();
            int count = Math.min(presets.length, MAX_PRESETS);
            betPanel.setNumberOfButtons(count);
            for (int i = 0; i < count; i++) {
                String caption = presets[i] == p.getMaxBetTo() ? text(RR_basepokerapp.string.table_action_all_in) : p.getFormatter().format(presets[i]);
                betPanel.setupButton(i, caption, presets[i], true, p.getFormatter(), p.getSmallBlind(), p.getBigBlind());
            }
            betPanel.setButtonSelected(-1);
            betPanel.setupSlider(betTo, p.getMinBetTo(), p.getMaxBetTo(), Math.max(1, p.getBigBlind()));
        }
        view.setBetPanelVisible(p.isBetOffered());
        view.makeVisible();
    }

    private void hide() {
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }
    }

    private static String text(String key) {
        return ResourcesManager.getString(key);
    }

    @Override
    public void onPokerTurnActionButtonClick(IPokerActionTurnOptionButtonsView source, ActionType actionType) {
        TableActionTurnProposal p = proposal;
        if (p == null || p.getResponseListener() == null) {
            return;
        }
        ITableActionResponse response;
        switch (actionType) {
            case FOLD:
                response = p.makeFoldResponse();
                break;
            case CHECK:
            case CALL:
                response = p.makeCheckCallResponse();
                break;
            default:
                response = p.makeBetResponse(betTo);
                break;
        }
        // One answer per turn: the panel goes down until the next turn comes.
        proposal = null;
        hide();
        p.getResponseListener().handleTableActionResponse(response);
    }

    @Override
    public void onBetSliderPosChanged(IPokerActionTurnOptionBetPanelView source, long position) {
        source.setButtonSelected(-1);
        chooseBet(position);
    }

    @Override
    public void onBetButtonClick(IPokerActionTurnOptionBetPanelView source, int buttonIndex) {
        TableActionTurnProposal p = proposal;
        if (p == null) {
            return;
        }
        long[] presets = p.getPresets();
        if (buttonIndex >= 0 && buttonIndex < presets.length) {
            source.setButtonSelected(buttonIndex);
            chooseBet(presets[buttonIndex]);
            source.setSliderPosition(betTo);
        }
    }

    /** The amount is held to the proposal's limits and shown on the raise button. */
    private void chooseBet(long amount) {
        TableActionTurnProposal p = proposal;
        if (p == null) {
            return;
        }
        betTo = Math.max(p.getMinBetTo(), Math.min(p.getMaxBetTo(), amount));
        if (panel != null) {
            panel.getActionButtonsView().updateRaiseButtonValue(p.getFormatter().format(betTo));
        }
    }
}
