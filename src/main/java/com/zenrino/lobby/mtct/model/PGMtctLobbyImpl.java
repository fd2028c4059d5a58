/*
 * The tournament lobby of one money-type domain and category (multi-table or sit-and-go): the
 * tournaments the server lists, each list complete. After each list the listener gets the
 * entries on the main thread.
 */
package com.zenrino.lobby.mtct.model;

import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.common.pg.PGBaseLobbyImpl;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.mtct.vo.PGMtctLobbyEntry;
import com.zenrino.lobby.sngjp.model.BaseLobbyListener;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;

import java.util.ArrayList;
import java.util.List;

import messages.LSMTCTLobbyData;
import messages.RequestMTCTLobbyList;
import messages.ResponseMTCTLobbyList;

public class PGMtctLobbyImpl extends PGBaseLobbyImpl {

    public interface Listener extends BaseLobbyListener {
        void mtctLobbyWasUpdated(List<PGMtctLobbyEntry> entries);
    }

    private final List<PGMtctLobbyEntry> entries = new ArrayList<>();
    private final PokerGameMoneyType moneyType;
    private final MtctCategory category;
    private final StringExResolver nameResolver;

    public PGMtctLobbyImpl(PokerGameMoneyType moneyType, MtctCategory category, StringExResolver nameResolver) {
        super(ToolBox.toDomain(moneyType), 0);
        this.moneyType = moneyType;
        this.category = category;
        this.nameResolver = nameResolver;
    }

    public void startUpdate(Listener listener) {
        this.listener = listener;
        subscribeForUpdate();
    }

    public void stopUpdate() {
        synchronized (lock) {
            listener = null;
        }
        send(new RequestMTCTLobbyList((byte) PGPokerData.toServer(getPeerDomain()), category.ordinal(), false));
    }

    @Override
    protected void subscribeForUpdate() {
        send(new RequestMTCTLobbyList((byte) PGPokerData.toServer(getPeerDomain()), category.ordinal(), true));
    }

    @MessageHandlerTag
    public void onResponseMTCTLobbyList(ResponseMTCTLobbyList msg) {
        if (msg.getDomain() != getPeerDomain().getId() || msg.getCategory() != category.ordinal()) {
            return;
        }
        synchronized (lock) {
            entries.clear();
            for (Object line : msg.getTourneys()) {
                entries.add(LobbyConverterUtils.toMtctEntry((LSMTCTLobbyData) line, moneyType, nameResolver));
            }
            prepareUiUpdate();
        }
    }

    @Override
    protected void deliverUiUpdate() {
        Listener said;
        List<PGMtctLobbyEntry> list;
        synchronized (lock) {
            said = (Listener) listener;
            list = new ArrayList<>(entries);
        }
        if (said != null) {
            said.mtctLobbyWasUpdated(list);
        }
    }
}
