/*
 * Offers a heads-up player another table. The server's selection for it (the tables and whether
 * one is selected) travels as a PlayAnotherSelectionDataVo.
 */
package com.zenrino.poker.common.proposals.state;

import java.util.List;

public class TableActionPlayAnotherTableProposalState {

	public static class PlayAnotherSelectionDataVo {
		private final List tables;
		private final boolean selected;

		public PlayAnotherSelectionDataVo(List tables, boolean selected) {
			this.tables = tables;
			this.selected = selected;
		}

		public List getTables() {
			return tables;
		}

		public boolean isSelected() {
			return selected;
		}
	}
}
