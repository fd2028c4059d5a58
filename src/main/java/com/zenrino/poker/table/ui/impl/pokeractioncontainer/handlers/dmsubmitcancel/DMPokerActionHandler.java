/*
 * Runs the deal-making panels of a poker table action container. It takes cooked deal-making
 * proposals, gets views from the table's view provider and turns the user's clicks on those views
 * into responses sent through the proposal's response listener. The DealMakingDetailsVo carried by
 * the proposal decides which views appear: a seated player gets only the accept/reject/exit view,
 * while the chip leader gets the submit/cancel, slider, custom, post-deal and summary views. The
 * handler registers itself on that details object, so later changes reach update, which shows or
 * hides the post-deal views by payout type. Views are built only while a provider is attached, and
 * confirmation dialogs are raised by queuing generic message proposals of type DM_DIALOG_STATE.
 */
package com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsubmitcancel;

import com.zenrino.lobby.vo.MtctCategory;
import com.zenrino.poker.common.proposals.cooked.DMTableActionProposal;
import com.zenrino.poker.common.proposals.cooked.TableActionGenericMessageProposal;
import com.zenrino.poker.mtct.pg.dealmaking.vo.DealMakingDetailsVo;
import com.zenrino.poker.mtct.pg.dealmaking.vo.IDealMakingDetailsListener;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.IPokerActionTableViewProvider;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.handlers.dmsliderpanel.IDMPokerActionDMSliderpanelView;
import com.zenrino.poker.table.ui.proposal.ITableActionProposal;
import com.zenrino.poker.table.ui.proposal.ITableActionResponse;
import com.zenrino.poker.table.ui.proposal.TableActionProposalCenter;
import com.zenrino.poker.table.ui.proposal.TableActionProposalType;
import com.zenrino.ui.dialog.impl.DialogPresenter;

/**
 * One instance acts as the listener for every view it sets up, and also as the details observer,
 * so all callbacks below share the same view fields and active proposal.
 */
