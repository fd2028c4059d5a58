/*
 * One game as a mini table: the table view container the game's calls reach through its bridge.
 * It keeps the seats, the user's seat, the dealer, blinds and the seat to act, and draws them as
 * dots on the mini table view (the user's seat at the bottom, marked as his); it runs the timer bar while the
 * user has to act, shows the user's cards and the status line, and offers a fold on the panel that
 * slides in over the mini table while the user's turn is live. The holder keeps the tag it was
 * allocated with and the container the state draws into.
 */
package com.zenrino.poker.table.ui.minitable;

import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.context.settings.vo.app.GameSettingsVo;
import com.zenrino.dynaimages.felts.vo.TableFeltConfig;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.poker.common.proposals.cooked.TableActionStatusMessageProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionTurnProposal;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;
import com.zenrino.poker.pg.data.TableBooster;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.sound.PokerSoundPlayer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.HandStrength;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.table.vo.PokerLong;
import com.zenrino.poker.table.vo.SeatData;
import com.zenrino.poker.table.vo.SidePotPokerLong;
import com.zenrino.poker.table.vo.TableContainerConfig;
import com.zenrino.poker.vo.Card;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.poker.vo.PokerGameType;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.TimerUtils;

import android.graphics.drawable.Drawable;

/**
 * Each ITableViewContainer call stores the facts it carries, then redraws only what depends on
 * them. Every change to a seat ends in refreshSeats, which rebuilds all the dots from the stored
 * seats, indexes and rotation. Seat indexes of -1 mean none.
 */
public class MiniTableState implements ITableViewContainer {

    /**
     * The drawing side of a mini table: seat positions 1..tableSize, a dot per position.
     */
    public interface IMiniTableView<T> {
        void setTableSize(int tableSize);

        /**
         * refreshSeats picks each seat's dot from this setup's fields.
         */
        SeatDrawableSetup<T> getDrawableSetup();

        /** The dot of position activeSeat is drawn as the user's own seat. */
        void setPlayerData(int activeSeat, T[] drawables);

        /** A negative time left stops the bar. */
        void animateProgressBar(long timeLeft, long timeTotalMS);

        /**
         * This variant also takes the time already played; nothing in this class calls it.
         */
        void dmAnimateProgressBar(long timeLeft, long timeTotalMS, long currentPlayTimeMS);

        void clearMiniTableView();

        void setGameTableEntry(IGameTableEntry gameTableEntry);

        void onTableBoosterTriggered();

        void onBoosterReceived();
    }

    /**
     * The mini table's frame: cards, status line, fold panel, identifier, casino icon.
     */
    public interface IMiniTableViewContainer {
        void setState(MiniTableState miniTableState);

        /**
         * Null cards clear the user's cards. isSitOut marks the user as away.
         */
        void setOwnCards(Card[] cards, boolean isSitOut);

        void setPlayerStatusText(String playerStatus);

        void setDMPlayerStatusText();

        void setCasinoWebIcon(boolean showIcon, int mGameType, IGameTableEntry gameTableEntry);

        void setPlayerDealMakingTimeText(String playerDMStatus, long startTimeStamp, long gameEndTimeStamp, DealMakingDetailsVo dmDetails);

        /** isChecked null: the panel has no check box. */
        void miniTableSetupFoldButton(boolean isAway, Boolean isChecked, String label, boolean isDealMakingActive);

        void setFourColorDeck(boolean isFourColor);

        void setMiniTableIdentifier(String tableIdentifier);

        void setCardFrontUserSelected(GameOptions gameOptions);

        void setCardBackUserSelected(GameOptions gameOptions);

        void setMiniTableSelected(boolean isSelected);

        void clearMiniTableView();

        void setGameTableEntry(IGameTableEntry gameTableEntry);
    }

    /**
     * The dots a seat can show.
     */
    public static class SeatDrawableSetup<T> {
        /**
         * refreshSeats checks the states in this priority order: away, turn to act, dealer, small
         * or big blind, and idle when none of these apply.
         */
        public T drawableIdleSeat;
        public T drawableAwaySeat;
        public T drawableDealerSeat;
        public T drawableSbBbSeat;
        public T drawableTurnToAct;
    }

