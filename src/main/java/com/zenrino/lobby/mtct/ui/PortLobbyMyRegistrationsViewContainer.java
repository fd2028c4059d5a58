/*
 * Lists the player's tournament registrations in the base lobby container, which owns the list and
 * supplies a click listener when it builds the adapter. It also passes periodic time updates on to
 * that adapter.
 */
package com.zenrino.lobby.mtct.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.zenrino.lobby.common.LobbyBaseViewContainer;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.lobby.mtct.PortLobbyMyRegistrationItemArrayAdapter;
import com.zenrino.lobby.mtct.ui.view.ILobbyWithTimeUpdatesViewContainer;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;

public class PortLobbyMyRegistrationsViewContainer extends LobbyBaseViewContainer<TournamentRegistrationVo> implements ILobbyWithTimeUpdatesViewContainer {

    public PortLobbyMyRegistrationsViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected LobbyItemArrayAdapter<TournamentRegistrationVo> getRecyclerViewAdapter(LobbyItemViewHolder.Listener<TournamentRegistrationVo> viewHolderListener) {
        // The base container passes its view-holder listener in here, so taps on rows reach the
        // base container.
        return new PortLobbyMyRegistrationItemArrayAdapter(viewHolderListener);
    }

    /**
     * Casts the list wrapper's adapter back to the registration adapter made above and lets it
     * refresh the times it shows.
     */
    @Override
    public void updateTimeInformation() {
        ((PortLobbyMyRegistrationItemArrayAdapter)listWrapper.getRecyclerAdapter()).updateTimeInformation();
    }
}
