/*
 * Bundles a booster type, a fromBB and toBB pair, game and table ids and a raw Map into a Message
 * subclass. Values arrive through one of two constructors or the setters and are returned
 * unchanged by the getters. toString writes them all, the Map included, as one pipe-delimited
 * line.
 */
package messages;

import common.Message;

import java.util.Map;

public class BroadcastTableBoosterTrigger extends Message {
    private static final String MESSAGE_NAME = "BroadcastTableBoosterTrigger";
    private int boosterType;
    private int fromBB;
    private int toBB;
    private long gameId;
    private long tableId;
    /**
     * Raw Map with no declared key or value types, so nothing checks what is put in; the
     * constructors and setter keep the caller's reference, so later changes to that Map show up in
     * this message and in its toString.
     */
    private Map broadcastConfTypeVSGames;

    public BroadcastTableBoosterTrigger() {

    }

    /**
     * Only this constructor passes msgNumber to Message; the one below relies on Message's
     * no-argument constructor instead.
     */
    public BroadcastTableBoosterTrigger(int msgNumber, int boosterType, int fromBB, int toBB, long gameId, long tableId, Map broadcastConfTypeVSGames) {
        super(msgNumber);
        this.boosterType = boosterType;
        this.fromBB = fromBB;
        this.toBB = toBB;
        this.gameId = gameId;
        this.tableId = tableId;
        this.broadcastConfTypeVSGames = broadcastConfTypeVSGames;
    }

    public BroadcastTableBoosterTrigger(int boosterType, int fromBB, int toBB, long gameId, long tableId, Map broadcastConfTypeVSGames) {
        this.boosterType = boosterType;
        this.fromBB = fromBB;
        this.toBB = toBB;
        this.gameId = gameId;
        this.tableId = tableId;
        this.broadcastConfTypeVSGames = broadcastConfTypeVSGames;
    }

    /** Returns the message name */
    public final String _getMessageName() {
        return MESSAGE_NAME;
    }

    public int getBoosterType() {
        return boosterType;
    }

    /**
     * Returns the stored reference itself, so a caller that modifies the result modifies this
     * message's state too.
     */
    public Map getBroadcastConfTypeVSGames() {
        return broadcastConfTypeVSGames;
    }

    public int getFromBB() {
        return fromBB;
    }

    public long getGameId() {
        return gameId;
    }

    public long getTableId() {
        return tableId;
    }

    public int getToBB() {
        return toBB;
    }

    public void setBoosterType(int boosterTypeParam) {
        this.boosterType = boosterTypeParam;
    }

    public void setBroadcastConfTypeVSGames(Map broadcastConfTypeVSGamesParam) {
        this.broadcastConfTypeVSGames = broadcastConfTypeVSGamesParam;
    }

    public void setFromBB(int fromBBParam) {
        this.fromBB = fromBBParam;
    }

    public void setGameId(long gameIdParam) {
        this.gameId = gameIdParam;
    }

    public void setTableId(long tableIdParam) {
        this.tableId = tableIdParam;
    }

    public void setToBB(int toBBParam) {
        this.toBB = toBBParam;
    }

    /** Converts BroadcastTableBoosterTrigger to String object. */
    public String toString() {
        // The Map is printed through its own toString, so a HashMap with one entry appears as
        // |bCTVSG-{key=value}, and a null Map prints as |bCTVSG-null.
        return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber)
                .append("|bT-").append(this.boosterType)
                .append("|fBB-").append(this.fromBB)
                .append("|tBB-").append(this.toBB)
                .append("|gI-").append(this.gameId)
                .append("|tI-").append(this.tableId)
                .append("|bCTVSG-").append(this.broadcastConfTypeVSGames).toString();
    }
}
