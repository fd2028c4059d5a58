/*
 * The detail page of a sit-and-go (and the base of the multi-table one): sections for the
 * tournament's facts, its prize pool and its players, each a titled list over a data list owned
 * here. The update methods refill a list, set the section's title and show or hide it.
 */
package com.zenrino.lobby.mtct_details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import com.zenrino.app.BaseApplication;
import com.zenrino.lobby.mtct_details.container.ILobbyDetailsSngDetailContainer;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsPrizePoolCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailPlayersCellVo;
import com.zenrino.poker.droid.lib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Each of the three sections is a SubTitleListView paired with an adapter and a data list.
 */
public class LobbyDetailsSngDetailContainer extends ScrollView implements ILobbyDetailsSngDetailContainer {

    /**
     * The lists are final and are refilled in place by fill, so each section's adapter keeps the
     * same list object it was given in bind.
     */
    private final ArrayList<LobbyDetailsSngDetailCellVo> infoDataList = new ArrayList<LobbyDetailsSngDetailCellVo>();
    private final ArrayList<LobbyDetailsSngDetailCellVo> prizePoolDataList = new ArrayList<LobbyDetailsSngDetailCellVo>();
    private final ArrayList<LobbyDetailsSngDetailCellVo> playersDataList = new ArrayList<LobbyDetailsSngDetailCellVo>();

    private SubTitleListView infoList;
    private SubTitleListView prizePoolList;
    private SubTitleListView playersList;
    /**
     * Null until onFinishInflate. The update methods and dataUpdated need inflation to have
     * finished.
     */
    private ArrayAdapter<LobbyDetailsSngDetailCellVo> infoAdapter;
    private ArrayAdapter<LobbyDetailsSngDetailCellVo> prizePoolAdapter;
    private ArrayAdapter<LobbyDetailsSngDetailCellVo> playersAdapter;

    /**
     * Hears the sections' reloads; a section that grows may push the ones below off the page, so
     * the page lays itself out again.
     */
    protected final SubTitleListView.Delegate listDelegate = new SubTitleListView.Delegate() {
        @Override
        public void onListReloaded(SubTitleListView view) {
            // Any reload of any section triggers a new layout of the whole scroll view.
            requestLayout();
        }
    };

    public LobbyDetailsSngDetailContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Even positions get the dark cell colour and odd ones the light.
     */
    public static int getDetailsCellBackgroundColor(int position) {
        // The application context is used, so this static helper works without a view.
        return ContextCompat.getColor(BaseApplication.instance(),
                (position & 1) == 1 ? R.color.lobby_details_light_cell : R.color.lobby_details_dark_cell);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor's preview nothing is looked up, and the lists and adapters stay
        // null.
        if (isInEditMode())
            return;
        // The inflated layout must contain these three ids as SubTitleListView instances.
        infoList = (SubTitleListView) findViewById(R.id.lobby_sng_tourny_details_page_info);
        prizePoolList = (SubTitleListView) findViewById(R.id.lobby_sng_tourny_details_page_prize_pool);
        playersList = (SubTitleListView) findViewById(R.id.lobby_sng_tourny_details_page_players);
        infoAdapter = bind(infoList, infoDataList);
        prizePoolAdapter = bind(prizePoolList, prizePoolDataList);
        playersAdapter = bind(playersList, playersDataList);
    }

    private ArrayAdapter<LobbyDetailsSngDetailCellVo> bind(SubTitleListView list, List<LobbyDetailsSngDetailCellVo> data) {
        TLVGeneralSectionArrayAdapter adapter = new TLVGeneralSectionArrayAdapter(getContext(), data);
        list.setDelegate(listDelegate);
        list.setAdapter(adapter);
        // Each section starts hidden until an update brings non-null cells.
        list.setVisibility(GONE);
        return adapter;
    }

    private static void fill(SubTitleListView list, ArrayAdapter<LobbyDetailsSngDetailCellVo> adapter, List<LobbyDetailsSngDetailCellVo> data,
                             String title, List<LobbyDetailsSngDetailCellVo> cells) {
        // Data is cleared first in both cases. Null hides the section and leaves it empty. An
        // empty non-null list shows the title with no rows.
        data.clear();
        if (cells == null) {
            list.setVisibility(GONE);
        } else {
            list.setTitleText(title);
            data.addAll(cells);
            list.setVisibility(VISIBLE);
        }
        // The adapter is notified even when hiding, so it never keeps rows that were cleared.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateInfoSection(String title, List<LobbyDetailsSngDetailCellVo> cells) {
        fill(infoList, infoAdapter, infoDataList, title, cells);
    }

    @Override
    public void updatePrizePoolSection(String title, List<LobbyDetailsPrizePoolCellVo> cells) {
        // Each prize row becomes a place/prize cell. Null stays null, so fill hides the section.
        List<LobbyDetailsSngDetailCellVo> rows = null;
        if (cells != null) {
            rows = new ArrayList<LobbyDetailsSngDetailCellVo>();
            for (LobbyDetailsPrizePoolCellVo cell : cells) {
                rows.add(new LobbyDetailsSngDetailCellVo(cell.place, cell.prize));
            }
        }
        fill(prizePoolList, prizePoolAdapter, prizePoolDataList, title, rows);
    }

    @Override
    public void updatePlayersSection(String title, List<LobbyDetailsSngDetailPlayersCellVo> cells) {
        // Each player becomes a name/value cell. Null stays null, so fill hides the section.
        List<LobbyDetailsSngDetailCellVo> rows = null;
        if (cells != null) {
            rows = new ArrayList<LobbyDetailsSngDetailCellVo>();
            for (LobbyDetailsSngDetailPlayersCellVo cell : cells) {
                rows.add(new LobbyDetailsSngDetailCellVo(cell.name, cell.value));
            }
        }
        fill(playersList, playersAdapter, playersDataList, title, rows);
    }

    @Override
    public void dataUpdated() {
        // fill has already notified each adapter. This repeats the notice for all three at once
        // after a full update.
        infoAdapter.notifyDataSetChanged();
        prizePoolAdapter.notifyDataSetChanged();
        playersAdapter.notifyDataSetChanged();
    }
}
