/*
 * Carries one player's status at a table as a message named PlayerStatus: identity, seating
 * position, bet and balance, state, cards, avatar data and several flags and ids. Values enter
 * through either constructor or the setters and leave unchanged through the getters. Nothing is
 * checked or derived, so range and null rules belong to whoever fills the message. toString joins
 * every field into one pipe-separated line after the message name and number.
 */
package messages;

import common.Message;

import java.util.List;

public class PlayerStatus extends Message {

	/**
	 * Shared by every instance; _getMessageName returns it and toString writes it first, under the
	 * MN tag.
	 */
	private static final String MESSAGE_NAME = "PlayerStatus";

	private String playerId;

	private int seatingPosition;

	private String country;

	private String imageURL;

	private long bet;

	private long balance;

	private int state;

	/**
	 * Raw List with no element type, so readers must cast what getCards returns; the field holds
	 * the caller's list reference itself, not a copy.
	 */
	private List cards;

	private String sex;

	private String city;

	/**
	 * Also a raw List kept by reference, like cards; toString prints it with the list's own
	 * toString.
	 */
	private List betVector;

	private boolean isSeatedPlayer;

	private boolean chatIndicator;

	private boolean isCustomAvatar;

	private String avatarImage;

	/**
	 * toString prints this byte as a number, because StringBuffer.append widens a byte to int: a
	 * value of 3 appears as 3, not as a character. The same holds for forceSitOutReasonId.
	 */
	private byte pointCardStatus;

	private String brandId;

	private String avatarImageName;

	private String avatarImagePath;

	private byte forceSitOutReasonId;

	private int PlayerAccountId;

	private String playerFullName;

	private String playerRealName;

	private String playerNoteId;

	private boolean privateScn;

	public PlayerStatus() {
	}

	/**
	 * Full constructor: it hands msgNumber to Message, then stores the other 25 arguments in the
	 * fields of the same name. Nothing is checked, so nulls and negative amounts pass through
	 * unchanged.
	 */
	public PlayerStatus(int msgNumber, String playerId, int seatingPosition,
			String country, String imageURL, long bet, long balance,
			int state, List cards, String sex, String city, List betVector,
			boolean isSeatedPlayer, boolean chatIndicator,
			boolean isCustomAvatar, String avatarImage, byte pointCardStatus,
			String brandId, String avatarImageName, String avatarImagePath,
			byte forceSitOutReasonId, int PlayerAccountId,
			String playerFullName, String playerRealName, String playerNoteId,
			boolean privateScn) {
		// A Java constructor must call super first; within this class, this call is the only place
		// that passes a message number to Message.
		super(msgNumber);
		this.playerId = playerId;
		this.seatingPosition = seatingPosition;
		this.country = country;
		this.imageURL = imageURL;
		this.bet = bet;
		this.balance = balance;
		this.state = state;
		// Only the reference is stored, so later edits to the caller's list change what this
		// message holds and prints.
		this.cards = cards;
		this.sex = sex;
		this.city = city;
		this.betVector = betVector;
		this.isSeatedPlayer = isSeatedPlayer;
		this.chatIndicator = chatIndicator;
		this.isCustomAvatar = isCustomAvatar;
		this.avatarImage = avatarImage;
		this.pointCardStatus = pointCardStatus;
		this.brandId = brandId;
		this.avatarImageName = avatarImageName;
		this.avatarImagePath = avatarImagePath;
		this.forceSitOutReasonId = forceSitOutReasonId;
		this.PlayerAccountId = PlayerAccountId;
		this.playerFullName = playerFullName;
		this.playerRealName = playerRealName;
		this.playerNoteId = playerNoteId;
		this.privateScn = privateScn;
	}

	/**
	 * Makes the same assignments as the constructor above but takes no message number. Message's
	 * no-argument constructor runs implicitly here, so the inherited msgNumber keeps whatever that
	 * constructor gives it.
	 */
	public PlayerStatus(String playerId, int seatingPosition, String country,
			String imageURL, long bet, long balance, int state, List cards,
			String sex, String city, List betVector, boolean isSeatedPlayer,
			boolean chatIndicator, boolean isCustomAvatar, String avatarImage,
			byte pointCardStatus, String brandId, String avatarImageName,
			String avatarImagePath, byte forceSitOutReasonId,
			int PlayerAccountId, String playerFullName, String playerRealName,
			String playerNoteId, boolean privateScn) {
		this.playerId = playerId;
		this.seatingPosition = seatingPosition;
		this.country = country;
		this.imageURL = imageURL;
		this.bet = bet;
		this.balance = balance;
		this.state = state;
		this.cards = cards;
		this.sex = sex;
		this.city = city;
		this.betVector = betVector;
		this.isSeatedPlayer = isSeatedPlayer;
		this.chatIndicator = chatIndicator;
		this.isCustomAvatar = isCustomAvatar;
		this.avatarImage = avatarImage;
		this.pointCardStatus = pointCardStatus;
		this.brandId = brandId;
		this.avatarImageName = avatarImageName;
		this.avatarImagePath = avatarImagePath;
		this.forceSitOutReasonId = forceSitOutReasonId;
		this.PlayerAccountId = PlayerAccountId;
		this.playerFullName = playerFullName;
		this.playerRealName = playerRealName;
		this.playerNoteId = playerNoteId;
		this.privateScn = privateScn;
	}

	/**
	 * Declared final, so a subclass cannot report a different name; it always returns
	 * PlayerStatus.
	 */
	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public String getAvatarImage() {
		return this.avatarImage;
	}

