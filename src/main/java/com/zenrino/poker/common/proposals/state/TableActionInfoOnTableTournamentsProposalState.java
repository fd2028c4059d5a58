/*
 * What a tournament or Spins table tells about its tournament (title, buy-in, the blind level and
 * the standing). It hears the game's status at each hand (its TourneyLevelInfo: the level's
 * blinds and ante, the next level and when it starts, players left, the user's place, places
 * paid, the place's prize, the prize pool) among the table's messages once registerHandlers gave
 * it the table's handler list (null stops that); clear forgets the level. While attached it
 * offers the tournament's info to the table's info views (INFO_TOURNAMENT, with the level and
 * standing) and, from the first hand on, the level as the info on the table (INFO_ON_TABLE: its
 * text, and the entry the table takes its big blind from and the strips show).
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.mtct_details.vo.LobbyDetailsTournamentDataVo;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.proposals.cooked.PokerTableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoTournamentProposal;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.TimerUtils;
import com.zenrino.utils.NumberFormatter;

import messages.GameStatus;
import messages.TourneyLevelInfo;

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
    private InfoOnTableEntryVo levelInfo;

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
        public void onGameStatus(GameStatus status) {
            TourneyLevelInfo info = status.getTrnyLevelInfo();
            if (info == null) {
                return;
            }
            synchronized (grandLock) {
                level = info.getLevel();
                bigBlind = info.getBigBlind();
                // A time-based level (type 2) starts at a TimerUtils time stamp; the next level's
                // stakes in hundredths.
                InfoOnTableEntryVo.LevelVo levelVo = new InfoOnTableEntryVo.LevelVo(info.getBigBlind(), info.getAnte(), info.getPlacesPaid(),
                        info.getNextLevel(), info.getNextSmallBlind(), info.getNextBigBlind(), info.getNextAnte(), 2,
                        TimerUtils.timeStamp() + info.getMsToNextLevel());
                levelInfo = new InfoOnTableEntryVo(levelVo, info.getLevel(), info.getSmallBlind(), info.getPlayersLeft(), info.getPlace(),
                        new PokerLong(info.getPlacePrize(), numberFormatter), new PokerLong(info.getPrizePool(), numberFormatter));
                publish();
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
            if (center != null && levelInfo != null) {
                center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE, null);
            }
            levelInfo = null;
            publish();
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

    /**
     * The level's line, e.g. "Level 2: blinds 50/100" (chips; with an ante "50/100 - 10").
     */
    public static String levelText(InfoOnTableEntryVo info) {
        return String.format(ResourcesManager.getString(RR_basepokerapp.string.table_tournament_level), info.getLevel(),
                blinds(info.getLowStake(), info.getLevelVo().getHighStake(), info.getLevelVo().getAnte()));
    }

    /**
     * The next level's line (without a next level none), e.g. "Next blinds 100/200 (level 3)", and
     * the standing's, e.g. "Players left: 8, your place: 3, prize pool: €80.00".
     */
    public static String detailText(InfoOnTableEntryVo info) {
        InfoOnTableEntryVo.LevelVo next = info.getLevelVo();
        String standing = String.format(ResourcesManager.getString(RR_basepokerapp.string.table_tournament_standing), info.getPlayersLeft(),
                info.getPlace(), info.getPrizePool().asString());
        return next.getNextLevelNo() <= 0 ? standing : String.format(ResourcesManager.getString(RR_basepokerapp.string.table_tournament_next_level),
                blinds(next.getNextLevelLowStake(), next.getNextLevelHighStake(), next.getNextLevelAnte()), next.getNextLevelNo())
                + "\n" + standing;
    }

    /** Chips in hundredths: 2500/5000 gives "25/50", Spins' 10/20 "0.10/0.20". */
    private static String blinds(long low, long high, long ante) {
        String blinds = NumberFormatter.EMPTY.portFormat(low) + "/" + NumberFormatter.EMPTY.portFormat(high);
        return ante == 0 ? blinds : blinds + " - " + NumberFormatter.EMPTY.portFormat(ante);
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
        publish();
    }

    private void publish() {
        if (center == null) {
            return;
        }
        center.putCookedProposal(TableActionProposalType.INFO_TOURNAMENT, new TableActionInfoTournamentProposal(STATE_ID + ":" + mtctId + ":" + level,
                new LobbyDetailsTournamentDataVo(new LobbyDetailsTournamentDataVo.TournamentTabDataVo(numberFormatter, false), levelInfo),
                MtctBountyType.NONE, center));
        if (levelInfo != null) {
            center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE, new PokerTableActionInfoOnTableProposal(STATE_ID + ":level:" + level,
                    levelText(levelInfo), null, 0, 0, levelInfo));
        }
    }

    @Override
    public void onDetached() {
        if (center != null) {
            center.putCookedProposal(TableActionProposalType.INFO_TOURNAMENT, null);
            if (levelInfo != null) {
                center.putCookedProposal(TableActionProposalType.INFO_ON_TABLE, null);
            }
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
