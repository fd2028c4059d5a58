/*
 * The tournament's own offers at its table. When the user is out (MTCTPlayerRank) the table shows
 * the rank with what the server offers next (a re-entry, a Sit & Go rematch or replay, or only
 * close); the server's rebuy or add-on offer (MTCTRebuyAddonOffer) becomes the rebuy/add-on
 * dialog, and the server's answer to a buy (ResponseMTCTRebuyAddon) its result message. The
 * user's answers go to the server: re-entry, rematch and replay register again with the payment
 * picked (RequestMTCTRegister; a refusal shows its reason with the rank), a buy sends how many
 * (RequestMTCTRebuyAddon; 0 when declined, so the server goes on without it); closing the rank
 * leaves the tournament's table.
 */
package com.zenrino.poker.mtct.pg;

import com.zenrino.context.AppContext;
import com.zenrino.lobby.vo.MtctBuyInType;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctSngGameTableEntry;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonProposalVo;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctRebuyAddonDialogProposal;
import com.zenrino.poker.mtct.proposals.cooked.TableActionMtctRebuyAddonResultMessageProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMtctCommonRankProposal;
import com.zenrino.poker.mtct.proposals.cooked.portrait.PortTableActionMttCommonRankProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.CurrencyConverter;
import com.zenrino.utils.NumberFormatter;

import java.text.MessageFormat;

import messages.MTCTPlayerRank;
import messages.MTCTRebuyAddonOffer;
import messages.RequestMTCTRebuyAddon;
import messages.RequestMTCTRegister;
import messages.ResponseMTCTRebuyAddon;
import messages.ResponseMTCTRegister;

/**
 * Server messages reach it because the base constructor registers it on the table's handler list,
 * and the answers to its proposals come back because it is added to the proposal center as a
 * state; each of the three proposal fields holds the one live proposal of its kind, so
 * handleProposalResponse tells answers apart by identity.
 */
public class PGMtctTableProposalsHandler extends BaseMessagesHandler implements ITableActionProposalState {

    /**
     * Error code of both register and rebuy/add-on answers that picks the no-funds text; any other
     * nonzero code shows the closed text.
     */
    private static final int NO_FUNDS = 2;

    private final AppContext appContext;
    private final MtctBaseGameTableEntry gameEntry;
    private final TableActionProposalCenter center;
    private final NumberFormatter formatter;
    private final CurrencyConverter converter;
    /**
     * Only ever incremented, so every proposal this handler builds gets a different id.
     */
    private int proposalCount;
    private TableActionMtctCommonRankProposal rankProposal;
    /**
     * Kept so a refused registration can show its reason with the same buy-in, fee, ticket and
     * expiry as the rank; null until the first rank arrives.
     */
    private MTCTPlayerRank lastRank;
    private TableActionMtctRebuyAddonDialogProposal offer;
    private TableActionMtctRebuyAddonResultMessageProposal result;

    public PGMtctTableProposalsHandler(BaseMessageHandlerList handlerList, AppContext appContext, MtctBaseGameTableEntry gameEntry,
                                       TableActionProposalCenter center, NumberFormatter formatter) {
        super(handlerList);
        this.appContext = appContext;
        this.gameEntry = gameEntry;
        this.center = center;
        this.formatter = formatter;
        // Without a lobby entry the currency code is null, and the converter works from the app's
        // fixed currency code alone.
        String currency = gameEntry.getLobbyEntry() == null ? null : gameEntry.getLobbyEntry().getGameCurrencyCode();
        this.converter = ToolBox.currencyConverter(appContext, formatter, currency, appContext.appConfig().getFixCurrencyCode());
    }

    /**
     * Pre-increment, so the first id ends in 1: kind "mtct-rank", tournament 42 and a third
     * proposal give "mtct-rank:42:3".
     */
    private String nextId(String kind) {
        return kind + ":" + gameEntry.getMtctId() + ":" + (++proposalCount);
    }