	public String getAvatarImageName() {
		return this.avatarImageName;
	}

	public String getAvatarImagePath() {
		return this.avatarImagePath;
	}

	/**
	 * Bet and balance are longs, so amounts beyond the int range fit without overflow.
	 */
	public long getBalance() {
		return this.balance;
	}

	public long getBet() {
		return this.bet;
	}

	/**
	 * Returns the stored reference, not a copy, so a caller that modifies the list also changes
	 * this message. getCards behaves the same way.
	 */
	public List getBetVector() {
		return this.betVector;
	}

	public String getBrandId() {
		return this.brandId;
	}

	public List getCards() {
		return this.cards;
	}

	public boolean getChatIndicator() {
		return this.chatIndicator;
	}

	public String getCity() {
		return this.city;
	}

	public String getCountry() {
		return this.country;
	}

	public byte getForceSitOutReasonId() {
		return this.forceSitOutReasonId;
	}

	public String getImageURL() {
		return this.imageURL;
	}

	public boolean getIsCustomAvatar() {
		return this.isCustomAvatar;
	}

	public boolean getIsSeatedPlayer() {
		return this.isSeatedPlayer;
	}

	public int getPlayerAccountId() {
		return this.PlayerAccountId;
	}

	public String getPlayerFullName() {
		return this.playerFullName;
	}

	public String getPlayerId() {
		return this.playerId;
	}

	public String getPlayerNoteId() {
		return this.playerNoteId;
	}

	public String getPlayerRealName() {
		return this.playerRealName;
	}

	public byte getPointCardStatus() {
		return this.pointCardStatus;
	}

	public boolean getPrivateScn() {
		return this.privateScn;
	}

	public int getSeatingPosition() {
		return this.seatingPosition;
	}

	public String getSex() {
		return this.sex;
	}

	public int getState() {
		return this.state;
	}

	public void setAvatarImage(String avatarImage) {
		this.avatarImage = avatarImage;
	}

	public void setAvatarImageName(String avatarImageName) {
		this.avatarImageName = avatarImageName;
	}

	public void setAvatarImagePath(String avatarImagePath) {
		this.avatarImagePath = avatarImagePath;
	}

	public void setBalance(long balance) {
		this.balance = balance;
	}

	public void setBet(long bet) {
		this.bet = bet;
	}

	public void setBetVector(List betVector) {
		this.betVector = betVector;
	}

	public void setBrandId(String brandId) {
		this.brandId = brandId;
	}

	public void setCards(List cards) {
		this.cards = cards;
	}

	public void setChatIndicator(boolean chatIndicator) {
		this.chatIndicator = chatIndicator;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setForceSitOutReasonId(byte forceSitOutReasonId) {
		this.forceSitOutReasonId = forceSitOutReasonId;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public void setIsCustomAvatar(boolean isCustomAvatar) {
		this.isCustomAvatar = isCustomAvatar;
	}

	public void setIsSeatedPlayer(boolean isSeatedPlayer) {
		this.isSeatedPlayer = isSeatedPlayer;
	}

	public void setPlayerAccountId(int PlayerAccountId) {
		this.PlayerAccountId = PlayerAccountId;
	}

	public void setPlayerFullName(String playerFullName) {
		this.playerFullName = playerFullName;
	}

	public void setPlayerId(String playerId) {
		this.playerId = playerId;
	}

	public void setPlayerNoteId(String playerNoteId) {
		this.playerNoteId = playerNoteId;
	}

	public void setPlayerRealName(String playerRealName) {
		this.playerRealName = playerRealName;
	}

	public void setPointCardStatus(byte pointCardStatus) {
		this.pointCardStatus = pointCardStatus;
	}

	public void setPrivateScn(boolean privateScn) {
		this.privateScn = privateScn;
	}

	public void setSeatingPosition(int seatingPosition) {
		this.seatingPosition = seatingPosition;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Builds one line of tag-value pairs, each opened by a pipe, in field declaration order. Nulls
	 * print as null and lists print through their own toString. Some tags repeat: b- marks both
	 * bet and balance, c- marks country, cards and city, and s- marks state and sex, so a reader
	 * of the line must go by position. With bet 100 and balance 2500, that stretch reads
	 * |b-100|b-2500.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append("|pI-").append(
				this.playerId).append("|sP-").append(this.seatingPosition)
				.append("|c-").append(this.country).append("|iURL-").append(
						this.imageURL).append("|b-").append(this.bet).append(
						"|b-").append(this.balance).append("|s-").append(
						this.state).append("|c-").append(this.cards).append(
						"|s-").append(this.sex).append("|c-").append(this.city)
				.append("|bV-").append(this.betVector).append("|iSP-").append(
						this.isSeatedPlayer).append("|cI-").append(
						this.chatIndicator).append("|iCA-").append(
						this.isCustomAvatar).append("|aI-").append(
						this.avatarImage).append("|pCS-").append(
						this.pointCardStatus).append("|bI-").append(this.brandId)
				.append("|aIN-").append(this.avatarImageName).append("|aIP-")
				.append(this.avatarImagePath).append("|fSORI-").append(
						this.forceSitOutReasonId).append("|PAI-").append(
						this.PlayerAccountId).append("|pFN-").append(
						this.playerFullName).append("|pRN-").append(
						this.playerRealName).append("|pNI-").append(
						this.playerNoteId).append("|pS-").append(
						this.privateScn).toString();
	}
}
