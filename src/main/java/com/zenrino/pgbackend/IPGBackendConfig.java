/*
 * Where and as whom the client connects to the poker game server: the hosts for real and play
 * money, the port, and the frontend, brand, product and channel ids it presents.
 */
package com.zenrino.pgbackend;

public interface IPGBackendConfig {

	String[] getPgBackendHost();

	String[] getPgBackendPlayHost();

	String getPgBackendPort();

	String getPgFrontendId();

	String getPgBrandId();

	String getPgProductId();

	String getPgChannelId();
}