    /**
     * The container is told about this state in the constructor, and it holds the cards, the
     * status line and the fold panel.
     */
    private final IMiniTableViewContainer container;
    private final IMiniTableView<Drawable> view;
    private Object tag;
    private PokerGameType pokerGameType;
    private boolean casinoCloseButton;

    private int tableSize;
    /**
     * When the user has no seat, positions are counted from this seat. A negative value counts
     * from seat 0.
     */
    private int tableRotationSeat;
    /**
     * This holds the latest seat array passed in by any table call. It is null before the first
     * one and after a clear or an empty table.
     */
    private SeatData[] seats;
    private int ownSeat = -1;
    private int dealerSeat = -1;
    private int sbSeat = -1;
    private int bbSeat = -1;
    private int turnSeat = -1;
    /**
     * This is the live turn proposal, answered by onFoldClick. It is null when it is not the
     * user's turn.
     */
    private TableActionTurnProposal turnProposal;
    private String statusMessage;
    /**
     * While deal making runs, the status line belongs to its countdown, and updateStatus leaves it
     * alone.
     */
    private boolean dealMakingActive;

    public MiniTableState(IMiniTableViewContainer container, IMiniTableView<Drawable> view) {
        this.container = container;
        this.view = view;
        // The container gets this state as soon as the state is built, before any table call
        // arrives.
        container.setState(this);
    }

