/*
 * Keeps a lobby of spin-and-go jackpot cards for one money-type domain and hands the listener a
 * sorted list after each change. Full or partial updates and delta events arrive through the
 * message handlers, which ignore other domains and, under the shared lock, apply adds and deletes
 * to two maps. The raw map holds each card by its own id, and the group map holds the merged
 * entries the lobby shows. When spins ultra is enabled, a normal and an ultra card with the same
 * properties id merge into one entry; otherwise each card keeps its own entry. After each change,
 * prepareUiUpdate leads to deliverUiUpdate, which sorts a snapshot under the lock and notifies the
 * listener outside it.
 */
package com.zenrino.lobby.sngjp.model;

import com.zenrino.context.AppContext;
import com.zenrino.context.state.data.StringExResolver;
import com.zenrino.lobby.common.pg.PGBaseLobbyImpl;
import com.zenrino.lobby.data.pg.LobbyConverterUtils;
import com.zenrino.lobby.sngjp.vo.PGSngJpLobbyEntry;
import com.zenrino.lobby.vo.CardType;
import com.zenrino.pgbackend.data.StringExUtils;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.poker.pg.data.PGPokerData;
import com.zenrino.poker.utils.ToolBox;
import com.zenrino.poker.vo.PokerGameMoneyType;
import com.zenrino.utils.LoggerD;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import messages.RequestLobbyActive;
import messages.RequestSNGJPPlayNowUpdate;
import messages.ResponseSNGJPPlayNowDeltaChanges;
import messages.ResponseSNGJPPlayNowUpdate;
import messages.SNGJPCard;
import messages.SNGJPCardDeleteEvent;

public class PGPokerSngJpLobbyImpl extends PGBaseLobbyImpl {

	/**
	 * Entries the lobby shows. With spins ultra enabled they are keyed by card properties id, so
	 * several cards can share one entry; otherwise they are keyed by the card's own id.
	 */
	Map<Integer, PGSngJpLobbyEntry> groupIdEntryMap = new HashMap<Integer, PGSngJpLobbyEntry>();
	/**
	 * Every received card by its own id. With ultra enabled, removeCards needs this map to find a
	 * card's properties id and type, so a card must be put here before addCards runs.
	 */
	Map<Integer, SNGJPCard> cardIdEntryMap = new HashMap<Integer, SNGJPCard>();
	
	private final AppContext appContext;
	private final PokerGameMoneyType moneyType;
	/**
	 * Turns the names of incoming cards into display strings for entries.
	 */
	private final StringExResolver mtctNameResolver;

	public PGPokerSngJpLobbyImpl(AppContext appContext, PokerGameMoneyType moneyType) {
		super(ToolBox.toDomain(moneyType), 0);
		this.appContext = appContext;
		this.moneyType = moneyType;
                mtctNameResolver = appContext.sessionState().backendDataState().stringExResolverMtct();
			}
    /**
     * Prints every known card sorted by properties id, with a separator line each time the
     * properties id changes. Because lastProp starts at 0, the first card also gets one unless its
     * id is 0.
     */
    void log()
    {
    	List<SNGJPCard> allValues = new ArrayList<SNGJPCard>(cardIdEntryMap.values());
    	Collections.sort(allValues, new Comparator<SNGJPCard>()
		{
			@Override
			public int compare(SNGJPCard object1, SNGJPCard object2)
			{
				return (object1.getCardPropertiesId() - object2.getCardPropertiesId());
			}
		});
    	StringBuilder stringBuilder = new StringBuilder("\n");
    	stringBuilder.append("PropID").append("      ").append("CardType").append("      ").append("SNGJP ID").append("      ").append("BuyIn").append("      ").append("Name").append("\n");
    	int lastProp=0;
    	for(SNGJPCard sngjp : allValues)
    	{
    		if(sngjp.getCardPropertiesId()!=lastProp)
    			stringBuilder.append("========================================================================").append("\n");
    		lastProp=sngjp.getCardPropertiesId();
    		stringBuilder.append(sngjp.getCardPropertiesId()).append("      ").append(sngjp.getCardType()).append("      ").append(sngjp.getSngJPId()).append("      ").append(sngjp.getBuyIn()).append("      ").append(sngjp.getName()).append("\n");
    	}
    	log.d(stringBuilder.toString());
    }
    
