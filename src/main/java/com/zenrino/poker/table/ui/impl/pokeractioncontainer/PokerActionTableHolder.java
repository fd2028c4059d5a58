/*
 * The table screen's action area as a table holder. Every game gets its own action container
 * (its handlers keep that game's proposals), but only the selected game's container is attached
 * to the screen's view provider, so only the selected table shows its panels. A table-info
 * proposal of the selected table goes to the holder listener, which hands it to that table's big
 * table.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.dialog.handlers.TableActionGenericBuyInDialogHandler;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.proposals.dialog.handlers.TableActionMtctCommonRankDialogHandler;
import com.zenrino.poker.mtct.proposals.dialog.handlers.TableActionMtctRebuyAddonDialogHandler;
import com.zenrino.poker.mtct.proposals.dialog.handlers.TableActionMtctRebuyAddonResultMessageHandler;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.dialogtablecontainer.handlers.TableActionGenericMessageDialogHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.DMPokerActionHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.PokerActionInfoOnTableHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.PokerActionToasterHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.PokerActionAutoOptionsHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.seatoptions.PokerActionSeatOptionsHandler;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.PokerActionTurnOptionsHandler;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.tableholder.ITableContainerHolder;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;

import com.zenrino.ui.dialog.IDialogQueue;
import com.zenrino.ui.state.PokerActivityState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PokerActionTableHolder implements ITableContainerHolder {

    protected final IPokerActionTableViewProvider provider;
    protected Listener listener;
    /** The container attached to the provider, null while no poker table is selected. */
    protected ActionContainer selected;

    public PokerActionTableHolder(IPokerActionTableViewProvider provider) {
        this.provider = provider;
    }

    /**
     * The handlers of one game's action area.
     */
    protected PokerActionTableContainer.IHandler[] createHandlers() {
        List<PokerActionTableContainer.IHandler> handlers = new ArrayList<>(Arrays.asList(new PokerActionTurnOptionsHandler(), new PokerActionAutoOptionsHandler(),
                new PokerActionToasterHandler(), new PokerActionInfoOnTableHandler(), new DMPokerActionHandler(TableActionProposalType.DM_SUBMIT_CANCEL),
                new PokerActionSeatOptionsHandler(TableActionProposalType.POST_BLIND), new PokerActionSeatOptionsHandler(TableActionProposalType.MUCK_SHOW),
                new PokerActionSeatOptionsHandler(TableActionProposalType.SHOW_DONT_SHOW), new PokerActionSeatOptionsHandler(TableActionProposalType.IAM_BACK)));
        PokerActivityState state = provider.getActivityState();
        if (state != null && state.dialogQueue() != null) {
            // The tournament, deal-making, Spins and buy-in dialogs wait in the table screen's dialog queue.
            IDialogQueue queue = state.dialogQueue();
            handlers.addAll(Arrays.asList(new TableActionMtctCommonRankDialogHandler(queue, TableActionProposalType.MTCT_GENERIC_RANK),
                    new TableActionMtctRebuyAddonDialogHandler(queue, TableActionProposalType.MTCT_REBUY_ADDON),
                    new TableActionMtctRebuyAddonResultMessageHandler(queue, TableActionProposalType.MTCT_REBUY_ADDON_RESULT),
                    new TableActionGenericMessageDialogHandler(queue, TableActionProposalType.DM_DIALOG_STATE),
                    new TableActionGenericMessageDialogHandler(queue, TableActionProposalType.SNG_JP_RANK),
                    new TableActionGenericBuyInDialogHandler(queue, TableActionProposalType.POOL_BUY_IN)));
        }
        return handlers.toArray(new PokerActionTableContainer.IHandler[0]);
    }

    @Override
    public String getHolderId() {
        return "tableActivity_PokerActions";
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
        return new ActionContainer(createHandlers());
    }

    /**
     * A web (casino) table has no poker actions: its container has no handlers.
     */
    @Override
    public ITableViewContainer allocateWebView(Object tag, IGameTableEntry gameTableEntry, int gameSessionCnt) {
        return new ActionContainer();
    }

    @Override
    public void returnTable(ITableViewContainer table, IGameTableEntry gameTableEntry) {
        ActionContainer container = (ActionContainer) table;
        container.detach();
        if (selected == container) {
            selected = null;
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

    /**
     * The old table's panels go down before the new table's come up.
     */
    @Override
    public void setTableSelected(int cellIdx, ITableViewContainer table, int gameSessionCnt, ITableViewContainer actualLiveTable, boolean isStoreVisible, boolean shouldActivateGameTable, boolean isCasinoGameInTileMode, IGameTableEntry selectedTableEntry) {
        ActionContainer container = (ActionContainer) table;
        if (selected != null && selected != container) {
            selected.detach();
        }
        selected = container;
        if (container != null) {
            container.attach(provider);
            container.reportTableInfo();
        }
    }

    @Override
    public void showAddSameTableButton(int cellIdx, boolean isCasinoGameSessionLive) {
    }

    @Override
    public void isTileViewSelected(boolean isTileViewSelected, List<TableContainerHolderManager.GameTableEntryVo> tableInfoList, int gameSessionCount) {
    }

    /**
     * One game's action area: it keeps the game's live proposals, passes them to its handlers and,
     * while selected, reports the game's table-info proposal to the holder listener.
     */
    protected class ActionContainer extends PokerActionTableContainer {
        BaseTableInfoProposal tableInfo;
        ITableActionProposal[] proposals;

        ActionContainer(IHandler... handlers) {
            super(handlers);
        }

        @Override
        public void proposeUserAction(ITableActionProposal[] proposals) {
            this.proposals = proposals;
            super.proposeUserAction(proposals);
            BaseTableInfoProposal info = null;
            if (proposals != null) {
                for (ITableActionProposal p : proposals) {
                    if (p instanceof BaseTableInfoProposal) {
                        info = (BaseTableInfoProposal) p;
                    }
                }
            }
            if (info != tableInfo) {
                tableInfo = info;
                reportTableInfo();
            }
        }

        /** The game's live proposal of the type, null when none is live. */
        public ITableActionProposal liveProposal(TableActionProposalType type) {
            return proposals != null && type.ordinal() < proposals.length ? proposals[type.ordinal()] : null;
        }

        void reportTableInfo() {
            if (isAttached() && tableInfo != null && listener != null) {
                listener.updateActiveProposal(tableInfo, this);
            }
        }
    }
}
