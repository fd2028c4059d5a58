/*
 * The own player's current hand as the server evaluates it: the hand's name ("Two Pair") and what
 * it is made of ("Kings and Sevens"), shown on the table in two lines.
 */
package com.zenrino.poker.table.vo;

public class HandStrength {

    private final String name;
    private final String details;

    public HandStrength(String name, String details) {
        this.name = name;
        this.details = details;
    }

    /**
     * The name, and the details on a second line when there are any.
     */
    public String twoLinesValue() {
        if (details == null || details.length() == 0) {
            return name;
        }
        return name + "\n" + details;
    }

    @Override
    public String toString() {
        return details == null || details.length() == 0 ? name : name + " " + details;
    }
}
