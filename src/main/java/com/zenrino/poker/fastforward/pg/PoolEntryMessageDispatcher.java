/*
 * Routes pool-entry backend messages to the listener registered for the entry id each message
 * carries, turning raw reason and status codes into listener enums and localized text. Each
 * handler method marked with @MessageHandlerTag first resolves its listener through
 * getHandlerForEntryId. If none is registered, the message is dropped after a warning. Callers
 * register and remove listeners by entry id, and every map access happens under the shared
 * grandLock. The listener callbacks run only after that lock has been released.
 */
package com.zenrino.poker.fastforward.pg;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.pgbackend.impl.BaseMessageHandlerList;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.NumberFormatter;

import common.Message;
import common.StringEx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messages.ClosePoolEntry;
import messages.PoolEndGameNotification;
import messages.PoolForcedSitOutNotification;
import messages.PoolFraudPlayerKickoutNotification;
import messages.PoolItaliaAuthorizationCodes;
import messages.PoolKickoutNotification;
import messages.PoolRebuyResponse;
import messages.PoolShutdownNotification;
import messages.PoolSitOutNotification;
import messages.PoolStartGameNotification;
import messages.PoolUserBalance;
import messages.PoolWaitingNotification;
import messages.ShowScreenOnPool;

public class PoolEntryMessageDispatcher extends BaseMessagesHandler
{
    private LoggerD.Log log = LoggerD.getLogger(this.getClass().getSimpleName());

    /**
     * Maps entry id to its listener. Adding the same id again replaces the earlier listener. The
     * map is read and written only while holding grandLock.
     */
    private Map<Long,IPoolEntryEventListener> poolEntriesMap = new HashMap<>();
    /**
     * Lock object supplied by the caller, so map access is serialized with any other code that
     * synchronizes on the same object.
     */
    private final Object grandLock;
    /**
     * Used only to reach the session's StringExResolver when a server-supplied StringEx is
     * rendered into text.
     */
    final AppContext appContext;

    public PoolEntryMessageDispatcher(BaseMessageHandlerList messageHandlerList,Object grandLock,AppContext appContext)
    {
        super(messageHandlerList);
        this.grandLock=grandLock;
        this.appContext=appContext;
    }

