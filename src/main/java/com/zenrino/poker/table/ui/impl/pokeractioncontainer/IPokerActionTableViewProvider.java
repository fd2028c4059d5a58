/*
 * Gives the table's action handlers the views they drive (the turn, blind, auto-option, muck/show,
 * info-on-table and toaster panels, the deal-making panels, the table info panel) and what they
 * need of the table screen (its state, game mode, blinds and antes, orientation); the table
 * activity container implements it.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer;

import com.zenrino.poker.mtct.proposals.dialog.ui.IPortTableActionMtctCommonRankDialogView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerActionRankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPokerSnGRematchView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IPortRabbitHunt;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.portrait.IShowPlayNow;
import com.zenrino.poker.table.ui.tableholder.TableContainerHolderManager;
import com.zenrino.app.AppConsts;
import com.zenrino.poker.common.proposals.dialog.handlers.IPokerActionGenericBuyInView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.auto_options.IPokerActionAutoOptionsPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.blinds.IPokerActionPostBlindPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMAcceptRejectExitView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMActionSubmitCustomSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPokerActionSubmitCancelButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealCustomPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealPayoutView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel.IDMPostDealSummaryView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.iamback.IPokerActionIamBackPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPokerTableActionAreaInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.infoontable.IPortPokerActionInfoOnTableView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionMuckShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.muckshow.IPokerActionShowDontShowButtonPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.playanothertable.IBigTablePlayAnotherTablePanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.sng_jp.IPortPokerUnRegisterText;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPokerTableInfoPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.tableinfo.IPortTableInfoDialogTournamentView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.toaster.IPokerActionToasterView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTimeBankView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPokerActionTurnOptionPanelView;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.turn.IPortPokerActionRaiseButtonFunctionality;
import com.zenrino.ui.state.PokerActivityState;

public interface IPokerActionTableViewProvider {
    IDMPokerActionSubmitCancelButtonPanelView getDMSubmitCancelPanelView();
    IDMAcceptRejectExitView getDMAcceptRejectExitView();
    IDMPokerActionDMSliderpanelView getDMSliderPanelView();
    IDMCustomPayoutView getDMCustomPanelView();
    IDMPostDealPayoutView getDMPostDealPanelView();
    IDMPostDealSummaryView getDMPostDealSummaryView();
    IDMPostDealCustomPayoutView getDMPostDealCustomPanelView();
    IDMActionSubmitCustomSummaryView getDMActionSubmitCustomSummaryView();
    IPokerTableInfoPanelView getTableInfoPanelView();

    PokerActivityState getActivityState();
    IPokerActionInfoOnTableView getInfoOnTableView();
    /** The portrait raise button; null on the landscape table. */
    IPortPokerActionRaiseButtonFunctionality getRaiseButtonView();
    IPokerActionTurnOptionPanelView getTurnActionView();
    /** Whether amounts show in big blinds. */
    boolean getShowInBB();
    IPokerActionMuckShowButtonPanelView getMuckShowPanelView();
    IPokerActionShowDontShowButtonPanelView getShowDontShowPanelView();
    IPokerActionPostBlindPanelView getPostBlindPanelView();
    IPokerActionAutoOptionsPanelView getAutoOptionsPanelView();
    IPokerActionToasterView getTableToasterView();
    AppConsts.GameMode getGameMode();
    boolean isTableBoosterAnimationINProgress();
    long getBigBlinds();
    long getAntes();
    boolean isTablePortraitType();
    IBigTablePlayAnotherTablePanelView getPlayAnotherTablePanelView();
    IPokerActionIamBackPanelView getIamBackPanelView();
    /** The portrait Spins unregister text; null on the landscape table. */
    IPortPokerUnRegisterText getUnRegisterTextView();
    IPokerTableActionAreaInfoPanelView getActionAreaInfoPanelView();
    IPortTableInfoDialogTournamentView getTableMttInfoDialogView();
    IPokerActionGenericBuyInView getpoolBuyInView();
    IPokerActionTimeBankView getTimeBankView();
    /** The portrait tournament strip; null on the landscape table. */
    IPortPokerActionInfoOnTableView getPortTableTournamentInfoStrip();
    /** The portrait rabbit hunt; null on the landscape table. */
    IPortRabbitHunt getPortRabbitHuntView();
    IPortTableActionMtctCommonRankDialogView getMTCTRankView();
    IPokerActionRankView getRankView();
    IPokerSnGRematchView getSnGRematchView();
    /** The portrait play-now panel; null on the landscape table. */
    IShowPlayNow getIShowPlayNowView();
    /** The table screen's holder manager; null until the screen has one. */
    TableContainerHolderManager getTableContainerHolderManager();
}