    public IMiniTableViewContainer getContainer() {
        return container;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * The holder's own tag; this class never reads it.
     */
    public void setTag(Object tag) {
        this.tag = tag;
    }

    public PokerGameType getPokerGameType() {
        return pokerGameType;
    }

    public void setPokerGameType(PokerGameType pokerGameType) {
        this.pokerGameType = pokerGameType;
    }

    /** A casino game on this mini table can be closed from its panel. */
    public void setCasinoCloseButton(boolean casinoCloseButton) {
        this.casinoCloseButton = casinoCloseButton;
    }

    public boolean hasCasinoCloseButton() {
        return casinoCloseButton;
    }

    /** The state goes back to its holder: the table drawn on it is forgotten. */
    public void clearMiniTableView() {
        // Unlike makeTableEmpty, this also forgets the turn proposal, the status message and the
        // deal-making flag, and it blanks the status line.
        container.clearMiniTableView();
        seats = null;
        ownSeat = dealerSeat = sbSeat = bbSeat = turnSeat = -1;
        turnProposal = null;
        statusMessage = null;
        dealMakingActive = false;
        // A negative time left stops the timer bar.
        view.animateProgressBar(-1, 0);
        container.setOwnCards(null, false);
        container.setPlayerStatusText(null);
    }

    /** The fold panel was tapped: while the user's turn is live, he folds. */
    public void onFoldClick() {
        // The proposal is read once into a local. A tap is ignored when there is no turn, or when
        // the turn has no response listener.
        TableActionTurnProposal proposal = turnProposal;
        if (proposal != null && proposal.getResponseListener() != null) {
            proposal.getResponseListener().handleTableActionResponse(proposal.makeFoldResponse());
        }
    }

    // --- the table ------------------------------------------------------------------------------

    @Override
    public void setupTable(int tableSize, int tableRotationSeat, String emptySeatPlaceholder, TableContainerConfig config, TableFeltConfig feltConfig, PokerSoundPlayer soundPlayer, GameSettingsVo settingsVo, String backGroundImage, String tablIdentifier, PokerGameType pokerGameType, int sngJpID) {
        // Only the size, the rotation seat, the game type and the identifier are used. The other
        // setup arguments are ignored here.
        this.tableSize = tableSize;
        this.tableRotationSeat = tableRotationSeat;
        this.pokerGameType = pokerGameType;
        view.setTableSize(tableSize);
        container.setMiniTableIdentifier(tablIdentifier);
        // If seats already arrived, they are drawn at once with the new size and rotation.
        refreshSeats();
    }

    @Override
    public void setTableIdentifier(String tableIdentifier) {
        container.setMiniTableIdentifier(tableIdentifier);
    }

    @Override
    public void updateTableSettings(boolean isDeckChanged) {
        // The flag passed in is handed on as the four-colour-deck setting.
        container.setFourColorDeck(isDeckChanged);
    }

    @Override
    public void makeTableEmpty() {
        // The turn proposal, the status message and the deal-making flag are kept, so the fold
        // panel and the status line keep their state.
        seats = null;
        ownSeat = dealerSeat = sbSeat = bbSeat = turnSeat = -1;
        view.animateProgressBar(-1, 0);
        container.setOwnCards(null, false);
        refreshSeats();
    }

    @Override
    public void bulkSetData(SeatData[] seats, String handId, Card[] communityCards, Card[] extraCards, byte pokerBettingRound, PokerLong roundPot, PokerLong totalPot, SidePotPokerLong[] sidePots, int ownSeat, int dealerSeat, int activeSeat, HandStrength handStrength, ITableActionProposal[] actionProposals, IGameTableEntry gameTableEntry, MtctRebuyAddonStatus mtctRebuyAddonStatus, boolean appRestarted, TableBooster booster, boolean showInBB) {
        // A full snapshot replaces the seats, the user's seat, the dealer and the seat to act,
        // while the blinds keep their last values. Fields come first because the steps after them
        // read them.
        this.seats = seats;
        this.ownSeat = ownSeat;
        this.dealerSeat = dealerSeat;
        this.turnSeat = activeSeat;
        view.setGameTableEntry(gameTableEntry);
        container.setGameTableEntry(gameTableEntry);
        // The cards, the timer and the status line all depend on ownSeat and seats, which were
        // just set.
        showOwnCards();
        runTimer();
        // This also sets up the fold panel and the status line from the proposals in the snapshot.
        proposeUserAction(actionProposals);
        refreshSeats();
    }

    @Override
    public void addPlayer(SeatData[] seats, int seatIndex, boolean ownPlayer) {
        this.seats = seats;
        // Only the user's own arrival moves ownSeat, and all positions then count from his seat.
        if (ownPlayer) {
            ownSeat = seatIndex;
        }
        refreshSeats();
    }

    @Override
    public void removePlayer(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        // When the user leaves, positions go back to counting from the rotation seat, and his
        // cards are cleared.
        if (seatIndex == ownSeat) {
            ownSeat = -1;
            container.setOwnCards(null, false);
        }
        refreshSeats();
    }

    @Override
    public void setPlayerState(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        // Only a change to the user's own state touches his cards and the status line, for example
        // when he sits out and becomes "Away".
        if (seatIndex == ownSeat) {
            showOwnCards();
            updateStatus();
        }
        refreshSeats();
    }

    @Override
    public void setSeatActionBet(SeatData[] seats, int seatIndex, ActionType action) {
        this.seats = seats;
        refreshSeats();
    }

    @Override
    public void setTimeToAct(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        // This and setActiveSeat do the same thing: they move the turn, restart or stop the timer
        // bar, and redraw.
        turnSeat = seatIndex;
        runTimer();
        refreshSeats();
    }

    @Override
    public void setActiveSeat(SeatData[] seats, int seatIndex) {
        this.seats = seats;
        turnSeat = seatIndex;
        runTimer();
        refreshSeats();
    }

    @Override
    public void setSbBbSeats(int nextSbSeat, int nextBbSeat) {
        sbSeat = nextSbSeat;
        bbSeat = nextBbSeat;
        refreshSeats();
    }

    // --- the hand -------------------------------------------------------------------------------

    @Override
    public void startHand(SeatData[] seats, String handId, int dealerSeat) {
        this.seats = seats;
        this.dealerSeat = dealerSeat;
        // A new hand has no seat to act, so runTimer stops the bar, and the user's cards stay
        // empty until the pockets are dealt.
        turnSeat = -1;
        container.setOwnCards(null, false);
        runTimer();
        refreshSeats();
    }

    @Override
    public void setPocketsCards(SeatData[] seats) {
        this.seats = seats;
        // The dots do not depend on cards, so the seats are not redrawn.
        showOwnCards();
    }

    @Override
    public void endHand(SeatData[] seats, String handId) {
        this.seats = seats;
        // At the end of a hand nobody acts, so the bar stops.
        turnSeat = -1;
        runTimer();
        refreshSeats();
    }

    // --- proposals ------------------------------------------------------------------------------

    /**
     * The user's turn offers the fold on the panel; the turn area's status message is the mini
     * table's status line.
     */
    @Override
    public void proposeUserAction(ITableActionProposal[] proposals) {
        // Proposals sit in an array indexed by the ordinal of their slot type.
        ITableActionProposal turn = slot(proposals, TableActionProposalType.TURN_OPTIONS);
        ITableActionProposal status = slot(proposals, TableActionProposalType.TURN_AREA_STATUS);
        // A slot holding a proposal of another class counts as empty.
        turnProposal = turn instanceof TableActionTurnProposal ? (TableActionTurnProposal) turn : null;
        statusMessage = status instanceof TableActionStatusMessageProposal ? ((TableActionStatusMessageProposal) status).getMessage() : null;
        // The fold panel is set up again on every proposal change, with no check box, and its
        // first argument is true only while a turn proposal is live.
        container.miniTableSetupFoldButton(turnProposal != null, null,
                ResourcesManager.getString(RR_basepokerapp.string.table_action_badge_fold), dealMakingActive);
        updateStatus();
    }

    // --- boosters, deal making, casino ----------------------------------------------------------

    @Override
    public void onBoosterTriggered(TableBooster booster) {
        view.onTableBoosterTriggered();
    }

    @Override
    public void onBoosterReceived(TableBooster booster) {
        view.onBoosterReceived();
    }

    @Override
    public void dealMakingStarted() {
        // From now on, updateStatus leaves the status line to the deal-making text.
        dealMakingActive = true;
    }

    /** The deal's time (ms) counts down in the status line. */
    @Override
    public void dealMakingDetailsReceived(DealMakingDetailsVo detailsVo, ITableActionProposal[] actionProposals) {
        dealMakingActive = true;
        // For example, a deal-making time of 30000 ms started at now gives an end of now + 30000.
        long now = TimerUtils.timeStamp();
        container.setPlayerDealMakingTimeText(ResourcesManager.getString(RR_basepokerapp.string.dm_deal_making), now, now + detailsVo.getDealMakingTime(), detailsVo);
    }

    @Override
    public void dealMakingClose() {
        // All five ways deal making can end do the same thing and give the status line back.
        endDealMaking();
    }

    @Override
    public void dealMakingAllConfirmed() {
        endDealMaking();
    }

    @Override
    public void dealMakingGameToContinue() {
        endDealMaking();
    }

    @Override
    public void dealMakingVetoed() {
        endDealMaking();
    }

    @Override
    public void dealMakingTimeOut() {
        endDealMaking();
    }

    /** Casino games are numbered from 1 on the mini table (1 blackjack, 2 roulette, 3 slots). */
    @Override
    public void setCasinoMiniTableMode(CasinoGameType casinoGameType) {
        if (casinoGameType != null) {
            // A null game type leaves the icon unchanged.
            container.setCasinoWebIcon(true, casinoGameType.ordinal() + 1, null);
        }
    }

    @Override
    public BaseMessageHandlerList callback() {
        // A mini table supplies no message handlers.
        return null;
    }

    // --- drawing --------------------------------------------------------------------------------

    private void endDealMaking() {
        // The flag is cleared first, because updateStatus returns early while it is set.
        dealMakingActive = false;
        container.setDMPlayerStatusText();
        updateStatus();
    }

    private static ITableActionProposal slot(ITableActionProposal[] proposals, TableActionProposalType type) {
        // A null array, or one shorter than the slot's ordinal, gives no proposal.
        return proposals != null && type.ordinal() < proposals.length ? proposals[type.ordinal()] : null;
    }

    private SeatData ownSeatData() {
        // Before seats arrive, when the user is not seated, or when ownSeat is outside the array,
        // the result is null.
        return seats != null && ownSeat >= 0 && ownSeat < seats.length ? seats[ownSeat] : null;
    }

    private static boolean isAway(SeatData seat) {
        // Both sit-out states count as away.
        return seat.playerState == PlayerState.SIT_OUT || seat.playerState == PlayerState.SIT_OUT_WITHOUT_BACK;
    }

    private void showOwnCards() {
        SeatData own = ownSeatData();
        // With no own seat data, the cards already shown are left as they are.
        if (own != null) {
            container.setOwnCards(own.pocketCards, isAway(own));
        }
    }

    /** The status message, else "Away" while the user sits out; nothing otherwise. */
    private void updateStatus() {
        if (dealMakingActive) {
            return;
        }
        SeatData own = ownSeatData();
        String text = statusMessage;
        // For example, with no status message while the user sits out, the line reads "Away". With
        // neither, the line is cleared by passing null.
        if (text == null && own != null && isAway(own)) {
            text = ResourcesManager.getString(RR_basepokerapp.string.table_player_state_away);
        }
        container.setPlayerStatusText(text);
    }

    /** The bar runs while the user is the seat to act, on his seat's clock. */
    private void runTimer() {
        SeatData own = ownSeatData();
        // The bar runs only on the user's own turn and only when his seat's clock is valid. For
        // example, with generated at 1000, expired at 16000 and now at 6000, it shows 10000 ms
        // left of 15000. Once the time is past, max clamps it to 0.
        if (own != null && turnSeat == ownSeat && own.actionExpiredTs > own.actionGeneratedTs) {
            long now = TimerUtils.timeStamp();
            view.animateProgressBar(Math.max(0, own.actionExpiredTs - now), own.actionExpiredTs - own.actionGeneratedTs);
        } else {
            view.animateProgressBar(-1, 0);
        }
    }

    /** Position 1 is the user's seat (else the rotation seat); the others follow clockwise. */
    private int position(int seat) {
        // For example, with tableSize 6 and ownSeat 4: seat 4 is position 1, seat 5 is position 2,
        // and seat 0 gives (0-4+6)%6+1 = 3.
        int base = ownSeat >= 0 ? ownSeat : Math.max(0, tableRotationSeat);
        // Adding tableSize keeps the remainder non-negative for seats below the base. This relies
        // on seat and base being less than tableSize.
        return (seat - base + tableSize) % tableSize + 1;
    }

    private void refreshSeats() {
        // Nothing is drawn before setupTable has set a size.
        if (tableSize <= 0) {
            return;
        }
        SeatDrawableSetup<Drawable> setup = view.getDrawableSetup();
        // Index 0 is unused, to match the positions 1..tableSize. Empty seats stay null.
        Drawable[] dots = new Drawable[tableSize + 1];
        // This stays -1 when the user has no seat, so no dot is marked as his.
        int activePosition = -1;
        // Seats at or above the table size are not drawn, which keeps position within
        // 1..tableSize.
        for (int seat = 0; seats != null && seat < seats.length && seat < tableSize; seat++) {
            SeatData data = seats[seat];
            if (data == null) {
                continue;
            }
            Drawable dot;
            // Away outranks everything else, so a sitting-out player on the turn or on the button
            // still shows the away dot.
            if (isAway(data)) {
                dot = setup.drawableAwaySeat;
            } else if (seat == turnSeat) {
                dot = setup.drawableTurnToAct;
            } else if (seat == dealerSeat) {
                dot = setup.drawableDealerSeat;
            } else if (seat == sbSeat || seat == bbSeat) {
                dot = setup.drawableSbBbSeat;
            } else {
                dot = setup.drawableIdleSeat;
            }
            dots[position(seat)] = dot;
            if (seat == ownSeat) {
                activePosition = position(seat);
            }
        }
        view.setPlayerData(activePosition, dots);
    }
}
