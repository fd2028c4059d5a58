/*
 * The user's turn in the action area: it shows the live turn proposal (slot TURN_OPTIONS) on the
 * turn panel the view provider gives it: fold, check or call with the amount, bet or raise with
 * the amount chosen on the bet panel (its presets and slider, within the proposal's limits). A
 * button answers the proposal it was set up for, through the proposal's response listener; the
 * panel goes away with the answer or when the proposal is withdrawn.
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

/**
 * The live proposal is kept until it is answered or withdrawn. The same object listens to both the
 * buttons view and the bet panel view, so every click lands here and reads the current proposal
 * and betTo.
 */
public class PokerActionTurnOptionsHandler implements PokerActionTableContainer.IHandler,
        IPokerActionTurnOptionButtonsView.Listener, IPokerActionTurnOptionBetPanelView.Listener {

    private IPokerActionTableViewProvider provider;
    private IPokerActionTurnOptionPanelView panel;
    private TableActionTurnProposal proposal;
    /**
     * betTo is the amount the bet or raise button sends. Every show resets it to the proposal's
     * minimum, and selectBetTo keeps it within the proposal's min..max.
     */
    private long betTo;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.TURN_OPTIONS;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        // A proposal that arrived before the provider was attached is shown now.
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
        // There is no identity check here. The same proposal delivered again runs show again,
        // which resets betTo to the minimum and clears the preset selection. A null proposal
        // withdraws the panel.
        this.proposal = (TableActionTurnProposal) proposal;
        show();
    }

    private void show() {
        if (provider == null) {
            return;
        }
        // The panel is fetched once and cached until detach. If the provider has none, the
        // proposal is kept but nothing is drawn.
        if (panel == null) {
            panel = provider.getTurnActionView();
        }
        if (panel == null) {
            return;
        }
        if (proposal == null) {
            panel.dismiss();
            return;
        }
        IPokerActionTurnOptionButtonsView buttons = panel.getActionButtonsView();
        // The listener and all three buttons are set up again on every show, so a panel reused
        // from an earlier turn carries nothing stale.
        buttons.setListener(this);
        buttons.setupFoldButton(ActionType.FOLD, ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_fold), "");
        buttons.setFoldButtonVisible(true);
        buttons.setFoldButtonEnabled(true);
        // A check shows no amount. A call shows the formatted call amount under its title.
        if (proposal.canCheck()) {
            buttons.setupCheckButton(ActionType.CHECK, ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_check), "");
        } else {
            buttons.setupCheckButton(ActionType.CALL, ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_call),
                    proposal.getFormatter().format(proposal.getCallAmount()));
        }
        buttons.setCheckButtonVisible(true);
        buttons.setCheckButtonEnabled(true);
        // When no bet is offered, the raise button and the whole bet panel are hidden, and betTo
        // keeps its old value, which no button can send.
        boolean bet = proposal.isBetOffered();
        buttons.setRaiseButtonVisible(bet);
        buttons.setRaiseButtonEnabled(bet);
        panel.setBetPanelVisible(bet);
        if (bet) {
            betTo = proposal.getMinBetTo();
            // The action type comes from the proposal, and the label reads raise or bet according
            // to isRaise. The value shown starts at the minimum bet-to.
            buttons.setupRaiseButton(proposal.getBetActionType(), ResourcesManager.getString(proposal.isRaise()
                    ? RR_basepokerapp.string.table_action_badge_raise : RR_basepokerapp.string.table_action_badge_bet), proposal.getFormatter().format(betTo));
            IPokerActionTurnOptionBetPanelView betPanel = panel.getBetPanelView();
            betPanel.setListener(this);
            long[] presets = proposal.getPresets();
            betPanel.setNumberOfButtons(presets.length);
            for (int i = 0; i < presets.length; i++) {
                betPanel.setupButton(i, presetCaption(presets[i]), presets[i], true, proposal.getFormatter(), proposal.getSmallBlind(), proposal.getBigBlind());
            }
            // No preset is selected at first, because the starting amount is the minimum, not a
            // chosen preset.
            betPanel.setButtonSelected(-1);
            // The slider moves in big-blind steps. Math.max keeps the step at 1 even when the big
            // blind is 0.
            betPanel.setupSlider(betTo, proposal.getMinBetTo(), proposal.getMaxBetTo(), Math.max(1, proposal.getBigBlind()));
        }
        panel.makeVisible();
    }

    /**
     * The pot preset is named, the others show their amount; the largest is all in when it is
     * the whole stack.
     */
    private String presetCaption(long value) {
        // All in is checked before the pot preset, so a preset equal to both is captioned all in.
        // For example, with a round bet of 200 and a stack of 1800, a preset of 2000 reads all in.
        if (value == proposal.getRoundBet() + proposal.getStack()) {
            return ResourcesManager.getString(RR_basepokerapp.string.table_action_all_in);
        }
        // For example, with a pot of 300, a call amount of 100 and a round bet of 50, the pot
        // raise is 300 + 2*100 + 50 = 550, and a preset of exactly 550 is captioned pot.
        long potRaise = proposal.getPot() + 2 * proposal.getCallAmount() + proposal.getRoundBet();
        if (value == potRaise) {
            return ResourcesManager.getString(RR_basepokerapp.string.table_bet_option_pot);
        }
        return proposal.getFormatter().format(value);
    }

    private void answer(ITableActionResponse response) {
        // The proposal is cleared before the response listener is called, so any click that comes
        // during or after the answer finds no proposal and does nothing.
        TableActionTurnProposal answered = proposal;
        proposal = null;
        if (panel != null) {
            panel.dismiss();
        }
        answered.getResponseListener().handleTableActionResponse(response);
    }

    @Override
    public void onPokerTurnActionButtonClick(IPokerActionTurnOptionButtonsView source, ActionType actionType) {
        // Clicks that come after an answer or a withdrawal are ignored.
        if (proposal == null) {
            return;
        }
        if (actionType == ActionType.FOLD) {
            answer(proposal.makeFoldResponse());
        } else if (actionType == ActionType.CHECK || actionType == ActionType.CALL) {
            answer(proposal.makeCheckCallResponse());
        } else {
            // Any other type is the bet or raise type the raise button was set up with, and it
            // sends the current, clamped betTo.
            answer(proposal.makeBetResponse(betTo));
        }
    }

    @Override
    public void onBetSliderPosChanged(IPokerActionTurnOptionBetPanelView source, long position) {
        // Moving the slider clears the preset selection, because the amount no longer follows a
        // preset.
        selectBetTo(position);
        source.setButtonSelected(-1);
    }

    @Override
    public void onBetButtonClick(IPokerActionTurnOptionBetPanelView source, int buttonIndex) {
        if (proposal == null) {
            return;
        }
        long[] presets = proposal.getPresets();
        // An index outside the current presets is ignored.
        if (buttonIndex < 0 || buttonIndex >= presets.length) {
            return;
        }
        selectBetTo(presets[buttonIndex]);
        source.setButtonSelected(buttonIndex);
        // The slider moves to the clamped amount, so it agrees with the raise button's value.
        source.setSliderPosition(betTo);
    }

    private void selectBetTo(long value) {
        // Before the first show, after a detach, or once the proposal is gone, the amount is not
        // changed.
        if (proposal == null || panel == null) {
            return;
        }
        // Clamping works like this: with a minimum of 200 and a maximum of 2000, a value of 5000
        // becomes 2000 and a value of 50 becomes 200.
        betTo = Math.max(proposal.getMinBetTo(), Math.min(value, proposal.getMaxBetTo()));
        panel.getActionButtonsView().updateRaiseButtonValue(proposal.getFormatter().format(betTo));
    }
}
