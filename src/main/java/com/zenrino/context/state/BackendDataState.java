/*
 * What the server told the client during this session: client config settings and the flags
 * derived from them, currencies with their number formatters, exchange rates, server texts, the
 * server's time zone, lobby colours, freeroll counts, clubs, the remaining session time and the
 * user's balances. Each value is replaced as a whole by the session message handlers and read by
 * the screens; access is synchronized, as writers run on the receiving thread.
 */
package com.zenrino.context.state;

import com.zenrino.app.utils.TimeZoneInfo;
import com.zenrino.context.state.data.ClientConfigSettings;
import com.zenrino.context.state.data.ConversionRateMap;
import com.zenrino.context.state.data.CurrencyCodeMap;
import com.zenrino.context.state.data.LobbyFontDetails;
import com.zenrino.context.state.data.NumberFormatterMap;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.home_games.vo.UserClubs;

import java.util.HashMap;
import java.util.Map;

public class BackendDataState {

	private final StringExResolver stringExResolver = new StringExResolver();
	private final StringExResolver stringExResolverMtct = new StringExResolver();

	private ClientConfigSettings clientConfigSettings;
	private boolean reduceFundsEnable;
	private boolean winPercentageOnAvatar;
	private boolean randomSeatingMode;

	private CurrencyCodeMap currencyCodeMap;
	private NumberFormatterMap numberFormatterMap = new NumberFormatterMap(new CurrencyCodeMap(new HashMap<String, String>()));
	private ConversionRateMap conversionRateMap;

	private TimeZoneInfo serverTZ;
	private Map<Integer, LobbyFontDetails> lobbyFontMap = new HashMap<Integer, LobbyFontDetails>();
	private Map<Integer, Integer> freeRollCount = new HashMap<Integer, Integer>();
	private Map<Integer, UserClubs> clubDetailsMap = new HashMap<Integer, UserClubs>();

	private long remainingSessionTime;

	private long realMoneyBalance;
	private long realMoneyBalanceGC;
	private long playMoneyBalance;

	public StringExResolver stringExResolver() {
		return stringExResolver;
	}

	/**
	 * Texts of tournament names, kept apart from the other server texts.
	 */
	public StringExResolver stringExResolverMtct() {
		return stringExResolverMtct;
	}

	public synchronized ClientConfigSettings getClientConfigSettings() {
		return clientConfigSettings;
	}

	public synchronized void replaceClientConfigSettings(ClientConfigSettings clientConfigSettings) {
		this.clientConfigSettings = clientConfigSettings;
	}

	public synchronized boolean isReduceFundsEnable() {
		return reduceFundsEnable;
	}

	public synchronized void setReduceFundsEnable(boolean reduceFundsEnable) {
		this.reduceFundsEnable = reduceFundsEnable;
	}

	public synchronized boolean isWinPercentageOnAvatar() {
		return winPercentageOnAvatar;
	}

	public synchronized void setWinPercentageOnAvatar(boolean winPercentageOnAvatar) {
		this.winPercentageOnAvatar = winPercentageOnAvatar;
	}

	public synchronized boolean isRandomSeatingMode() {
		return randomSeatingMode;
	}

	public synchronized void setRandomSeatingMode(boolean randomSeatingMode) {
		this.randomSeatingMode = randomSeatingMode;
	}

	/**
	 * Null until the server named the session's currencies.
	 */
	public synchronized CurrencyCodeMap currencyCodeMap() {
		return currencyCodeMap;
	}

	public synchronized void replaceCurrencyCodeMap(CurrencyCodeMap currencyCodeMap) {
		this.currencyCodeMap = currencyCodeMap;
	}

	public synchronized NumberFormatterMap numberFormatterMap() {
		return numberFormatterMap;
	}

	public synchronized void replaceNumberFormatterMap(NumberFormatterMap numberFormatterMap) {
		this.numberFormatterMap = numberFormatterMap;
	}

	public synchronized ConversionRateMap conversionRateMap() {
		return conversionRateMap;
	}

