/*
 * An info-on-table message for the table: either a plain message, or a countdown whose text the
 * time formatter builds from the time left until the proposal expires.
 */
package com.zenrino.poker.common.proposals.cooked;

public class TableActionInfoOnTableProposal {

    /** Builds the shown text from the milliseconds left. */
    public interface ITimeFormatter {
        String buildMessage(long timeLeftMs);
    }

    private final String message;
    private final ITimeFormatter timeFormatter;
    private final long generatedAt;
    private final long expiredAt;

    public TableActionInfoOnTableProposal(String message, ITimeFormatter timeFormatter, long generatedAt, long expiredAt) {
        this.message = message;
        this.timeFormatter = timeFormatter;
        this.generatedAt = generatedAt;
        this.expiredAt = expiredAt;
    }

    public String getMessage() {
        return message;
    }

    public ITimeFormatter getTimeFormatter() {
        return timeFormatter;
    }

    public long getGeneratedAt() {
        return generatedAt;
    }

    public long getExpiredAt() {
        return expiredAt;
    }
}
