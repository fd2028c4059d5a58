/*
 * One table as the client plays it. The table's message handler tells it what the server says
 * (players seated and gone, a hand starting, blinds and actions, cards, whose turn, the board,
 * cards shown, the winners, the hand's end); it keeps the seats and the hand's bets, builds the
 * pots with HandRules, drives the table view (ITableViewContainer) and, on the user's own turn,
 * proposes his options through the game's proposal center (a TableActionTurnProposal with the
 * limits of his bet or raise). His answer comes back through the center; an answer to anything
 * but the live turn proposal (an action out of turn) is refused, a bet is held to the limits,
 * and the action goes to the listener, which sends it to the server. The server's answer moves
 * the hand on. The options of the user's seat are proposed the same way (post the blind when
 * seated while a hand runs, sit out or be back, muck or show after a lost showdown, show or not
 * after a hand won uncalled); his yes or no goes to the listener. Callers hold the game entry's
 * lock.
 */
package com.zenrino.poker.table.controller;

import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.poker.common.proposals.cooked.TableActionAutoOptionsProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionTurnProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionTurnResponse;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.impl.TableViewBridge;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.table.vo.TableData;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.PokerBettingLimitType;
import com.zenrino.poker.vo.PokerAutoOption;
import com.zenrino.poker.vo.PokerBettingRound;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class BaseTableController {

    /**
     * The stack of the seat the table view showed last; the view sets it while it lays out plates.
     */
    public static PokerLong STACK_BALANCE;

    /** Betting rounds as the server numbers them. */
    public static final byte ROUND_PRE_FLOP = 0;
    public static final byte ROUND_FLOP = 1;
    public static final byte ROUND_TURN = 2;
    public static final byte ROUND_RIVER = 3;

    /**
     * Where the user's actions go: the table's message handler sends them to the server.
     */
    public interface Listener {
        void onUserAction(ActionType actionType, long amount);

        /** The user's yes or no to an option of his seat (the proposal's type). */
        default void onSeatOption(TableActionProposalType type, boolean yes) {
        }
    }

    private final LoggerD.Log log = LoggerD.getLogger("BaseTableController");
    private final ITableViewContainer view;
    private TableActionProposalCenter center;
    private final Object lock;
    private final BaseTableSpec spec;
    private final String screenName;
    private final TableContainerConfig containerConfig;
    private final TableFeltConfig feltConfig;
    private final PokerSoundPlayer soundPlayer;
    private final GameSettingsVo gameSettings;
    private final String tableLabel;
    private final String tableExtraString;
    private final int sngJpId;
    private boolean showInBB;
    private NumberFormatter formatter = NumberFormatter.EMPTY;
    private Listener listener;

    private TableData tableData;
    /** What each seat put in during the hand (all rounds). */
    private long[] contributions;
    /** What each seat bet in the current round. */
    private long[] roundBets;
    private long currentBet;
    private long lastRaise;
    private int betsThisRound;
    private int jpBountySeat = -1;
    /** The blinds the hands are played at: the spec's, or the blind level the game names. */
    private long smallBlind;
    private long bigBlind;
    private long ante;
    private TableActionTurnProposal turnProposal;
    private int turnCount;
    private PokerAutoOption autoOption;
    private long autoOptionCall;
    private TableActionAutoOptionsProposal autoProposal;
    /** The live options of the user's seat by slot. */
    private final Map<TableActionProposalType, TableActionGenericMessageProposal> seatOptions = new EnumMap<>(TableActionProposalType.class);
    private Card[][] shownCards = new Card[0][];
    private PokerLong[] winnings = new PokerLong[0];

    protected BaseTableController(ITableViewContainer view, TableActionProposalCenter center, BaseTableSpec spec, String screenName,
                                  TableContainerConfig containerConfig, TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo gameSettings,
                                  String tableLabel, String tableExtraString, int sngJpId, boolean showInBB) {
        this.view = view;
        this.center = center;
        this.lock = center == null ? this : center.getGrandLock();
        this.spec = spec;
        this.screenName = screenName;
        this.containerConfig = containerConfig;
        this.feltConfig = feltConfig;
        this.soundPlayer = soundPlayer;
        this.gameSettings = gameSettings;
        this.tableLabel = tableLabel;
        this.tableExtraString = tableExtraString;
        this.sngJpId = sngJpId;
        this.showInBB = showInBB;
        // A table view attached to the game's bridge from now on gets the whole table from here.
        TableViewBridge bridge = TableViewBridge.of(view);
        if (bridge != null) {
            bridge.setController(this);
        }
        this.smallBlind = spec.smallBlind;
        this.bigBlind = spec.bigBlind;
        this.ante = spec.ante;
        replaceTableData(new TableData(0, spec.tableSeatCount));
    }

    /**
     * The view is the game's one table view (its TableViewBridge), the center the game's proposal
     * center; containerConfig (not null) and soundPlayer are the table view's.
     */
    public static BaseTableController create(ITableViewContainer view, TableActionProposalCenter center, BaseTableSpec spec, String screenName,
                                             TableContainerConfig containerConfig, TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo gameSettings,
                                             String tableLabel, String tableExtraString, int sngJpId, boolean showInBB) {
        return new BaseTableController(view, center, spec, screenName, containerConfig, feltConfig, soundPlayer, gameSettings,
                tableLabel, tableExtraString, sngJpId, showInBB);
    }

    /**
     * The game entry's lock (its proposal center's): the table's messages and the user's answers
     * are taken under it.
     */
    public Object getLock() {
        return lock;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setNumberFormatter(NumberFormatter formatter) {
        this.formatter = formatter == null ? NumberFormatter.EMPTY : formatter;
    }

    public BaseTableSpec getSpec() {
        return spec;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getTableLabel() {
        return tableLabel;
    }

    public String getTableExtraString() {
        return tableExtraString;
    }

    public TableFeltConfig getFeltConfig() {
        return feltConfig;
    }

    public TableData getTableData() {
        return tableData;
    }

    /**
     * The whole table anew (joining, or back after a lost connection); bets of a running round
     * are taken from the seats. The table views show it whole.
     */
    public void replaceTableData(TableData data) {
        tableData = data;
        int n = data.seats.length;
        contributions = new long[n];
        roundBets = new long[n];
        currentBet = 0;
        lastRaise = 0;
        betsThisRound = 0;
        for (int i = 0; i < n; i++) {
            SeatData seat = data.seats[i];
            if (seat != null && seat.bet != null) {
                roundBets[i] = seat.bet.value;
                contributions[i] = seat.bet.value;
                currentBet = Math.max(currentBet, seat.bet.value);
            }
        }
        shownCards = new Card[n][];
        winnings = new PokerLong[n];
        withdrawProposals();
        refreshView(view);
    }

    public SeatData[] getSeatsData() {
        return tableData.seats;
    }

    public int getOwnSeat() {
        return tableData.ownSeat;
    }

    public void setJpBountySeat(int seat) {
        jpBountySeat = seat;
    }

    public int getJpBountySeat() {
        return jpBountySeat;
    }

    /**
     * The special bounty was won: the winner's seat gets the amount, the bounty seat (busted) a
     * negative value, and the table views play both (winnings by seat, as the views take them).
     */
    public void bountyWon(String winnerName, long amount) {
        int winnerSeat = -1;
        for (int seat = 0; seat < tableData.seats.length; seat++) {
            if (tableData.seats[seat] != null && tableData.seats[seat].nickName.equals(winnerName)) {
                winnerSeat = seat;
            }
        }
        bountyWon(jpBountySeat, winnerSeat, amount);
    }

    /**
     * A knockout tournament's bounty was won: as the special bounty, and the winner's bounty is
     * now winnerBounty while the busted player has none left.
     */
    public void knockoutBountyWon(int bustedSeat, int winnerSeat, long amount, long winnerBounty) {
        tableData.seats[bustedSeat].bountyValue = null;
        tableData.seats[winnerSeat].bountyValue = money(winnerBounty);
        bountyWon(bustedSeat, winnerSeat, amount);
    }

    private void bountyWon(int bustedSeat, int winnerSeat, long amount) {
        PokerLong[] bountyWinnings = new PokerLong[tableData.seats.length];
        if (bustedSeat >= 0 && bustedSeat < bountyWinnings.length) {
            bountyWinnings[bustedSeat] = money(-amount);
        }
        if (winnerSeat >= 0) {
            bountyWinnings[winnerSeat] = money(amount);
        }
        view.setPlayerBountyDataAndAnim(tableData.seats, bountyWinnings);
    }

    /**
     * A seat's bounty (a progressive knockout tournament's table), which the table views show.
     */
    public void bountySet(int seat, long bounty) {
        tableData.seats[seat].bountyValue = money(bounty);
        view.setPlayerBountyDataAndAnim(tableData.seats, null);
    }

    /**
     * The blind level of the hand starting (tournaments and Spins raise it level by level): the
     * minimum bet and the presets of the user's turns follow it.
     */
    public void blindLevel(long smallBlind, long bigBlind, long ante) {
        this.smallBlind = smallBlind;
        this.bigBlind = bigBlind;
        this.ante = ante;
    }

    public long getBigBlind() {
        return bigBlind;
    }

    public long getAnte() {
        return ante;
    }

    public void updateShowInBB(boolean showInBB) {
        this.showInBB = showInBB;
    }

    public boolean isShowInBB() {
        return showInBB;
    }

    // ---- the table view ----------------------------------------------------------------------

    private IGameTableEntry gameEntry() {
        Object owner = center == null ? null : center.getOwner();
        return owner instanceof IGameTableEntry ? (IGameTableEntry) owner : null;
    }

    /**
     * A table view that came (the game's bridge calls it for a view a holder attached) or the
     * table anew: the table's setup and the whole table as it is now, with the live proposals.
     */
    public void refreshView(ITableViewContainer tableView) {
        IGameTableEntry entry = gameEntry();
        if (entry == null) {
            return;
        }
        tableView.setupTable(spec.tableSeatCount, Math.max(tableData.ownSeat, 0), "", containerConfig, feltConfig, soundPlayer,
                gameSettings, null, tableLabel, spec.pokerType, sngJpId);
        tableView.bulkSetData(tableData.seats, tableData.handId, tableData.communityCards, null, tableData.bettingRound,
                money(getTotalPot()), money(tableData.potBeforeRound), sidePots(), tableData.ownSeat, tableData.dealerSeat,
                tableData.activeSeat, null, center == null ? null : center.getAllCookedProposal(), entry, null, false, null, showInBB);
    }

    /**
     * The pots after the main pot, each with the seats playing for it.
     */
    private SidePotPokerLong[] sidePots() {
        List<HandRules.Pot> pots = getPots();
        SidePotPokerLong[] side = new SidePotPokerLong[Math.max(0, pots.size() - 1)];
        for (int i = 1; i < pots.size(); i++) {
            List<Integer> eligible = pots.get(i).eligibleSeats;
            int[] seats = new int[eligible.size()];
            for (int j = 0; j < seats.length; j++) {
                seats[j] = eligible.get(j);
            }
            side[i - 1] = new SidePotPokerLong(pots.get(i).amount, formatter, seats);
        }
        return side;
    }

    // ---- what the server says -------------------------------------------------------------

    /**
     * The user seated at a table in play (a hand was dealt) may post the big blind to play the next
     * hand; seated, he may sit out (sitting out, he stays so when seated again with more chips).
     */
    public void playerSeated(int seat, String nickName, long stack, boolean own) {
        boolean sittingOut = own && seatOptions.containsKey(TableActionProposalType.IAM_BACK);
        SeatData data = new SeatData(nickName, money(stack), sittingOut ? PlayerState.SIT_OUT : PlayerState.SIT_IN);
        data.playerId = nickName;
        tableData.seats[seat] = data;
        if (own) {
            if (tableData.ownSeat != seat && tableData.dealerSeat >= 0) {
                offerSeatOption(TableActionProposalType.POST_BLIND, formatter.format(bigBlind));
            }
            if (!sittingOut) {
                offerSeatOption(TableActionProposalType.SIT_OUT, null);
            }
            tableData.ownSeat = seat;
        }
        view.addPlayer(tableData.seats, seat, own);
    }

    public void playerRemoved(int seat) {
        tableData.seats[seat] = null;
        if (tableData.ownSeat == seat) {
            tableData.ownSeat = -1;
            withdrawProposals();
            for (TableActionProposalType type : seatOptions.keySet().toArray(new TableActionProposalType[0])) {
                withdrawSeatOption(type);
            }
        }
        view.removePlayer(tableData.seats, seat);
    }

    /**
     * A new hand: the seated players are in it, nobody has put anything in yet.
     */
    public void handStarted(String handId, int dealerSeat) {
        tableData.handId = handId;
        tableData.dealerSeat = dealerSeat;
        tableData.activeSeat = -1;
        tableData.communityCards = new Card[0];
        tableData.bettingRound = ROUND_PRE_FLOP;
        tableData.potBeforeRound = 0;
        int n = tableData.seats.length;
        contributions = new long[n];
        roundBets = new long[n];
        currentBet = 0;
        lastRaise = 0;
        betsThisRound = 0;
        shownCards = new Card[n][];
        winnings = new PokerLong[n];
        for (SeatData seat : tableData.seats) {
            if (seat != null) {
                seat.bet = null;
                seat.pocketCards = null;
                seat.playerState = seat.stack.value > 0 && seat.playerState != PlayerState.SIT_OUT ? PlayerState.SIT_IN : PlayerState.SIT_OUT;
            }
        }
        withdrawProposals();
        autoOption = null;
        view.startHand(tableData.seats, handId, dealerSeat);
    }

    /**
     * A player's action as the server took it: the chips he added (blind, call, bet, raise) and
     * the stack he has left. A fold takes him out of the hand.
     */
    public void playerActed(int seat, ActionType action, long added, long stackLeft) {
        SeatData data = tableData.seats[seat];
        if (data == null) {
            return;
        }
        if (tableData.activeSeat == seat) {
            tableData.activeSeat = -1;
            if (seat == tableData.ownSeat) {
                withdrawProposals();
            }
        }
        if (action == ActionType.FOLD) {
            data.playerState = PlayerState.FOLDED;
            view.setPlayerState(tableData.seats, seat);
            view.setSeatActionBet(tableData.seats, seat, action);
            proposeAutoOptions();
            return;
        }
        roundBets[seat] += added;
        contributions[seat] += added;
        long before = currentBet;
        if (roundBets[seat] > currentBet) {
            long raise = roundBets[seat] - currentBet;
            currentBet = roundBets[seat];
            if (action != ActionType.POST_BLIND && action != ActionType.ANTE) {
                lastRaise = Math.max(lastRaise, raise);
                betsThisRound++;
            } else {
                lastRaise = Math.max(lastRaise, currentBet - before);
            }
        }
        data.stack = money(stackLeft);
        data.bet = roundBets[seat] > 0 ? money(roundBets[seat]) : null;
        if (stackLeft == 0) {
            data.playerState = PlayerState.ALL_IN;
            view.setPlayerState(tableData.seats, seat);
        }
        view.setSeatActionBet(tableData.seats, seat, action);
        view.setSeatStack(tableData.seats, seat);
        view.setCurrentBetValue(money(getTotalPot()));
        proposeAutoOptions();
    }

    public void pocketCardsDealt(int seat, Card[] cards) {
        SeatData data = tableData.seats[seat];
        if (data != null) {
            data.pocketCards = cards;
            view.setPocketsCards(tableData.seats);
            proposeAutoOptions();
        }
        if (seat == tableData.ownSeat) {
            withdrawSeatOption(TableActionProposalType.POST_BLIND);
        }
    }

    /**
     * A player sits out or is back; the user sitting out is offered to be back, else to sit out.
     */
    public void playerStatusChanged(int seat, PlayerState state) {
        SeatData data = tableData.seats[seat];
        if (data == null) {
            return;
        }
        data.playerState = state;
        view.setPlayerState(tableData.seats, seat);
        if (seat == tableData.ownSeat) {
            boolean out = state == PlayerState.SIT_OUT;
            withdrawSeatOption(out ? TableActionProposalType.SIT_OUT : TableActionProposalType.IAM_BACK);
            offerSeatOption(out ? TableActionProposalType.IAM_BACK : TableActionProposalType.SIT_OUT, null);
        }
    }

    /**
     * The server asks the user whether to show his cards: muck or show after a lost showdown,
     * show or not after a hand won uncalled.
     */
    public void showCardsOffered(int seat, boolean won) {
        if (seat == tableData.ownSeat) {
            offerSeatOption(won ? TableActionProposalType.SHOW_DONT_SHOW : TableActionProposalType.MUCK_SHOW, null);
            proposeAutoOptions();
        }
    }

    /**
     * Whose turn it is, with the server's times of its start and end; on the user's own turn his
     * options are proposed.
     */
    public void turnStarted(int seat, long generatedAt, long expiredAt) {
        tableData.activeSeat = seat;
        SeatData data = tableData.seats[seat];
        if (data != null) {
            data.actionGeneratedTs = generatedAt;
            data.actionExpiredTs = expiredAt;
            view.setActiveSeat(tableData.seats, seat);
            view.setTimeToAct(tableData.seats, seat);
        }
        if (seat == tableData.ownSeat && data != null) {
            if (!playAutoOption(seat)) {
                proposeTurn(seat, generatedAt, expiredAt);
            }
        } else {
            withdrawProposals();
        }
        proposeAutoOptions();
    }

    /**
     * A new betting round with the board so far: this round's bets go to the pot.
     */
    public void communityCardsDealt(byte round, Card[] board) {
        closeRound();
        tableData.bettingRound = round;
        tableData.communityCards = board;
        view.setPokerRound(PokerBettingRound.values()[Math.min(round, ROUND_RIVER)], 0);
        view.setCommunityCards(board, round, false, null);
        proposeAutoOptions();
    }

    public void cardsShown(int seat, Card[] cards, String handName) {
        SeatData data = tableData.seats[seat];
        if (data != null) {
            data.pocketCards = cards;
            shownCards[seat] = cards;
            view.exhibitCards(shownCards, handName, null);
        }
    }

    /**
     * The hand's pots with the seats that can win each, main pot first.
     */
    public List<HandRules.Pot> getPots() {
        boolean[] live = new boolean[contributions.length];
        for (int i = 0; i < live.length; i++) {
            SeatData s = tableData.seats[i];
            live[i] = s != null && s.playerState != PlayerState.FOLDED && contributions[i] > 0;
        }
        return HandRules.buildPots(contributions, live);
    }

    public long getTotalPot() {
        long total = 0;
        for (long c : contributions) {
            total += c;
        }
        return total;
    }

    /**
     * A winner got his share of a pot: it goes onto his stack.
     */
    public void potWon(int potIndex, int seat, long amount, String handName) {
        closeRound();
        SeatData data = tableData.seats[seat];
        if (data != null) {
            data.stack = money(data.stack.value + amount);
            winnings[seat] = money((winnings[seat] == null ? 0 : winnings[seat].value) + amount);
            view.showPotWinners(winnings, true);
            view.setSeatStack(tableData.seats, seat);
        }
    }

    public void handEnded() {
        closeRound();
        String handId = tableData.handId;
        tableData.handId = null;
        tableData.activeSeat = -1;
        withdrawProposals();
        withdrawSeatOption(TableActionProposalType.MUCK_SHOW);
        withdrawSeatOption(TableActionProposalType.SHOW_DONT_SHOW);
        autoOption = null;
        proposeAutoOptions();
        view.endHand(tableData.seats, handId);
        IGameTableEntry entry = gameEntry();
        if (entry != null) {
            entry.setPreviousHandID(handId);
        }
    }

    /**
     * This round's bets go to the pot (the view gathers them).
     */
    private void closeRound() {
        boolean hadBets = false;
        for (int i = 0; i < roundBets.length; i++) {
            hadBets |= roundBets[i] > 0;
            roundBets[i] = 0;
            if (tableData.seats[i] != null) {
                tableData.seats[i].bet = null;
            }
        }
        tableData.potBeforeRound = getTotalPot();
        currentBet = 0;
        lastRaise = 0;
        betsThisRound = 0;
        if (hadBets) {
            PokerLong pot = money(tableData.potBeforeRound);
            view.endRound(tableData.seats, pot, pot, sidePots());
        }
    }

    // ---- the user's actions picked before his turn ------------------------------------------

    /**
     * While the user is in the hand and waits for his turn (not asked to show his cards) he may
     * pick what to do then: check/fold, check, call any with nothing to call; fold, call (this
     * amount), call any facing a bet. A pick that no longer fits (check facing a bet, a call of
     * another amount) is dropped.
     */
    private void proposeAutoOptions() {
        int own = tableData.ownSeat;
        SeatData data = own >= 0 ? tableData.seats[own] : null;
        boolean waiting = data != null && tableData.handId != null && tableData.activeSeat != own
                && data.playerState != PlayerState.FOLDED && data.playerState != PlayerState.ALL_IN && data.stack.value > 0
                && data.pocketCards != null && !seatOptions.containsKey(TableActionProposalType.MUCK_SHOW)
                && !seatOptions.containsKey(TableActionProposalType.SHOW_DONT_SHOW);
        if (!waiting) {
            if (autoProposal != null) {
                autoProposal = null;
                if (center != null) {
                    center.putCookedProposal(TableActionProposalType.AUTO_OPTIONS, null);
                }
            }
            return;
        }
        long call = Math.min(currentBet - roundBets[own], data.stack.value);
        PokerAutoOption[] options = call == 0
                ? new PokerAutoOption[]{PokerAutoOption.CHECK_FOLD, PokerAutoOption.CHECK, PokerAutoOption.CALL_ANY}
                : new PokerAutoOption[]{PokerAutoOption.FOLD, PokerAutoOption.CALL, PokerAutoOption.CALL_ANY};
        if ((autoOption == PokerAutoOption.CHECK && call > 0) || (autoOption == PokerAutoOption.CALL && call != autoOptionCall)) {
            autoOption = null;
        }
        if (autoProposal != null && autoProposal.getCallAmount() == call && autoProposal.getSelected() == autoOption) {
            return;
        }
        autoProposal = new TableActionAutoOptionsProposal("auto:" + tableData.handId + ":" + (++turnCount), options, call,
                formatter.format(call), autoOption, center);
        if (center != null) {
            center.putCookedProposal(TableActionProposalType.AUTO_OPTIONS, autoProposal);
        }
    }

    public TableActionAutoOptionsProposal getAutoOptionsProposal() {
        return autoProposal;
    }

    /**
     * The user's turn came with a pick that still fits: it is played (and used up) instead of
     * proposing the turn. Returns whether it was.
     */
    private boolean playAutoOption(int seat) {
        PokerAutoOption option = autoOption;
        autoOption = null;
        if (option == null || listener == null) {
            return false;
        }
        long call = Math.min(currentBet - roundBets[seat], tableData.seats[seat].stack.value);
        ActionType action = null;
        switch (option) {
            case FOLD:
            case CHECK_FOLD:
                action = call == 0 ? ActionType.CHECK : ActionType.FOLD;
                break;
            case CHECK:
                action = call == 0 ? ActionType.CHECK : null;
                break;
            case CALL:
                action = call == 0 ? ActionType.CHECK : call == autoOptionCall ? ActionType.CALL : null;
                break;
            default:
                action = call == 0 ? ActionType.CHECK : ActionType.CALL;
                break;
        }
        if (action == null) {
            return false;
        }
        listener.onUserAction(action, action == ActionType.CALL ? call : 0);
        return true;
    }

    // ---- the options of the user's seat -----------------------------------------------------

    /**
     * A yes or no of the user's seat in its slot (the message: the blind to post).
     */
    private void offerSeatOption(TableActionProposalType type, String message) {
        TableActionGenericMessageProposal option = TableActionGenericMessageProposal.yesNoMessage(type + ":" + (++turnCount), type, null, message, center, null);
        seatOptions.put(type, option);
        if (center != null) {
            center.putCookedProposal(type, option);
        }
    }

    private void withdrawSeatOption(TableActionProposalType type) {
        if (seatOptions.remove(type) != null && center != null) {
            center.putCookedProposal(type, null);
        }
    }

    // ---- the user's turn --------------------------------------------------------------------

    /**
     * Fixed limit bets the small bet (the big blind) pre-flop and on the flop, twice it later.
     */
    private long fixedBetSize() {
        return tableData.bettingRound >= ROUND_TURN ? 2 * bigBlind : bigBlind;
    }

    private void proposeTurn(int seat, long generatedAt, long expiredAt) {
        SeatData data = tableData.seats[seat];
        long stack = data.stack.value;
        long roundBet = roundBets[seat];
        long call = Math.min(currentBet - roundBet, stack);
        PokerBettingLimitType limit = spec.limitType == null ? PokerBettingLimitType.NO_LIMIT : spec.limitType;
        long pot = getTotalPot();
        boolean betOffered = HandRules.canBet(limit, currentBet, roundBet, stack, betsThisRound);
        long minTo = HandRules.minBetTo(limit, currentBet, lastRaise, bigBlind, fixedBetSize());
        long maxTo = HandRules.maxBetTo(limit, currentBet, roundBet, stack, pot, fixedBetSize());
        minTo = Math.min(minTo, roundBet + stack);
        long[] presets = betOffered ? HandRules.presets(minTo, maxTo, currentBet, roundBet, pot) : new long[0];
        turnProposal = new TableActionTurnProposal("turn:" + tableData.handId + ":" + (++turnCount), seat, call, roundBet, stack,
                betOffered, currentBet > 0, minTo, maxTo, smallBlind, bigBlind, pot, presets, formatter,
                generatedAt, expiredAt, center);
        if (center != null) {
            center.putCookedProposal(TableActionProposalType.TURN_OPTIONS, turnProposal);
        }
    }

    public TableActionTurnProposal getTurnProposal() {
        return turnProposal;
    }

    public void attachedToProposalCenter(TableActionProposalCenter center) {
        this.center = center;
        if (turnProposal != null) {
            center.putCookedProposal(TableActionProposalType.TURN_OPTIONS, turnProposal);
        }
        for (Map.Entry<TableActionProposalType, TableActionGenericMessageProposal> option : seatOptions.entrySet()) {
            center.putCookedProposal(option.getKey(), option.getValue());
        }
    }

    public void detachedFromProposalCenter() {
        withdrawProposals();
        center = null;
    }

    public void withdrawProposals() {
        if (turnProposal != null) {
            turnProposal = null;
            if (center != null) {
                center.putCookedProposal(TableActionProposalType.TURN_OPTIONS, null);
            }
        }
    }

    /**
     * The user's answer. Only an answer to the live turn proposal counts; the turn is over once
     * answered (the server's next message moves the hand on).
     */
    public void handleProposalResponse(ITableActionResponse response) {
        if (response instanceof TableActionAutoOptionsProposal.Response) {
            if (autoProposal != null && response.originalProposal() == autoProposal) {
                autoOption = ((TableActionAutoOptionsProposal.Response) response).getOption();
                autoOptionCall = autoProposal.getCallAmount();
                proposeAutoOptions();
            }
            return;
        }
        if (response instanceof TableActionGenericMessageProposal.Response) {
            TableActionProposalType type = response.originalProposal().getType();
            if (seatOptions.get(type) == response.originalProposal()) {
                withdrawSeatOption(type);
                if (listener != null) {
                    listener.onSeatOption(type, ((TableActionGenericMessageProposal.Response) response).isYes());
                }
            }
            return;
        }
        if (!(response instanceof TableActionTurnResponse)) {
            return;
        }
        if (turnProposal == null || response.originalProposal() != turnProposal) {
            log.d("refused, not the user's turn: " + ((TableActionTurnResponse) response).getActionType());
            return;
        }
        TableActionTurnResponse turn = (TableActionTurnResponse) response;
        TableActionTurnProposal proposal = turnProposal;
        ActionType action = turn.getActionType();
        long amount;
        switch (action) {
            case FOLD:
                amount = 0;
                break;
            case CHECK:
                if (!proposal.canCheck()) {
                    return;
                }
                amount = 0;
                break;
            case CALL:
                amount = proposal.getCallAmount();
                break;
            default:
                if (!proposal.isBetOffered()) {
                    return;
                }
                amount = HandRules.clampBetTo(turn.getAmount(), proposal.getMinBetTo(), proposal.getMaxBetTo());
                break;
        }
        withdrawProposals();
        if (listener != null) {
            listener.onUserAction(action, amount);
        }
    }

    private PokerLong money(long value) {
        return new PokerLong(value, formatter);
    }
}
