/*
 * One cash table or fast-forward pool of the lobby: id, name, speed code (0 table, 1 pool),
 * game and limit codes, currency, blinds and ante, buy-in range, seats, players seated, for a
 * pool the players and tables it runs, protection level code, anonymity and liquidity code.
 */
package messages;

import common.Message;

/**
 * Describes one lobby row as a flat set of ids, integer codes, strings and long amounts. The
 * 18-argument constructor fills them once, and the getters read them back. Unlike the response
 * classes it has no constructor taking a msgNumber, so its inherited number always comes from
 * Message's no-arg constructor. It still extends Message, so it supplies its own name and log
 * line.
 */
public class RingLobbyTable extends Message {

	private static final String MESSAGE_NAME = "RingLobbyTable";

	private int tableId;
	private String tableName;
	private int gameSpeed;
	private int gameType;
	private int limitType;
	/**
	 * A free-form String; nothing here checks it or ties it to the amounts below.
	 */
	private String gameCurrencyCode;
	/**
	 * The blinds and ante are stored as longs exactly as sent. This class does no arithmetic on
	 * them and compares none of them, so any order between the small and big blind is the sender's
	 * to keep.
	 */
	private long smallBlind;
	private long bigBlind;
	private long ante;
	/**
	 * The buy-in range is stored the same way; minBuyIn is not compared with maxBuyIn here.
	 */
	private long minBuyIn;
	private long maxBuyIn;
	/**
	 * seats and players are separate counts, and this class does not cap players at seats.
	 */
	private int seats;
	private int players;
	private int totalPlayers;
	private int totalTables;
	private int protectionLevel;
	private boolean anonymous;
	private int subLiquidityType;

	public RingLobbyTable() {
	}

	/**
	 * Arguments follow field order. Several of the same type sit in a row (three ints, then after
	 * the currency five longs and five ints), so a swap compiles unnoticed. super() leaves
	 * msgNumber at Message's default.
	 */
	public RingLobbyTable(int tableId, String tableName, int gameSpeed, int gameType, int limitType, String gameCurrencyCode, long smallBlind, long bigBlind, long ante, long minBuyIn, long maxBuyIn, int seats, int players, int totalPlayers, int totalTables, int protectionLevel, boolean anonymous, int subLiquidityType) {
		super();
		this.tableId = tableId;
		this.tableName = tableName;
		this.gameSpeed = gameSpeed;
		this.gameType = gameType;
		this.limitType = limitType;
		this.gameCurrencyCode = gameCurrencyCode;
		this.smallBlind = smallBlind;
		this.bigBlind = bigBlind;
		this.ante = ante;
		this.minBuyIn = minBuyIn;
		this.maxBuyIn = maxBuyIn;
		this.seats = seats;
		this.players = players;
		this.totalPlayers = totalPlayers;
		this.totalTables = totalTables;
		this.protectionLevel = protectionLevel;
		this.anonymous = anonymous;
		this.subLiquidityType = subLiquidityType;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getTableId() {
		return this.tableId;
	}

	public String getTableName() {
		return this.tableName;
	}

	public int getGameSpeed() {
		return this.gameSpeed;
	}

	public int getGameType() {
		return this.gameType;
	}

	public int getLimitType() {
		return this.limitType;
	}

	public String getGameCurrencyCode() {
		return this.gameCurrencyCode;
	}

	public long getSmallBlind() {
		return this.smallBlind;
	}

	public long getBigBlind() {
		return this.bigBlind;
	}

	public long getAnte() {
		return this.ante;
	}

	public long getMinBuyIn() {
		return this.minBuyIn;
	}

	public long getMaxBuyIn() {
		return this.maxBuyIn;
	}

	public int getSeats() {
		return this.seats;
	}

	public int getPlayers() {
		return this.players;
	}

	public int getTotalPlayers() {
		return this.totalPlayers;
	}

	public int getTotalTables() {
		return this.totalTables;
	}

	public int getProtectionLevel() {
		return this.protectionLevel;
	}

	/**
	 * A boolean getter with a get prefix rather than is.
	 */
	public boolean getAnonymous() {
		return this.anonymous;
	}

	public int getSubLiquidityType() {
		return this.subLiquidityType;
	}

	/**
	 * Labels follow field order, but mBI- marks both the minimum and the maximum buy-in, and a-
	 * marks both ante and anonymous. Only position tells each pair apart in the log line.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|tI-").append(this.tableId).append(
				"|tN-").append(this.tableName).append(
				"|gS-").append(this.gameSpeed).append(
				"|gT-").append(this.gameType).append(
				"|lT-").append(this.limitType).append(
				"|gCC-").append(this.gameCurrencyCode).append(
				"|sB-").append(this.smallBlind).append(
				"|bB-").append(this.bigBlind).append(
				"|a-").append(this.ante).append(
				"|mBI-").append(this.minBuyIn).append(
				"|mBI-").append(this.maxBuyIn).append(
				"|s-").append(this.seats).append(
				"|p-").append(this.players).append(
				"|tP-").append(this.totalPlayers).append(
				"|tT-").append(this.totalTables).append(
				"|pL-").append(this.protectionLevel).append(
				"|a-").append(this.anonymous).append(
				"|sLT-").append(this.subLiquidityType).toString();
	}
}
