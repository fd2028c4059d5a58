/*
 * Gathers a tourney lobby snapshot into one Message. It holds scalar settings for breaks, chips,
 * fees, deal making and level timing. It also holds references to nested lobby, round, prize,
 * rebuy/addon, shootout, stack, blind structure and heads-up sequence objects, plus a raw list.
 * Both full constructors assign all twenty-four values in declaration order, and only one of them
 * hands a message number to Message. The no-arg form leaves everything at Java defaults, to be
 * filled through setters. Nothing here validates or copies input, so the message shares its nested
 * objects and list with whoever built it, and toString walks every field into a single line.
 */
package messages;

import common.Message;
import common.StringEx;

import java.util.List;

public class LSTourneyLobbyData extends Message {
	private static final String MESSAGE_NAME = "LSTourneyLobbyData";

    private int mtctId;
    /**
     * Booleans in this class default to false under the no-arg constructor, so a setter must run
     * before a true value is reported.
     */
    private boolean synchronisedBreakTrny;
    private long defaultChips;
    private StringEx info;
    private boolean isTrnyFeeTypePercent;
    /**
     * Break duration and interval are plain ints with no unit or range enforced here. Zero and
     * negative values pass through unchanged.
     */
    private int breakDuration;
    private int breakInterval;
    private boolean dealMakingOn;
    /**
     * Held as a short, so callers with an int count must narrow it first, and anything outside
     * -32768 to 32767 wraps during that cast.
     */
    private short noOfDealMakings;
    /**
     * Stored as raw longs. This class never relates nextBreakTime to nextLevelValue or
     * nextLevelChangeType, so keeping them consistent is up to the caller.
     */
    private long nextBreakTime;
    private long nextLevelValue;
    /**
     * The nested objects are held by reference and may be null, since no constructor or setter
     * checks them. toString then prints the word null in that slot.
     */
    private LSMTCTLobbyData mainLobbyData;
    private LSTourneyRoundInfo tourneyRoundInfo;
    private LSTourneyPrizeInfo prizeInfo;
    private LSTourneyRebuyAddonInfo rebuyAddonInfo;
    private LSTourneyShootoutInfo shootoutInfo;
    private LSTourneyLobbyStackInfo stackInfo;
    private LSTourneyBlindStructureDetails blindStructureDetails;
    private LSHeadsUpTourenyPlayerSequence headsUpTourenyPlayerSequence;
    /**
     * A raw List with no element type, so the compiler can't check what callers put in it. This
     * class reads it only when toString prints it through the list's own toString.
     */
    private List byeRoundOrderList;
    private long addedPrizePool;
    private long ringFencedAmount;
    private int finalTableHandsPerLevel;
    private int nextLevelChangeType;

    /**
     * Leaves numbers at zero, booleans false and every reference null until setters run.
     */
    public LSTourneyLobbyData() {
    	super();
    }