    /**
     * Prints one row per group entry, each after a separator line, including the ultra and normal
     * names side by side.
     */
    void log(Map<Integer, PGSngJpLobbyEntry> cardEntry)
    {
    	StringBuilder stringBuilder = new StringBuilder("\n");
    	stringBuilder.append("PropID").append("      ").append("CardType").append("      ").append("SNGJP ID").append("      ").append("ultraName").append("      ").append("SpinsName").append("\n");
    	for(Map.Entry<Integer, PGSngJpLobbyEntry> entry : cardEntry.entrySet())
    	{
    		stringBuilder.append("========================================================================").append("\n");
    		stringBuilder.append(entry.getValue().getCardPropertiesId())
    		.append("      ")
    		.append(entry.getValue().getCardType())
    		.append("      ")
    		.append(entry.getValue().getSngJpId())
    		.append("      ")
    		.append(entry.getValue().getUltraName())
    		.append("      ")
    		.append(entry.getValue().getName())
    		.append("\n");
    	}
    	log.d("zxcv-->"+stringBuilder.toString());
    }

	/**
	 * The listener must be set before subscribing, or an update that arrives at once has no one to
	 * notify.
	 */
	public void startUpdate(Listener listener) {
		this.listener = listener;
		subscribeForUpdate();		
	}

	@Override
	protected void subscribeForUpdate() {
		// The request carries the server form of the domain, while the handlers below compare
		// replies against the peer domain's id.
		RequestSNGJPPlayNowUpdate msg = new RequestSNGJPPlayNowUpdate();
		msg.setDomain((byte) (PGPokerData.toServer(getPeerDomain())));
		send(msg);
		RequestLobbyActive active = new RequestLobbyActive(true);
		send(active);
	}

	public void stopUpdate() {
        // Clearing the listener under the lock makes a concurrent deliverUiUpdate either see it
        // whole or skip the notify.
        synchronized (lock) { 
        	listener = null;
        }
		RequestLobbyActive active = new RequestLobbyActive(false);
        send(active);
	}
		
	@MessageHandlerTag
	private void responseSngJpPlayNowUpdate(ResponseSNGJPPlayNowUpdate msg){
		if(msg.getDomain() != getPeerDomain().getId()){
			return;
		}
		synchronized (lock) { 
			List<SNGJPCard> sngJPCards = msg.getSngJPCards();
			
			// On a full update the group map is cleared first. The raw card map is not cleared, so
			// cards from before stay findable for later deletes.
			internalUpdateSngJpEntries(msg.getIsFullUpdate(), sngJPCards, msg.getDeletedSNGJPCards());
			prepareUiUpdate();
		}
	}
	
	@MessageHandlerTag
	protected void onResponseSNGJPPlayNowDeltaChanges(ResponseSNGJPPlayNowDeltaChanges msg) {
		if(msg.getDomain() != getPeerDomain().getId()){
			return;
		}
		synchronized (lock) {
			boolean hasUpdate = false;
			List<?> list = msg.getDeltaEvents();
			// A null event list returns without a UI update.
			if (list == null) {
				return;
			}
			for (Object object : list) {
				// The exact class is compared, so subclasses and any other event types are skipped
				// and do not count as an update.
				if(object.getClass() == SNGJPCard.class){
					SNGJPCard card = (SNGJPCard)object;
					cardIdEntryMap.put(card.getSngJPId(), card);
					addCards(card);
				}else if(object.getClass() == SNGJPCardDeleteEvent.class){
					SNGJPCardDeleteEvent card = (SNGJPCardDeleteEvent)object;
					removeCards(card.getSngJPId());
				}else{
					continue;
				}
				// Reached only for a card or a delete event, so the UI is refreshed only when at
				// least one event was applied.
				hasUpdate = true;
			}
			if (hasUpdate) {
				prepareUiUpdate();
			}
		}
	}

