/*
 * Outcome of Onsite.start: the document identifiers, data fields and image identifiers the session
 * accepts (empty lists when it takes no documents).
 */
package de.zalvenex.library.api.onsite

import de.zalvenex.library.api.ConnectionTimeoutCallback

interface StartCallback : ConnectionTimeoutCallback {
    fun onSuccess(
        businessUseCase: String,
        allowedDocumentIdentifiers: List<String>,
        allowedFields: List<String>,
        allowedImageIdentifiers: List<String>,
    )

    fun onProcessTerminated(terminationReason: StartTerminationReason)
}
