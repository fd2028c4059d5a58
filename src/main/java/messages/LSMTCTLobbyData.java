/*
 * What a tournament is and where it stands, as its lobby shows it: name, category, money, buy-in,
 * seats, speed, bounty, players and prize pool.
 */
package messages;

import common.Message;

import java.util.List;

/**
 * A flat record of twenty-five lobby fields, each with its own getter and no further logic. Only
 * two constructors exist: the empty one leaves every number 0, every flag false and every string
 * or list null, and the full one takes all fields, with the message number first.
 */
public class LSMTCTLobbyData extends Message {

	private static final String MESSAGE_NAME = "LSMTCTLobbyData";

	private int mtctId;
	private String name;
	private int category;
	private int status;
	private boolean playMoney;
	private String currencyCode;
	private String gameType;
	/**
	 * buyIn, entryFee and bountyAmount are separate longs; nothing here adds them up, so a total
	 * cost has to be computed by the reader.
	 */
	private long buyIn;
	private long entryFee;
	private long bountyAmount;
	private int fppBuyIn;
	private int buyInType;
	private boolean passwordProtected;
	private boolean realNameGame;
	/**
	 * maxSeats, minPlayers, maxPlayers and participants are stored independently; nothing here
	 * keeps participants within minPlayers and maxPlayers, or minPlayers at or below maxPlayers.
	 */
	private int maxSeats;
	private int minPlayers;
	private int maxPlayers;
	private int participants;
	private long prizePool;
	/**
	 * startTime is a long stored as sent; this class fixes no unit for it.
	 */
	private long startTime;
	private int gameSpeed;
	private int bountyType;
	/**
	 * lateRegTillLevel is stored whether or not lateRegistration is true; this class does not tie
	 * the two together.
	 */
	private boolean lateRegistration;
	private int lateRegTillLevel;
	/**
	 * A raw list of linked tournament ids, stored as the same object passed to the constructor.
	 */
	private List linkedMtctIds;

	public LSMTCTLobbyData() {
	}

	/**
	 * Arguments are positional: the three long amounts buyIn, entryFee and bountyAmount sit side
	 * by side, as do the four ints maxSeats through participants, so swapping two of them compiles
	 * and silently stores each value in the wrong field.
	 */
	public LSMTCTLobbyData(int msgNumber, int mtctId, String name, int category, int status, boolean playMoney, String currencyCode, String gameType, long buyIn, long entryFee, long bountyAmount, int fppBuyIn, int buyInType, boolean passwordProtected, boolean realNameGame, int maxSeats, int minPlayers, int maxPlayers, int participants, long prizePool, long startTime, int gameSpeed, int bountyType, boolean lateRegistration, int lateRegTillLevel, List linkedMtctIds) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.name = name;
		this.category = category;
		this.status = status;
		this.playMoney = playMoney;
		this.currencyCode = currencyCode;
		this.gameType = gameType;
		this.buyIn = buyIn;
		this.entryFee = entryFee;
		this.bountyAmount = bountyAmount;
		this.fppBuyIn = fppBuyIn;
		this.buyInType = buyInType;
		this.passwordProtected = passwordProtected;
		this.realNameGame = realNameGame;
		this.maxSeats = maxSeats;
		this.minPlayers = minPlayers;
		this.maxPlayers = maxPlayers;
		this.participants = participants;
		this.prizePool = prizePool;
		this.startTime = startTime;
		this.gameSpeed = gameSpeed;
		this.bountyType = bountyType;
		this.lateRegistration = lateRegistration;
		this.lateRegTillLevel = lateRegTillLevel;
		this.linkedMtctIds = linkedMtctIds;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public String getName() {
		return this.name;
	}

	public int getCategory() {
		return this.category;
	}

	public int getStatus() {
		return this.status;
	}

	public boolean isPlayMoney() {
		return this.playMoney;
	}

	public String getCurrencyCode() {
		return this.currencyCode;
	}

	public String getGameType() {
		return this.gameType;
	}

	public long getBuyIn() {
		return this.buyIn;
	}

	public long getEntryFee() {
		return this.entryFee;
	}

	public long getBountyAmount() {
		return this.bountyAmount;
	}

	public int getFppBuyIn() {
		return this.fppBuyIn;
	}

	public int getBuyInType() {
		return this.buyInType;
	}

	public boolean isPasswordProtected() {
		return this.passwordProtected;
	}

	public boolean isRealNameGame() {
		return this.realNameGame;
	}

	public int getMaxSeats() {
		return this.maxSeats;
	}

	public int getMinPlayers() {
		return this.minPlayers;
	}

	public int getMaxPlayers() {
		return this.maxPlayers;
	}

	public int getParticipants() {
		return this.participants;
	}

	public long getPrizePool() {
		return this.prizePool;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public int getGameSpeed() {
		return this.gameSpeed;
	}

	public int getBountyType() {
		return this.bountyType;
	}

	public boolean isLateRegistration() {
		return this.lateRegistration;
	}

	public int getLateRegTillLevel() {
		return this.lateRegTillLevel;
	}

	public List getLinkedMtctIds() {
		return this.linkedMtctIds;
	}

	public String toString() {
		// Some keys repeat: minPlayers and maxPlayers both print under |mP-, and passwordProtected
		// and prizePool both under |pP-, so in this text only position tells them apart; for
		// example, a minimum of 2 and a maximum of 9 appear as |mP-2|mP-9.
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|n-").append(this.name).append(
				"|c-").append(this.category).append(
				"|s-").append(this.status).append(
				"|pM-").append(this.playMoney).append(
				"|cC-").append(this.currencyCode).append(
				"|gT-").append(this.gameType).append(
				"|bI-").append(this.buyIn).append(
				"|eF-").append(this.entryFee).append(
				"|bA-").append(this.bountyAmount).append(
				"|fBI-").append(this.fppBuyIn).append(
				"|bIT-").append(this.buyInType).append(
				"|pP-").append(this.passwordProtected).append(
				"|rNG-").append(this.realNameGame).append(
				"|mS-").append(this.maxSeats).append(
				"|mP-").append(this.minPlayers).append(
				"|mP-").append(this.maxPlayers).append(
				"|p-").append(this.participants).append(
				"|pP-").append(this.prizePool).append(
				"|sT-").append(this.startTime).append(
				"|gS-").append(this.gameSpeed).append(
				"|bT-").append(this.bountyType).append(
				"|lR-").append(this.lateRegistration).append(
				"|lRT-").append(this.lateRegTillLevel).append(
				"|lMI-").append(this.linkedMtctIds).toString();
	}
}
