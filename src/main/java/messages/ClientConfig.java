/*
 * Client configuration sent by the server: the text of an INI file in key=value lines and
 * the type of that file (1 for the general settings, 0 for the other one).
 */
package messages;

import common.Message;

public class ClientConfig extends Message {

	private static final String MESSAGE_NAME = "ClientConfig";

	private String config;

	private int iniFileType;

	public ClientConfig() {
	}

	public ClientConfig(int msgNumber, String config, int iniFileType) {
		super(msgNumber);
		this.config = config;
		this.iniFileType = iniFileType;
	}

	public ClientConfig(String config, int iniFileType) {
		super();
		this.config = config;
		this.iniFileType = iniFileType;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String getConfig() {
		return this.config;
	}

	public int getIniFileType() {
		return this.iniFileType;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|c-").append(this.config).append(
				"|iFT-").append(this.iniFileType).toString();
	}
}
