/*
 * The tournament's blind level and standing in the action area: the selected table's info-on-table
 * proposal with a level entry fills the portrait tournament strip (next level, players left, the
 * user's place, places paid, the place's prize) or, on the landscape table (no strip), the
 * info-on-table panel (the level with its blinds, the next blinds, the standing). Idle messages
 * (no entry) are the table's own info layer's.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable;

import com.zenrino.poker.common.proposals.cooked.PokerTableActionInfoOnTableProposal;
import com.zenrino.poker.common.proposals.state.TableActionInfoOnTableTournamentsProposalState;
import com.zenrino.poker.common.proposals.state.vo.InfoOnTableEntryVo;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;

public class PokerActionInfoOnTableHandler implements PokerActionTableContainer.IHandler {

    private IPokerActionTableViewProvider provider;
    private InfoOnTableEntryVo entry;
    /** The landscape panel while it shows this table's level. */
    private IPokerActionInfoOnTableView panel;

    @Override
    public TableActionProposalType type() {
        return TableActionProposalType.INFO_ON_TABLE;
    }

    @Override
    public void attached(IPokerActionTableViewProvider provider) {
        this.provider = provider;
        update();
    }

    @Override
    public void detached() {
        if (panel != null) {
            panel.dismiss();
            panel = null;
        }
        provider = null;
    }

    @Override
    public void handleProposal(ITableActionProposal proposal) {
        InfoOnTableEntryVo next = proposal instanceof PokerTableActionInfoOnTableProposal ? ((PokerTableActionInfoOnTableProposal) proposal).getEntry() : null;
        if (next == null || next == entry) {
            return;
        }
        entry = next;
        update();
    }

    private void update() {
        if (provider == null || entry == null) {
            return;
        }
        IPortPokerActionInfoOnTableView strip = provider.getPortTableTournamentInfoStrip();
        if (strip != null) {
            strip.updateNextLevelInfo(entry.getLevelVo(), entry.getPlayersLeft(), entry.getPlace(), null, entry.getPlacePrize(),
                    entry.getLevelVo().getNoOfPlacesPaid(), null);
            return;
        }
        panel = provider.getInfoOnTableView();
        panel.setPortGameNameAndBuyIN(TableActionInfoOnTableTournamentsProposalState.levelText(entry));
        panel.setTournamentInfo(TableActionInfoOnTableTournamentsProposalState.detailText(entry));
        panel.makeVisible();
    }
}
