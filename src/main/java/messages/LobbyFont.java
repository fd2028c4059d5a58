/*
 * One lobby colour by its colour id, as red, green and blue components (0 to 255).
 */
package messages;

import common.Message;

/**
 * Both constructors store the components as given, and neither clamps them to the 0 to 255 range.
 */
public class LobbyFont extends Message {

	private static final String MESSAGE_NAME = "LobbyFont";

	/**
	 * The colour id is a long, while each component is an int.
	 */
	private long colorID;

	private int red;

	private int green;

	private int blue;

	/**
	 * Leaves the id and all three components at 0.
	 */
	public LobbyFont() {
	}

	public LobbyFont(int msgNumber, long colorID, int red, int green, int blue) {
		super(msgNumber);
		this.colorID = colorID;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public LobbyFont(long colorID, int red, int green, int blue) {
		super();
		this.colorID = colorID;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public long getColorID() {
		return this.colorID;
	}

	public int getRed() {
		return this.red;
	}

	public int getGreen() {
		return this.green;
	}

	public int getBlue() {
		return this.blue;
	}

	public String toString() {
		// For example, colour 3 with components 255, 128 and 0 gives
		// "|MN-LobbyFont|mN-<number>|cID-3|r-255|g-128|b-0".
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|cID-").append(this.colorID).append(
				"|r-").append(this.red).append(
				"|g-").append(this.green).append(
				"|b-").append(this.blue).toString();
	}
}