	public synchronized void replaceConversionRateMap(ConversionRateMap conversionRateMap) {
		this.conversionRateMap = conversionRateMap;
	}

	public synchronized TimeZoneInfo getServerTZ() {
		return serverTZ;
	}

	public synchronized void setServerTZ(TimeZoneInfo serverTZ) {
		this.serverTZ = serverTZ;
	}

	public synchronized Map<Integer, LobbyFontDetails> getLobbyFontMap() {
		return lobbyFontMap;
	}

	public synchronized void setLobbyFontMap(Map<Integer, LobbyFontDetails> lobbyFontMap) {
		this.lobbyFontMap = lobbyFontMap;
	}

	/**
	 * How many tickets the user holds for the freeroll; 0 for none.
	 */
	public synchronized int getFreeRollCount(int freeRollId) {
		Integer count = freeRollCount.get(freeRollId);
		return count != null ? count : 0;
	}

	public synchronized void setFreeRollCount(Map<Integer, Integer> freeRollCount) {
		this.freeRollCount = new HashMap<Integer, Integer>(freeRollCount);
	}

	public synchronized void addFreeRoll(int freeRollId) {
		freeRollCount.put(freeRollId, getFreeRollCount(freeRollId) + 1);
	}

	/**
	 * Takes one ticket; the freeroll is dropped with its last one.
	 */
	public synchronized void removeFreeRoll(int freeRollId) {
		int count = getFreeRollCount(freeRollId);
		if (count > 1) {
			freeRollCount.put(freeRollId, count - 1);
		} else {
			freeRollCount.remove(freeRollId);
		}
	}

	public synchronized void setClubDetailsMap(Map<Integer, UserClubs> clubDetailsMap) {
		this.clubDetailsMap = new HashMap<Integer, UserClubs>(clubDetailsMap);
	}

	/**
	 * Null for a club the user is not in.
	 */
	public synchronized UserClubs getUserClub(int clubId) {
		return clubDetailsMap.get(clubId);
	}

	public synchronized void removeClubId(int clubId) {
		clubDetailsMap.remove(clubId);
	}

	/**
	 * Adds the club, or replaces the entry with the same id.
	 */
	public synchronized void updateClubDetailsMap(UserClubs userClubs) {
		clubDetailsMap.put(userClubs.getClubId(), userClubs);
	}

	/**
	 * Marks the user's membership in a known club as approved; an unknown club is left out.
	 */
	public synchronized void updateClubDetailsMap(int clubId) {
		UserClubs userClubs = clubDetailsMap.get(clubId);
		if (userClubs != null) {
			userClubs.setMembershipStatus(UserClubs.MEMBERSHIP_APPROVED);
		}
	}

	/**
	 * Gives a known club its approved name; an unknown club is added with the name and id.
	 */
	public synchronized void updateClubNameApprovedetailsMap(UserClubs userClubs) {
		UserClubs known = clubDetailsMap.get(userClubs.getClubId());
		if (known != null) {
			known.setClubName(userClubs.getClubName());
		} else {
			clubDetailsMap.put(userClubs.getClubId(), userClubs);
		}
	}

	public synchronized long getRemainingSessionTime() {
		return remainingSessionTime;
	}

	public synchronized void setRemainingSessionTime(long remainingSessionTime) {
		this.remainingSessionTime = remainingSessionTime;
	}

	public synchronized long getRealMoneyBalance() {
		return realMoneyBalance;
	}

	public synchronized long getRealMoneyBalanceGC() {
		return realMoneyBalanceGC;
	}

	public synchronized long getPlayMoneyBalance() {
		return playMoneyBalance;
	}

	public synchronized void setUserBalance(long realMoneyBalance, long realMoneyBalanceGC, long playMoneyBalance) {
		this.realMoneyBalance = realMoneyBalance;
		this.realMoneyBalanceGC = realMoneyBalanceGC;
		this.playMoneyBalance = playMoneyBalance;
	}
}
