/*
 * The state of a final-table deal as this client sees it, shared by every deal-making view: who
 * the user is in the deal (chip leader or seated player), the players, three payout lists by
 * finishing position (chip-count payouts from the server, the chip leader's custom payouts, and
 * the post-deal payouts of what is left to play for), which list is in force (payout type 1
 * custom, 2 chip count, 3 post deal), the position being edited, the pool, and which dialog or
 * summary is open. Views register as observers; notifyObservers tells each of them, and a view
 * may register or unregister while being told.
 */
package com.zenrino.poker.mtct.pg.dealmaking.vo;

import com.zenrino.utils.NumberFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DealMakingDetailsVo {

    public enum PlayerType {
        PLAYER_SEATED, PLAYER_CHIP_LEADER
    }

    public enum DialogType {
        none, waitingForOtherPlayers, dealMakingVeteod, dealMakingPayoutVeteod, dealMakingTimeOut,
        dealMakingTourneyRank, backTOGamePlay, submitFailure
    }

    public enum SummaryViewType {
        none, PostDealSummaryView, chipCountSummaryView
    }

    public enum InfoViews {
        none, leftToPlayView
    }

    private final List<IDealMakingDetailsListener> observers = new CopyOnWriteArrayList<>();

    private PlayerType playerType;
    private int chipLeaderSeatNo;
    private long dealMakingTime;
    private long remainingPrizePool;
    private long totalPayoutInCents;
    private List<DealPlayerDataVo> playerDataVo = new ArrayList<>();
    private List<DealMakingPayoutVo> chipCountPayouts = new ArrayList<>();
    private List<DealMakingPayoutVo> customPayouts = new ArrayList<>();
    private List<DealMakingPayoutVo> postDealPayouts = new ArrayList<>();
    private NumberFormatter numberFormatter = NumberFormatter.EMPTY;
    private int payoutType = 2;
    private int userSelectedPos;
    private String customDealEditValue;
    private String postDealEditValue;
    private DialogType dialogType = DialogType.none;
    private SummaryViewType summaryViewType = SummaryViewType.none;
    private InfoViews infoViews = InfoViews.none;
    private boolean onBoardingClicked;
    private boolean dealMakingConfirmedData;
    private boolean dealMakingRejected;
    private boolean hasResponded;

    public void register(IDealMakingDetailsListener listener) {
        if (!observers.contains(listener)) {
            observers.add(listener);
        }
    }

    public void unregister(IDealMakingDetailsListener listener) {
        observers.remove(listener);
    }

    public void notifyObservers() {
        for (IDealMakingDetailsListener observer : observers) {
            observer.update(this);
        }
    }

    public PlayerType getPlayerType() {
        return playerType;
    }

    public void setPlayerType(PlayerType playerType) {
        this.playerType = playerType;
    }

    public int getChipLeaderSeatNo() {
        return chipLeaderSeatNo;
    }

    public void setChipLeaderSeatNo(int chipLeaderSeatNo) {
        this.chipLeaderSeatNo = chipLeaderSeatNo;
    }

    public long getDealMakingTime() {
        return dealMakingTime;
    }

    public void setDealMakingTime(long dealMakingTime) {
        this.dealMakingTime = dealMakingTime;
    }

    /**
     * The prize pool still to be paid out, in cents: what the deal shares plus what stays to be
     * played for.
     */
    public long getRemainingPrizePool() {
        return remainingPrizePool;
    }

    public void setRemainingPrizePool(long remainingPrizePool) {
        this.remainingPrizePool = remainingPrizePool;
    }

    /**
     * The part of the pool the deal shares out, in cents; payout percentages are shares of it.
     */
    public long getTotalPayoutInCents() {
        return totalPayoutInCents;
    }

    public void setTotalPayoutInCents(long totalPayoutInCents) {
        this.totalPayoutInCents = totalPayoutInCents;
    }

    /**
     * All chips on the table: the sum of the players' chip counts.
     */
    public long getTotalChips() {
        long total = 0;
        for (DealPlayerDataVo player : playerDataVo) {
            total += player.getChipCount();
        }
        return total;
    }

    public List<DealPlayerDataVo> getPlayerDataVo() {
        return playerDataVo;
    }

    public void setPlayerDataVo(List<DealPlayerDataVo> playerDataVo) {
        this.playerDataVo = playerDataVo;
    }

    public List<DealMakingPayoutVo> getChipCountPayouts() {
        return chipCountPayouts;
    }

    public void setChipCountPayouts(List<DealMakingPayoutVo> chipCountPayouts) {
        this.chipCountPayouts = chipCountPayouts;
    }

    public List<DealMakingPayoutVo> getCustomPayouts() {
        return customPayouts;
    }

    public void setCustomPayouts(List<DealMakingPayoutVo> customPayouts) {
        this.customPayouts = customPayouts;
    }

    public List<DealMakingPayoutVo> getPostDealPayouts() {
        return postDealPayouts;
    }

    public void setPostDealPayouts(List<DealMakingPayoutVo> postDealPayouts) {
        this.postDealPayouts = postDealPayouts;
    }

    public NumberFormatter getNumberFormatter() {
        return numberFormatter;
    }

    public void setNumberFormatter(NumberFormatter numberFormatter) {
        this.numberFormatter = numberFormatter;
    }

    public int getPayoutType() {
        return payoutType;
    }

    public void setPayoutType(int payoutType) {
        this.payoutType = payoutType;
    }

    public int getUserSelectedPos() {
        return userSelectedPos;
    }

    public void setUserSelectedPos(int userSelectedPos) {
        this.userSelectedPos = userSelectedPos;
    }

    public String getCustomDealEditValue() {
        return customDealEditValue;
    }

    public void setCustomDealEditValue(String customDealEditValue) {
        this.customDealEditValue = customDealEditValue;
    }

    public String getPostDealEditValue() {
        return postDealEditValue;
    }

    public void setPostDealEditValue(String postDealEditValue) {
        this.postDealEditValue = postDealEditValue;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public void setDialogType(DialogType dialogType) {
        this.dialogType = dialogType;
    }

    public SummaryViewType getSummaryViewType() {
        return summaryViewType;
    }

    public void setSummaryViewType(SummaryViewType summaryViewType) {
        this.summaryViewType = summaryViewType;
    }

    public InfoViews getInfoViews() {
        return infoViews;
    }

    public void setInfoViews(InfoViews infoViews) {
        this.infoViews = infoViews;
    }

    public boolean isOnBoardingClicked() {
        return onBoardingClicked;
    }

    public void setOnBoardingClicked(boolean onBoardingClicked) {
        this.onBoardingClicked = onBoardingClicked;
    }

    public boolean isDealMakingConfirmedData() {
        return dealMakingConfirmedData;
    }

    public void setDealMakingConfirmedData(boolean dealMakingConfirmedData) {
        this.dealMakingConfirmedData = dealMakingConfirmedData;
    }

    public boolean isDealMakingRejected() {
        return dealMakingRejected;
    }

    public void setDealMakingRejected(boolean dealMakingRejected) {
        this.dealMakingRejected = dealMakingRejected;
    }

    public boolean isHasResponded() {
        return hasResponded;
    }

    public void setHasResponded(boolean hasResponded) {
        this.hasResponded = hasResponded;
    }
}
