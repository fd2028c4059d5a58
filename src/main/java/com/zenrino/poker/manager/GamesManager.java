/*
 * The games of the session. It keeps the open games (tables the user plays), tells listeners on
 * the main thread when games are added or removed, says whether one more tournament fits beside
 * them, and keeps the server's latest "play another table" selection for the table entries to
 * pick up.
 */
package com.zenrino.poker.manager;

import com.zenrino.poker.common.proposals.state.TableActionPlayAnotherTableProposalState;
import com.zenrino.poker.table.ui.state.ITableActivityStateAction;
import com.zenrino.utils.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GamesManager {

	/**
	 * Tables the client shows at once (the table screen holds four).
	 */
	public static final int MAX_OPEN_GAMES = 4;

	public interface Listener {
		void onNotification(GameManagerNotification notification, Object data);
	}

	/**
	 * Payload of GAME_LIST_CHANGED; a list is null when nothing of that kind changed.
	 */
	public static class UpdateNotification {
		public final List<IGameTableEntry> addedEntries;
		public final List<IGameTableEntry> removedEntries;

		public UpdateNotification(List<IGameTableEntry> addedEntries, List<IGameTableEntry> removedEntries) {
			this.addedEntries = addedEntries;
			this.removedEntries = removedEntries;
		}
	}

	private volatile TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo playAnotherSelection;
	private final List<IGameTableEntry> entries = new CopyOnWriteArrayList<IGameTableEntry>();
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	public static String buildUniqueMtctGameId(int mtctId) {
		return "mtct:" + mtctId;
	}

	public void postPlayAnotherSelectedState(TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo data) {
		this.playAnotherSelection = data;
	}

	/**
	 * Null until the server sent a selection.
	 */
	public TableActionPlayAnotherTableProposalState.PlayAnotherSelectionDataVo getPlayAnotherSelection() {
		return playAnotherSelection;
	}

	public void addNotificationListener(Listener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public void removeNotificationListener(Listener listener) {
		listeners.remove(listener);
	}

	public List<IGameTableEntry> getGameEntries() {
		return new ArrayList<IGameTableEntry>(entries);
	}

	public IGameTableEntry getGameEntry(String uniqueId) {
		for (IGameTableEntry entry : entries) {
			if (entry.getUniqueId().equals(uniqueId)) {
				return entry;
			}
		}
		return null;
	}

	/**
	 * True while the open games plus the tournaments the user is in leave a table free for one
	 * more tournament.
	 */
	public boolean canAddMtctTournament(int numberOfActiveTournaments) {
		return entries.size() + numberOfActiveTournaments < MAX_OPEN_GAMES;
	}

	/**
	 * True while one of the open games has its casino side game active.
	 */
	public boolean isCasinoTableActive() {
		for (IGameTableEntry entry : entries) {
			if (entry.getIsCasinoActive()) {
				return true;
			}
		}
		return false;
	}

	public void addGameEntry(IGameTableEntry entry) {
		entries.add(entry);
		notifyListeners(new UpdateNotification(Collections.singletonList(entry), null));
	}

	public void removeGameEntry(IGameTableEntry entry) {
		if (entries.remove(entry)) {
			notifyListeners(new UpdateNotification(null, Collections.singletonList(entry)));
		}
	}

	/**
	 * A Spins entry closed itself.
	 */
	public void removeSngJpGame(IGameTableEntry entry) {
		removeGameEntry(entry);
	}

	/**
	 * A Spins entry registered again for its card and now plays another game instance (it stays
	 * the same entry); the screens are told that the games changed so they show the new game.
	 */
	public void remapSngJpGame(IGameTableEntry entry, int oldSngJpInstanceId) {
		if (entries.contains(entry)) {
			notifyListeners(new UpdateNotification(null, null));
		}
	}

	/**
	 * Hands the action to the open table screen on the main thread; without one it is dropped.
	 */
	public void postTableStateAction(ITableActivityStateAction action) {
		notifyListeners(GameManagerNotification.TABLE_STATE_ACTION, action);
	}

	private void notifyListeners(final UpdateNotification notification) {
		notifyListeners(GameManagerNotification.GAME_LIST_CHANGED, notification);
	}

	private void notifyListeners(final GameManagerNotification kind, final Object data) {
		ThreadUtils.performOnMainThread(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : listeners) {
					listener.onNotification(kind, data);
				}
			}
		});
	}
}
