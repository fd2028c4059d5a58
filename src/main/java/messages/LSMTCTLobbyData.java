/*
 * The lobby line of one tournament (multi-table or sit-and-go): id, category code, name, status
 * code, buy-in and fee, currency, players registered and the most allowed, seats per table, prize
 * pool, start time, game, limit, speed, bounty and buy-in type codes, late registration, starting
 * chips, the segment of the tournament lobby it belongs to, and whether the player is registered.
 */
package messages;

import common.Message;
import common.StringEx;

public class LSMTCTLobbyData extends Message {

	private static final String MESSAGE_NAME = "LSMTCTLobbyData";

	private int mtctId;
	private int category;
	private StringEx name;
	private int status;
	private long buyIn;
	private long tourneyFee;
	private String gameCurrencyCode;
	private int noOfParticipants;
	private int maxParticipants;
	private int maxSeats;
	private long totalPrizePool;
	private long startTime;
	private int gameType;
	private int limitType;
	private int speedType;
	private int bountyType;
	private boolean lateRegistration;
	private int buyInType;
	private long defaultChips;
	private int segment;
	private boolean registered;

	public LSMTCTLobbyData() {
	}

	public LSMTCTLobbyData(int msgNumber, int mtctId, int category, StringEx name, int status, long buyIn, long tourneyFee, String gameCurrencyCode, int noOfParticipants, int maxParticipants, int maxSeats, long totalPrizePool, long startTime, int gameType, int limitType, int speedType, int bountyType, boolean lateRegistration, int buyInType, long defaultChips, int segment, boolean registered) {
		super(msgNumber);
		this.mtctId = mtctId;
		this.category = category;
		this.name = name;
		this.status = status;
		this.buyIn = buyIn;
		this.tourneyFee = tourneyFee;
		this.gameCurrencyCode = gameCurrencyCode;
		this.noOfParticipants = noOfParticipants;
		this.maxParticipants = maxParticipants;
		this.maxSeats = maxSeats;
		this.totalPrizePool = totalPrizePool;
		this.startTime = startTime;
		this.gameType = gameType;
		this.limitType = limitType;
		this.speedType = speedType;
		this.bountyType = bountyType;
		this.lateRegistration = lateRegistration;
		this.buyInType = buyInType;
		this.defaultChips = defaultChips;
		this.segment = segment;
		this.registered = registered;
	}

	public LSMTCTLobbyData(int mtctId, int category, StringEx name, int status, long buyIn, long tourneyFee, String gameCurrencyCode, int noOfParticipants, int maxParticipants, int maxSeats, long totalPrizePool, long startTime, int gameType, int limitType, int speedType, int bountyType, boolean lateRegistration, int buyInType, long defaultChips, int segment, boolean registered) {
		super();
		this.mtctId = mtctId;
		this.category = category;
		this.name = name;
		this.status = status;
		this.buyIn = buyIn;
		this.tourneyFee = tourneyFee;
		this.gameCurrencyCode = gameCurrencyCode;
		this.noOfParticipants = noOfParticipants;
		this.maxParticipants = maxParticipants;
		this.maxSeats = maxSeats;
		this.totalPrizePool = totalPrizePool;
		this.startTime = startTime;
		this.gameType = gameType;
		this.limitType = limitType;
		this.speedType = speedType;
		this.bountyType = bountyType;
		this.lateRegistration = lateRegistration;
		this.buyInType = buyInType;
		this.defaultChips = defaultChips;
		this.segment = segment;
		this.registered = registered;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getMtctId() {
		return this.mtctId;
	}

	public int getCategory() {
		return this.category;
	}

	public StringEx getName() {
		return this.name;
	}

	public int getStatus() {
		return this.status;
	}

	public long getBuyIn() {
		return this.buyIn;
	}

	public long getTourneyFee() {
		return this.tourneyFee;
	}

	public String getGameCurrencyCode() {
		return this.gameCurrencyCode;
	}

	public int getNoOfParticipants() {
		return this.noOfParticipants;
	}

	public int getMaxParticipants() {
		return this.maxParticipants;
	}

	public int getMaxSeats() {
		return this.maxSeats;
	}

	public long getTotalPrizePool() {
		return this.totalPrizePool;
	}

	public long getStartTime() {
		return this.startTime;
	}

	public int getGameType() {
		return this.gameType;
	}

	public int getLimitType() {
		return this.limitType;
	}

	public int getSpeedType() {
		return this.speedType;
	}

	public int getBountyType() {
		return this.bountyType;
	}

	public boolean getLateRegistration() {
		return this.lateRegistration;
	}

	public int getBuyInType() {
		return this.buyInType;
	}

	public long getDefaultChips() {
		return this.defaultChips;
	}

	public int getSegment() {
		return this.segment;
	}

	public boolean getRegistered() {
		return this.registered;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|mI-").append(this.mtctId).append(
				"|c-").append(this.category).append(
				"|n-").append(this.name).append(
				"|s-").append(this.status).append(
				"|bI-").append(this.buyIn).append(
				"|tF-").append(this.tourneyFee).append(
				"|gCC-").append(this.gameCurrencyCode).append(
				"|nOP-").append(this.noOfParticipants).append(
				"|mP-").append(this.maxParticipants).append(
				"|mS-").append(this.maxSeats).append(
				"|tPP-").append(this.totalPrizePool).append(
				"|sT-").append(this.startTime).append(
				"|gT-").append(this.gameType).append(
				"|lT-").append(this.limitType).append(
				"|sT-").append(this.speedType).append(
				"|bT-").append(this.bountyType).append(
				"|lR-").append(this.lateRegistration).append(
				"|bIT-").append(this.buyInType).append(
				"|dC-").append(this.defaultChips).append(
				"|s-").append(this.segment).append(
				"|r-").append(this.registered).toString();
	}
}
