/*
 * The features of a mobile session; a feature the session doesn't use is null.
 */
package de.zalvenex.library.api.model

data class RestFeatureContexts(
    val eid: RestEidFeatureContext? = null,
    val document: RestDocumentFeatureContext? = null,
    val transactionInfo: RestTransactionInfo? = null
)
