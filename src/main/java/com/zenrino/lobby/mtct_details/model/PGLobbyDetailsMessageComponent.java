/*
 * Keeps one PGMtctDetailsLobbyImpl per tournament id and forwards incoming backend lobby messages
 * to the impl whose mtctId matches. A single registration with the backend is shared by all impls:
 * it is made when the first impl is added and dropped once the map is empty. startUpdate creates
 * an impl or adds a listener to an existing one. stopUpdate removes the listener, and an impl left
 * with no listeners is removed only after a delayed timer checks again. A backend disconnect stops
 * every impl, clears the map, unregisters and cancels pending timers.
 */
package com.zenrino.lobby.mtct_details.model;

import com.zenrino.components.IComponent;
import com.zenrino.context.AppContext;
import com.zenrino.pgbackend.IPGPokerBackend;
import com.zenrino.pgbackend.impl.BaseMessagesHandler;
import com.zenrino.pgbackend.impl.MessageHandlerTag;
import com.zenrino.utils.NumberFormatter;
import com.zenrino.utils.TimerUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import messages.LSTourneyLobbyData;
import messages.ResponseLSHeadsUpTourenyPlayerSequence;
import messages.ResponseLSMTCTParticipantNames;
import messages.ResponseTourenyLobbyPlayersGrid;
import messages.ResponseTourenyLobbyTablesGrid;
import messages.ResponseTourneyLobbyDeltaChanges;
import messages.ResponseTourneyLobbyDetails;

public class PGLobbyDetailsMessageComponent extends BaseMessagesHandler implements IComponent
{
    /**
     * Grace period in milliseconds before an impl with no listeners is stopped; a listener added
     * for the same id within these 15 seconds reuses the running impl.
     */
    private static final int DELAY_BEFORE_LOBBY_DETAILS_IMPL_DIE = 15000;

    public static final String NAME = "PGLobbyDetailsMessageComponent";

    private final AppContext appContext;
    /**
     * Owned here and keyed by mtctId; whether it is empty decides when the component registers or
     * unregisters with the backend.
     */
    private final HashMap<Integer, PGMtctDetailsLobbyImpl> mtctIdsIntoDetailsLobbyImplMap = new HashMap<>();
    /**
     * Pending detach timers, kept so stopAll can cancel them; the list is null after stopAll, so
     * every use checks for null.
     */
    private List<TimerUtils.Cancelable> timers = new LinkedList<>();
    /**
     * Stops unSubscribeFromDetailsUpdateIfNeeded from unregistering a handler that was never
     * registered.
     */
    private boolean isSubscribed = false;
    private NumberFormatter numberFormatter;

    public PGLobbyDetailsMessageComponent(AppContext appContext)
    {
        // Registers as a handler for the Real domain; the domain passed to startUpdate only
        // reaches the impl it creates.
        super(IPGPokerBackend.Domain.Real, 0);
        this.appContext = appContext;
    }

    @Override
    public void onComponentNotification(Notification notification)
    {
        // Every other notification is ignored.
        if (Notification.BACKEND_DISCONNECTED == notification)
        {
            stopAll();
        }
    }

    /**
     * A null listener is ignored; the numberFormatter argument is only handed to a newly created
     * impl, not stored on this component.
     */
    public synchronized void startUpdate(IPGPokerBackend.Domain domain, int mtctId, int pageNumber, PGMtctDetailsLobbyImpl.Listener listener, NumberFormatter numberFormatter)
    {
        if (listener == null)
        {
            return;
        }

        PGMtctDetailsLobbyImpl detailsLobbyImpl = mtctIdsIntoDetailsLobbyImplMap.get(mtctId);
        // Must run before the put below, because it registers only while the map is still empty;
        // after the put it would never register.
        subscribeForDetailsUpdateIfNeeded();

        if (detailsLobbyImpl == null)
        {
            PGMtctDetailsLobbyImpl newDetailsLobbyImpl = new PGMtctDetailsLobbyImpl(appContext, domain, numberFormatter);
            mtctIdsIntoDetailsLobbyImplMap.put(mtctId, newDetailsLobbyImpl);
            // pageNumber is used only when the impl is created; a second startUpdate for the same
            // id with another page just adds its listener and keeps the first page.
            newDetailsLobbyImpl.startUpdate(mtctId, pageNumber, listener);
        }
        else
        {
            detailsLobbyImpl.addListener(listener);
        }
    }

