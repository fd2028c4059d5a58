/*
 * One Spins card of the play-now lobby: its id, the properties id shared by the normal and
 * ultra variant of one game, the card type, the buy-in and fee, the most a winner can take, the
 * currency and the name as a StringEx.
 */
package messages;

import common.Message;
import common.StringEx;

/**
 * Describes one card as ids, a type code, three long amounts, a currency String and a StringEx
 * name. One of two constructors sets them; the two differ only in whether they pass a msgNumber.
 * Nothing here checks, combines or changes the values. For example, buyIn and tourneyFee are
 * stored apart and never summed, so any total cost must be worked out by the caller.
 */
public class SNGJPCard extends Message {

	private static final String MESSAGE_NAME = "SNGJPCard";

	/**
	 * The same field name and the same sngJPI- log label appear in SNGJPCardDeleteEvent.
	 */
	private int sngJPId;
	private int cardPropertiesId;
	private int cardType;
	private long buyIn;
	private long tourneyFee;
	/**
	 * A separate long with no relation to buyIn enforced in this class.
	 */
	private long winUpToAmount;
	private String gameCurrencyCode;
	private StringEx name;

	public SNGJPCard() {
	}

	public SNGJPCard(int msgNumber, int sngJPId, int cardPropertiesId, int cardType, long buyIn, long tourneyFee, long winUpToAmount, String gameCurrencyCode, StringEx name) {
		super(msgNumber);
		this.sngJPId = sngJPId;
		this.cardPropertiesId = cardPropertiesId;
		this.cardType = cardType;
		this.buyIn = buyIn;
		this.tourneyFee = tourneyFee;
		this.winUpToAmount = winUpToAmount;
		this.gameCurrencyCode = gameCurrencyCode;
		this.name = name;
	}

	public SNGJPCard(int sngJPId, int cardPropertiesId, int cardType, long buyIn, long tourneyFee, long winUpToAmount, String gameCurrencyCode, StringEx name) {
		super();
		this.sngJPId = sngJPId;
		this.cardPropertiesId = cardPropertiesId;
		this.cardType = cardType;
		this.buyIn = buyIn;
		this.tourneyFee = tourneyFee;
		this.winUpToAmount = winUpToAmount;
		this.gameCurrencyCode = gameCurrencyCode;
		this.name = name;
	}

	public final String _getMessageName() {
		return MESSAGE_NAME;
	}

	public int getSngJPId() {
		return this.sngJPId;
	}

	public int getCardPropertiesId() {
		return this.cardPropertiesId;
	}

	public int getCardType() {
		return this.cardType;
	}

	public long getBuyIn() {
		return this.buyIn;
	}

	public long getTourneyFee() {
		return this.tourneyFee;
	}

	public long getWinUpToAmount() {
		return this.winUpToAmount;
	}

	public String getGameCurrencyCode() {
		return this.gameCurrencyCode;
	}

	public StringEx getName() {
		return this.name;
	}

	/**
	 * The StringEx name prints through its own toString, or as null. A buyIn of 100 with a fee of
	 * 10 shows as |bI-100|tF-10.
	 */
	public String toString() {
		return new StringBuffer().append("|MN-").append(MESSAGE_NAME).append(
				"|mN-").append(this.msgNumber).append(
				"|sJPI-").append(this.sngJPId).append(
				"|cPI-").append(this.cardPropertiesId).append(
				"|cT-").append(this.cardType).append(
				"|bI-").append(this.buyIn).append(
				"|tF-").append(this.tourneyFee).append(
				"|wUTA-").append(this.winUpToAmount).append(
				"|gCC-").append(this.gameCurrencyCode).append(
				"|n-").append(this.name).toString();
	}
}