	private void internalUpdateSngJpEntries(boolean isFullUpdate , List<SNGJPCard> sngJPCards , List<Integer> deletedSNGJPCards) {
		if( isFullUpdate){
			groupIdEntryMap.clear();
		}
		
		if (sngJPCards == null || sngJPCards.size() == 0) {
        } else {
        	LoggerD.d("qwert added card- "+sngJPCards.size());
			for(SNGJPCard sngjp : sngJPCards){
				LoggerD.d("qwertyy added card "+sngjp.getSngJPId());
				cardIdEntryMap.put(sngjp.getSngJPId(), sngjp);
				addCards(sngjp);
			}
			LoggerD.d("qwert sngjp card- "+groupIdEntryMap.size());
        }
		
		if(deletedSNGJPCards == null || deletedSNGJPCards.size() == 0){

		} else {
			for(Integer sngjpId : deletedSNGJPCards){
				removeCards(sngjpId);
			}
        }
	}
	
	private void removeCards(Integer spinId){
		if(appContext.appConfig().isSpinsUltraEnabled()){
			if(cardIdEntryMap.containsKey(spinId)){
				SNGJPCard oldSpinCard = cardIdEntryMap.remove(spinId);
				int propertyId = oldSpinCard.getCardPropertiesId();
				if(groupIdEntryMap.containsKey(propertyId)){
					// Removing the ultra card keeps a merged group as a normal entry with no ultra
					// id, and drops a group that held only the ultra card.
					// The replacement copy is put in place of the shared entry.
					if(oldSpinCard.getCardType() == CardType.SPINS_ULTRA.ordinal()){
						PGSngJpLobbyEntry sngJpEntry = new PGSngJpLobbyEntry(groupIdEntryMap.get(propertyId));
						if(sngJpEntry.getCardType() == CardType.SPINS_ULTRA){
							groupIdEntryMap.remove(propertyId);
						}else{
							sngJpEntry.setCardType(CardType.SPINS_NORMAL);
							sngJpEntry.setUltraId(0);
							groupIdEntryMap.put(sngJpEntry.getCardPropertiesId(), sngJpEntry);
						}
					}else{
						PGSngJpLobbyEntry sngJpEntry = groupIdEntryMap.get(propertyId);
						// Removing the normal card drops the whole group. If the group also held
						// an ultra card, that card is dropped from the raw map too, so a later
						// delete for it finds nothing.
						if(sngJpEntry.getCardType() == CardType.SPINS_BOTH){
							int ultraId = sngJpEntry.getUltraId();
							cardIdEntryMap.remove(ultraId);
						}
						groupIdEntryMap.remove(propertyId);
					}
				}
			}
		}else{
			// With ultra disabled, the group map is keyed by the card's own id, so the id removes
			// the entry directly.
			groupIdEntryMap.remove(spinId);
		}
	}
	
