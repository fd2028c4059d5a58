/*
 * The cash-game lobby of one money-type domain: the tables and fast-forward pools the server
 * lists, by id. A full update replaces what was held; later updates add, change and remove
 * lines. After each change the listener gets the lines of the speed it asked for (tables or
 * pools) on the main thread.
 */
package com.zenrino.lobby.ring.model;

import com.zenrino.lobby.common.pg.PGBaseLobbyImpl;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.ring.vo.PGRingLobbyTableEntry;
import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.GameSpeed;
import com.zenrino.poker.vo.PokerGameMoneyType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import messages.RequestRingLobbyTables;
import messages.ResponseRingLobbyTables;
import messages.RingLobbyTable;

/**
 * Lines are kept in a LinkedHashMap by table id, so an update replaces a line where it stands and
 * the map keeps insertion order. The map and the listener are accessed under the base class's
 * lock. The response handler only rewrites the map and calls prepareUiUpdate. deliverUiUpdate then
 * copies the lines of the chosen speed under the lock and calls the listener outside it.
 */
public class PGRingLobbyImpl extends PGBaseLobbyImpl {

    public interface Listener extends BaseLobbyListener {
        void ringLobbyWasUpdated(List<PGRingLobbyTableEntry> entries);
    }

    private final Map<Integer, PGRingLobbyTableEntry> tables = new LinkedHashMap<>();
    private final PokerGameMoneyType moneyType;
    private final GameSpeed gameSpeed;

    public PGRingLobbyImpl(PokerGameMoneyType moneyType, GameSpeed gameSpeed) {
        // The peer domain is derived from the money type, which is what responses are checked
        // against.
        super(ToolBox.toDomain(moneyType), 0);
        this.moneyType = moneyType;
        this.gameSpeed = gameSpeed;
    }

    public void startUpdate(Listener listener) {
        // The listener is set before the subscribe request goes out, so the first response already
        // has somewhere to be delivered.
        this.listener = listener;
        subscribeForUpdate();
    }

    public void stopUpdate() {
        synchronized (lock) {
            // Clearing the listener under the lock means a delivery in progress has either already
            // copied it or now sees null; the false flag in the request below unsubscribes.
            listener = null;
        }
        send(new RequestRingLobbyTables((byte) PGPokerData.toServer(getPeerDomain()), false));
    }

    @Override
    protected void subscribeForUpdate() {
        send(new RequestRingLobbyTables((byte) PGPokerData.toServer(getPeerDomain()), true));
    }

    @MessageHandlerTag
    public void onResponseRingLobbyTables(ResponseRingLobbyTables msg) {
        // Responses for another domain are ignored, so a lobby of one money type is never filled
        // with another's lines.
        if (msg.getDomain() != getPeerDomain().getId()) {
            return;
        }
        synchronized (lock) {
            if (msg.getIsFullUpdate()) {
                // A full update drops every held line before the new ones are added; a partial
                // update keeps them and only applies changes.
                tables.clear();
            }
            if (msg.getTables() != null) {
                for (Object line : msg.getTables()) {
                    PGRingLobbyTableEntry entry = LobbyConverterUtils.toRingEntry((RingLobbyTable) line, moneyType);
                    // put overwrites an existing entry with the same id, so a changed line
                    // replaces the old one.
                    tables.put(entry.getTableId(), entry);
                }
            }
            if (msg.getDeletedTableIds() != null) {
                for (Object id : msg.getDeletedTableIds()) {
                    // Deletions are applied after additions, so an id both sent and deleted in one
                    // message ends up removed.
                    tables.remove(id);
                }
            }
            prepareUiUpdate();
        }
    }

    @Override
    protected void deliverUiUpdate() {
        Listener said;
        // A new list is built each time, so the listener owns what it receives and later map
        // changes do not affect it.
        List<PGRingLobbyTableEntry> list = new ArrayList<>();
        synchronized (lock) {
            said = (Listener) listener;
            for (PGRingLobbyTableEntry entry : tables.values()) {
                if (entry.getGameSpeed() == gameSpeed) {
                    list.add(entry);
                }
            }
        }
        if (said != null) {
            // The listener is called outside the lock, so it can take time or call back into the
            // model without holding up message handling.
            said.ringLobbyWasUpdated(list);
        }
    }
}
