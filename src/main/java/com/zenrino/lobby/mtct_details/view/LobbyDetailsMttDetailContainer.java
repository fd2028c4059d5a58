/*
 * Extends the single-table tournament details container with four expandable sections for
 * multi-table tournaments: rebuy/add-ons, multi-day, linked tournaments and mix-max. Each section
 * pairs a list view with an adapter that wraps a data list owned by this class. The update methods
 * refill that list, set the titles and visibility, and notify the adapter so the rows are rebuilt.
 * Clicks on linked-tournament rows reach rawSelected, which maps the row's tag back to a data
 * entry and hands tournament entries to the registered listener. onFinishInflate must run first,
 * since it finds the views and binds the adapters.
 */
package com.zenrino.lobby.mtct_details.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.zenrino.lobby.mtct_details.container.ILobbyDetailsMttDetailContainer;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsLinkedTournamentsCellVo;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsSngDetailCellVo;
import com.zenrino.lobby.mtct_details.vo.PGPokerTourneyMixMaxEntry;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.tableinfo.view.MixMaxCellView;

import java.util.ArrayList;
import java.util.List;

public class LobbyDetailsMttDetailContainer extends LobbyDetailsSngDetailContainer implements ILobbyDetailsMttDetailContainer, ExpandableTitleClickableListView.RowSelectListener {

    /**
     * The adapters hold these lists, so they are only cleared and refilled in place, never
     * reassigned.
     */
    private ArrayList<LobbyDetailsSngDetailCellVo> rebuyAddonsDataList = new ArrayList<LobbyDetailsSngDetailCellVo>();
    private ArrayList<LobbyDetailsSngDetailCellVo> multiDayDataList = new ArrayList<LobbyDetailsSngDetailCellVo>();
    /**
     * A raw list that mixes String header entries with LobbyDetailsLinkedTournamentsCellVo rows.
     * The linked adapter picks a layout for each entry by its type.
     */
    private ArrayList linkedTournamentDataList = new ArrayList();
    private ArrayList<PGPokerTourneyMixMaxEntry> mixMaxDataList = new ArrayList<PGPokerTourneyMixMaxEntry>();

    // mtt sngDetailsView components
    private ExpandableTitleListView rebuyAddonsList;
    private TLVGeneralSectionArrayAdapter rebuyAddonsAdapter;

    private ExpandableTitleListView multiDayList;
    private TLVGeneralSectionArrayAdapter multiDayAdapter;

    private ExpandableTitleClickableListView linkedTournamentList;

    private TLVLinkedTournamentSectionArrayAdapter linkedTournamentAdapter;

    private ExpandableTitleListView mixMaxList;
    private TLVMixMaxSectionArrayAdapter mixMaxAdapter;

    private LinkedTournamentRowSelectedListener linkedTournamentRowSelectedListener;

    public LobbyDetailsMttDetailContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (isInEditMode())
            return;

        // The first three sections start hidden and appear only when an update passes data.
        // Mix-max keeps its layout visibility until updateMixMaxSection sets it.
        rebuyAddonsList = (ExpandableTitleListView) findViewById(R.id.lobby_sng_tourny_details_page_rebuy_addons);
        rebuyAddonsList.setVisibility(GONE);
        rebuyAddonsList.setDelegate(listDelegate);
        rebuyAddonsAdapter = new TLVGeneralSectionArrayAdapter(getContext(), rebuyAddonsDataList);
        rebuyAddonsList.setAdapter(rebuyAddonsAdapter);

        multiDayList = (ExpandableTitleListView) findViewById(R.id.lobby_sng_tourny_details_page_multi_day);
        multiDayList.setVisibility(GONE);
        multiDayList.setDelegate(listDelegate);
        multiDayAdapter = new TLVGeneralSectionArrayAdapter(getContext(), multiDayDataList);
        multiDayList.setAdapter(multiDayAdapter);