	private void addCards(SNGJPCard spinCard){
		if(appContext.appConfig().isSpinsUltraEnabled()){
			if(groupIdEntryMap.containsKey(spinCard.getCardPropertiesId())){
				PGSngJpLobbyEntry sngJpEntry = new PGSngJpLobbyEntry(groupIdEntryMap.get(spinCard.getCardPropertiesId()));
				// An ultra card fills the ultra slot only while it is empty. A normal card always
				// takes the normal slot, and any other type takes it only while it is empty.
				if(spinCard.getCardType() == CardType.SPINS_ULTRA.ordinal() && sngJpEntry.getUltraId() == 0){
					sngJpEntry.setUltraId(spinCard.getSngJPId());
					sngJpEntry.setUltraName(StringExUtils.makeString(spinCard.getName(), mtctNameResolver));
				}else if(spinCard.getCardType() == CardType.SPINS_NORMAL.ordinal() || sngJpEntry.getSngJpId() == 0){
					sngJpEntry.setSngJpId(spinCard.getSngJPId());
					sngJpEntry.setName(StringExUtils.makeString(spinCard.getName(), mtctNameResolver));
				}
				PGSngJpLobbyEntry newSpinCard = new PGSngJpLobbyEntry(sngJpEntry);
				// For example, ultraId 17 and sngJpId 12 both above 0 make the merged copy
				// SPINS_BOTH. The copy replaces the old entry, so a list handed out earlier does
				// not change.
				if(newSpinCard.getUltraId()>0 && newSpinCard.getSngJpId()>0){
					newSpinCard.setCardType(CardType.SPINS_BOTH);
				}
				groupIdEntryMap.put(newSpinCard.getCardPropertiesId(), newSpinCard);
			}else{
				PGSngJpLobbyEntry sngJpEntry = LobbyConverterUtils.toSngJpEntry(spinCard, moneyType,
                        mtctNameResolver);
				if( sngJpEntry.getCardType() == CardType.SPINS_ULTRA){
					// For a new group built from an ultra card, the card's own id also becomes the
					// ultra id, so later normal cards for the same properties id merge into it.
					sngJpEntry.setUltraId(sngJpEntry.getSngJpId());
					sngJpEntry.setUltraName(StringExUtils.makeString(spinCard.getName(), mtctNameResolver));
				} else if( sngJpEntry.getCardType() == CardType.SPINS_NORMAL){
					sngJpEntry.setSngJpId(spinCard.getSngJPId());
					sngJpEntry.setName(StringExUtils.makeString(spinCard.getName(), mtctNameResolver));
				}
				groupIdEntryMap.put(sngJpEntry.getCardPropertiesId(), sngJpEntry);
			}
		}else{
			PGSngJpLobbyEntry sngJpEntry = LobbyConverterUtils.toSngJpEntry(spinCard, moneyType,
                    mtctNameResolver);
			sngJpEntry.setSngJpId(spinCard.getSngJPId());
			sngJpEntry.setName(StringExUtils.makeString(spinCard.getName(), mtctNameResolver));
			groupIdEntryMap.put(sngJpEntry.getSngJpId(), sngJpEntry);
		}
	}
	
	@Override
	protected void deliverUiUpdate() {
		
		Listener said = null;
		List<PGSngJpLobbyEntry> list = null;
		// Only the listener and the sorted snapshot are taken under the lock, so the callback runs
		// without holding it.
		synchronized (lock) { /*all this must run under lock!*/
			said = (Listener) listener;
			if (said != null) {
				/*do extra time-consuming stuff here*/
				list = sortSngJpCardsArray(groupIdEntryMap.values());
            }
		}
		if (said != null) {
			/*do notify*/
			said.sngJpLobbyWasUpdated(list);
		}
		LoggerD.isLoggableD();
	}
	

	
    public interface Listener extends BaseLobbyListener {
        void sngJpLobbyWasUpdated(List<PGSngJpLobbyEntry> sngJpEntries);
    }
    
    /**
     * Sorts a copy of the collection, cheapest first. For example, buy-in plus fee of 5 comes
     * before 10. Ties fall back to the win-up-to amount, then to the card id. The input collection
     * is left untouched.
     */
    public <T extends PGSngJpLobbyEntry> List<T> sortSngJpCardsArray(Collection<? extends T> list) {
        Comparator<PGSngJpLobbyEntry> comparator = new Comparator<PGSngJpLobbyEntry>() {
            @Override
            public int compare(PGSngJpLobbyEntry o1, PGSngJpLobbyEntry o2) {
                // Each difference is cast to int before use as the comparison result.
                int ret = (int)((o1.getBuyIn() + o1.getTourneyFee()) - (o2.getBuyIn() + o2.getTourneyFee()));
                if (ret == 0) {
                    ret = (int)(o1.getWinUpToAmount() - o2.getWinUpToAmount());
                    if (ret == 0) {
                        ret = o1.getSngJpId() - o2.getSngJpId();
                    }
                }
                return ret;
            }
        };
        
        List<T> sortedList = new ArrayList<T>(list);
        Collections.sort(sortedList, comparator);
        return sortedList;
    } 

}