    /**
     * Each parameter maps to the field of the same name. Several neighbours share a type, such as
     * breakDuration and breakInterval, nextBreakTime and nextLevelValue, or addedPrizePool and
     * ringFencedAmount. Swapped arguments would therefore compile without warning.
     */
    public LSTourneyLobbyData(int messageNumber, int mtctId, boolean synchronisedBreakTrny, long defaultChips, StringEx info, boolean isTrnyFeeTypePercent, int breakDuration, int breakInterval, boolean dealMakingOn, short noOfDealMakings, long nextBreakTime, long nextLevelValue, LSMTCTLobbyData mainLobbyData, LSTourneyRoundInfo tourneyRoundInfo, LSTourneyPrizeInfo prizeInfo, LSTourneyRebuyAddonInfo rebuyAddonInfo, LSTourneyShootoutInfo shootoutInfo, LSTourneyLobbyStackInfo stackInfo, LSTourneyBlindStructureDetails blindStructureDetails, LSHeadsUpTourenyPlayerSequence headsUpTourenyPlayerSequence, List byeRoundOrderList, long addedPrizePool, long ringFencedAmount, int finalTableHandsPerLevel, int nextLevelChangeType) {
        // The message number reaches Message first. The shorter constructor below calls the no-arg
        // Message constructor instead.
        super(messageNumber);


        this.mtctId = mtctId;

        this.synchronisedBreakTrny = synchronisedBreakTrny;

        this.defaultChips = defaultChips;

        this.info = info;

        this.isTrnyFeeTypePercent = isTrnyFeeTypePercent;

        this.breakDuration = breakDuration;

        this.breakInterval = breakInterval;

        this.dealMakingOn = dealMakingOn;

        this.noOfDealMakings = noOfDealMakings;

        this.nextBreakTime = nextBreakTime;

        this.nextLevelValue = nextLevelValue;

        this.mainLobbyData = mainLobbyData;

        this.tourneyRoundInfo = tourneyRoundInfo;

        this.prizeInfo = prizeInfo;

        this.rebuyAddonInfo = rebuyAddonInfo;

        this.shootoutInfo = shootoutInfo;

        this.stackInfo = stackInfo;

        this.blindStructureDetails = blindStructureDetails;

        this.headsUpTourenyPlayerSequence = headsUpTourenyPlayerSequence;

        // The caller's list is stored without copying, so later changes to it show up through
        // getByeRoundOrderList and in toString.
        this.byeRoundOrderList = byeRoundOrderList;

        this.addedPrizePool = addedPrizePool;

        this.ringFencedAmount = ringFencedAmount;

        this.finalTableHandsPerLevel = finalTableHandsPerLevel;

        this.nextLevelChangeType = nextLevelChangeType;

    }

    /**
     * Performs the same twenty-four assignments as the constructor above, but passes no message
     * number.
     */
    public LSTourneyLobbyData(int mtctId, boolean synchronisedBreakTrny, long defaultChips, StringEx info, boolean isTrnyFeeTypePercent, int breakDuration, int breakInterval, boolean dealMakingOn, short noOfDealMakings, long nextBreakTime, long nextLevelValue, LSMTCTLobbyData mainLobbyData, LSTourneyRoundInfo tourneyRoundInfo, LSTourneyPrizeInfo prizeInfo, LSTourneyRebuyAddonInfo rebuyAddonInfo, LSTourneyShootoutInfo shootoutInfo, LSTourneyLobbyStackInfo stackInfo, LSTourneyBlindStructureDetails blindStructureDetails, LSHeadsUpTourenyPlayerSequence headsUpTourenyPlayerSequence, List byeRoundOrderList, long addedPrizePool, long ringFencedAmount, int finalTableHandsPerLevel, int nextLevelChangeType) {
        super();


        this.mtctId = mtctId;

        this.synchronisedBreakTrny = synchronisedBreakTrny;

        this.defaultChips = defaultChips;

        this.info = info;

        this.isTrnyFeeTypePercent = isTrnyFeeTypePercent;

        this.breakDuration = breakDuration;

        this.breakInterval = breakInterval;

        this.dealMakingOn = dealMakingOn;

        this.noOfDealMakings = noOfDealMakings;

        this.nextBreakTime = nextBreakTime;

        this.nextLevelValue = nextLevelValue;

        this.mainLobbyData = mainLobbyData;

        this.tourneyRoundInfo = tourneyRoundInfo;

        this.prizeInfo = prizeInfo;

        this.rebuyAddonInfo = rebuyAddonInfo;

        this.shootoutInfo = shootoutInfo;

        this.stackInfo = stackInfo;

        this.blindStructureDetails = blindStructureDetails;

        this.headsUpTourenyPlayerSequence = headsUpTourenyPlayerSequence;

        this.byeRoundOrderList = byeRoundOrderList;

        this.addedPrizePool = addedPrizePool;

        this.ringFencedAmount = ringFencedAmount;

        this.finalTableHandsPerLevel = finalTableHandsPerLevel;

        this.nextLevelChangeType = nextLevelChangeType;

    }

    /**
     * Final, so subclasses can't change the name this message reports.
     */
    public final String _getMessageName() {
    	return LSTourneyLobbyData.MESSAGE_NAME;
    }