public class DMPokerActionHandler implements
		PokerActionTableContainer.IHandler, IDMPokerActionSubmitCancelButtonPanelView.Listener, IDMPokerActionDMSliderpanelView.Listener, IDMCustomPayoutView.Listener, IDMPostDealPayoutView.Listener, IDMPostDealCustomPayoutView.Listener,IDMPostDealSummaryView.Listener,IDMAcceptRejectExitView.Listener, IDMCustomDealPopUp.Listener,IDMActionSubmitCustomSummaryView.Listener, IDealMakingDetailsListener { 

	/**
	 * Null until attached and again after detached; allocateContainer and renderAcceptRejectDeal
	 * read views from it, so they only run while it is set.
	 */
	private IPokerActionTableViewProvider provider;
	/**
	 * The last proposal handed in; handleProposal compares it by identity, and every response is
	 * built from it.
	 */
	private DMTableActionProposal activeProposal;
	private final TableActionProposalType submitCancelHandler;
	/**
	 * Set only on the chip-leader path of allocateContainer; handleProposal treats null here as
	 * "views not built yet" and allocates again.
	 */
	private IDMPokerActionSubmitCancelButtonPanelView containerDMSubmitCancelPanelView;
	private IDMPokerActionDMSliderpanelView idmPokerActionDMSliderpanelView;
	private IDMCustomPayoutView idmDMCustomPanelView;
	private IDMPostDealPayoutView idmPostDealPayoutView;
	private IDMPostDealCustomPayoutView idmPostDealCustomView;
	private IDMPostDealSummaryView idmPostDealSummaryView;
	/**
	 * The only view a seated player sees; it is kept apart from the other views so
	 * updateWithProposal can clear everything else and leave it showing.
	 */
	private IDMAcceptRejectExitView idmAcceptRejectExitView;
	/**
	 * Holds the details object last passed to update, which can be a different object from the
	 * proposal's details; onSubmitButtonClickRemovePostDealData and onBetButtonClick build their
	 * responses from this field, and it stays null until the first update.
	 */
	private DealMakingDetailsVo dealMakingDetailsVo;
	private DialogPresenter dialogPresenter;
	private DealMakingDetailsVo registeredDetailsVo;
	private IDMCustomDealPopUp idmWaitingForOtherPlayersView;
	private IDMActionSubmitCustomSummaryView actionSubmitCustomSummaryView;

	/**
	 * The type is stored as given and returned by type(), so the same class can be registered
	 * under whichever proposal type the caller picks.
	 */
	public DMPokerActionHandler(TableActionProposalType submitCancelHandler){
		this.submitCancelHandler = submitCancelHandler;
	}

	@Override
	public TableActionProposalType type() {
		return this.submitCancelHandler;
	}
	
	@Override
	public void attached(IPokerActionTableViewProvider provider) {
		
		// The provider is stored before allocating because allocateContainer and
		// renderAcceptRejectDeal fetch their views from it; a proposal that arrived before attach
		// is rendered now.
		this.provider = provider;
		if(activeProposal != null) {
			allocateContainer();
			updateWithProposal();
		}
	}


	@Override
	public void detached() {
		// Views are dismissed before the provider is cleared because dismissing the custom panel
		// calls the provider to restore the table info panel.
		dismissAllViews();
		provider = null;
	}

	@Override
	public void handleProposal(ITableActionProposal proposal) {
		
		// Handing in the same proposal again does nothing, so repeated delivery does not rebuild
		// the views.
		if(this.activeProposal == proposal)
			return;
		
		// Any proposal that is not a DMTableActionProposal fails here with a ClassCastException; a
		// null proposal ends deal making and removes every view.
		this.activeProposal = (DMTableActionProposal) proposal;
		if(this.activeProposal == null) {
			dismissAllViews();
			return;
		}
		
		// While detached nothing is built here; attached does the allocation later from the stored
		// proposal.
		if(containerDMSubmitCancelPanelView == null && provider != null) {
			allocateContainer();
		}
		
		// For a seated player the submit/cancel panel is never set, so each new proposal goes back
		// through allocateContainer, which registers again and re-renders the accept/reject view
		// instead of reaching this call.
		if(containerDMSubmitCancelPanelView != null) {
			updateWithProposal();
		}
	}

	private void dismissAllViews() {
		// Unregisters from the details object last received in update and from the details
		// registered on in allocateContainer.
		if(dealMakingDetailsVo != null)
			dealMakingDetailsVo.unregister(this);
		if(registeredDetailsVo != null) {
			registeredDetailsVo.unregister(this);
			registeredDetailsVo = null;
		}
		
		dismissAllExceptAcceptReject();
		dismissAcceptRejectDeal();
	}

	private void dismissAcceptRejectDeal() {
		if(idmAcceptRejectExitView != null) {
					// The field is nulled after dismissing so the next render fetches a view from
					// the provider again.
					idmAcceptRejectExitView.dismiss();
					idmAcceptRejectExitView = null;
				}
	}
	
	private void dismissAllExceptAcceptReject() {
	
		// Each view is dismissed and its field nulled; nulling the submit/cancel panel is what
		// lets handleProposal allocate a fresh set of views later.
		if(containerDMSubmitCancelPanelView != null){
			 containerDMSubmitCancelPanelView.dismiss();
			 containerDMSubmitCancelPanelView = null;
		   }
		
		if(idmPokerActionDMSliderpanelView != null){
			idmPokerActionDMSliderpanelView.dismiss();
			idmPokerActionDMSliderpanelView = null;
		}
		
		if(idmDMCustomPanelView != null){
			idmDMCustomPanelView.dismiss();
			idmDMCustomPanelView = null;
			// Closing the custom panel also brings back the table info panel and its MTCT menu
			// container, which needs the provider to be set.
			provider.getTableInfoPanelView().makeVisible();
			provider.getTableInfoPanelView().makeVisibleMenuContainer(MtctCategory.MTCT, true);
		}
		
		if(idmPostDealPayoutView != null){
			idmPostDealPayoutView.dismiss();
			idmPostDealPayoutView = null;
		}
		
		if(idmPostDealCustomView != null){
			idmPostDealCustomView.dismiss();
			idmPostDealCustomView = null;
		}
		
		if(idmPostDealSummaryView != null) {
			idmPostDealSummaryView.dismiss();
			idmPostDealSummaryView = null;
		}
		
		if(actionSubmitCustomSummaryView != null){
			actionSubmitCustomSummaryView.dismiss();
			actionSubmitCustomSummaryView = null;
		}
	}
	private void allocateContainer() {

		// Without details nothing is registered or shown, and the container field stays null.
		DealMakingDetailsVo dealMakingDetailsVo = activeProposal.getDealMakingDetailsVo();
		if(dealMakingDetailsVo == null)
			return;
		
		// Registering makes later changes to the details arrive through update.
		dealMakingDetailsVo.register(this);
		registeredDetailsVo = dealMakingDetailsVo;
		 // Only the two player types are handled; any other type gets no views at all.
		 if(dealMakingDetailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_SEATED){
			 renderAcceptRejectDeal();
		} else if(dealMakingDetailsVo.getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_CHIP_LEADER) {
			
		// All seven chip-leader views are fetched and wired before any data is set, because the
		// post-deal summary view below is given the post-deal payout view and its dismiss layout.
		containerDMSubmitCancelPanelView = provider.getDMSubmitCancelPanelView();
		idmPokerActionDMSliderpanelView = provider.getDMSliderPanelView();
		idmDMCustomPanelView = provider.getDMCustomPanelView();
		idmPostDealPayoutView = provider.getDMPostDealPanelView();
		idmPostDealCustomView = provider.getDMPostDealCustomPanelView();
		idmPostDealSummaryView = provider.getDMPostDealSummaryView();
		actionSubmitCustomSummaryView = provider.getDMActionSubmitCustomSummaryView();
		
		containerDMSubmitCancelPanelView.setListener(this);
		idmPokerActionDMSliderpanelView.setListener(this);
		idmDMCustomPanelView.setListener(this);
		idmPostDealPayoutView.setListener(this);
		idmPostDealCustomView.setListener(this);
		idmPostDealSummaryView.setListener(this);
		actionSubmitCustomSummaryView.setListener(this);
		
		containerDMSubmitCancelPanelView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(), provider);
		idmPokerActionDMSliderpanelView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo());
		idmDMCustomPanelView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(), provider);
		idmPostDealPayoutView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(), provider);
		// Index 0 and the stored post-deal edit value restore text the user typed before the views
		// were rebuilt.
		idmPostDealCustomView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(), 0,provider, activeProposal.getDealMakingDetailsVo().getPostDealEditValue());
		idmPostDealSummaryView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(),idmPostDealPayoutView, idmPostDealPayoutView.getDismissPostDealLayout(),provider);
		// The custom summary starts with no panel or dismiss layout; onDMActionSubmitDealClick
		// supplies real ones when it opens this view.
		actionSubmitCustomSummaryView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(), null, null,provider);
		
		// Submit/cancel and slider are always shown; the rest only when the details call for them,
		// so with payout type 3 and a post-deal edit value of "250" both the payout and post-deal
		// custom views appear, while an empty value shows only the payout view.
		containerDMSubmitCancelPanelView.makeVisible();
		idmPokerActionDMSliderpanelView.makeVisible();
		if(activeProposal.getDealMakingDetailsVo().getPayoutType() == 3){
			idmPostDealPayoutView.makeVisible();
			if(activeProposal.getDealMakingDetailsVo().getPostDealEditValue() != null && activeProposal.getDealMakingDetailsVo().getPostDealEditValue().length() > 0){
				idmPostDealCustomView.makeVisible();
			}
		}
		// The summary type picks at most one summary view; any other value shows neither.
		if(activeProposal.getDealMakingDetailsVo().getSummaryViewType() == DealMakingDetailsVo.SummaryViewType.PostDealSummaryView) {
			idmPostDealSummaryView.makeVisible();
		} else if(activeProposal.getDealMakingDetailsVo().getSummaryViewType() == DealMakingDetailsVo.SummaryViewType.chipCountSummaryView) {
			actionSubmitCustomSummaryView.makeVisible();
		}
		// The custom panel reopens only when custom text was saved through updateCustomDealValue,
		// so a half-typed custom deal survives a rebuild.
		if(activeProposal.getDealMakingDetailsVo().getCustomDealEditValue() != null && activeProposal.getDealMakingDetailsVo().getCustomDealEditValue().length() > 0) {
					idmDMCustomPanelView.makeVisible();
				}
			}
	}

	/**
	 * Fetches and wires a fresh accept/reject view on every call; its buttons are enabled only
	 * when the player has not responded and the data is confirmed, so responded=true disables them
	 * whatever the confirmation, and responded=false with confirmed=false disables them too.
	 */
	private void renderAcceptRejectDeal() {
		idmAcceptRejectExitView = provider.getDMAcceptRejectExitView();
		idmAcceptRejectExitView.setListener(this);
		idmAcceptRejectExitView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo());
		idmAcceptRejectExitView.makeVisible();
		if(activeProposal.getDealMakingDetailsVo().isHasResponded()) {
			idmAcceptRejectExitView.setAcceptRejectButtonEnabled(false);
		} else if(!activeProposal.getDealMakingDetailsVo().isDealMakingConfirmedData()) {
			idmAcceptRejectExitView.setAcceptRejectButtonEnabled(false);
		} else {
			idmAcceptRejectExitView.setAcceptRejectButtonEnabled(true);
		}
	}
  
	
	/**
	 * When details exist and are confirmed, or the player is seated, every other panel is cleared
	 * and the accept/reject view is shown; otherwise the accept/reject view is removed, so a chip
	 * leader with unconfirmed data keeps the editing panels.
	 */
	private void updateWithProposal() {
		if(activeProposal.getDealMakingDetailsVo() != null && (activeProposal.getDealMakingDetailsVo().isDealMakingConfirmedData() || activeProposal.getDealMakingDetailsVo().getPlayerType() == DealMakingDetailsVo.PlayerType.PLAYER_SEATED)) {
			dismissAllExceptAcceptReject();
			renderAcceptRejectDeal();
		} else {
			dismissAcceptRejectDeal();
		}
	}

	@Override
	public void onSubmitButtonClick(IDMPokerActionSubmitCancelButtonPanelView containerCustomPanelView) {
		// The click counts only if it comes from the panel this handler currently holds and a
		// proposal is active, so an old panel cannot answer a newer proposal.
		if(containerDMSubmitCancelPanelView == containerCustomPanelView && activeProposal!=null){
			ITableActionResponse response = activeProposal.makeResponse(true);
			activeProposal.getResponseListener().handleTableActionResponse(response);	
			
		}
		
	}

	
	@Override
	public void onSubmitButtonClickRemovePostDealData(IDMPokerActionSubmitCancelButtonPanelView containerCustomPanelView) {
		// Builds the response from the details last received in update rather than from the
		// proposal's own details.
		ITableActionResponse response = activeProposal.makeResponseWithDealMaking(dealMakingDetailsVo,true);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void sendUpdateToServer(IDMPokerActionSubmitCancelButtonPanelView containerCustomPanelView,DealMakingDetailsVo dealMakingDetailsVo) {
		// Sends whatever details object the panel passes in.
		ITableActionResponse response = activeProposal.makeResponseWithDealMaking(dealMakingDetailsVo);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void showPostDealView(IDMPokerActionSubmitCancelButtonPanelView containerCustomPanelView) {
		// Reuses the payout view if one is held, and resets its listener and data each time it is
		// shown.
		if(idmPostDealPayoutView == null){
			idmPostDealPayoutView = provider.getDMPostDealPanelView();
		}
		idmPostDealPayoutView.setListener(this);
		idmPostDealPayoutView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(), provider);
		idmPostDealPayoutView.makeVisible();
	}

	@Override
	public void onCancelButtonClick(IDMPokerActionSubmitCancelButtonPanelView containerCustomPanelView) {
		// Same guard as the submit click; the false flag marks the response as a cancel.
		if(containerDMSubmitCancelPanelView == containerCustomPanelView && activeProposal!=null){
			ITableActionResponse response = activeProposal.makeResponse(false);
			activeProposal.getResponseListener().handleTableActionResponse(response);
		}
	}

	@Override
	public void onDMActionSubmitDealClick(IDMPokerActionSubmitCancelButtonPanelView containerCustomPanelView,DealMakingDetailsVo dealMakingDetailsVo, IDismissPostDealLayout dismissPostDealLayout) {
		// Reopens the custom summary with the calling panel and dismiss layout, in place of the
		// nulls set during allocation.
		actionSubmitCustomSummaryView.setListener(this);
		actionSubmitCustomSummaryView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(), containerCustomPanelView, dismissPostDealLayout,provider);
		actionSubmitCustomSummaryView.makeVisible();
	}

	@Override
	public void showPostDealPayoutPopup(IDMPokerActionSubmitCancelButtonPanelView.Listener cancelBtnClickListener,String titleTxt, String messageTxt) {
		// Every popup method below follows this pattern: a message proposal tied to the active
		// proposal's id is queued under DM_DIALOG_STATE, and only the dialog type tells the popups
		// apart when the choice comes back.
		TableActionProposalCenter tableActionCenter = activeProposal.getTableActionProposalCenter();
		TableActionGenericMessageProposal proposal = TableActionGenericMessageProposal.yesNoMessage(
				activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt,
				tableActionCenter, TableActionGenericMessageProposal.DialogTypes.showPostDealPopUp);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);
	}

	@Override
	public void showCustomPayoutErrorPopup(IDMPokerActionSubmitCancelButtonPanelView.Listener cancelBtnClickListener, String titleTxt,String messageTxt) {
		TableActionProposalCenter tableActionCenter = activeProposal.getTableActionProposalCenter();
		// An OK-only message instead of yes/no, for an error in the custom payout.
		TableActionGenericMessageProposal proposal = TableActionGenericMessageProposal.okMessage(
				activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt,tableActionCenter,
				TableActionGenericMessageProposal.DialogTypes.showCustomErrorPopup);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);
	}

	@Override
	public void exitDealPopup(IDMPokerActionSubmitCancelButtonPanelView.Listener cancelBtnClickListener, String titleTxt, String messageTxt) {
		TableActionProposalCenter tableActionCenter = activeProposal.getTableActionProposalCenter();
		// Uses the same showExitDealPopUp dialog type as the exit popup of the accept/reject view.
		TableActionGenericMessageProposal proposal = TableActionGenericMessageProposal.yesNoMessage(
				activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt,
				tableActionCenter, TableActionGenericMessageProposal.DialogTypes.showExitDealPopUp);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);		
	}

	@Override
	public void submitChipCountPopup(IDMPokerActionSubmitCancelButtonPanelView.Listener cancelBtnClickListener, String titleTxt, String messageTxt) {
		TableActionProposalCenter tableActionCenter  = activeProposal.getTableActionProposalCenter();
		// Queued as submitDealPopup, so the yes/no answer is told apart from the post-deal and
		// exit dialogs.
		TableActionGenericMessageProposal proposal   = TableActionGenericMessageProposal.yesNoMessage(
				 activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt, tableActionCenter,
				 TableActionGenericMessageProposal.DialogTypes.submitDealPopup);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);
	}

	@Override
	public void showDealExitPopup(IDMAcceptRejectExitView.Listener cancelBtnClickListener, String titleTxt,String messageTxt) {
		TableActionProposalCenter tableActionCenter = activeProposal.getTableActionProposalCenter();
		// The accept/reject view's exit confirmation; the listener type in the signature is what
		// separates it from the post-deal overload below.
		TableActionGenericMessageProposal proposal = TableActionGenericMessageProposal.yesNoMessage(
				activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt,
				tableActionCenter, TableActionGenericMessageProposal.DialogTypes.showExitDealPopUp);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);
	}
	
	@Override
	public void showDealRejectPopup(IDMAcceptRejectExitView.Listener cancelBtnClickListener, String titleTxt,String messageTxt) {	
		TableActionProposalCenter tableActionCenter = activeProposal.getTableActionProposalCenter();
		// Rejection is confirmed through its own dialog type before onRejectButtonClick sends
		// anything.
		TableActionGenericMessageProposal proposal = TableActionGenericMessageProposal.yesNoMessage(
				activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt,
				tableActionCenter, TableActionGenericMessageProposal.DialogTypes.showRejectDealPopUp);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);
	}

	@Override
	public void showPostDealPayoutErrorPopup(IDMPostDealPayoutView.Listener retryBtnClickListener, String titleTxt, String messageTxt) {
		TableActionProposalCenter tableActionCenter = activeProposal.getTableActionProposalCenter();
		// OK-only message for a post-deal payout error.
		TableActionGenericMessageProposal proposal = TableActionGenericMessageProposal.okMessage(
				activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt,tableActionCenter,
				TableActionGenericMessageProposal.DialogTypes.postDealPayoutError);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);		
	}

	@Override
	public void cancelPostDealPayoutPopup(IDMPostDealPayoutView.Listener cancelBtnClickListener, String titleTxt,String messageTxt) {
		TableActionProposalCenter tableActionCenter  = activeProposal.getTableActionProposalCenter();
		// Yes/no confirmation before a post-deal payout is cancelled.
		TableActionGenericMessageProposal proposal   = TableActionGenericMessageProposal.yesNoMessage(
				 activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt, tableActionCenter,
				 TableActionGenericMessageProposal.DialogTypes.cancelPostDealPayout);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);		
	}

	@Override
	public void showDealExitPopup(IDMPostDealPayoutView.Listener exitDealBtnClickListener, String titleTxt, String messageTxt) {
		TableActionProposalCenter tableActionCenter  = activeProposal.getTableActionProposalCenter();
		// The post-deal payout view's exit uses exitDealPopUp, a different dialog type from
		// showExitDealPopUp above.
		TableActionGenericMessageProposal proposal   = TableActionGenericMessageProposal.yesNoMessage(
				 activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt, tableActionCenter,
				 TableActionGenericMessageProposal.DialogTypes.exitDealPopUp);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);		
		
	}

	@Override
	public void showPostDealResetPopUp(IDMPostDealPayoutView.Listener resetBtnClickListener,String titleTxt, String messageTxt) {
		TableActionProposalCenter tableActionCenter  = activeProposal.getTableActionProposalCenter();
		// Yes/no confirmation before the post-deal values are reset.
		TableActionGenericMessageProposal proposal   = TableActionGenericMessageProposal.yesNoMessage(
				 activeProposal.getProposalId(), TableActionProposalType.DM_DIALOG_STATE, titleTxt, messageTxt, tableActionCenter,
				 TableActionGenericMessageProposal.DialogTypes.showPostDealResetPopUp);
		tableActionCenter.putCookedProposal(proposal.getType(), proposal);
	}

	
	@Override
	public void onAcceptButtonClick(IDMAcceptRejectExitView acceptRejectExitView) {
		// The accept response is sent first; then the proposal's details are marked as responded
		// and switched to the waiting dialog, and notifyObservers tells registered observers, this
		// handler included, so the next accept/reject render keeps the buttons disabled.
		ITableActionResponse response = activeProposal.makeAccpetRejectExitResponse(DMTableActionProposal.DealMakingAcceptRejectExitResponse.USER_RESPONSE.ACCEPT);
		activeProposal.getResponseListener().handleTableActionResponse(response);
		DealMakingDetailsVo dealMakingDetailsVo = activeProposal.getDealMakingDetailsVo();
		dealMakingDetailsVo.setHasResponded(true);
		dealMakingDetailsVo.setDialogType(DealMakingDetailsVo.DialogType.waitingForOtherPlayers);
		dealMakingDetailsVo.notifyObservers();
	}

	@Override
	public void onRejectButtonClick(IDMAcceptRejectExitView acceptRejectExitView) {
		// Reject and exit only send their response and change no local state.
		ITableActionResponse response = activeProposal.makeAccpetRejectExitResponse(DMTableActionProposal.DealMakingAcceptRejectExitResponse.USER_RESPONSE.REJECT);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void onExitButtonClick(IDMAcceptRejectExitView acceptRejectExitView) {
		ITableActionResponse response = activeProposal.makeAccpetRejectExitResponse(DMTableActionProposal.DealMakingAcceptRejectExitResponse.USER_RESPONSE.EXIT);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void onCloseButtonClick(IDMCustomDealPopUp dmCustomPopUp) {
	}

	@Override
	public void onBetButtonClick(IDMPokerActionDMSliderpanelView idmSaseSliderpanelView, int percentValue) {
		// Only a value of 0 acts: it sends the details from update, shows the custom panel and
		// hides the submit/cancel panel while keeping its field, so onCustomCancelButtonClick can
		// show the same panel again.
		if(percentValue == 0){
			ITableActionResponse response = activeProposal.makeResponseWithDealMaking(dealMakingDetailsVo);
			activeProposal.getResponseListener().handleTableActionResponse(response);
			idmDMCustomPanelView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(), provider);
			idmDMCustomPanelView.makeVisible();
			containerDMSubmitCancelPanelView.dismiss();
			
		}
	}

	@Override
	public void onDMSliderPosChanged(IDMPokerActionDMSliderpanelView idmSaseSliderpanelView, long value) {
	}

	@Override
	public void onCustomRightButtonClick(IDMCustomPayoutView customPayoutView,DealMakingDetailsVo dealMakingDetailsVo) {
		ITableActionResponse response = activeProposal.makeResponseWithDealMaking(dealMakingDetailsVo);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void onCustomCancelButtonClick(IDMCustomPayoutView customPayoutView) {
		// Brings back the submit/cancel panel that onBetButtonClick hid.
		containerDMSubmitCancelPanelView.makeVisible();
	}

	@Override
	public void updateCustomDealValue(String value) {
		// Saved on the proposal's details so allocateContainer can reopen the custom panel with
		// this text.
		activeProposal.getDealMakingDetailsVo().setCustomDealEditValue(value);
	}

	@Override
	public void onPostDealCustomRightClick(IDMPostDealCustomPayoutView postDealCustomPayoutView, DealMakingDetailsVo dealMakingDetailsVo) {
		ITableActionResponse response = activeProposal.makeResponseWithDealMaking(dealMakingDetailsVo);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void onPostDealCustomCloseClick(IDMPostDealCustomPayoutView postDealCustomPayoutView) {
		// Brings back the two panels that were hidden or covered when openCustomView opened the
		// custom view.
		containerDMSubmitCancelPanelView.makeVisible();
		idmPostDealPayoutView.makeVisible();
	}

	@Override
	public void updatePostDealValue(String value) {
		// Saved so a rebuild or openCustomView can restore the typed post-deal value.
		activeProposal.getDealMakingDetailsVo().setPostDealEditValue(value);
	}

	@Override
	public void onPostSubmitDealClick(IDMPostDealPayoutView postDealPayoutView, DealMakingDetailsVo dealMakingDetailsVo, IDismissPostDealLayout dismissPostDealLayout) {
		// Shows the post-deal summary tied to the payout view that raised the click and its
		// dismiss layout.
		idmPostDealSummaryView.setListener(this);
		idmPostDealSummaryView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(),postDealPayoutView, dismissPostDealLayout,provider);
		idmPostDealSummaryView.makeVisible();
	}

	@Override
	public void onPostSummarySubmitDealClick(IDMPostDealSummaryView postDealSummaryView,DealMakingDetailsVo dealMakingDetailsVo) {
		// Sends the same positive response as the submit button; no details are attached.
		ITableActionResponse response = activeProposal.makeResponse(true);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}
	
	@Override
	public void onPostSummarySubmitDealClick(IDMActionSubmitCustomSummaryView postDealSummaryView,DealMakingDetailsVo dealMakingDetailsVo) {
		// Same positive response for submits from the custom summary view.
		ITableActionResponse response = activeProposal.makeResponse(true);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void onPostSummaryCancelDealClick(IDMPostDealSummaryView postDealSummaryView, DealMakingDetailsVo dealMakingDetailsVo) {
	}
	
	@Override
	public void onPostSummaryCancelDealClick(IDMActionSubmitCustomSummaryView postDealSummaryView, DealMakingDetailsVo dealMakingDetailsVo) {
	}

	@Override
	public void openCustomView(IDMPostDealPayoutView postDealPayoutView, DealMakingDetailsVo dealMakingDetailsVo, int selectedIndex) {
		idmPostDealCustomView.setListener(this);
		idmPostDealCustomView.dealMakindDetailsData(activeProposal.getDealMakingDetailsVo(),selectedIndex, provider, activeProposal.getDealMakingDetailsVo().getPostDealEditValue());
		idmPostDealCustomView.makeVisible();
		containerDMSubmitCancelPanelView.dismiss();
	}

	@Override
	public void onPostDealResetClick(IDMPostDealPayoutView postDealPayoutView, DealMakingDetailsVo dealMakingDetailsVo) {
		// Sends the details object passed in by the payout view.
		ITableActionResponse response = activeProposal.makeResponseWithDealMaking(dealMakingDetailsVo);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void onPostExitDealClick(IDMPostDealPayoutView postDealPayoutView) {
		// Sends the same EXIT response as the exit button of the accept/reject view.
		ITableActionResponse response = activeProposal.makeAccpetRejectExitResponse(DMTableActionProposal.DealMakingAcceptRejectExitResponse.USER_RESPONSE.EXIT);
		activeProposal.getResponseListener().handleTableActionResponse(response);
	}

	@Override
	public void update(final DealMakingDetailsVo dealMakingDetailsVo) {
		// The incoming details are stored and their rejected flag is cleared after handling, so
		// one rejection closes the dialog only once.
		this.dealMakingDetailsVo = dealMakingDetailsVo;
		if(dealMakingDetailsVo != null && dealMakingDetailsVo.isDealMakingRejected()){
			if(null != dialogPresenter){
				dialogPresenter.dismiss();
			}
		}
		this.dealMakingDetailsVo.setDealMakingRejected(false);
		
		// Payout type 3 shows the payout view if one is held, plus the custom view when post-deal
		// text is saved, and returns early if none is held; types 1 and 2 dismiss both views but
		// keep their fields; any other type leaves the views unchanged.
		if(dealMakingDetailsVo.getPayoutType() == 3){
			if(idmPostDealPayoutView != null ){
						idmPostDealPayoutView.makeVisible();
						if(activeProposal.getDealMakingDetailsVo().getPostDealEditValue() != null && activeProposal.getDealMakingDetailsVo().getPostDealEditValue().length() > 0){
							if(idmPostDealCustomView != null){
								idmPostDealCustomView.makeVisible();
							}
						}
					} else{
						return;
					}
	
		} else if(dealMakingDetailsVo.getPayoutType() == 1 ||
				dealMakingDetailsVo.getPayoutType() == 2){
			if(idmPostDealPayoutView != null ){
				idmPostDealPayoutView.dismiss();
			}
			if(idmPostDealCustomView != null ){
				idmPostDealCustomView.dismiss();
			}
		}
	}
}
