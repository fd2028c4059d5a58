/*
 * The messages of one table: players seated and gone, the hand with its blinds, cards, turns,
 * actions, board, shown cards and winners, and at a knockout tournament's table the players' bounties
 * and the bounties won. Each goes to the table controller, whose listener this handler is: the
 * user's actions go back to the server as RequestPlayerAction, his answers to the options of his
 * seat as RequestTableOption. Cards come as codes (value + 13 * suit, -1 face down); a player's
 * state (PlayerStatus) as a PlayerState ordinal.
 */
package com.zenrino.poker.pg.handlers.cashtable;

import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.common.pg.PGCommonTableActionHelper;
import com.zenrino.poker.table.action.ActionType;
import com.zenrino.poker.table.controller.BaseTableController;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.vo.BaseTableSpec;
import com.zenrino.poker.table.vo.PlayerState;
import com.zenrino.poker.vo.Card;
import com.zenrino.utils.NumberFormatter;

import java.util.List;

import common.Message;

import messages.AddPlayer;
import messages.DealCommunityCards;
import messages.DealPocketCards;
import messages.EndGame;
import messages.MTCTBountyWon;
import messages.GameStatus;
import messages.NewGame;
import messages.OfferShowCards;
import messages.PlayerAction;
import messages.PlayerBounty;
import messages.PlayerStatus;
import messages.PlayerTurn;
import messages.PotWinner;
import messages.RemovePlayer;
import messages.RequestTableOption;
import messages.ShowCards;
import messages.TourneyLevelInfo;

/**
 * Turns the server's table messages into calls on the table controller, and turns the controller's
 * user choices back into server requests. handleMessage runs each message's tagged handler under
 * the controller's lock. Each handler converts the message's fields, card codes through toCard and
 * ordinal codes through the enums' values(), and calls one controller method. In the other
 * direction the controller, on which this handler registers itself, calls onSeatOption and
 * onUserAction, and these send requests through handlerList. gameId is the one field both
 * directions share: NewGame sets it, and player actions are sent with it.
 */
public class PGTableMessageHandler extends BaseMessagesHandler implements BaseTableController.Listener {

    /**
     * Serves both as the base class's handler list and as the channel for outgoing requests.
     */
    private final BaseMessageHandlerList handlerList;
    private final AppContext appContext;
    private final BaseTableController tableController;
    private final BaseTableSpec spec;
    private final NumberFormatter numberFormatter;
    private final NumberFormatter playMoneyFormatter;
    private final String screenName;
    private final boolean realNameGame;
    private final int sngJpId;
    /**
     * Set by each NewGame; until the first one it is 0, and onUserAction sends that value.
     */
    private long gameId;

    protected PGTableMessageHandler(BaseMessageHandlerList handlerList, AppContext appContext, BaseTableController tableController, BaseTableSpec spec,
                                    NumberFormatter numberFormatter, NumberFormatter playMoneyFormatter, String screenName, boolean realNameGame, int sngJpId) {
        super(handlerList);
        this.handlerList = handlerList;
        this.appContext = appContext;
        this.tableController = tableController;
        this.spec = spec;
        this.numberFormatter = numberFormatter;
        this.playMoneyFormatter = playMoneyFormatter;
        this.screenName = screenName;
        this.realNameGame = realNameGame;
        this.sngJpId = sngJpId;
        tableController.setNumberFormatter(numberFormatter);
        // From here on the controller's callbacks reach this handler.
        tableController.setListener(this);
    }

    public static PGTableMessageHandler create(BaseMessageHandlerList handlerList, AppContext appContext, BaseTableController tableController, BaseTableSpec spec,
                                               NumberFormatter numberFormatter, NumberFormatter playMoneyFormatter, String screenName, boolean realNameGame, int sngJpId) {
        // Goes through the constructor, so the formatter is set on the controller and this handler
        // becomes the controller's listener.
        return new PGTableMessageHandler(handlerList, appContext, tableController, spec, numberFormatter, playMoneyFormatter, screenName, realNameGame, sngJpId);
    }

    /**
     * The messages come on the receiving thread; the controller takes them under the game's lock.
     */
    @Override
    public boolean handleMessage(Message message) {
        // The lock is the controller's, so no handler updates the controller while other code
        // holding the same lock runs.
        synchronized (tableController.getLock()) {
            return super.handleMessage(message);
        }
    }

    public static Card toCard(int code) {
        // Out-of-range codes, including -1, become the face-down card.
        if (code < 0 || code > 51) {
            return Card.FACE_DOWN;
        }
        // The value is the code mod 13 and the suit is the code divided by 13, both as enum
        // ordinals: code 27 gives value ordinal 1 and suit ordinal 2.
        return new Card(Card.Value.values()[code % 13], Card.Suit.values()[code / 13]);
    }

