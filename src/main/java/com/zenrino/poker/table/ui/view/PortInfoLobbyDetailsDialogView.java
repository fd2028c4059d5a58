/*
 * The tournament info dialog of the portrait table (bottom buttons' info at a tournament table):
 * the tournament's name and description, whether late registration is open, the blind level with
 * the next blinds and the standing (from the table's last hand), and the user's rebuys and add-ons
 * (bought, left, whether they may be bought now).
 */
package com.zenrino.poker.table.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoTournamentProposal;
import com.zenrino.poker.common.proposals.state.TableActionInfoOnTableTournamentsProposalState;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.droid.lib.R;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.pg.vo.MtctRebuyAddonStatus;

/**
 * Fills a tournament info panel from three separate inputs: the table entry's name and short
 * description, a tournament proposal's late-registration flag and level, and the user's rebuy and
 * add-on status. Each setter writes only its own views, so the setters can run in any order and
 * repeat without disturbing each other. All of them use the text views looked up in
 * onFinishInflate, so they must not be called before inflation ends. The close control's click
 * goes to the listener, if one is set.
 */
public class PortInfoLobbyDetailsDialogView extends LinearLayout implements View.OnClickListener {

    public interface PortInfoClickListener {
        void onCloseLobbyInfoDialogClick();
    }

    /**
     * May stay null; onClick checks it, so a click without a listener does nothing.
     */
    private PortInfoClickListener listener;
    private TextView nameView;
    private TextView descriptionView;
    private TextView lateRegistrationView;
    private TextView levelView;
    private TextView rebuyView;
    private TextView addonView;

    public PortInfoLobbyDetailsDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are looked up once, here; a setter called before this point would use null
        // fields.
        nameView = (TextView) findViewById(R.id.ptm_lobby_info_name);
        descriptionView = (TextView) findViewById(R.id.ptm_lobby_info_description);
        lateRegistrationView = (TextView) findViewById(R.id.ptm_lobby_info_late_registration);
        levelView = (TextView) findViewById(R.id.ptm_lobby_info_level);
        rebuyView = (TextView) findViewById(R.id.ptm_lobby_info_rebuys);
        addonView = (TextView) findViewById(R.id.ptm_lobby_info_addons);
        findViewById(R.id.ptm_lobby_info_close).setOnClickListener(this);
    }

    public void setPortInfoClickListener(PortInfoClickListener listener) {
        this.listener = listener;
    }

    public void setIGameTableEntry(IGameTableEntry gameTableEntry) {
        // A null entry leaves the name and description as they were.
        if (gameTableEntry == null)
            return;
        nameView.setText(gameTableEntry.getEntryName());
        descriptionView.setText(gameTableEntry.getShortDescription());
    }

    /** The tournament's information: late registration open or closed, the level and standing. */
    public void setSitInfoStatus(BaseTableInfoProposal proposal) {
        // instanceof is false for null as well, so null or any other proposal type leaves the
        // late-registration and level views as they were.
        if (!(proposal instanceof TableActionInfoTournamentProposal))
            return;
        TableActionInfoTournamentProposal tournament = (TableActionInfoTournamentProposal) proposal;
        // Without tournament data, late registration shows as closed.
        boolean late = tournament.getTournamentDataVo() != null && tournament.getTournamentDataVo().tournamentTabDataVo.isLateRegistration;
        lateRegistrationView.setText(late ? R.string.ptm_lobby_info_late_registration_open : R.string.ptm_lobby_info_late_registration_closed);
        // The level is null when either the tournament data or its levelInfo is missing; both
        // cases hide the level line.
        InfoOnTableEntryVo level = tournament.getTournamentDataVo() == null ? null : tournament.getTournamentDataVo().levelInfo;
        levelView.setVisibility(level == null ? GONE : VISIBLE);
        if (level != null) {
            // Two lines: the level text, then the detail text from the same level info.
            levelView.setText(TableActionInfoOnTableTournamentsProposalState.levelText(level) + "\n"
                    + TableActionInfoOnTableTournamentsProposalState.detailText(level));
        }
    }

    /** The user's rebuys and add-ons: "done / left" (left without a limit: "done"), and whether allowed now. */
    public void setMtctStatus(MtctRebuyAddonStatus status) {
        // Without a status both rows are hidden, and a later non-null status shows them again.
        if (status == null) {
            rebuyView.setVisibility(GONE);
            addonView.setVisibility(GONE);
            return;
        }
        rebuyView.setVisibility(VISIBLE);
        addonView.setVisibility(VISIBLE);
        rebuyView.setText(getContext().getString(R.string.ptm_lobby_info_rebuys, count(status.rebuysDone, status.rebuysLeft, status.isRebuyUnlimited()),
                getContext().getString(status.rebuyAllowed ? R.string.ptm_lobby_info_allowed : R.string.ptm_lobby_info_not_allowed)));
        addonView.setText(getContext().getString(R.string.ptm_lobby_info_addons, count(status.addonsDone, status.addonsLeft, status.isAddonUnlimited()),
                getContext().getString(status.addonAllowed ? R.string.ptm_lobby_info_allowed : R.string.ptm_lobby_info_not_allowed)));
    }

    /**
     * Limited counts show done and left, e.g. done 2 and left 3 give "2 / 3"; unlimited ones show
     * only done, e.g. "2", and left is ignored.
     */
    private static String count(int done, int left, boolean unlimited) {
        return unlimited ? String.valueOf(done) : done + " / " + left;
    }

    @Override
    public void onClick(View v) {
        // Only the close control is given this listener, so every click reported here closes the
        // dialog.
        if (listener != null)
            listener.onCloseLobbyInfoDialogClick();
    }
}