    public long getAddedPrizePool() {
    	return this.addedPrizePool;
    }

    public LSTourneyBlindStructureDetails getBlindStructureDetails() {
    	return this.blindStructureDetails;
    }

    public int getBreakDuration() {
    	return this.breakDuration;
    }

    public int getBreakInterval() {
    	return this.breakInterval;
    }

    /**
     * Returns the stored list itself, so a caller can change the contents this message holds.
     */
    public List getByeRoundOrderList() {
    	return this.byeRoundOrderList;
    }

    public boolean getDealMakingOn() {
    	return this.dealMakingOn;
    }

    public long getDefaultChips() {
    	return this.defaultChips;
    }

    public int getFinalTableHandsPerLevel() {
    	return this.finalTableHandsPerLevel;
    }

    public LSHeadsUpTourenyPlayerSequence getHeadsUpTourenyPlayerSequence() {
    	return this.headsUpTourenyPlayerSequence;
    }

    public StringEx getInfo() {
    	return this.info;
    }

    public boolean getIsTrnyFeeTypePercent() {
    	return this.isTrnyFeeTypePercent;
    }

    public LSMTCTLobbyData getMainLobbyData() {
    	return this.mainLobbyData;
    }

    public int getMtctId() {
    	return this.mtctId;
    }

    public long getNextBreakTime() {
    	return this.nextBreakTime;
    }

    public int getNextLevelChangeType() {
    	return this.nextLevelChangeType;
    }

    public long getNextLevelValue() {
    	return this.nextLevelValue;
    }

    public short getNoOfDealMakings() {
    	return this.noOfDealMakings;
    }

    public LSTourneyPrizeInfo getPrizeInfo() {
    	return this.prizeInfo;
    }

    public LSTourneyRebuyAddonInfo getRebuyAddonInfo() {
    	return this.rebuyAddonInfo;
    }

    public long getRingFencedAmount() {
    	return this.ringFencedAmount;
    }

    public LSTourneyShootoutInfo getShootoutInfo() {
    	return this.shootoutInfo;
    }

    public LSTourneyLobbyStackInfo getStackInfo() {
    	return this.stackInfo;
    }

    public boolean getSynchronisedBreakTrny() {
    	return this.synchronisedBreakTrny;
    }

    public LSTourneyRoundInfo getTourneyRoundInfo() {
    	return this.tourneyRoundInfo;
    }

    /**
     * The setters below assign directly, with no checks and no side effects. They can run in any
     * order and any number of times, and null is accepted for every reference.
     */
    public void setAddedPrizePool(long addedPrizePool) {
    	this.addedPrizePool = addedPrizePool;
    }

    public void setBlindStructureDetails(LSTourneyBlindStructureDetails blindStructureDetails) {
    	this.blindStructureDetails = blindStructureDetails;
    }

    public void setBreakDuration(int breakDuration) {
    	this.breakDuration = breakDuration;
    }

    public void setBreakInterval(int breakInterval) {
    	this.breakInterval = breakInterval;
    }

    /**
     * Replaces only the reference. The previous list is left untouched, and a null is stored as
     * is.
     */
    public void setByeRoundOrderList(List byeRoundOrderList) {
    	this.byeRoundOrderList = byeRoundOrderList;
    }

    public void setDealMakingOn(boolean dealMakingOn) {
    	this.dealMakingOn = dealMakingOn;
    }

    public void setDefaultChips(long defaultChips) {
    	this.defaultChips = defaultChips;
    }

    public void setFinalTableHandsPerLevel(int finalTableHandsPerLevel) {
    	this.finalTableHandsPerLevel = finalTableHandsPerLevel;
    }

    public void setHeadsUpTourenyPlayerSequence(LSHeadsUpTourenyPlayerSequence headsUpTourenyPlayerSequence) {
    	this.headsUpTourenyPlayerSequence = headsUpTourenyPlayerSequence;
    }

    public void setInfo(StringEx info) {
    	this.info = info;
    }