    /**
     * Does nothing for a null listener or an id with no impl; the impl is not removed here, only
     * scheduled for removal once its last listener is gone.
     */
    public synchronized void stopUpdate(int mtctId, PGMtctDetailsLobbyImpl.Listener listener)
    {
        if (listener == null)
        {
            return;
        }

        PGMtctDetailsLobbyImpl detailsLobbyImpl = mtctIdsIntoDetailsLobbyImplMap.get(mtctId);

        if (detailsLobbyImpl == null)
        {
            return;
        }

        detailsLobbyImpl.removeListener(listener);
        detachDetailsLobbyImplIfNeeded(mtctId, detailsLobbyImpl);
    }

    /**
     * The map is cleared before unsubscribing, because unsubscribing requires an empty map;
     * cancelled timers still fire their callback, which returns early after checking isCanceled.
     */
    private void stopAll()
    {
        for (Map.Entry<Integer, PGMtctDetailsLobbyImpl> entry : mtctIdsIntoDetailsLobbyImplMap.entrySet())
        {
            entry.getValue().stopUpdate(false);
        }
        mtctIdsIntoDetailsLobbyImplMap.clear();
        unSubscribeFromDetailsUpdateIfNeeded();

        if (timers != null && !timers.isEmpty())
        {
            for (TimerUtils.Cancelable timer : timers)
            {
                timer.cancel();
            }

        }

        timers = null;
    }

    /**
     * Does nothing when no impl exists for mtctId; the isEmpty test only skips the lookup.
     */
    public void sendMTCTLobbyGridOnPageNumber(final int mtctId, final int currentPageNumber)
    {
        if (mtctIdsIntoDetailsLobbyImplMap.isEmpty())
        {
            return;
        }

        PGMtctDetailsLobbyImpl detailsLobbyImpl = mtctIdsIntoDetailsLobbyImplMap.get(mtctId);

        if (detailsLobbyImpl != null)
        {
            detailsLobbyImpl.sendMTCTLobbyGridOnPageNumber(currentPageNumber);
        }
    }

    public void sendMTCTLobbyTablesGridOnPageNumber(final int mtctId, final int pageNumber)
    {
        if (mtctIdsIntoDetailsLobbyImplMap.isEmpty())
        {
            return;
        }

        PGMtctDetailsLobbyImpl detailsLobbyImpl = mtctIdsIntoDetailsLobbyImplMap.get(mtctId);

        if (detailsLobbyImpl != null)
        {
            detailsLobbyImpl.sendMTCTLobbyTablesGridOnPageNumber(pageNumber);
        }
    }

    /**
     * Does nothing while any UI listener remains; otherwise it schedules a delayed check instead
     * of stopping the impl at once.
     */
    private void detachDetailsLobbyImplIfNeeded(final int mtctId, final PGMtctDetailsLobbyImpl pgMtctDetailsLobbyImpl)
    {
        if (pgMtctDetailsLobbyImpl.getUiListeners().isEmpty())
        {
            TimerUtils.Cancelable timer = TimerUtils.delayMS(DELAY_BEFORE_LOBBY_DETAILS_IMPL_DIE, new TimerUtils.Callback()
            {

                @Override
                public void onTimer(TimerUtils.Cancelable timer)
                {
                    // The timer removes itself from the list first, even when cancelled, so the
                    // list never keeps timers that have finished.
                    if (timers != null)
                    {
                        timers.remove(timer);
                    }

                    if (timer.isCanceled())
                    {
                        return;
                    }

                    // Reads the map again because stopAll may have cleared it during the delay, or
                    // a listener may have been added; for example, a startUpdate 5 seconds after
                    // the last stopUpdate makes the list non-empty, so the impl survives.
                    PGMtctDetailsLobbyImpl detailsLobbyImpl = mtctIdsIntoDetailsLobbyImplMap.get(mtctId);

                    if (detailsLobbyImpl == null)
                    {
                        return;
                    }

                    if (detailsLobbyImpl.getUiListeners().isEmpty())
                    {
                        detailsLobbyImpl.stopUpdate();
                        // Removes before unsubscribing, because unsubscribing requires an empty
                        // map.
                        mtctIdsIntoDetailsLobbyImplMap.remove(mtctId);

                        unSubscribeFromDetailsUpdateIfNeeded();
                    }
                }
            });

            if (timers != null)
            {
                timers.add(timer);
            }
        }
    }

