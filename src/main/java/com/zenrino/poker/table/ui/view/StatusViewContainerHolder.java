/*
 * The status strip over the big table (id table_action_bar, layout table_action_bar) as a table
 * holder: it shows the selected table's status message (the turn area's: waiting for the next
 * hand ...), else its identifier. Every game gets its own status container, which keeps what the
 * game's table tells it; the holder manager hides the strip while a web (casino) table is
 * selected.
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrino.poker.common.proposals.cooked.TableActionStatusMessageProposal;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.ui.IStatusViewContainer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;

import java.util.List;

/**
 * Gives every allocated table, native or web, its own StatusContainer and shows the text of the
 * selected one. Each container stores the latest turn-area status message and the table identifier
 * it is given. A container refreshes the strip only while it is the selected one; an unselected
 * table's updates are kept and appear once it is selected. Selecting a container, or returning the
 * selected one, redraws the strip, which then shows the message, else the identifier, else
 * nothing. Holder callbacks about cells, moving, icons and tile mode have empty bodies.
 */
public class StatusViewContainerHolder extends RelativeLayout implements ITableContainerHolder, IStatusViewContainer {

    private TextView statusText;
    private Listener listener;
    /** The selected table's container, null while none is selected. */
    private StatusContainer selected;

    public StatusViewContainerHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // refresh checks statusText for null, so a selection or update that arrives before
        // inflation does not fail; the text then appears on the next refresh.
        statusText = (TextView) findViewById(R.id.table_action_bar_status);
    }

    @Override
    public void showContainer() {
        setVisibility(VISIBLE);
    }

    @Override
    public void hideContainer() {
        setVisibility(GONE);
    }

    @Override
    public String getHolderId() {
        // Fixed id, the same for every instance of this holder.
        return "tableActivity_Status";
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean supportOneTableOnly() {
        return true;
    }

    @Override
    public ITableViewContainer allocateTable(Object tag, IGameTableEntry gameTableEntry, int gameSessionCnt) {
        // A new container for each call, so each table keeps its own message and identifier.
        return new StatusContainer();
    }

    @Override
    public ITableViewContainer allocateWebView(Object tag, IGameTableEntry gameTableEntry, int gameSessionCnt) {
        // Web tables get the same kind of container as native ones.
        return new StatusContainer();
    }

    @Override
    public void returnTable(ITableViewContainer table, IGameTableEntry gameTableEntry) {
        // Returning a container that is not selected leaves the strip unchanged; returning the
        // selected one blanks it.
        if (selected == table) {
            selected = null;
            refresh();
        }
    }

    @Override
    public void showTable(int cellIdx, ITableViewContainer table) {
    }

    @Override
    public void moveTable(int currentCellIdx, int newCellIdx, ITableViewContainer table, IGameTableEntry gameTableEntry) {
    }

    @Override
    public void changeMiniTableIcon(int type, ITableViewContainer table) {
    }

    @Override
    public void setTableSelected(int cellIdx, ITableViewContainer table, int gameSessionCnt, ITableViewContainer actualLiveTable, boolean isStoreVisible, boolean shouldActivateGameTable, boolean isCasinoGameInTileMode, IGameTableEntry selectedTableEntry) {
        // The cast expects a container made by this holder's allocate methods; a null table clears
        // the selection and the text.
        selected = (StatusContainer) table;
        refresh();
    }

    @Override
    public void showAddSameTableButton(int cellIdx, boolean isCasinoGameSessionLive) {
    }

    @Override
    public void isTileViewSelected(boolean isTileViewSelected, List<TableContainerHolderManager.GameTableEntryVo> tableInfoList, int gameSessionCount) {
    }

    private void refresh() {
        if (statusText != null) {
            // For example, message "Waiting" with identifier "T1" shows "Waiting"; a null message
            // shows "T1"; both null, or no selection, shows an empty text.
            String text = selected == null ? null : selected.message != null ? selected.message : selected.tableIdentifier;
            statusText.setText(text != null ? text : "");
        }
    }

    /**
     * One game's status: what its table tells the strip.
     */
    private class StatusContainer implements ITableViewContainer {
        String tableIdentifier;
        String message;

        @Override
        public void proposeUserAction(ITableActionProposal[] proposals) {
            // The status proposal is read from the slot given by the TURN_AREA_STATUS ordinal; a
            // null array, or one too short to reach that slot, gives no proposal.
            int slot = TableActionProposalType.TURN_AREA_STATUS.ordinal();
            ITableActionProposal status = proposals != null && slot < proposals.length ? proposals[slot] : null;
            // Any other proposal in that slot, or none, clears the message, so the identifier
            // shows again.
            message = status instanceof TableActionStatusMessageProposal ? ((TableActionStatusMessageProposal) status).getMessage() : null;
            if (selected == this) {
                refresh();
            }
        }

        @Override
        public void setTableIdentifier(String tableIdentifier) {
            // The identifier is stored even when this container is not selected and is shown once
            // it is, if it has no message.
            this.tableIdentifier = tableIdentifier;
            if (selected == this) {
                refresh();
            }
        }
    }
}