    public static Card[] toCards(List codes) {
        // A null list gives an empty array; each element must be a Number.
        Card[] cards = new Card[codes == null ? 0 : codes.size()];
        for (int i = 0; i < cards.length; i++) {
            cards[i] = toCard(((Number) codes.get(i)).intValue());
        }
        return cards;
    }

    @MessageHandlerTag
    public void onAddPlayer(AddPlayer message) {
        // The seat is the user's own only when screenName is non-null and equals the player id.
        tableController.playerSeated(message.getSeatingPosition(), message.getPlayerId(), message.getBalance(), screenName != null && screenName.equals(message.getPlayerId()));
    }

    @MessageHandlerTag
    public void onPlayerBounty(PlayerBounty message) {
        tableController.bountySet(message.getSeatNo(), message.getBounty());
    }

    @MessageHandlerTag
    public void onMTCTBountyWon(MTCTBountyWon message) {
        tableController.knockoutBountyWon(message.getBustedSeatNo(), message.getWinnerSeatNo(), message.getAmount(), message.getWinnerBounty());
    }

    @MessageHandlerTag
    public void onRemovePlayer(RemovePlayer message) {
        tableController.playerRemoved(message.getSeatNo());
    }

    /**
     * seatNo of NewGame is the dealer's seat.
     */
    @MessageHandlerTag
    public void onNewGame(NewGame message) {
        // Kept for onUserAction, which sends each action with the current hand's id.
        gameId = message.getGameId();
        // The controller receives the id as a string.
        tableController.handStarted(String.valueOf(message.getGameId()), message.getSeatNo());
    }

    /**
     * At a tournament or Spins table the hand's blind level comes with the game's status.
     */
    @MessageHandlerTag
    public void onGameStatus(GameStatus message) {
        TourneyLevelInfo level = message.getTrnyLevelInfo();
        // A message without level info leaves the blinds unchanged.
        if (level != null) {
            tableController.blindLevel(level.getSmallBlind(), level.getBigBlind(), level.getAnte());
        }
    }

    @MessageHandlerTag
    public void onPlayerAction(PlayerAction message) {
        // The action code is an ActionType ordinal; a code past the last constant throws
        // ArrayIndexOutOfBoundsException.
        tableController.playerActed(message.getSeatNo(), ActionType.values()[message.getActionType()], message.getAmount(), message.getBalance());
    }

    @MessageHandlerTag
    public void onDealPocketCards(DealPocketCards message) {
        tableController.pocketCardsDealt(message.getSeatNo(), toCards(message.getCards()));
    }

    @MessageHandlerTag
    public void onPlayerTurn(PlayerTurn message) {
        // Both times go to the controller unchanged.
        tableController.turnStarted(message.getSeatNo(), message.getGeneratedAt(), message.getExpiredAt());
    }

    @MessageHandlerTag
    public void onDealCommunityCards(DealCommunityCards message) {
        tableController.communityCardsDealt(message.getRound(), toCards(message.getCards()));
    }

    @MessageHandlerTag
    public void onShowCards(ShowCards message) {
        tableController.cardsShown(message.getSeatNo(), toCards(message.getCards()), message.getHandName());
    }

    @MessageHandlerTag
    public void onPotWinner(PotWinner message) {
        tableController.potWon(message.getPotIndex(), message.getSeatNo(), message.getAmount(), message.getHandName());
    }

    @MessageHandlerTag
    public void onEndGame(EndGame message) {
        tableController.handEnded();
    }

    @MessageHandlerTag
    public void onPlayerStatus(PlayerStatus message) {
        // The state is a PlayerState ordinal, mapped the same way as action codes.
        tableController.playerStatusChanged(message.getSeatingPosition(), PlayerState.values()[message.getState()]);
    }

    @MessageHandlerTag
    public void onOfferShowCards(OfferShowCards message) {
        tableController.showCardsOffered(message.getSeatNo(), message.getWon());
    }

    /**
     * Post the blind, sit out (yes to I am back: no more sitting out), show the cards.
     */
    @Override
    public void onSeatOption(TableActionProposalType type, boolean yes) {
        // POST_BLIND maps to POST_BLIND, SIT_OUT and IAM_BACK both map to SIT_OUT, and any other
        // type maps to SHOW_CARDS.
        int option = type == TableActionProposalType.POST_BLIND ? RequestTableOption.POST_BLIND
                : type == TableActionProposalType.SIT_OUT || type == TableActionProposalType.IAM_BACK ? RequestTableOption.SIT_OUT : RequestTableOption.SHOW_CARDS;
        // For IAM_BACK the answer is inverted: yes sends SIT_OUT false and no sends SIT_OUT true;
        // other types send yes as it is.
        handlerList.send(new RequestTableOption(option, type == TableActionProposalType.IAM_BACK ? !yes : yes));
    }

    @Override
    public void onUserAction(ActionType actionType, long amount) {
        // Sends the action with the gameId of the latest NewGame.
        PGCommonTableActionHelper.playerAction(handlerList, gameId, actionType, amount);
    }

    public long getGameId() {
        return gameId;
    }
}
