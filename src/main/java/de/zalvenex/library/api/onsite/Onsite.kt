/*
 * The public onsite identification with the card's CAN: start with a mobile token, then
 * canAuthentication, then the document data and images and the additional data the session needs.
 */
package de.zalvenex.library.api.onsite

import de.zalvenex.library.api.Can
import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.Stoppable

interface Onsite : Stoppable {

    fun start(mobileTokenString: String, startCallback: StartCallback)

    /**
     * May be called again with another CAN after AuthenticationCallback.onCanWrong.
     */
    fun canAuthentication(can: Can, authenticationCallback: AuthenticationCallback)

    fun uploadDocuments(documentData: IdDocument, images: List<IdImage>, uploadDocumentsCallback: DocumentsCallback)

    fun uploadAdditionalData(birthName: String?, nationality: String?, additionalDataCallback: AdditionalDataCallback)

    override fun stop()
}