    @MessageHandlerTag
    public void onMTCTPlayerRank(MTCTPlayerRank message) {
        // A prize above 0 picks the prize wording; both strings get the same three arguments:
        // rank, entry name and formatted prize.
        String text = MessageFormat.format(ResourcesManager.getString(message.getPrize() > 0 ? RR_basepokerapp.string.mtt_rank_message_prize
                : RR_basepokerapp.string.mtt_rank_message), message.getRank(), gameEntry.getEntryName(), formatter.format(message.getPrize()));
        // Stored before the proposal is built, so a later refusal can reuse this rank's data.
        lastRank = message;
        // The server's rank type is used as an index into RankType.values(); an index outside the
        // enum throws ArrayIndexOutOfBoundsException.
        showRank(TableActionMtctCommonRankProposal.RankType.values()[message.getRankType()], text, message);
    }

    /**
     * The portrait table shows the rank in its action area (a Sit & Go's with the place and prize
     * in PORT_SNG_GENERIC_RANK, else PORT_MTCT_GENERIC_RANK), the landscape one as a dialog.
     */
    private void showRank(TableActionMtctCommonRankProposal.RankType type, String text, MTCTPlayerRank message) {
        String screenName = appContext.sessionState().serverUserProfile().getScreenName();
        // The Sit & Go test has to come before the plain portrait test, or a Sit & Go on a
        // portrait table would get the multi-table rank.
        if (appContext.appConfig().isPortraitEnabled() && gameEntry instanceof MtctSngGameTableEntry) {
            rankProposal = new PortTableActionMtctCommonRankProposal(nextId("sng-rank"), type, text, screenName, message.getOpponentScreenName(),
                    message.getBuyIn(), message.getFee(), MtctBuyInType.fromServer(message.getBuyInType()), message.hasTicket(), 0,
                    gameEntry.getGameMoneyType(), converter, System.currentTimeMillis(), message.getExpiresAt(), center, message.getRank(),
                    formatter.format(message.getPrize()));
        } else if (appContext.appConfig().isPortraitEnabled()) {
            rankProposal = new PortTableActionMttCommonRankProposal(nextId("mtct-rank"), type, text, screenName, message.getOpponentScreenName(),
                    message.getBuyIn(), message.getFee(), MtctBuyInType.fromServer(message.getBuyInType()), message.hasTicket(), 0,
                    gameEntry.getGameMoneyType(), converter, System.currentTimeMillis(), message.getExpiresAt(), center, 0);
        } else {
            // Only the landscape proposal is given its type, MTCT_GENERIC_RANK, explicitly.
            rankProposal = new TableActionMtctCommonRankProposal(nextId("mtct-rank"), TableActionProposalType.MTCT_GENERIC_RANK, type, text,
                    screenName, message.getOpponentScreenName(), message.getBuyIn(), message.getFee(), MtctBuyInType.fromServer(message.getBuyInType()),
                    message.hasTicket(), 0, gameEntry.getGameMoneyType(), converter, System.currentTimeMillis(), message.getExpiresAt(), center);
        }
        // Filed under the proposal's own type, so a new rank takes the place of any earlier one of
        // that type, and the field now points only at the newest.
        center.putCookedProposal(rankProposal.getType(), rankProposal);
    }

    /**
     * The answer to a re-entry, rematch or replay: refused, the rank shows why with only close.
     */
    @MessageHandlerTag
    public void onResponseMTCTRegister(ResponseMTCTRegister message) {
        // Error code 0 is success, and then nothing is shown here.
        if (message.getErrorCode() != 0) {
            String reason = ResourcesManager.getString(message.getErrorCode() == NO_FUNDS ? RR_basepokerapp.string.lobby_mtt_registration_no_funds
                    : RR_basepokerapp.string.mtt_rebuyaddon_result_closed);
            // Without an earlier rank an empty MTCTPlayerRank supplies the buy-in, fee and expiry
            // fields, and the rank is always shown as GENERIC_RANK.
            showRank(TableActionMtctCommonRankProposal.RankType.GENERIC_RANK, reason, lastRank != null ? lastRank : new MTCTPlayerRank());
        }
    }

