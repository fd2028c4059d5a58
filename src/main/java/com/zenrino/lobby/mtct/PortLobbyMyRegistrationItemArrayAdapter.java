/*
 * The rows of "my registrations": each tournament's name and how long until it starts (or that
 * it is starting), refreshed by updateTimeInformation.
 */
package com.zenrino.lobby.mtct;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.lobby.common.LobbyItemArrayAdapter;
import com.zenrino.lobby.common.LobbyItemViewHolder;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.pg.session.vo.TournamentRegistrationVo;
import com.zenrino.resources.RR_basepokerapp;
import com.zenrino.resources.ResourcesManager;

import java.util.Locale;

/**
 * The rows are bound through LobbyItemArrayAdapter. This class only supplies the cell layout and
 * the view holder.
 */
public class PortLobbyMyRegistrationItemArrayAdapter extends LobbyItemArrayAdapter<TournamentRegistrationVo> {

    public PortLobbyMyRegistrationItemArrayAdapter(LobbyItemViewHolder.Listener<TournamentRegistrationVo> listener) {
        super(listener);
    }

    @Override
    protected LobbyItemViewHolder<TournamentRegistrationVo> createLobbyViewHolder(ViewGroup viewGroup, int viewType) {
        // The cell is inflated with attachToRoot false, because the list attaches the row itself.
        return new RegistrationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lobby_my_registration_cell, viewGroup, false), listener);
    }

    public void updateTimeInformation() {
        // Rebinding every row reruns setupViewWithData, which reads the clock again. A timer can
        // call this to move the countdowns on without new data.
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * "Starts in 1h 05m" up to the start, "Starting now" after it.
     */
    static String startText(long startTime, long now) {
        // A start at or before now, including one exactly now, is shown as running.
        final long left = startTime - now;
        if (left <= 0) {
            return ResourcesManager.getString(RR_basepokerapp.string.lobby_my_registrations_running);
        }
        // Minutes are rounded up. For 3,900,001 ms, (3,900,001 + 59,999) / 60,000 = 66, which
        // shows "1h 06m". Exactly 3,900,000 ms gives 65, which shows "1h 05m". One millisecond
        // left still shows "0h 01m".
        final long minutes = (left + 59999) / 60000;
        return ResourcesManager.getString(RR_basepokerapp.string.lobby_my_registrations_starts_in) + " "
                + String.format(Locale.ENGLISH, "%dh %02dm", minutes / 60, minutes % 60);
    }

    private static class RegistrationViewHolder extends LobbyItemViewHolder<TournamentRegistrationVo> {

        private TextView nameView;
        private TextView startView;

        RegistrationViewHolder(android.view.View itemView, Listener<TournamentRegistrationVo> listener) {
            super(itemView, listener);
        }

        @Override
        public void setupView() {
            // The views are looked up once per holder and reused on every bind.
            nameView = itemView.findViewById(R.id.lobby_my_registration_name);
            startView = itemView.findViewById(R.id.lobby_my_registration_start);
        }

        @Override
        protected void setupViewWithData(NumberFormatterMap formatters) {
            nameView.setText(dataBundle.getName());
            // The countdown is measured from the wall clock at bind time.
            startView.setText(startText(dataBundle.getStartTime(), System.currentTimeMillis()));
        }
    }
}
