/*
 * One lobby colour from the server, by colour id, as red, green and blue (0 to 255).
 */
package com.zenrino.context.state.data;

public class LobbyFontDetails {

	private long colorID;
	private int red;
	private int green;
	private int blue;

	public void setColorID(long colorID) {
		this.colorID = colorID;
	}

	public void setRed(int red) {
		this.red = red;
	}

	public void setGreen(int green) {
		this.green = green;
	}

	public void setBlue(int blue) {
		this.blue = blue;
	}
}
