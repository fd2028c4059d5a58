/*
 * The tournament's information for the table's info views (the portrait strip, the lobby details
 * dialog): the tournament's data from the lobby details and its bounty type. A view may ask for
 * the tournament's details with a state response naming the menu item (TOURNEY_DETAILS_DIALOG).
 */
package com.zenrino.poker.common.proposals.cooked;

import com.zenrino.lobby.mtct_details.vo.LobbyDetailsTournamentDataVo;
import com.zenrino.lobby.vo.MtctBountyType;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class TableActionInfoTournamentProposal extends BaseTableInfoProposal {

    /** A view's request for a menu item of the tournament: open it, and whether to refresh it. */
    public static class StateResponse implements ITableActionResponse {
        private final ITableActionProposal originalProposal;
        public final int menuItemId;
        public final boolean open;
        public final boolean refresh;

        StateResponse(ITableActionProposal originalProposal, int menuItemId, boolean open, boolean refresh) {
            this.originalProposal = originalProposal;
            this.menuItemId = menuItemId;
            this.open = open;
            this.refresh = refresh;
        }

        @Override
        public ITableActionProposal originalProposal() {
            return originalProposal;
        }
    }

    private final LobbyDetailsTournamentDataVo tournamentDataVo;
    private final MtctBountyType mtctBountyType;
    private final ITableActionResponse.Listener listener;

    public TableActionInfoTournamentProposal(String proposalId, LobbyDetailsTournamentDataVo tournamentDataVo, MtctBountyType mtctBountyType, ITableActionResponse.Listener listener) {
        super(proposalId);
        this.tournamentDataVo = tournamentDataVo;
        this.mtctBountyType = mtctBountyType != null ? mtctBountyType : MtctBountyType.NONE;
        this.listener = listener;
    }

    @Override
    public TableActionProposalType getType() {
        return TableActionProposalType.INFO_TOURNAMENT;
    }

    @Override
    public ITableActionResponse.Listener getResponseListener() {
        return listener;
    }

    public LobbyDetailsTournamentDataVo getTournamentDataVo() {
        return tournamentDataVo;
    }

    public MtctBountyType getMtctBountyType() {
        return mtctBountyType;
    }

    public ITableActionResponse makeStateResponse(int menuItemId, boolean open, boolean refresh) {
        return new StateResponse(this, menuItemId, open, refresh);
    }
}
