/*
 * Part of GameStatus at a tournament or Spins table: the blind level the hand is played at (small
 * and big blind, ante), the next level and the milliseconds until it starts (0: no next level),
 * and the tournament's standing as the hand starts: players left, the user's place, places paid,
 * the prize of the user's place and the prize pool (amounts in cents, chips in hundredths).
 */
package messages;

import common.Message;

public class TourneyLevelInfo extends Message {

	private static final String MESSAGE_NAME = "TourneyLevelInfo";

	private int level;
	private long smallBlind;
	private long bigBlind;
	private long ante;
	private int nextLevel;
	private long nextSmallBlind;
	private long nextBigBlind;
	private long nextAnte;
	private long msToNextLevel;
	private int playersLeft;
	private int place;
	private int placesPaid;
	private long placePrize;
	private long prizePool;

	public TourneyLevelInfo() {
	}

	public TourneyLevelInfo(int level, long smallBlind, long bigBlind, long ante, int nextLevel, long nextSmallBlind, long nextBigBlind,
			long nextAnte, long msToNextLevel, int playersLeft, int place, int placesPaid, long placePrize, long prizePool) {
		this.level = level;
		this.smallBlind = smallBlind;
		this.bigBlind = bigBlind;
		this.ante = ante;
		this.nextLevel = nextLevel;
		this.nextSmallBlind = nextSmallBlind;
		this.nextBigBlind = nextBigBlind;
		this.nextAnte = nextAnte;
		this.msToNextLevel = msToNextLevel;
		this.playersLeft = playersLeft;
		this.place = place;
		this.placesPaid = placesPaid;
		this.placePrize = placePrize;
		this.prizePool = prizePool;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getLevel() {
		return level;
	}

	public long getSmallBlind() {
		return smallBlind;
	}

	public long getBigBlind() {
		return bigBlind;
	}

	public long getAnte() {
		return ante;
	}

	public int getNextLevel() {
		return nextLevel;
	}

	public long getNextSmallBlind() {
		return nextSmallBlind;
	}

	public long getNextBigBlind() {
		return nextBigBlind;
	}

	public long getNextAnte() {
		return nextAnte;
	}

	public long getMsToNextLevel() {
		return msToNextLevel;
	}

	public int getPlayersLeft() {
		return playersLeft;
	}

	public int getPlace() {
		return place;
	}

	public int getPlacesPaid() {
		return placesPaid;
	}

	public long getPlacePrize() {
		return placePrize;
	}

	public long getPrizePool() {
		return prizePool;
	}

	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|l-").append(level)
				.append("|b-").append(smallBlind).append("/").append(bigBlind).append("/").append(ante).append("|nl-").append(nextLevel)
				.append("|nb-").append(nextSmallBlind).append("/").append(nextBigBlind).append("/").append(nextAnte).append("|ms-").append(msToNextLevel)
				.append("|pl-").append(playersLeft).append("|p-").append(place).append("|pp-").append(placesPaid).append("|pz-").append(placePrize)
				.append("|pP-").append(prizePool).toString();
	}
}
