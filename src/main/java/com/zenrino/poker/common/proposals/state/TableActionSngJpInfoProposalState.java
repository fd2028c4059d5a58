/*
 * What a Spins table tells about its game: the splash title (the card's or the ultra card's
 * name), the user's screen name, the game's formatter, the rate of the game's currency to the
 * balance's, the category, and once the prize is drawn the payout (null before; setTableInfoData).
 * showDisconnectedState marks the data as stale until new data comes. While attached it proposes
 * the game's info (its formatter) in the INFO_SNG_JP slot; the info views read the rest through
 * the getters.
 */
package com.zenrino.poker.common.proposals.state;

import com.zenrino.context.AppContext;
import com.zenrino.context.settings.UserSettings;
import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.common.proposals.cooked.TableActionInfoSngJpProposal;
import com.zenrino.poker.sngjp.pg.vo.SngJpBountyPayoutInfoVo;
import com.zenrino.poker.table.ui.proposal.ITableActionProposalState;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.poker.table.ui.proposal.TableProposalEventType;
import com.zenrino.utils.NumberFormatter;

public class TableActionSngJpInfoProposalState implements ITableActionProposalState {

    public static final String STATE_ID = "TableActionSngJpInfoProposalState";

    private final AppContext appContext;
    private final Object grandLock;
    private final int sngJpInstanceId;
    private final String splashTitle;
    private final String screenName;
    private final NumberFormatter numberFormatter;
    private final String formattedBalance;
    private final MtctCategory category;
    private final UserSettings userSettings;
    private final TableActionProposalCenter proposalCenter;
    private SngJpBountyPayoutInfoVo tableInfoData;
    private boolean disconnected;

    public TableActionSngJpInfoProposalState(AppContext appContext, Object grandLock, int sngJpInstanceId, String splashTitle, String screenName,
                                             NumberFormatter numberFormatter, String formattedBalance, MtctCategory category,
                                             UserSettings userSettings, TableActionProposalCenter proposalCenter) {
        this.appContext = appContext;
        this.grandLock = grandLock;
        this.sngJpInstanceId = sngJpInstanceId;
        this.splashTitle = splashTitle;
        this.screenName = screenName;
        this.numberFormatter = numberFormatter;
        this.formattedBalance = formattedBalance;
        this.category = category;
        this.userSettings = userSettings;
        this.proposalCenter = proposalCenter;
    }

    /** The drawn payout, or null while the game waits for its players. */
    public void setTableInfoData(SngJpBountyPayoutInfoVo tableInfoData) {
        synchronized (grandLock) {
            this.tableInfoData = tableInfoData;
            disconnected = false;
        }
    }

    public void showDisconnectedState() {
        synchronized (grandLock) {
            disconnected = true;
        }
    }

    public SngJpBountyPayoutInfoVo getTableInfoData() {
        synchronized (grandLock) {
            return tableInfoData;
        }
    }

    public boolean isDisconnected() {
        synchronized (grandLock) {
            return disconnected;
        }
    }

    public int getSngJpInstanceId() {
        return sngJpInstanceId;
    }

    public String getSplashTitle() {
        return splashTitle;
    }

    public String getScreenName() {
        return screenName;
    }

    public NumberFormatter getNumberFormatter() {
        return numberFormatter;
    }

    public String getFormattedBalance() {
        return formattedBalance;
    }

    public MtctCategory getCategory() {
        return category;
    }

    /** The prize pool in the game's currency; empty before the draw. */
    public String getPrizePoolText() {
        SngJpBountyPayoutInfoVo data = getTableInfoData();
        return data == null ? "" : numberFormatter.format(data.prizePool);
    }

    @Override
    public String getStateId() {
        return STATE_ID;
    }

    @Override
    public void onAttached(TableActionProposalCenter center) {
        center.putCookedProposal(TableActionProposalType.INFO_SNG_JP, new TableActionInfoSngJpProposal(STATE_ID + ":" + sngJpInstanceId, numberFormatter));
    }

    @Override
    public void onDetached() {
        proposalCenter.putCookedProposal(TableActionProposalType.INFO_SNG_JP, null);
    }

    @Override
    public long eventMask() {
        return 0;
    }

    @Override
    public void handleEvent(TableProposalEventType eventType, Object param) {
    }

    @Override
    public void handleProposalResponse(ITableActionResponse response) {
    }
}
