/*
 * What a tournament table tells about its tournament (title, buy-in, the blinds of its level and
 * the level). It hears the level changes of the tournament among the table's messages once
 * registerHandlers gave it the table's handler list (null stops that); clear forgets the level.
 * While attached it offers the tournament's info to the table's info views.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsTournamentDataVo;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoTournamentProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.utils.NumberFormatter;

import messages.LSMTCTLevelChangeEvent;

public class TableActionInfoOnTableTournamentsProposalState implements ITableActionProposalState {

    public static final String STATE_ID = "TableActionInfoOnTableTournamentsProposalState";

    private final AppContext appContext;
    private final Object grandLock;
    private final int mtctId;
    private final NumberFormatter numberFormatter;
    private final String screenName;
    private final MtctCategory category;
    private final TableActionProposalCenter proposalCenter;
    private final BaseTableSpec spec;
    private final String buyIn;
    private final String entryTitle;
    private TableActionProposalCenter center;
    private BaseMessageHandlerList handlerList;
    private BaseMessagesHandler levelHandler;
    private int level;
    private long bigBlind;

    public TableActionInfoOnTableTournamentsProposalState(AppContext appContext, Object grandLock, int mtctId, NumberFormatter numberFormatter,
                                                          String screenName, MtctCategory category, TableActionProposalCenter proposalCenter,
                                                          BaseTableSpec spec, String buyIn, String entryTitle) {
        this.appContext = appContext;
        this.grandLock = grandLock;
        this.mtctId = mtctId;
        this.numberFormatter = numberFormatter;
        this.screenName = screenName;
        this.category = category;
        this.proposalCenter = proposalCenter;
        this.spec = spec;
        this.buyIn = buyIn;
        this.entryTitle = entryTitle;
        this.bigBlind = spec == null ? 0 : spec.bigBlind;
    }

    public class LevelHandler extends BaseMessagesHandler {
        LevelHandler(BaseMessageHandlerList list) {
            super(list);
        }

        @MessageHandlerTag
        public void onLevelChange(LSMTCTLevelChangeEvent event) {
            synchronized (grandLock) {
                if (event.getMtctId() == mtctId) {
                    level = event.getCurrentLevel();
                    bigBlind = event.getBigBlindAmount();
                }
            }
        }
    }

    public void registerHandlers(BaseMessageHandlerList list) {
        synchronized (grandLock) {
            if (handlerList != null && levelHandler != null) {
                handlerList.removeHandler(levelHandler);
            }
            handlerList = list;
            levelHandler = list == null ? null : new LevelHandler(list);
        }
    }

    public void clear() {
        synchronized (grandLock) {
            level = 0;
            bigBlind = spec == null ? 0 : spec.bigBlind;
        }
    }

    public String getEntryTitle() {
        return entryTitle;
    }

    public String getBuyIn() {
        return buyIn;
    }

    public MtctCategory getCategory() {
        return category;
    }

    public int getLevel() {
        return level;
    }

    public String getBigBlindText() {
        return numberFormatter.format(bigBlind);
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    /**
     * The tournament's info goes to the table's info views (slot INFO_TOURNAMENT) while attached.
     */
    @Override
    public void onAttached(TableActionProposalCenter center) {
        this.center = center;
        center.putCookedProposal(TableActionProposalType.INFO_TOURNAMENT, new TableActionInfoTournamentProposal(STATE_ID + ":" + mtctId,
                new LobbyDetailsTournamentDataVo(new LobbyDetailsTournamentDataVo.TournamentTabDataVo(numberFormatter, false)),
                MtctBountyType.NONE, center));
    }

    @Override
    public void onDetached() {
        if (center != null) {
            center.putCookedProposal(TableActionProposalType.INFO_TOURNAMENT, null);
        }
        center = null;
    }

    @Override
    public long eventMask() {
        return 0;
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
    }
}
