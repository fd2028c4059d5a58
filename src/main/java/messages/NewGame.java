/*
 * Carries a game announcement as a Message: a numeric gameId, a seat number, a String encGameId
 * and a privateGId flag. Values are set by constructor or setters, stored unchecked and echoed by
 * toString.
 */
package messages;

import common.Message;

public class NewGame extends Message {
	private static final String MESSAGE_NAME = "NewGame";

    private long gameId;
    /**
     * A byte, so callers holding an int must cast it, and only -128 to 127 fit.
     */
    private byte seatNo;
    /**
     * May be null, since nothing checks it. toString then prints null in its slot.
     */
    private String encGameId;
    private boolean privateGId;

    public NewGame() {
    	super();
    }

    /**
     * Hands the message number to Message first, then stores all four values unchanged.
     */
    public NewGame(int messageNumber, long gameId, byte seatNo, String encGameId, boolean privateGId) {
        super(messageNumber);


        this.gameId = gameId;

        this.seatNo = seatNo;

        this.encGameId = encGameId;

        this.privateGId = privateGId;

    }

    public NewGame(long gameId, byte seatNo, String encGameId, boolean privateGId) {
        super();


        this.gameId = gameId;

        this.seatNo = seatNo;

        this.encGameId = encGameId;

        this.privateGId = privateGId;

    }

    public final String _getMessageName() {
    	return NewGame.MESSAGE_NAME;
    }

    public String getEncGameId() {
    	return this.encGameId;
    }

    public long getGameId() {
    	return this.gameId;
    }

    public boolean getPrivateGId() {
    	return this.privateGId;
    }

    public byte getSeatNo() {
    	return this.seatNo;
    }

    public void setEncGameId(String encGameId) {
    	this.encGameId = encGameId;
    }

    public void setGameId(long gameId) {
    	this.gameId = gameId;
    }

    public void setPrivateGId(boolean privateGId) {
    	this.privateGId = privateGId;
    }

    public void setSeatNo(byte seatNo) {
    	this.seatNo = seatNo;
    }

    /**
     * Example: message number 1, gameId 42, seat 3, encGameId x1 and privateGId false give
     * |MN-NewGame|mN-1|gI-42|sN-3|eGI-x1|pGI-false.
     */
    public String toString() {
    	return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|gI-").append(this.gameId).append("|sN-").append(this.seatNo).append("|eGI-").append(this.encGameId).append("|pGI-").append(this.privateGId).toString();
    }
}
