/*
 * The data of one ID document typed in onsite, under its document identifier.
 */
package de.zalvenex.library.api.model

data class RestDocumentData(
    val documentIdentifier: String,
    val additionalData: MutableMap<String, RestDataValues>?
)