    @MessageHandlerTag
    protected void onPoolStartGameNotification(PoolStartGameNotification m)
    {
        // A null result means the entry was never registered or has already been removed. The
        // lookup has already logged that, so the handler does nothing more.
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l != null)
            l.onGameStarted(m.getTableId());
    }

    @MessageHandlerTag
    private void onClosePoolEntry(ClosePoolEntry m){

        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        // Unlike the start and end notifications, the listener receives the pool id here, not a
        // table id.
        if(l!=null)
            l.onGameClosed(m.getPoolId());

    }

    @MessageHandlerTag
    protected void onPoolEndGameNotification(PoolEndGameNotification m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l != null)
            l.onGameFinished(m.getTableId());
    }

    @MessageHandlerTag
    protected void onPoolWaitingNotification(PoolWaitingNotification m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l == null)
            return;

        l.onWaitNotification();
    }

    @MessageHandlerTag
    protected void onPoolSitOutNotification(PoolSitOutNotification m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l == null)
            return;

        l.onPoolSitOut(IPoolEntryEventListener.SitOutReason.REGULAR);
    }

    @MessageHandlerTag
    protected void onPoolForcedSitOutNotification(PoolForcedSitOutNotification m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l == null)
            return;

        IPoolEntryEventListener.SitOutReason reason;
        // Reason id 1 maps to NJ_GEOLOCATION_INVALID and 2 maps to NJ_SESSION_EXPIRED. Every other
        // value, such as 0 or 7, falls back to REGULAR, so the listener always receives a non-null
        // reason.
        if (m.getReasonId() == 1)
        {
            reason = IPoolEntryEventListener.SitOutReason.NJ_GEOLOCATION_INVALID;
        }
        else if (m.getReasonId() == 2)
        {
            reason = IPoolEntryEventListener.SitOutReason.NJ_SESSION_EXPIRED;
        }
        else
        {
            reason = IPoolEntryEventListener.SitOutReason.REGULAR;
        }

        l.onPoolSitOut(reason);
    }

    @MessageHandlerTag
    protected void onPoolFraudPlayerKickoutNotification(PoolFraudPlayerKickoutNotification m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l == null)
            return;

        // Fraud kick-outs never use server text; they always show the generic kicked-out string.
        String msg = ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_kicked_out);

        l.onPoolKickOut(msg);
    }

    @MessageHandlerTag
    protected void onPoolKickoutNotification(PoolKickoutNotification m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l == null)
            return;

        String msg;
        // When the message carries no messageToClient, the listener gets the generic kicked-out string.
        if (m.getMessageToClient() != null)
        {
            // Only these three template ids are rendered from the server's StringEx. Any other
            // template id is replaced by the generic kicked-out string.
            switch (m.getMessageToClient().getTemplateID())
            {
                case 65555:
                case 61545:
                case 65525:

                    StringExResolver stringExResolver = appContext.sessionState().backendDataState().stringExResolver();
                    msg = StringExUtils.makeString(m.getMessageToClient(),appContext, stringExResolver, NumberFormatter.EMPTY,false);

                    break;

                default:
                    msg = ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_kicked_out);
            }

            l.onPoolKickOut(msg);
        }
        else
            l.onPoolKickOut(ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_kicked_out));
    }

    @MessageHandlerTag
    protected void onPoolShutdownNotification(PoolShutdownNotification m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l == null)
            return;

        // Shutdown reaches the listener through the same kick-out callback, always with the
        // generic text.
        l.onPoolKickOut(ResourcesManager.getString(RR_basepokerapp.string.authbackend_you_have_been_kicked_out));
    }

    @MessageHandlerTag
    protected void onPoolRebuyResponse(PoolRebuyResponse m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l == null)
            return;

        IPoolEntryEventListener.RebuyStatus status;
        String message;

        // Maps the rebuy status to a RebuyStatus and message. For example, status 4 gives
        // FAILURE_NOT_ENOUGH_MONEY with the not-enough-money text followed by " (4)". Status 0
        // gives SUCCESS with a null message.
        switch (m.getRebuyStatus())
        {
            // Status 1 is always FAILURE_GENERIC. When server text is present it is shown;
            // otherwise the rcpu_blocked string is used.
            case 1:

                if (m.getMessageToClient() == null)
                {
                    status = IPoolEntryEventListener.RebuyStatus.FAILURE_GENERIC;
                    message = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);
                }
                else
                {
                    status = IPoolEntryEventListener.RebuyStatus.FAILURE_GENERIC;
                    StringExResolver stringExResolver = appContext.sessionState().backendDataState().stringExResolver();
                    message = StringExUtils.makeString(m.getMessageToClient(),appContext,stringExResolver,NumberFormatter.EMPTY,false);
                }

                break;

            case 0:

                status = IPoolEntryEventListener.RebuyStatus.SUCCESS;
                message = null;

                break;

            case 2:

                // Status 2 returns early, so onPoolRebuyResponse is never called for it.
                return;

            case 4:
            case 5:

                status = IPoolEntryEventListener.RebuyStatus.FAILURE_NOT_ENOUGH_MONEY;
                message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_you_do_not_have_enough_money_in_your_account_to_buy_more_chips) + " (" + m.getRebuyStatus() + ")";

                break;

            // For these statuses, templates 65553 and 65524 are rendered from the server text.
            // Other templates get the general cashier error without a suffix. A missing
            // messageToClient gets the same error with the status appended, e.g. " (2508)".
            case 2508:
            case 2604:

                StringExResolver stringExResolver;

                status = IPoolEntryEventListener.RebuyStatus.FAILURE_GENERIC;

                StringEx msgToClient = m.getMessageToClient();

                if (msgToClient != null)
                {
                    switch (msgToClient.getTemplateID())
                    {
                        case 65553 :
                        case 65524 :

                            stringExResolver = appContext.sessionState().backendDataState().stringExResolver();
                            message = StringExUtils.makeString(m.getMessageToClient(),appContext,stringExResolver,NumberFormatter.EMPTY,false);

                            break;

                        default:
                            message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general);
                    }
                }
                else
                {
                    message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general) + " (" + m.getRebuyStatus() + ")";
                    status = IPoolEntryEventListener.RebuyStatus.FAILURE_GENERIC;
                }

                break;

            // Status 3 is reported as SUCCESS but still carries the cashier_error_in_game text, so
            // listeners cannot assume SUCCESS comes with a null message.
            case 3 :

                status = IPoolEntryEventListener.RebuyStatus.SUCCESS;
                message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_in_game);

                break;

            case 2605 :

                status = IPoolEntryEventListener.RebuyStatus.FAILURE_GENERIC;
                message = ResourcesManager.getString(RR_basepokerapp.string.german_ff_max_rebuy_in);

                break;

            case 2600 :

                status = IPoolEntryEventListener.RebuyStatus.FAILURE_GENERIC;
                message = ResourcesManager.getString(RR_basepokerapp.string.rcpu_blocked);

                break;

            // Unlisted statuses become FAILURE_GENERIC with the code appended, e.g. 9999 gives the
            // general cashier error followed by " (9999)".
            default:

                status = IPoolEntryEventListener.RebuyStatus.FAILURE_GENERIC;
                message = ResourcesManager.getString(RR_basepokerapp.string.cashier_error_general) + " (" + m.getRebuyStatus() + ")";

                break;
        }

        // Every branch that reaches this line has assigned both status and message; the user
        // balance is passed through unchanged.
        l.onPoolRebuyResponse(status,message,m.getUserBalance());
    }

    @MessageHandlerTag
    protected void onPoolUserBalance(PoolUserBalance m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(),m);

        if (l == null)
            return;

        // Balances are passed in the order real money, real money GC, play money; the listener's
        // parameters must match this order.
        l.onPoolBalanceUpdate(m.getRealMoneyBalance(),m.getRealMoneyBalanceGC(),m.getPlayMoneyBalance());
    }

    @MessageHandlerTag
    protected void onShowScreenOnPool(ShowScreenOnPool m){
        getHandlerForEntryId(m.getEntryId(), m);
    }

    @MessageHandlerTag
    protected void onItaliaAuthorizationCodes(PoolItaliaAuthorizationCodes m)
    {
        final IPoolEntryEventListener l = getHandlerForEntryId(m.getEntryId(), m);

        if (l == null) return;

        l.onItaliaAuthorizationCodes(m.getSessionId(),m.getParticipationId());
    }

    /**
     * Replaces any listener already registered for entryId. Messages for this id that arrived
     * before this call were already dropped with a warning.
     */
    public void addHandlerForEntryId(long entryId,IPoolEntryEventListener listener)
    {
        synchronized (grandLock)
        {
            poolEntriesMap.put(entryId,listener);
        }
    }

    /**
     * Removing an id that was never added does nothing. Later messages for the id are logged and
     * dropped.
     */
    public void removeHandlerForEntryId(long entryId)
    {
        synchronized (grandLock)
        {
            poolEntriesMap.remove(entryId);
        }
    }

    /**
     * Copies the keys while holding the lock, so callers can iterate the returned list while the
     * map keeps changing. The order follows the HashMap and is unspecified.
     */
    public List<Long> registeredEntryIds()
    {
        List<Long> ids;

        synchronized (grandLock)
        {
            ids = new ArrayList<>(poolEntriesMap.keySet());
        }

        return ids;
    }

    /**
     * The listener is read under grandLock but used after release, so a callback can still reach a
     * listener removed in between. The message argument only names the type in the warning. The
     * warn-level check means the string is not built when that level is disabled.
     */
    protected IPoolEntryEventListener getHandlerForEntryId(long entryId,Message m)
    {
        final IPoolEntryEventListener l;

        synchronized (grandLock)
        {
            l = poolEntriesMap.get(entryId);
        }

        if (l == null && log.isLoggableW())
            log.w("No handler for entry #" + entryId + " to handle " + m.getClass().getSimpleName());

        return l;
    }
}
