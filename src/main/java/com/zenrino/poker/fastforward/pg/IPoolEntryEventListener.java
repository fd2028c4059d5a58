/*
 * What happens to one fast-forward pool entry, as PoolEntryMessageDispatcher hands it on from the
 * server's pool messages: a game starts or ends at a table, the entry closes, the entry waits for
 * a seat, sits out (with the reason), is kicked out (with the text to show), gets the answer to a
 * rebuy, a new balance, and the Italian authorization codes.
 */
package com.zenrino.poker.fastforward.pg;

import messages.UserBalance;

public interface IPoolEntryEventListener {

    enum SitOutReason {
        REGULAR,
        NJ_GEOLOCATION_INVALID,
        NJ_SESSION_EXPIRED
    }

    enum RebuyStatus {
        SUCCESS,
        FAILURE_NOT_ENOUGH_MONEY,
        FAILURE_GENERIC
    }

    void onGameStarted(int tableId);

    void onGameClosed(int poolId);

    void onGameFinished(int tableId);

    void onWaitNotification();

    void onPoolSitOut(SitOutReason reason);

    void onPoolKickOut(String message);

    /**
     * message is null on a plain success.
     */
    void onPoolRebuyResponse(RebuyStatus status, String message, UserBalance userBalance);

    void onPoolBalanceUpdate(long realMoneyBalance, long realMoneyBalanceGC, long playMoneyBalance);

    void onItaliaAuthorizationCodes(String sessionId, String participationId);
}