    @MessageHandlerTag
    public void onMTCTRebuyAddonOffer(MTCTRebuyAddonOffer message) {
        MtctRebuyAddonProposalVo vo = new MtctRebuyAddonProposalVo();
        vo.currencyConverter = converter;
        vo.accountBalance = message.getAccountBalance();
        vo.chipCount = message.getChips();
        vo.buyIn = message.getBuyIn();
        vo.fee = message.getFee();
        vo.addonDialog = message.isAddon();
        vo.playerBroke = message.isPlayerBroke();
        vo.buysLeft = message.getBuysLeft();
        vo.rebuyEndBreakNumber = message.getRebuyEndBreakNumber();
        vo.synchronizedBreakTrny = message.isSynchronizedBreakTrny();
        vo.rebuyEndMode = message.getRebuyEndMode();
        vo.rebuyEndValue = message.getRebuyEndValue();
        // The client clock at arrival, set beside the server's expiry.
        vo.generatedAt = System.currentTimeMillis();
        vo.expiredAt = message.getExpiresAt();
        // A newer offer replaces the older one in the center and in this field, so an answer to
        // the older offer no longer matches and is ignored.
        offer = new TableActionMtctRebuyAddonDialogProposal(nextId("mtct-rebuy"), vo, formatter, center);
        center.putCookedProposal(TableActionProposalType.MTCT_REBUY_ADDON, offer);
    }

    @MessageHandlerTag
    public void onResponseMTCTRebuyAddon(ResponseMTCTRebuyAddon message) {
        String text;
        if (message.getErrorCode() == 0) {
            // Chips are formatted with NumberFormatter.EMPTY, not with the game's currency
            // formatter.
            text = MessageFormat.format(ResourcesManager.getString(RR_basepokerapp.string.mtt_rebuyaddon_result_added), NumberFormatter.EMPTY.format(message.getChips()));
        } else {
            text = ResourcesManager.getString(message.getErrorCode() == NO_FUNDS ? RR_basepokerapp.string.lobby_mtt_registration_no_funds
                    : RR_basepokerapp.string.mtt_rebuyaddon_result_closed);
        }
        // The success flag is derived from the same error code 0 test that chose the text.
        result = new TableActionMtctRebuyAddonResultMessageProposal(nextId("mtct-rebuy-result"), message.getErrorCode() == 0, text, center);
        center.putCookedProposal(TableActionProposalType.MTCT_REBUY_ADDON_RESULT, result);
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
        ITableActionProposal proposal = response.originalProposal();
        // A response with no original proposal carries nothing to match, so it is dropped.
        if (proposal == null) {
            return;
        }
        // Compared by identity: an answer to a proposal that a newer one replaced matches none of
        // the fields and changes nothing.
        if (proposal == rankProposal) {
            rankProposal = null;
            // The field and the center entry are cleared before acting, so the card leaves the
            // table even when the user registers again.
            center.putCookedProposal(proposal.getType(), null);
            TableActionMtctCommonRankProposal.Response answer = (TableActionMtctCommonRankProposal.Response) response;
            if (answer.isCanceled()) {
                // Closing the rank removes this game from the games manager.
                gameEntry.quitEntry();
            } else {
                // Registers for the same tournament again, with the server id of the buy-in type
                // and the amount the user picked; the last argument is null.
                send(new RequestMTCTRegister(gameEntry.getMtctId(), answer.getBuyInType().getServerId(), answer.getAmount(), null));
            }
        } else if (proposal == offer) {
            offer = null;
            center.putCookedProposal(TableActionProposalType.MTCT_REBUY_ADDON, null);
            TableActionMtctRebuyAddonDialogProposal.Response answer = (TableActionMtctRebuyAddonDialogProposal.Response) response;
            // A declined offer still sends a request, with the same add-on flag and a count of 0.
            send(new RequestMTCTRebuyAddon(gameEntry.getMtctId(), answer.isAddon(), answer.isCanceled() ? 0 : answer.getBuyCount()));
        } else if (proposal == result) {
            result = null;
            // The result message needs no answer to the server; it is only taken off the table.
            center.putCookedProposal(TableActionProposalType.MTCT_REBUY_ADDON_RESULT, null);
        }
    }

    @Override
    public String getStateId() {
        // A fixed id, the same for every instance of this handler.
        return "PGMtctTableProposalsHandler";
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
    }

    @Override
    public void onDetached() {
    }

    @Override
    public long eventMask() {
        // An empty event mask, matching the empty handleEvent below.
        return 0;
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
    }
}
