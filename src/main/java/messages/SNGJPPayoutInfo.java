/*
 * The prize drawn for a full Spins game: the multipliers it was drawn from (the one drawn among
 * them), the prize pool, the prize of each paid place (first place first) and the special bounty
 * (no player name when there is none).
 */
package messages;

import common.Message;

import java.util.List;

/**
 * Holds the payout values exactly as given: nothing is checked or computed, there are no setters,
 * and each getter returns its field as stored.
 */
public class SNGJPPayoutInfo extends Message {
    private static final String MESSAGE_NAME = "SNGJPPayoutInfo";
    private int sngJpInstanceId;
    /**
     * Raw List with no element type fixed here; it is kept by reference, so a caller who changes
     * the list it passed in also changes what getMultipliers and toString see.
     */
    private List multipliers;
    private int multiplier;
    private long prizePool;
    private List placePrizes;
    private String bountyPlayerScrName;
    private long bountyAmount;
    private long bountyMoneySpent;

    /**
     * msgNumber goes to Message; the rest are stored unchanged, so a null list or bounty name
     * stays null.
     */
    public SNGJPPayoutInfo(int msgNumber, int sngJpInstanceId, List multipliers, int multiplier, long prizePool, List placePrizes, String bountyPlayerScrName, long bountyAmount, long bountyMoneySpent) {
        super(msgNumber);
        this.sngJpInstanceId = sngJpInstanceId;
        this.multipliers = multipliers;
        this.multiplier = multiplier;
        this.prizePool = prizePool;
        this.placePrizes = placePrizes;
        this.bountyPlayerScrName = bountyPlayerScrName;
        this.bountyAmount = bountyAmount;
        this.bountyMoneySpent = bountyMoneySpent;
    }

    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getSngJpInstanceId() {
        return this.sngJpInstanceId;
    }

    public List getMultipliers() {
        return this.multipliers;
    }

    public int getMultiplier() {
        return this.multiplier;
    }

    public long getPrizePool() {
        return this.prizePool;
    }

    public List getPlacePrizes() {
        return this.placePrizes;
    }

    public String getBountyPlayerScrName() {
        return this.bountyPlayerScrName;
    }

    public long getBountyAmount() {
        return this.bountyAmount;
    }

    public long getBountyMoneySpent() {
        return this.bountyMoneySpent;
    }

    /**
     * Builds '|key-value' pairs in field order, for example
     * '|MN-SNGJPPayoutInfo|mN-3|sJPII-12|m-[2, 5, 10]|mu-5|...'; a null name or list prints as
     * 'null', and each list prints through its own toString. The 50 is only the starting capacity,
     * and the buffer grows as needed.
     */
    public String toString() {
        return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|sJPII-").append(this.sngJpInstanceId).append("|m-").append(this.multipliers).append("|mu-").append(this.multiplier).append("|pP-").append(this.prizePool).append("|pPr-").append(this.placePrizes).append("|bPSN-").append(this.bountyPlayerScrName).append("|bA-").append(this.bountyAmount).append("|bMS-").append(this.bountyMoneySpent).toString();
    }
}