        linkedTournamentList = (ExpandableTitleClickableListView) findViewById(R.id.lobby_sng_tourny_details_page_linked_tournaments);
        linkedTournamentList.setRowSelectListener(this);
        linkedTournamentList.setVisibility(GONE);
        linkedTournamentList.setDelegate(listDelegate);
        linkedTournamentAdapter = new TLVLinkedTournamentSectionArrayAdapter(getContext(), linkedTournamentDataList);
        linkedTournamentList.setAdapter(linkedTournamentAdapter);

        mixMaxList = (ExpandableTitleListView) findViewById(R.id.lobby_mtt_tourny_details_page_mix_max);
        mixMaxAdapter = new TLVMixMaxSectionArrayAdapter(getContext(), mixMaxDataList);
        mixMaxList.setDelegate(listDelegate);
        mixMaxList.setAdapter(mixMaxAdapter);
    }


    @Override
    public void dataUpdated() {
        // After the base update, refreshes the rebuy and mix-max rows. The multi-day and linked
        // sections are refreshed by their own update calls.
        super.dataUpdated();
        rebuyAddonsAdapter.notifyDataSetChanged();
        mixMaxAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateRebuyAddonSection(String title, String subTitle, List<LobbyDetailsSngDetailCellVo> cellVoList) {
        rebuyAddonsDataList.clear();
        // A null list hides the section and blanks its texts. An empty non-null list still shows
        // the section, with its title and no rows.
        if (cellVoList == null) {
            rebuyAddonsList.setTitleText("");
            rebuyAddonsList.setSubTitleText("");
            rebuyAddonsList.setVisibility(GONE);
        } else {
            rebuyAddonsList.setTitleText(title);
            rebuyAddonsList.setSubTitleText(subTitle);
            rebuyAddonsDataList.addAll(cellVoList);
            rebuyAddonsList.setVisibility(VISIBLE);
        }
        rebuyAddonsAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMultiDaySection(String sectionTitle, List<LobbyDetailsSngDetailCellVo> cellVoList, LobbyDetailsSngDetailCellVo startTimeRow, LobbyDetailsSngDetailCellVo durationRow, LobbyDetailsSngDetailCellVo tournamentEndTimeRow) {
    }

    @Override
    public void updateMultiDaySection(String title, List<LobbyDetailsSngDetailCellVo> cellVoList) {
        multiDayDataList.clear();
        if (cellVoList == null) {
            multiDayList.setTitleText("");
            multiDayList.setVisibility(GONE);
        } else {
            multiDayList.setTitleText(title);
            multiDayDataList.addAll(cellVoList);
            multiDayList.setVisibility(VISIBLE);
        }
        multiDayAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateLinkedTournamentsSection(String title, List cellVoList) {
        linkedTournamentDataList.clear();
        if (cellVoList == null) {
            linkedTournamentList.setTitleText("");
            linkedTournamentList.setVisibility(GONE);
        } else {
            linkedTournamentList.setTitleText(title);
            linkedTournamentDataList.addAll(cellVoList);
            linkedTournamentList.setVisibility(VISIBLE);
        }
        linkedTournamentAdapter.notifyDataSetChanged();
    }


    @Override
    public void updateMixMaxSection(String title, String subTitle, List<PGPokerTourneyMixMaxEntry> dataList, boolean forceShow) {
        // Unlike the other sections, the data is replaced only when forceShow is true, and the
        // adapter is not notified here; the rows refresh on the next dataUpdated. With forceShow
        // true, dataList must be non-null, because addAll throws on null.
        if (forceShow) {
            mixMaxList.setVisibility(VISIBLE);
            mixMaxList.setTitleText(title);
            mixMaxList.setSubTitleText(subTitle);
            mixMaxDataList.clear();
            mixMaxDataList.addAll(dataList);
        } else
            mixMaxList.setVisibility(GONE);
    }

    @Override
    public void setLinkedTournamentRowSelectedListener(LinkedTournamentRowSelectedListener linkedTournamentRowSelectedListener) {
        this.linkedTournamentRowSelectedListener = linkedTournamentRowSelectedListener;
    }

    @Override
    public void rawSelected(ExpandableTitleClickableListView view, View row) {
        if (linkedTournamentRowSelectedListener != null) {
            // The tag holds the adapter position recorded when the row's view was inflated. The
            // exact class check drops String header entries, so only tournament rows reach the
            // listener.
            int ind = (Integer) row.getTag();
            Object obj = linkedTournamentDataList.get(ind);
            if (obj.getClass() == LobbyDetailsLinkedTournamentsCellVo.class) {
                LobbyDetailsLinkedTournamentsCellVo cell = (LobbyDetailsLinkedTournamentsCellVo) obj;
                linkedTournamentRowSelectedListener.rowSelected(cell);
            }
        }
    }

    /**
     * Builds mix-max rows. It reuses the convertView as a MixMaxCellView or inflates a new one,
     * colours it by position and fills in the level range and table size.
     */
    private static class TLVMixMaxSectionArrayAdapter extends ArrayAdapter<PGPokerTourneyMixMaxEntry> {

        public TLVMixMaxSectionArrayAdapter(Context context, List<PGPokerTourneyMixMaxEntry> dataList) {
            // Both resource ids are 0 because getView is overridden, so the adapter's own
            // inflation is never used.
            super(context, 0, 0, dataList);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MixMaxCellView view = (MixMaxCellView) convertView;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = (MixMaxCellView) inflater.inflate(R.layout.lobby_tourny_mix_max_cell, null);
            }
            view.setBackgroundColor(LobbyDetailsSngDetailContainer.getDetailsCellBackgroundColor(position));
            PGPokerTourneyMixMaxEntry cellVo = getItem(position);
            if (cellVo != null) {
                view.setLevel(cellVo.levelRange);
                view.setTableSize(cellVo.displayTableSize);
            }
            return view;
        }
    }

    /**
     * Odd positions get the light selector and even ones the dark; for example, position 3 is
     * light and position 4 is dark.
     */
    protected static int getDetailsCellBackground(int position) {
        return ((position & 1) == 1) ? R.drawable.selector_lobby_details_light_cell : R.drawable.selector_lobby_details_dark_cell;
    }

    /**
     * Renders the linked-tournament list, where String entries become header cells and
     * LobbyDetailsLinkedTournamentsCellVo entries become value cells showing the tournament title.
     */
    public static class TLVLinkedTournamentSectionArrayAdapter extends ArrayAdapter<Object> {

        TLVLinkedTournamentSectionArrayAdapter(Context context, List<Object> cellVoList) {
            super(context, 0, cellVoList);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            Object obj = getItem(position);
            LobbyDetailsLinkedTournamentsCellVo cellVoLinkedTournament = null;
            String cellVo = null;
            if (obj.getClass() == LobbyDetailsLinkedTournamentsCellVo.class)
                cellVoLinkedTournament = (LobbyDetailsLinkedTournamentsCellVo) obj;
            else
                cellVo = (String) obj;
            // A recycled view is kept only if it has the text view that the entry's type needs:
            // headers need R.id.title and tournament rows need R.id.text1. Otherwise the matching
            // layout is inflated.
            boolean createNewView = true;
            if (view != null) {
                if (cellVoLinkedTournament == null)
                    createNewView = (view.findViewById(R.id.title) == null);
                else
                    createNewView = (view.findViewById(R.id.text1) == null);
            }
            if (createNewView) {
                LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(cellVoLinkedTournament == null ? R.layout.lobby_mtct_linked_tournament_header_cell : R.layout.lobby_mtct_linked_tournament_value_cell, null);
                // The tag is set only when a view is inflated. rawSelected reads it back to find
                // the data entry for a clicked row.
                view.setTag(Integer.valueOf(position));
            }
            // Headers get a plain colour chosen by position. Tournament rows get a selector
            // drawable that alternates light and dark by position.
            if (cellVoLinkedTournament == null) {
                view.setBackgroundColor(LobbyDetailsSngDetailContainer.getDetailsCellBackgroundColor(position));
                TextView textView = (TextView) view.findViewById(R.id.title);
                textView.setText(cellVo);
            } else {
                view.setBackgroundResource(getDetailsCellBackground(position));
                TextView textView = (TextView) view.findViewById(R.id.text1);
                textView.setText(cellVoLinkedTournament.title);
            }
            return view;
        }
    }

}
