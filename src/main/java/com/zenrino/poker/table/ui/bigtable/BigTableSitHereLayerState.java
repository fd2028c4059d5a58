/*
 * Turns a sit-here proposal into per-placeholder button titles and enable flags for the layer, and
 * sends the clicked seat back through the proposal's response listener. Seats in the proposal are
 * numbered by table seat, while buttons are numbered by view placeholder, so the rotator maps
 * seats to placeholders when drawing and placeholders to seats on click. After a click,
 * proposalHandled keeps the layer disabled until a different proposal instance arrives.
 */
package com.zenrino.poker.table.ui.bigtable;

import com.zenrino.poker.cashgame.proposals.cooked.TableActionTakeSeatSitHereProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.utils.ITableRotation;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

public class BigTableSitHereLayerState implements IBigTableSitHereLayerView.Listener {
    private final IBigTableSitHereLayerView layer;
    private int tableSize;
    private ITableRotation rotator;
    private TableActionTakeSeatSitHereProposal activeProposal;
    /**
     * Set when a button is clicked and cleared only when a new proposal is accepted; it drives the
     * layer's enabled state.
     */
    private boolean proposalHandled;

    public BigTableSitHereLayerState(IBigTableSitHereLayerView layer, int tableSize, ITableRotation rotator) {
        this.layer = layer;
        if(layer != null) {
            layer.setListener(this);
        }

        this.tableSize = tableSize;
        this.rotator = rotator;
    }

    /**
     * Drops the active proposal, so the layer is cleared and hidden until the next handleProposal;
     * proposalHandled is kept as it was.
     */
    public void applyConfiguration(int tableSize, ITableRotation rotator) {
        this.tableSize = tableSize;
        this.rotator = rotator;
        activeProposal = null;
        applyActiveProposal();
    }

    public void handleProposal(TableActionTakeSeatSitHereProposal proposal) {
        // Ignoring the same instance a second time stops a repeated delivery from re-enabling the
        // layer after the player has already clicked.
        if(proposal == activeProposal) return;

        proposalHandled = false;
        activeProposal = proposal;
        applyActiveProposal();
    }

    private void applyActiveProposal() {
        String[] buttonTitles = null;
        boolean hasTitle = false;
        boolean[] buttonEnables = null;
        if(activeProposal != null) {
            boolean[] seatsOpen = activeProposal.getSeatsOpen();
            boolean[] seatsReserved = activeProposal.getSeatsReserved();
            // Always ten slots, because placeholders returned by the rotator index the layer's ten
            // buttons; only seats below tableSize are filled in.
            buttonTitles = new String[10];
            buttonEnables = new boolean[10];
            for(int s = 0; s < tableSize; ++s) {
                boolean isOpen = seatsOpen != null && seatsOpen[s];
                boolean isReserved = seatsReserved != null && seatsReserved[s];
                int placeHolder = rotator.getViewPlaceHolder(s);
                // Reserved takes precedence over open. Example: a seat flagged as both reserved
                // and open gets the reserved title with a disabled button; a seat flagged as
                // neither keeps a null title, so its button is hidden.
                if(isReserved) {
                    buttonTitles[placeHolder] = ResourcesManager.getString(RR_basepokerapp.string.table_seat_reserved);
                    buttonEnables[placeHolder] = false;
                    hasTitle = true;
                } else if(isOpen) {
                    buttonTitles[placeHolder] = ResourcesManager.getString(RR_basepokerapp.string.table_action_sit_here);
                    buttonEnables[placeHolder] = true;
                    hasTitle = true;
                }
            }
        }
        if(layer != null) {
            layer.setButtonTitles(buttonTitles, buttonEnables);
            // The layer is shown only if at least one seat received a title; with no proposal both
            // arrays are null and the layer is hidden.
            layer.setLayerVisible(hasTitle);
            layer.setLayerEnabled(!proposalHandled);
        }
    }

    @Override
    public void onSitHereButtonClicked(IBigTableSitHereLayerView layer, int placeHolder) {
        int seat = rotator.getSeatByPlaceholder(placeHolder);
        if(activeProposal != null) {
            ITableActionResponse response = activeProposal.makeResponse(seat);
            activeProposal.getResponseListener().handleTableActionResponse(response);
        }
        // Set even when there is no active proposal, so the layer stays disabled until
        // handleProposal receives a different proposal.
        proposalHandled = true;
        if(this.layer != null) {
            this.layer.setLayerEnabled(false);
        }
    }

}
