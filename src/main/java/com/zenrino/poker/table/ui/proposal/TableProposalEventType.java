/*
 * Table events the proposal states can ask for. mask gives the bits of a set of events, one bit per
 * event.
 */
package com.zenrino.poker.table.ui.proposal;

public enum TableProposalEventType {
    RESET_ALL_DATA;

    public static long mask(TableProposalEventType... types) {
        long mask = 0;
        for (TableProposalEventType type : types) {
            mask |= 1L << type.ordinal();
        }
        return mask;
    }
}