    public void setIsTrnyFeeTypePercent(boolean isTrnyFeeTypePercent) {
    	this.isTrnyFeeTypePercent = isTrnyFeeTypePercent;
    }

    public void setMainLobbyData(LSMTCTLobbyData mainLobbyData) {
    	this.mainLobbyData = mainLobbyData;
    }

    public void setMtctId(int mtctId) {
    	this.mtctId = mtctId;
    }

    /**
     * Changing nextBreakTime here leaves nextLevelValue and nextLevelChangeType as they were, so a
     * timing update must set each one it affects.
     */
    public void setNextBreakTime(long nextBreakTime) {
    	this.nextBreakTime = nextBreakTime;
    }

    public void setNextLevelChangeType(int nextLevelChangeType) {
    	this.nextLevelChangeType = nextLevelChangeType;
    }

    public void setNextLevelValue(long nextLevelValue) {
    	this.nextLevelValue = nextLevelValue;
    }

    /**
     * Takes a short, matching the field, so int counts need a cast at the call site.
     */
    public void setNoOfDealMakings(short noOfDealMakings) {
    	this.noOfDealMakings = noOfDealMakings;
    }

    public void setPrizeInfo(LSTourneyPrizeInfo prizeInfo) {
    	this.prizeInfo = prizeInfo;
    }

    public void setRebuyAddonInfo(LSTourneyRebuyAddonInfo rebuyAddonInfo) {
    	this.rebuyAddonInfo = rebuyAddonInfo;
    }

    public void setRingFencedAmount(long ringFencedAmount) {
    	this.ringFencedAmount = ringFencedAmount;
    }

    public void setShootoutInfo(LSTourneyShootoutInfo shootoutInfo) {
    	this.shootoutInfo = shootoutInfo;
    }

    public void setStackInfo(LSTourneyLobbyStackInfo stackInfo) {
    	this.stackInfo = stackInfo;
    }

    public void setSynchronisedBreakTrny(boolean synchronisedBreakTrny) {
    	this.synchronisedBreakTrny = synchronisedBreakTrny;
    }

    public void setTourneyRoundInfo(LSTourneyRoundInfo tourneyRoundInfo) {
    	this.tourneyRoundInfo = tourneyRoundInfo;
    }

    /**
     * Fields are appended with short tags in declaration order. Booleans print as true or false,
     * StringEx and nested objects print through their own toString, and nulls print as null. The
     * tags alone pass 50 chars, so the buffer always grows. Example: message number 2, mtctId 5,
     * synchronisedBreakTrny true and defaultChips 1500 begin
     * |MN-LSTourneyLobbyData|mN-2|mI-5|sBT-true|dC-1500|i-.
     */
    public String toString() {
    	return new StringBuffer(50).append("|MN-").append(MESSAGE_NAME).append("|mN-").append(this.msgNumber).append("|mI-").append(this.mtctId).append("|sBT-").append(this.synchronisedBreakTrny).append("|dC-").append(this.defaultChips).append("|i-").append(this.info).append("|iTFTP-").append(this.isTrnyFeeTypePercent).append("|bD-").append(this.breakDuration).append("|bI-").append(this.breakInterval).append("|dMO-").append(this.dealMakingOn).append("|nODM-").append(this.noOfDealMakings).append("|nBT-").append(this.nextBreakTime).append("|nLV-").append(this.nextLevelValue).append("|mLD-").append(this.mainLobbyData).append("|tRI-").append(this.tourneyRoundInfo).append("|pI-").append(this.prizeInfo).append("|rAI-").append(this.rebuyAddonInfo).append("|sI-").append(this.shootoutInfo).append("|sI-").append(this.stackInfo).append("|bSD-").append(this.blindStructureDetails).append("|hUTPS-").append(this.headsUpTourenyPlayerSequence).append("|bROL-").append(this.byeRoundOrderList).append("|aPP-").append(this.addedPrizePool).append("|rFA-").append(this.ringFencedAmount).append("|fTHPL-").append(this.finalTableHandsPerLevel).append("|nLCT-").append(this.nextLevelChangeType).toString();
    }
}
