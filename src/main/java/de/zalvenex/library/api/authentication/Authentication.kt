/*
 * The public eID authentication with PIN: start with a mobile token, then pinAuthentication, then,
 * if the backend asks for them, uploadAdditionalData or uploadDocuments. setCan answers the card's
 * CAN request at one PIN try left; stop ends the process.
 */
package de.zalvenex.library.api.authentication

import de.zalvenex.library.api.Can
import de.zalvenex.library.api.CanReceiver
import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.Stoppable

interface Authentication : CanReceiver, Stoppable {

    fun start(mobileTokenString: String, startCallback: StartCallback)

    /**
     * Allowed only after StartCallback.onSuccess, else StartNotSucceededException.
     */
    fun pinAuthentication(pin: Pin, authenticationCallback: AuthenticationCallback)

    override fun setCan(can: Can)

    /**
     * Allowed only after AuthenticationCallback.onAdditionalDataRequired; a field that is not
     * required must be null.
     */
    fun uploadAdditionalData(birthName: String?, nationality: String?, additionalDataCallback: AdditionalDataCallback)

    /**
     * Allowed only after AuthenticationCallback.onImagesRequired, with the allowed photo identifiers.
     */
    fun uploadDocuments(images: List<IdImage>, uploadDocumentsCallback: DocumentsCallback)

    override fun stop()
}
