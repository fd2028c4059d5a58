/*
 * State of the Spins lobby (LobbySngJpActivityId). It subscribes PGPokerSngJpLobbyImpl for its
 * money type and shows the cards it delivers, keeping the selected card (the first at start, or
 * the same card id after an update). The header shows the selected card's name and what it can
 * win; tapping a card selects it; the info button shows the card's parameters. Play now (or play
 * ultra) registers for a game of the selected card and opens its table.
 */
package com.zenrino.lobby.sngjp.state;

import com.zenrino.core.ui.factory.BaseActivityStateFactory;
import com.zenrino.core.ui.state.ActivityIdTag;
import com.zenrino.lobby.common.state.LobbyBaseActivityState;
import com.zenrino.lobby.sngjp.model.PGPokerSngJpLobbyImpl;
import com.zenrino.lobby.sngjp.ui.container.ILobbySngJpViewContainer;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.poker.manager.GamesManager;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.state.PortTableActivityState;
import com.zenrino.poker.table.ui.state.TableActivityState;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

@ActivityIdTag("LobbySngJpActivityId")
public class LobbySngJpActivityState extends LobbyBaseActivityState<PGSngJpLobbyEntry>
        implements PGPokerSngJpLobbyImpl.Listener, ILobbySngJpViewContainer.Listener<PGSngJpLobbyEntry> {

    private PGPokerSngJpLobbyImpl model;
    private List<PGSngJpLobbyEntry> entries = new ArrayList<>();
    private int selected;

    @Override
    public String activityTitle() {
        return ResourcesManager.getString(RR_basepokerapp.string.main_menu_spins_btn);
    }

    private ILobbySngJpViewContainer<PGSngJpLobbyEntry> view() {
        return (ILobbySngJpViewContainer<PGSngJpLobbyEntry>) lobbyView;
    }

    @Override
    protected void onAttached() {
        super.onAttached();
        view().setWinUpToLabelText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_win_up_to));
        view().setSelectBuyInLabelText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in));
        view().setPlayNowButtonText(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_play_now));
        view().setSngJpInfoTitles(ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_more_info), ResourcesManager.getString(RR_basepokerapp.string.lobby_toaster_players),
                "", ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_buy_in), ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_prize_pool), "");
        view().setSngJpInfoContainerVisible(false);
        view().setSngJpContainerVisible(false);
    }

    @Override
    protected void startUpdates() {
        model = new PGPokerSngJpLobbyImpl(appContext(), moneyType());
        register(model);
        model.startUpdate(this);
    }

    @Override
    protected void stopUpdates() {
        model.stopUpdate();
        unregister(model);
        model = null;
    }

    @Override
    public void sngJpLobbyWasUpdated(List<PGSngJpLobbyEntry> sngJpEntries) {
        final int selectedId = selected < entries.size() ? entries.get(selected).getCardPropertiesId() : 0;
        entries = sngJpEntries;
        selected = 0;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getCardPropertiesId() == selectedId) {
                selected = i;
            }
        }
        if (lobbyView == null) {
            return;
        }
        listArriving();
        lobbyView.updateTableList(entries);
        listShown(entries.size());
        view().setSngJpContainerVisible(!entries.isEmpty());
        if (!entries.isEmpty()) {
            select(selected);
        }
    }

    private void select(int position) {
        selected = position;
        final PGSngJpLobbyEntry entry = entries.get(position);
        view().setSelectedListPosition(position);
        view().setTourneyName(entry.getName() != null ? entry.getName() : entry.getUltraName());
        view().setWinUpToValueText(formatter(entry).format(entry.getWinUpToAmount()));
    }

    private NumberFormatter formatter(PGSngJpLobbyEntry entry) {
        return formatters().formatterForEntry(entry.getGameCurrencyCode(), entry.getMoneyType() == PokerGameMoneyType.PLAY);
    }

    @Override
    public void onLobbyItemClick(int position, PGSngJpLobbyEntry itemData) {
        select(position);
    }

    @Override
    public void onInfoButtonClick() {
        if (selected < entries.size()) {
            final PGSngJpLobbyEntry entry = entries.get(selected);
            view().showSngJpInfoWithData(entry.getName(), ResourcesManager.getString(RR_basepokerapp.string.lobby_sng_jp_info_text),
                    "", String.valueOf(entry.getMaxSeats()), "", entry.makeBuyInText(formatter(entry), false), formatter(entry).format(entry.getWinUpToAmount()));
        }
    }

    @Override
    public void onInfoCloseButtonClick() {
        view().setSngJpInfoContainerVisible(false);
    }

    /**
     * The app has no further Spins info page; the panel just closes.
     */
    @Override
    public void onMoreInfoButtonClick() {
    }

    @Override
    public void onPlayNowButtonClick() {
        openGame(false);
    }

    @Override
    public void onPlayUltraButtonClick() {
        openGame(true);
    }

    /**
     * A new Spins entry of the selected card (its ultra game when asked) registers through the
     * games manager, and the table screen opens on it in portrait or landscape as the config
     * says; a game of the card already open is just shown.
     */
    private void openGame(boolean ultra) {
        if (selected >= entries.size()) {
            return;
        }
        final PGSngJpLobbyEntry entry = new PGSngJpLobbyEntry(entries.get(selected));
        entry.setUltraClicked(ultra);
        final int sngJpId = ultra ? entry.getUltraId() : entry.getSngJpId();
        final String uniqueId = "sngjp:" + sngJpId;
        final GamesManager gamesManager = appContext().sessionState().gameManager();
        final boolean isPortraitMode = appContext().appConfig().isPortraitEnabled();
        if (gamesManager.getGameEntry(uniqueId) == null) {
            gamesManager.addGameEntry(new SngJpGameTableEntry(uniqueId, appContext(), entry, sngJpId, -1, isPortraitMode));
        }
        startActivityState(BaseActivityStateFactory.stateForBaseClass(isPortraitMode ? PortTableActivityState.class : TableActivityState.class),
                new TableActivityState.OpeningData(uniqueId));
    }
}
