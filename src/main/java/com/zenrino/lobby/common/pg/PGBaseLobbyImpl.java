/*
 * Base of the lobby models: a message handler for one domain that keeps its lobby under a lock
 * and tells its listener about changes. A subclass sends its subscription in subscribeForUpdate
 * and, after a change made under the lock, calls prepareUiUpdate; deliverUiUpdate then runs on
 * the main thread, outside the lock, so the listener may touch views. The texts of tournament
 * names the server sends with a lobby (DynamicStringEx) go to the session's tournament texts,
 * which the lobby entries' names are resolved from.
 */
package com.zenrino.lobby.common.pg;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.utils.LoggerD;
import com.zenrino.utils.ThreadUtils;

import messages.DynamicStringEx;

public abstract class PGBaseLobbyImpl extends BaseMessagesHandler {

    protected final LoggerD.Log log = LoggerD.getLogger(getClass().getSimpleName());
    protected final Object lock = new Object();
    protected BaseLobbyListener listener;

    public PGBaseLobbyImpl(IPGPokerBackend.Domain peerDomain, int peerId) {
        super(peerDomain, peerId);
    }

    @MessageHandlerTag
    public void onDynamicStringEx(DynamicStringEx msg) {
        BaseApplicationController.instance().appContext().sessionState().backendDataState().stringExResolverMtct()
                .updateStringId(msg.getLiteralId(), msg.getLiteralValue());
    }

    protected abstract void subscribeForUpdate();

    protected abstract void deliverUiUpdate();

    protected void prepareUiUpdate() {
        ThreadUtils.performOnMainThread(new Runnable() {
            @Override
            public void run() {
                deliverUiUpdate();
            }
        });
    }
}