    /**
     * Registers only while the map is empty, so the first impl subscribes and later ones reuse
     * that registration.
     */
    private void subscribeForDetailsUpdateIfNeeded()
    {
        if (!mtctIdsIntoDetailsLobbyImplMap.isEmpty())
        {
            return;
        }

        appContext.sessionState().backend().registerMessageHandler(this);
        isSubscribed = true;
    }

    private void unSubscribeFromDetailsUpdateIfNeeded()
    {
        if (isSubscribed && mtctIdsIntoDetailsLobbyImplMap.isEmpty())
        {
            appContext.sessionState().backend().unregisterMessageHandler(this);
            isSubscribed = false;
        }
    }

    @MessageHandlerTag
    public synchronized void responseTourneyLobbyDeltaChanges(ResponseTourneyLobbyDetails details)
    {
        // The mtctId is read from the lobby data, so a message without it cannot be routed and is
        // dropped.
        LSTourneyLobbyData data = details.getLsTourneyLobbyData();
        if (data == null)
        {
            return;
        }

        PGMtctDetailsLobbyImpl impl = mtctIdsIntoDetailsLobbyImplMap.get(data.getMtctId());

        if (impl != null)
        {
            impl.responseTourneyLobbyDeltaChanges(details);
        }
    }

    @MessageHandlerTag
    public synchronized void responseTourneyLobbyDeltaChanges(ResponseTourneyLobbyDeltaChanges deltaChanges)
    {
        List deltaEvents = deltaChanges.getDeltaEvents();

        // A delta message with a null or empty event list is dropped before the lookup.
        if (deltaEvents == null || deltaEvents.size() == 0)
        {
            return;
        }

        PGMtctDetailsLobbyImpl impl = mtctIdsIntoDetailsLobbyImplMap.get(deltaChanges.getMtctId());

        if (impl != null)
        {
            impl.responseTourneyLobbyDeltaChanges(deltaChanges);
        }
    }

    @MessageHandlerTag
    private synchronized void responseTourneyLobbyPlayersGrid(ResponseTourenyLobbyPlayersGrid message)
    {
        // Messages for ids with no impl, for example after an impl was removed, are ignored.
        PGMtctDetailsLobbyImpl impl = mtctIdsIntoDetailsLobbyImplMap.get(message.getMtctId());
        if (impl != null)
        {
            impl.responseTourneyLobbyPlayersGrid(message);
        }
    }

    @MessageHandlerTag
    private synchronized void responseTourneyLobbyTablesGrid(ResponseTourenyLobbyTablesGrid message)
    {
        PGMtctDetailsLobbyImpl impl = mtctIdsIntoDetailsLobbyImplMap.get(message.getMtctId());

        if (impl != null)
        {
            impl.responseTourneyLobbyTablesGrid(message);
        }
    }

    @MessageHandlerTag
    private synchronized void responseLsmtParticipantNames(ResponseLSMTCTParticipantNames message)
    {
        PGMtctDetailsLobbyImpl impl = mtctIdsIntoDetailsLobbyImplMap.get(message.getMtctId());
        if (impl != null)
        {
            impl.responseLsmtParticipantNames(message);
        }
    }

    @MessageHandlerTag
    protected synchronized void responseLSHeadsUpTourneyPlayerSequence(final ResponseLSHeadsUpTourenyPlayerSequence responseLSHeadsUpTourenyPlayerSequence)
    {
        // The mtctId is inside the sequence object, so a null sequence is dropped.
        if (responseLSHeadsUpTourenyPlayerSequence.getLsHeadsUpTourenyPlayerSequence() == null)
        {
            return;
        }

        PGMtctDetailsLobbyImpl impl = mtctIdsIntoDetailsLobbyImplMap.get(responseLSHeadsUpTourenyPlayerSequence.getLsHeadsUpTourenyPlayerSequence().getMtctId());
        if (impl != null)
        {
            impl.responseLSHeadsUpTourneyPlayerSequence(responseLSHeadsUpTourenyPlayerSequence);
        }
    }
}
