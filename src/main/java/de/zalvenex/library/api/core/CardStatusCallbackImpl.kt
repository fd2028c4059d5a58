/*
 * The core's card status callback, handing each event to its own action.
 */
package de.zalvenex.library.api.core

import de.zalvenex.eid.core.api.callbacks.CardStatusCallback

/**
 * Each overridden event only invokes the lambda given for it; all five lambdas have the type () ->
 * Unit, so only the argument names at the call site keep them apart.
 */
internal class CardStatusCallbackImpl(
    private val onCardInsufficientStorage: () -> Unit,
    private val onCardRemovedOnProcessCompleted: () -> Unit,
    private val onCardDisconnectedWhileRunning: () -> Unit,
    private val onCardBlocked: () -> Unit,
    private val onCardDeactivated: () -> Unit,
) : CardStatusCallback {
    override fun onCardInsufficientStorage() = onCardInsufficientStorage.invoke()

    /**
     * CoreCommunicator passes a lambda that only logs here, so removing the card after completion
     * raises no error.
     */
    override fun onCardRemovedOnProcessCompleted() = onCardRemovedOnProcessCompleted.invoke()

    override fun onCardDisconnectedWhileRunning() = onCardDisconnectedWhileRunning.invoke()

    override fun onCardBlocked() = onCardBlocked.invoke()

    override fun onCardDeactivated() = onCardDeactivated.invoke()
}
