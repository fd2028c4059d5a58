/*
 * Keeps the features of the running onsite session that are still open, and decides at each
 * completed feature whether the session can now be closed.
 */
package de.zalvenex.library.api.sessionwatcher

internal class SessionWatcher {

    private val openFeatures = mutableSetOf<Feature>()

    fun startNewSession(requiredFeatures: Set<Feature>) {
        openFeatures.clear()
        openFeatures.addAll(requiredFeatures)
    }

    /**
     * True when exactly one feature is still open, so completing it closes the session.
     */
    fun willSessionBeClosedAfterNextFeature(): Boolean = openFeatures.size == 1

    /**
     * Marks feature as done. When it was the last open one, successAction runs (the session is to
     * be closed); when others are still open, cancelAction runs; when the feature was not open
     * (not required, or already done), errorAction runs. Each action gets callback.
     */
    fun <C> featureCompleted(
        feature: Feature,
        successAction: (C) -> Unit,
        callback: C,
        cancelAction: (C) -> Unit,
        errorAction: (C) -> Unit,
    ) {
        if (!openFeatures.remove(feature)) {
            errorAction(callback)
        } else if (openFeatures.isEmpty()) {
            successAction(callback)
        } else {
            cancelAction(callback)
        }
    }

    override fun toString(): String = "SessionWatcher(open=$openFeatures)"
}
