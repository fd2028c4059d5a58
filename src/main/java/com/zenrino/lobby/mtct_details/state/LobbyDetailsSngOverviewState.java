/*
 * Drives the overview page of a sit-and-go (landscape): name, status, the main facts and the
 * register and unregister buttons, which show as the user's registration and the tournament's
 * status allow. Button presses go to the listener (the details screen).
 */
package com.zenrino.lobby.mtct_details.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsSngOverviewContainer;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.PGMtctDetailsLobbyEntry;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the container and also serves as its button listener, passing each press on to the
 * details screen's listener.
 */
public class LobbyDetailsSngOverviewState implements ILobbyDetailsSngOverviewState, ILobbyDetailsSngOverviewContainer.Listener {

    public interface Listener {
        void onDetailsButtonPressed();

        void onRegistrationButtonPressed();

        void onUnRegistrationButtonPressed();
    }

    protected final AppContext appContext;
    protected final NumberFormatter numberFormatter;
    private final Listener listener;
    /**
     * Null before onAttachToContainer and after onDetachFromContainer. onDataUpdate checks for
     * that.
     */
    protected ILobbyDetailsSngOverviewContainer container;
    /**
     * One instance per state, so a button disabled during a request keeps that flag across data
     * updates.
     */
    private final RegistrationButtons buttons = new RegistrationButtons();
    /**
     * The latest details, stored even when no container is attached, so onResume can redraw them.
     */
    private PGMtctDetailsLobbyEntry lastData;

    public LobbyDetailsSngOverviewState(AppContext appContext, NumberFormatter numberFormatter, Listener listener) {
        this.appContext = appContext;
        this.numberFormatter = numberFormatter;
        this.listener = listener;
    }

    @Override
    public void onAttachToContainer(ILobbyDetailsSngOverviewContainer container) {
        this.container = container;
        container.setOverviewListener(this);
        // Both buttons start hidden. The first onDataUpdate decides through
        // RegistrationButtons.update whether they show.
        container.setRegistrationButtonVisible(false);
        container.setUnRegistrationButtonVisible(false);
    }

    @Override
    public void onDetachFromContainer() {
        // The listener is cleared before the container is dropped, so presses after detaching no
        // longer reach this state.
        container.setOverviewListener(null);
        container = null;
    }

    @Override
    public void onResume() {
        // Replays the stored details. Before any data arrives this does nothing, and while
        // detached onDataUpdate returns early.
        if (lastData != null) {
            onDataUpdate(lastData);
        }
    }

    @Override
    public void onPause() {
    }

    /**
     * Override hook. It returns a new mutable list of three cells (buy-in, prize pool, players),
     * so a subclass can append to it; the multi-table overview adds start time and chips.
     */
    protected List<LobbyDetailsSngDetailCellVo> overviewCells(PGMtctLobbyEntry entry) {
        List<LobbyDetailsSngDetailCellVo> cells = new ArrayList<LobbyDetailsSngDetailCellVo>();
        cells.add(LobbyDetailsCells.buyInCell(entry, numberFormatter));
        cells.add(LobbyDetailsCells.prizePoolCell(entry, numberFormatter));
        cells.add(LobbyDetailsCells.playersCell(entry));
        return cells;
    }

    @Override
    public void onDataUpdate(PGMtctDetailsLobbyEntry detailsLobbyEntry) {
        // Stored before the container check, so details received while detached still show on a
        // later onResume once a container is attached.
        lastData = detailsLobbyEntry;
        if (container == null) {
            return;
        }
        PGMtctLobbyEntry entry = detailsLobbyEntry.getLobbyEntry();
        container.setTournamentName(entry.getEntryName());
        container.setTournamentStatus(LobbyDetailsCells.statusText(entry.getMtctStatus()));
        container.updateOverviewCells(overviewCells(entry));

        // Buttons come last. Their visibility depends on whether the user can register or
        // unregister for this entry.
        buttons.update(container, appContext, entry);
    }

    @Override
    public void setRegistrationButtonEnabled(boolean enabled) {
        // RegistrationButtons records the flag even with a null container, so the next update
        // applies it again.
        buttons.setRegistrationEnabled(container, enabled);
    }

    @Override
    public void setUnRegistrationButtonEnabled(boolean enabled) {
        buttons.setUnRegistrationEnabled(container, enabled);
    }

    @Override
    public void onRegistrationButtonPressed() {
        // Presses are not handled here. Each one goes to the listener given at construction.
        listener.onRegistrationButtonPressed();
    }

    @Override
    public void onUnRegistrationButtonPressed() {
        listener.onUnRegistrationButtonPressed();
    }

    @Override
    public void onDetailsButtonPressed() {
        listener.onDetailsButtonPressed();
    }
}
