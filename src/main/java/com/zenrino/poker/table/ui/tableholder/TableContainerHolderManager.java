/*
 * Keeps up to four open game tables in step with a set of table holders (UI areas), each of which
 * gets its own view container per table. An entry list pushed into tableListWasUpdate is
 * reconciled against the current gameEntries: removed entries give their containers back, kept
 * ones are moved and new ones are allocated, all through the composite* helpers that loop over
 * every holder. compositeSelectTable is the single path that changes activeTable, and it always
 * ends by notifying the outer Listener. Holder callbacks (swipes, menu taps, lobby buttons, casino
 * events) either reselect a table or forward to that Listener, mostly using activeTable and the
 * shared WebTableInfo.
 */
package com.zenrino.poker.table.ui.tableholder;

import com.zenrino.app.BaseApplicationController;
import com.zenrino.context.settings.vo.app.GameOptions;
import com.zenrino.poker.cashgame.manager.WebGameTableEntry;
import com.zenrino.poker.common.proposals.cooked.BaseTableInfoProposal;
import com.zenrino.poker.manager.IGameTableEntry;
import com.zenrino.poker.mtct.manager.MtctBaseGameTableEntry;
import com.zenrino.poker.sngjp.manager.SngJpGameTableEntry;
import com.zenrino.poker.table.ui.IStatusViewContainer;
import com.zenrino.poker.table.ui.ITableViewContainer;
import com.zenrino.poker.table.ui.bigtable.BigTableViewContainerState;
import com.zenrino.poker.table.ui.bigtable.BigWebTableViewContainerState;
import com.zenrino.poker.table.ui.impl.pokeractioncontainer.PokerActionTableContainer;
import com.zenrino.poker.tableinfo.ids.TableInfoMenuItemTag;
import com.zenrino.poker.vo.CasinoGameType;
import com.zenrino.poker.vo.PokerGameEntryType;
import com.zenrino.poker.vo.WebTableInfo;
import com.zenrino.utils.LoggerD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TableContainerHolderManager implements ITableContainerHolder.Listener {

	/**
	 * Per-table record pairing a game entry with the containers that were allocated for it, keyed
	 * by holder id. The instance itself is the item passed to holders on allocation and later
	 * handed back in onTableSelectedInHolder.
	 */
	public static class GameTableEntryVo {
		protected Map<String, ITableViewContainer> containers;
		protected final IGameTableEntry entry;
		
		protected GameTableEntryVo(IGameTableEntry entry) {
			containers = new HashMap<String, ITableViewContainer>();
			this.entry = entry;
		}
		
		public Map<String, ITableViewContainer> getContainers() {
			return containers;
		}
		
		public IGameTableEntry getEntry() {
			return entry;
		}
	}

	/**
	 * Outer receiver of everything this manager cannot handle itself: active-table changes, lobby
	 * and cashier navigation, web/casino table updates and menu actions.
	 */
	public interface Listener  {
		void onActiveTableChanged(TableContainerHolderManager sender, IGameTableEntry newActiveGameTableEntry, boolean delayAddSameTable);
	
		void closeExtraWebGAme();
		
		public void changeCasinoGameActive(TableContainerHolderManager sender, IGameTableEntry entry, boolean casinoGameStatus);

		void onRemoveWebTable(TableContainerHolderManager sender, IGameTableEntry entry,
				boolean closeWebTable);

		void onAddSameTableRequested(TableContainerHolderManager sender, IGameTableEntry newEntry, IGameTableEntry oldTableActivePokerTable);
		
		void openCashGameLobby(TableContainerHolderManager sender, IGameTableEntry entry);
	
		void openFastForwardLobby(TableContainerHolderManager sender, IGameTableEntry entry);
		
		public void updateWebTableInfo(WebTableInfo info);
		
		public void loadCasinoGame(int fileId, CasinoGameType gameType);
		
		public void updateCasinoTableEntry(TableContainerHolderManager sender, IGameTableEntry entry, WebTableInfo info);
		
		public void onBJcliked(int gameType, CasinoGameType gameFile);
		
		public void openTournamentLobby(TableContainerHolderManager sender, IGameTableEntry entry);
		
		public void updateWebObjectEntry(TableContainerHolderManager sender, IGameTableEntry entry, Object object);
		
		public void onTableMenuButttonClicked();
		
		public void onTableMenuButttonClicked(int menuId);
		
		public void onRewardSurfacingEnabled(boolean isEnable);
		
		public void onSitInOutButtonClicked(int menuId, int index);
		
		public void onRewardSurfacingNudgeEnabled(boolean isEnable);
		
		public void addGridSelectionView(TableContainerHolderManager sender,IGameTableEntry entry);
		
		public void portraitBackToLobbyFromMenu();
		
		public void openCashierFromMenu();
		
		public void panicButtonClick();
		
		public void openSngLobby(TableContainerHolderManager sender, IGameTableEntry entry);
		
		public void openSngJpLobby(TableContainerHolderManager sender, IGameTableEntry entry);
		
		public void changeMainTableBackground(GameOptions gameOptions);

		void onTIleCLicked(int i);
		
		boolean isTileViewSelected();
	}
		
	/**
	 * Array slots may be null, so most loops skip or stop on a null holder.
	 */
	private final ITableContainerHolder[] tableHolders;
	private final Listener listener;
	
	/**
	 * Ordered visible tables; the index here is the slot index passed to holders and is never more
	 * than four long after tableListWasUpdate.
	 */
	private List<GameTableEntryVo> gameEntries;
	/**
	 * Shared casino state: game type, whether a casino game is active, and whether it is alive;
	 * updated by the casino callbacks and read on every select.
	 */
	WebTableInfo info;
	/**
	 * Most recently selected entry that is not a web game; the add-same-table handlers use it as
	 * the reference poker table.
	 */
	GameTableEntryVo lastActivePokerTable;
	GameTableEntryVo activeTable;
	
	/**
	 * Registers this manager as listener on every non-null holder, so holder events come back
	 * through the ITableContainerHolder.Listener methods below.
	 */
	public TableContainerHolderManager(ITableContainerHolder[] holders,
			Listener listener) {
		super();
		this.tableHolders = holders;
		this.listener = listener;
		
		gameEntries = new ArrayList<TableContainerHolderManager.GameTableEntryVo>();
		info = new WebTableInfo();
		for (ITableContainerHolder h : tableHolders) {
			if (h != null) {
				h.setListener(this);
			}
		}
	}
	
	/**
	 * Shows the prize pool labels only on containers of SngJp entries that are not web containers.
	 */
	public void showSngjpTotalPrize(String prizeToWin, String totalPrizePoolString) {		
		if(gameEntries!=null && tableHolders!=null){
			for(GameTableEntryVo vo:gameEntries){
				for(ITableContainerHolder holder:tableHolders) {
					
					// A null container map or null holder ends the whole method, not just this
					// iteration, so later entries are left untouched.
					if(vo.containers==null || holder==null){
						LoggerD.d("PortraitMode change");
						return;
					}
					ITableViewContainer container = vo.containers.get(holder.getHolderId());
					if(vo.entry instanceof SngJpGameTableEntry && container!=null && !(container instanceof BigWebTableViewContainerState)){
						container.showSngJpPrizePoolLabel(prizeToWin, totalPrizePoolString);
					}
				}
			}
		}
	}
	
	
	/**
	 * Detaches and returns every container of every entry to its holder; gameEntries itself is
	 * kept, only the container maps are emptied.
	 */
	public void shutdown() {
		for (GameTableEntryVo vo : gameEntries) {
			for (ITableContainerHolder h : tableHolders) {
				if(h!=null && h.getHolderId() !=null){
					ITableViewContainer c = vo.containers.remove(h.getHolderId());
					if (c != null) {
						vo.entry.disconnectFromUiTableContainer(c);
						h.returnTable(c, vo.entry);
					}
				}
				
			}
		}
	}
	
	public List<GameTableEntryVo> getGameTableEntryVoList(){
		return this.gameEntries;
	}
	
	public ITableContainerHolder[] getGameTableHolderList(){
		return this.tableHolders;
	}
	
	/**
	 * Merges the incoming list into gameEntries in one pass, keeping matching entries in order.
	 * Example: old [A,B,C] with B active, new [A,C,D]: A is kept (index 0 and the active index
	 * becomes 0), B is removed, C is kept and moved from 2 to 1, D is added at 2. A is then
	 * selected because it differs from B.
	 */
	public void tableListWasUpdate(List<IGameTableEntry> list, IGameTableEntry activeEntry,boolean isCasinoGameActive, boolean selectActiveTable) {
		info.isCasinoGameActive = isCasinoGameActive;
		List<GameTableEntryVo> newList = new ArrayList<TableContainerHolderManager.GameTableEntryVo>(list.size());

		int newActiveIdx = -1;
		int oldActiveIdx = -1;
		
		if (activeTable != null) {
			oldActiveIdx = gameEntries.indexOf(activeTable);
		}
		
		if (activeEntry != null) {
			newActiveIdx = list.indexOf(activeEntry);
		}
		
		// Only the first four entries are shown, so an active entry beyond them is dropped and a
		// fallback active index is chosen later.
		if (newActiveIdx >= 4) {
			newActiveIdx = -1;
			activeEntry = null;
		}
		
		int tempListCount = 0;
		int j = 0;
		// tempListCount walks the old entries and j walks the incoming list; j only advances when
		// an entry is kept or added, so a removed old entry is compared again against the same
		// incoming item.
		while (newList.size() < 4 && (tempListCount < gameEntries.size() || j < list.size())) {
			if (tempListCount < gameEntries.size()) {
				// The incoming list is used up, so every remaining old entry is removed.
				if (j >= list.size()) {
					compositeRemoveTable(gameEntries.get(tempListCount));
					tempListCount++;
					continue;
				}
				GameTableEntryVo vo = gameEntries.get(tempListCount);
				IGameTableEntry entryToUse = list.get(j);
				
				if (vo.entry != entryToUse) {
					//remove vo
					compositeRemoveTable(vo);
					tempListCount++;
					continue;
				}

				newList.add(vo);
				if (tempListCount != j) {
					compositeMoveTable(vo, tempListCount, j);
				}
				// With no requested active entry, the last kept entry at or before the old active
				// position becomes active, so the selection stays near where it was.
				if (activeEntry == null && tempListCount <= oldActiveIdx) {
					//keep the active index
					newActiveIdx = newList.size() - 1;
				}
				tempListCount++;
			} else {
				IGameTableEntry entryToAdd = list.get(j);
				GameTableEntryVo vo = new GameTableEntryVo(entryToAdd);
				newList.add(vo);
				compositeAddTable(vo, j);
			}
			j++;
		}
		gameEntries = newList; 

		GameTableEntryVo vo = null;
		// Falls back to the first table when no active index survived; an empty list leaves vo
		// null and index -1.
		if (newActiveIdx != -1) {
			vo = newList.get(newActiveIdx);
		} else if(newList.size() > 0){
			vo = gameEntries.get(0);
			newActiveIdx = 0;
		}

		// Reselects on any change of table or slot, or when the caller forces it;
		// compositeSelectTable also handles a null vo.
		if (vo != activeTable || oldActiveIdx != newActiveIdx || selectActiveTable) {
			compositeSelectTable(vo, newActiveIdx, activeTable, oldActiveIdx,info.isCasinoGameActive);
		}
		// The add-button state and the tile view are refreshed after every update, even when no
		// selection changes.
		showAddSameTable();
		updateTileView(playerSelectedPosition,false);
	}

	/**
	 * Passes the next free slot to the add-same-table button, or -1 when there are no tables or
	 * all four slots are used.
	 */
	private void showAddSameTable(){
		if(gameEntries.size()==0 ||gameEntries.size() >= 4) {
			compositeShowAddSameTable(-1);
		} else {
			compositeShowAddSameTable(gameEntries.size());
		}
	}
	
	/**
	 * True as soon as any web entry has no live casino game; used to disable the plus button in
	 * compositeShowAddSameTable.
	 */
	public boolean disablePlusButton(){
		if (gameEntries!=null && gameEntries.size()!=0) {
			for(GameTableEntryVo entryVo: gameEntries){
				if (entryVo.entry instanceof WebGameTableEntry && !entryVo.entry.getIsCasinoGameAlive()) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Short form that keeps the current casino flag and requests no active entry, so the old
	 * active position is kept where possible.
	 */
	public void tableListWasUpdate(List<IGameTableEntry> list) {
		tableListWasUpdate(list, null,info.isCasinoGameActive, false);
	}

	public IGameTableEntry getActiveGameTableEntry() {
		return activeTable != null ? activeTable.entry : null;
	}
	
	public GameTableEntryVo getActiveGameTableEntryVo() {
		return activeTable == null ? null : activeTable;
	}
	
	/**
	 * Holders limited to one table get no container here; compositeSelectTable gives them one
	 * lazily on selection. Web entries get a web view, others a table view, and the container is
	 * both stored under the holder id and connected to the entry.
	 */
	protected void compositeAddTable(GameTableEntryVo entry, int idx) {
		for(ITableContainerHolder holder : tableHolders) {
			if (holder == null || holder.supportOneTableOnly()) {
				continue;
			}
			
			ITableViewContainer container = null;
			if (entry.entry instanceof WebGameTableEntry) {
				container = holder.allocateWebView(entry, entry.entry, idx);
			} else {
				container = holder.allocateTable(entry, entry.entry, idx);
			}
			
			holder.showTable(idx, container);
			
			entry.containers.put(holder.getHolderId(), container);
			entry.entry.connectToUiTableContainer(holder.getHolderId(), container);
		}
	}

	/**
	 * Reverse of compositeAddTable: each container is disconnected from its entry before the
	 * holder takes it back.
	 */
	protected void compositeRemoveTable(GameTableEntryVo vo) {
		for(ITableContainerHolder holder : tableHolders) {
			if(vo.containers !=null && holder!=null){
				ITableViewContainer container = vo.containers.remove(holder.getHolderId());
				if  (container == null) {
					continue;
				}
				vo.entry.disconnectFromUiTableContainer(container);
				holder.returnTable(container, vo.entry);
			}
			else{
				LoggerD.d("PortraitMode change");
			}
		}
	}

	/**
	 * For a web entry with a container, the current casino flag is pushed into it before the move;
	 * the holder is asked to move even when this entry has no container for it.
	 */
	protected void compositeMoveTable(GameTableEntryVo vo, int oldIdx, int newIdx) {
		for(ITableContainerHolder holder : tableHolders) {
			if(vo.containers !=null && holder!=null){
				ITableViewContainer container = vo.containers.get(holder.getHolderId());
				if (container != null && vo.entry instanceof WebGameTableEntry) {
					((WebGameTableEntry) vo.entry).setCasinoMainGameStatus(info.isCasinoGameActive);
				}
				holder.moveTable(oldIdx, newIdx, container, vo.entry);	
			}
			else{
				LoggerD.d("PortraitMode change");
			}
		}
	}
	
	/**
	 * For each holder, takes or lazily allocates and connects the new entry's container, hides the
	 * status view for web entries and shows it otherwise, then tells the holder about the old and
	 * new slots together with casino state.
	 */
	protected void compositeSelectTable(GameTableEntryVo vo, int idx, GameTableEntryVo oldVo, int oldIdx, boolean isCasinoGameActive) {
		ITableContainerHolder[] holders = tableHolders;
		boolean hasOldActive = false;
		for (ITableContainerHolder holder : holders) {
			ITableViewContainer newContainer = null;
			if (vo != null) {
				if(vo.containers !=null && holder!=null){
					newContainer = vo.containers.get(holder.getHolderId());
					if(newContainer == null) {
						if (vo.entry instanceof WebGameTableEntry) {
							System.out.println("jordan compositeSelectTable WebGameTableEntry");
							newContainer = holder.allocateWebView(vo, vo.entry,	idx);
						} else {
							System.out.println("jordan compositeSelectTable");
							newContainer = holder.allocateTable(vo, vo.entry, idx);
						}
						vo.entry.connectToUiTableContainer(holder.getHolderId(), newContainer);
						vo.containers.put(holder.getHolderId(), newContainer);
					} 
				}	
				else{
					LoggerD.d("PortraitMode change");
					continue;
				}
			}

			// oldVo may lack a container for this holder, in which case null is passed as the old
			// container.
			if (holder == null) {
				continue;
			}
			ITableViewContainer oldContainer = oldVo != null ? oldVo.containers.get(holder.getHolderId()) : null;

			if (vo != null && vo.entry instanceof WebGameTableEntry) {
				if (holder instanceof IStatusViewContainer) {
					((IStatusViewContainer) holder).hideContainer();
				}
			} else {
				if (holder instanceof IStatusViewContainer) {
					((IStatusViewContainer) holder).showContainer();
				}
			}
			// Check if all entries are web game tables
			boolean isAllActiveTableWebGameTable = true;
			// Stays true when gameEntries is empty, since the loop only ever clears it.
			if (gameEntries != null) {
				for (GameTableEntryVo entry : gameEntries) {
					if (!(entry.entry instanceof WebGameTableEntry)) {
						isAllActiveTableWebGameTable = false;
					}
				}
			}
			boolean isWebGameAlive = false;
			if (vo != null && vo.entry instanceof WebGameTableEntry) {
				if (vo.entry.getIsCasinoGameAlive()) {
					isWebGameAlive = true;
				}
			}
			holder.setTableSelected(idx, newContainer, oldIdx, oldContainer, isAllActiveTableWebGameTable, isCasinoGameActive, isWebGameAlive,vo != null?vo.entry:null);

		}
		// Web entries never become lastActivePokerTable, so add-same-table keeps pointing at a
		// poker table.
		if (vo != null && !(vo.entry instanceof WebGameTableEntry)) {
			lastActivePokerTable = vo;
		}
		activeTable = vo;
		// The third argument is true exactly when a previous active table existed, because
		// hasOldActive is never set.
		if (listener != null) {
			listener.onActiveTableChanged(this, getActiveGameTableEntry(), oldVo != null ? true: hasOldActive);
		}
	}
	
	/**
	 * A null holder stops the loop, so holders after it are not updated.
	 */
	protected void compositeShowAddSameTable(int idx) {
		for(ITableContainerHolder holder : tableHolders) {
			if(holder!=null)
			holder.showAddSameTableButton(idx,disablePlusButton());
			else{
				LoggerD.d("Portrait change");
				return;
			}
		}
	}
	
	// ITableContainerHolder.Listener ------------------------

	@Override
	public void onTableSelectedInHolder(ITableContainerHolder sender, Object item) {
		// The item is the GameTableEntryVo given to the holder on allocation; an entry no longer
		// in gameEntries is ignored.
		GameTableEntryVo vo = (GameTableEntryVo)item;
		int idx = gameEntries.indexOf(vo);
		if (idx < 0) {
			return;
		}
		if (activeTable != vo) {
			int oldIdx = -1;
			if (activeTable != null) {
				oldIdx = gameEntries.indexOf(activeTable);
			}
			compositeSelectTable(vo,  idx, activeTable, oldIdx,info.isCasinoGameActive);
		}
	}

	@Override
	public void onSwipeToPreviousTableInHolder(ITableContainerHolder sender) {
		swipeToTable(-1);
	}

	@Override
	public void onSwipeToNextTableInHolder(ITableContainerHolder sender) {
		swipeToTable(1);
	}	
	
	/**
	 * Tries to seat the player first at the last poker table (cash only), then at any other cash
	 * table offering a seat, switching to each before offering; only if all fail is a new table
	 * requested from the listener.
	 */
	@Override
	public void onAddSameTableClicked(boolean isCasinoWeb) {
		if(lastActivePokerTable != null && activeTable !=null) {
			if (this.listener != null) {
				boolean success = false;
				if (isCasinoWeb) {
					listener.onRemoveWebTable(this, activeTable.entry, false);
				}
				// This reads lastActivePokerTable, which the guard above made non-null.
				if(getLastActivePokerTable().entry.getTableEntryType().equals(PokerGameEntryType.CASH)) {
					success = getLastActivePokerTable().entry.offerSeatIfAllowed();					
				}
				
				if (!success) {
					// trying to sit @ active tables
					for (GameTableEntryVo entryVo: gameEntries){
						if (success) {
							break;
						}
                        
						if (entryVo.entry != getLastActivePokerTable().entry && entryVo.entry.getTableEntryType().equals(PokerGameEntryType.CASH) && entryVo.entry.isTableInSeatOfferState()){
							switchToTable(entryVo);
							success = entryVo.entry.offerSeatIfAllowed();
						}
					}
				}

                if (!success) {
                    listener.onAddSameTableRequested(this, getLastActivePokerTable().entry, getLastActivePokerTable().entry);
                }
			}
		}
	}
	
	@Override
	public void onAddSameTableClickedForPotrait(boolean isCasinoWeb, int position,IGameTableEntry newActivePokerTable) {
		if(lastActivePokerTable != null && activeTable !=null) {
			if (this.listener != null) {
				boolean success = false;
				if (isCasinoWeb) {
					listener.onRemoveWebTable(this, activeTable.entry, false);
				}
				
				
				if(newActivePokerTable.getTableEntryType().equals(PokerGameEntryType.CASH)) {
					success = gameEntries.get(position).entry.offerSeatIfAllowed();					
				}
				
				if (!success) {
					// trying to sit @ active tables
					for (GameTableEntryVo entryVo: gameEntries){
						if (success) {
							break;
						}
                        
						if (entryVo.entry != newActivePokerTable && entryVo.entry.getTableEntryType().equals(PokerGameEntryType.CASH) && entryVo.entry.isTableInSeatOfferState()){
							switchToTable(entryVo);
							success = entryVo.entry.offerSeatIfAllowed();
						}
					}
				}

                if (!success) {
                    listener.onAddSameTableRequested(this, newActivePokerTable, newActivePokerTable);
                }
			}
		}
	}
	
	/**
	 * Selects entryVo only when a table is already active, keeping the old slot for the holders'
	 * transition.
	 */
	private void switchToTable(GameTableEntryVo entryVo) {
		GameTableEntryVo activeEntry = this.activeTable;
		if(activeEntry==null)
			return;
		
		int oldIdx = gameEntries.indexOf(activeEntry);
		int idx = gameEntries.indexOf(entryVo);
		compositeSelectTable(entryVo, idx, activeTable, oldIdx, info.isCasinoGameActive);
	}
	
	/**
	 * When the close is not from the close button and a new poker table is given, every big web
	 * container drops its web view first and the listener gets closeWebTable true; otherwise the
	 * active entry's web table is removed with false.
	 */
	@Override
	public void closeWebTable(boolean notFromCloseButton, IGameTableEntry newActivePokerTable) {
		if(notFromCloseButton && newActivePokerTable !=null) {
			for (GameTableEntryVo vo : gameEntries) {
				for (ITableContainerHolder holder : tableHolders) {
					ITableViewContainer c = holder != null ? vo.containers.get(holder.getHolderId()) : null;
					if(c!=null && c instanceof BigWebTableViewContainerState)
						((BigWebTableViewContainerState)c).removeWebView();
				}
			}
			listener.onRemoveWebTable(this, newActivePokerTable, true);
		} else {				
			listener.onRemoveWebTable(this, activeTable.entry, false);
		}
	}
	
	/**
	 * A dummy tournament table cannot show the grid selection, so it goes back to the lobby
	 * instead.
	 */
	@Override
		public void addSelectionView(ITableContainerHolder sender) {
			if(activeTable.entry instanceof MtctBaseGameTableEntry && ((MtctBaseGameTableEntry) activeTable.entry).isDummyTable()){
				listener.portraitBackToLobbyFromMenu();
			}
			else{
			listener.addGridSelectionView(this,activeTable.entry);
			}
	}
	
	@Override
	public void onCashClicked() {
		if (listener != null && activeTable != null && activeTable.entry != null) {
			listener.onRemoveWebTable(this, activeTable.entry, false);
			listener.openCashGameLobby(this,activeTable.entry);
		}
	}
	
	/**
	 * In this and the following lobby handlers, the active web table is removed first unless
	 * painFree is set, and then the lobby is opened for the active entry.
	 */
	@Override
	public void onFastForwardClicked(boolean painFree) {
		if (listener != null && activeTable != null && activeTable.entry != null) {
			if(!painFree){
				listener.onRemoveWebTable(this, activeTable.entry, false);
			}
			listener.openFastForwardLobby(this,activeTable.entry);
		}
	}
	
	@Override
	public void onCashClicked(boolean painFree) {
		if (listener != null && activeTable != null && activeTable.entry != null) {
			if(!painFree){
				listener.onRemoveWebTable(this, activeTable.entry, false);
			}
			listener.openCashGameLobby(this,activeTable.entry);
		}
	}
	
	@Override
	public void onSngClicked(boolean painFree){
		if(listener!=null && activeTable!=null && activeTable.entry != null){
            // The SngJp lobby only opens while the main menu is in real money mode; otherwise the
            // click does nothing.
            if (BaseApplicationController.instance().appContext().sessionState().userSettings().isMainMenuInRealMoneyMode()) {
                if(!painFree){
                    listener.onRemoveWebTable(this, activeTable.entry, false);
                }
                listener.openSngJpLobby(this,activeTable.entry);
            }
		}
	}
	
	@Override
	public void onSngGameClicked(boolean painFree){
		if(listener!=null && activeTable!=null && activeTable.entry != null){
			if(!painFree){
				listener.onRemoveWebTable(this, activeTable.entry, false);
			}
			listener.openSngLobby(this,activeTable.entry);
		}
	}

	@Override
	public void onTilingBJclicked(int gameType, CasinoGameType gameFile) {
		listener.onBJcliked(gameType,gameFile);
	}
	
	@Override
	public void onTournamentClicked(boolean painFree) {
		if (listener != null && activeTable != null && activeTable.entry != null) {
			if(!painFree){
				listener.onRemoveWebTable(this, activeTable.entry, false);
			}
			listener.openTournamentLobby(this,activeTable.entry);
		}
	}

	/**
	 * Stores the chosen game type and marks the casino game active and alive in the shared info;
	 * the first launch sends the whole info, later launches refresh the active mini table icon and
	 * the active entry.
	 */
	@Override
	public void onCasinoBlackJackClicked(int value,boolean isInitialLaunch) {
		info.gameType =value;
		info.isCasinoGameActive = true;
		info.isGameAlive = true;
		if(isInitialLaunch){
			listener.updateWebTableInfo(info);
		} else {
			updateMiniTableImage(value,activeTable);
			listener.updateCasinoTableEntry(this,activeTable.entry,info);
		}
		showAddSameTable();
	}
	
	/**
	 * Only the casino active flag is copied into the shared info; the passed info goes to the
	 * listener as it is, and the last table in gameEntries is the one whose casino status is
	 * changed.
	 */
	@Override
	public void casinoGameActive(boolean availibity,WebTableInfo info) {
		if(!availibity){
			updateMiniTableImage(4,activeTable);
		}
		this.info.isCasinoGameActive = info.isCasinoGameActive;
		listener.updateCasinoTableEntry(this, activeTable.entry, info); 		
		listener.changeCasinoGameActive(this,gameEntries.get(gameEntries.size()-1).entry,availibity);
		showAddSameTable();
	}
	
	
	/**
	 * Forwards entry for each live web entry whose container is either big table state type; the
	 * call is repeated once per holder holding such a container.
	 */
	@Override
	public void saveWebGameTableContainer(Object entry) {
		for (GameTableEntryVo vo : gameEntries) {
			for (ITableContainerHolder holder : tableHolders) {
				if(holder!=null){
					ITableViewContainer c = vo.containers.get(holder.getHolderId());
					if(c!=null && c instanceof BigWebTableViewContainerState && vo.entry instanceof WebGameTableEntry && vo.entry.getIsCasinoGameAlive()){
						listener.updateWebObjectEntry(this,vo.entry,entry);
					}else if(c!=null && c instanceof BigTableViewContainerState && vo.entry instanceof WebGameTableEntry && vo.entry.getIsCasinoGameAlive()){
						listener.updateWebObjectEntry(this,vo.entry,entry);
					}
				}
			}
		}
	}
	
	/**
	 * Visits the same live web containers as saveWebGameTableContainer and calls getGameContainer
	 * on each.
	 */
	public void saveGameContainer() {
		for (GameTableEntryVo vo : gameEntries) {
			for (ITableContainerHolder holder : tableHolders) {
				if(holder!=null && holder.getHolderId() !=null){
					ITableViewContainer c = vo.containers.get(holder.getHolderId());
					if(c!=null && c instanceof BigWebTableViewContainerState && vo.entry instanceof WebGameTableEntry && vo.entry.getIsCasinoGameAlive()){
						((BigWebTableViewContainerState)c).getGameContainer();
					}else if(c!=null && c instanceof BigTableViewContainerState && vo.entry instanceof WebGameTableEntry && vo.entry.getIsCasinoGameAlive()){					
						((BigTableViewContainerState)c).getGameContainer();
					}
				}
			}
		}
	}
	

	@Override
	public void startCasinoGame(int file, CasinoGameType gameType) {
		listener.loadCasinoGame(file,gameType);
	}
	
	/**
	 * Same info update as onCasinoBlackJackClicked but aimed at the given entry, with no mini icon
	 * change.
	 */
	public void updateCasinoInfo(int value, boolean isInitialLaunch,WebGameTableEntry entry) {
		info.gameType =value;
		info.isCasinoGameActive = true;		
		info.isGameAlive = true;
		if(isInitialLaunch){
			listener.updateWebTableInfo(info);
		} else {
			listener.updateCasinoTableEntry(this,entry,info);
		}
	}
	
	/**
	 * active must be non-null; null holders are skipped, and holders without a container for it
	 * get null.
	 */
	public void updateMiniTableImage(int id, GameTableEntryVo active){
		for (ITableContainerHolder holder : tableHolders) {
			if (holder != null)
				holder.changeMiniTableIcon(id,active.containers.get(holder.getHolderId()));
		}
	}
	
	/**
	 * step is -1 or +1; there is no wrap-around, so a swipe past either end is ignored.
	 */
	protected void swipeToTable(int step) {
		GameTableEntryVo active = activeTable;
		if (active == null){
			return;
		}
		int oldIdx = gameEntries.indexOf(active);
		int idx = oldIdx + step;
		if (idx >= 0 && idx < gameEntries.size()) {
			compositeSelectTable(gameEntries.get(idx), idx, activeTable, oldIdx, info.isCasinoGameActive);
		}		
	}

	protected GameTableEntryVo getLastActivePokerTable() {
		return lastActivePokerTable;
	}

	@Override
	public void onTableMenuClicked() {
		if (listener != null) {
			listener.onTableMenuButttonClicked();
		}
	}
	
	@Override
	public void onTableMenuClicked(int menuId) {
		if (listener != null) {
			listener.onTableMenuButttonClicked(menuId);
		}
	}
	
	@Override
	public void onRewardSurfacingEnabled(boolean isEnabled) {
		if (listener != null) {
			listener.onRewardSurfacingEnabled(isEnabled);
		}
	}
	
	@Override
	public void onRewardSurfacingNudgeEnabled(boolean isEnabled) {
		if (listener != null) {
			listener.onRewardSurfacingNudgeEnabled(isEnabled);
		}
	}
	

	@Override
	public void onSitInOutClicked(int menuId, int mode) {
		if (listener != null) {
			listener.onSitInOutButtonClicked(menuId, mode);
		}
		
	}

	@Override
	public void onLeaveTableClicked(int playMode) {
		if (listener != null) {
			listener.onSitInOutButtonClicked(TableInfoMenuItemTag.LEAVE.getId(), playMode);
		}
	}

	@Override
	public void onRebuyTableClicked(int playMode, TableInfoMenuItemTag menuId) {
		if (listener != null) {
			listener.onSitInOutButtonClicked(menuId.getId(), playMode);
		}
	}
	
	/**
	 * Finds the entry whose poker actions container is the given view and passes the proposal to
	 * that entry's big table container; the holder loop only checks that a holder is non-null, so
	 * the update is sent once per such holder.
	 */
	@Override
	public void updateActiveProposal(BaseTableInfoProposal proposal, PokerActionTableContainer view) {
		for(GameTableEntryVo vo : gameEntries) {
			for(ITableContainerHolder holder : tableHolders) {
				if(holder == null || holder.getHolderId() == null ||view == null || vo.containers.get("tableActivity_PokerActions") ==null 
						|| vo.containers.get("tableActivity_PokerActions") !=view) {
				} else {
					ITableViewContainer c = vo.containers.get("tableActivity_BigTable");
					if(c!=null) {
						c.updateActiveProposal(proposal);
					}
				}
			}
		}
	}
	/**
	 * Last tile position; tableListWasUpdate reuses it to refresh the tile view.
	 */
	private int playerSelectedPosition;
	private boolean isCasinoGameInPlay;
	
	public void backToLobby(){
		if(listener!=null){
			listener.portraitBackToLobbyFromMenu();
		}
	}
	
	public void openCashierFromPortraitGameMenu(){
		if(listener!=null){
			listener.openCashierFromMenu();
		}
	}
	
	public void changePortMainTableBackground(GameOptions gameOptions){
		if(listener!=null){
			listener.changeMainTableBackground(gameOptions);
		}
	}
	
	/**
	 * The listener hears about the tile first, so its isTileViewSelected answer is already current
	 * when updateTileView asks for it.
	 */
	@Override
	public void onTIleClicked(int position) {
		listener.onTIleCLicked(position);
		updateTileView(position,true);
	}
	
	@Override
	public void panicButtonClick() {
		if(listener!=null){
			listener.panicButtonClick();
		}
	}
	
	/**
	 * Stores the position and, for a tile tap, reselects the table before every holder gets the
	 * tile view state and the current list.
	 */
	private void updateTileView(int position, boolean selectFromTile) {
		this.playerSelectedPosition = position;
		if (selectFromTile) {
			updateTableSelectedFromTile();
		}
		for(ITableContainerHolder holder : tableHolders) {
    		if(holder!=null && listener!=null){
    			holder.isTileViewSelected(listener.isTileViewSelected(),getGameTableEntryVoList(),position);
    		}
    	}
	}
	
	/**
	 * Only reselects once the tile view is closed, and only when the tile position differs from
	 * the active slot; the position must be a valid index into gameEntries.
	 */
	private void updateTableSelectedFromTile(){
		if(listener == null || listener.isTileViewSelected()){
			return;
		}
		if(playerSelectedPosition<0){
			return;
		}
		int newIdx = playerSelectedPosition;
		int oldIdx = -1;
		if (activeTable != null) {
			oldIdx = gameEntries.indexOf(activeTable);
		}
		if(oldIdx!=newIdx){
		GameTableEntryVo vo = getGameTableEntryVoList().get(newIdx);
		compositeSelectTable(vo, newIdx, activeTable, oldIdx, info.isCasinoGameActive);
		}
	}

	/**
	 * Shows the low balance popup on web entries whose container is a big table state; the local
	 * variable here hides the info field.
	 */
	@Override
	public void onCasinoLowBalancePopup() {
		if(listener!=null){
		for(GameTableEntryVo vo: gameEntries){
			for(ITableContainerHolder holder:tableHolders) {
				if(holder!=null){
					ITableViewContainer info = vo.containers.get(holder.getHolderId());
					if (info instanceof BigTableViewContainerState && vo.entry instanceof WebGameTableEntry) {
						WebGameTableEntry webGameTable = (WebGameTableEntry) vo.entry;
						webGameTable.showCasinoLowBalancePopup();
					}
				}
			}
		}
		}
	}
}
