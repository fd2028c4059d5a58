/*
 * The games of the session. It keeps the server's latest "play another table" selection for the
 * table entries to pick up.
 */
package com.zenrino.poker.manager;

import com.zenrino.poker.common.proposals.state.TableActionPlayAnotherTableProposalState;

public class GamesManager {

	private volatile TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo playAnotherSelection;

	public void postPlayAnotherSelectedState(TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo data) {
		this.playAnotherSelection = data;
	}

	/**
	 * Null until the server sent a selection.
	 */
	public TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo getPlayAnotherSelection() {
		return playAnotherSelection;
	}
}
