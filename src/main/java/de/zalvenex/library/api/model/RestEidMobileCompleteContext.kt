/*
 * The backend's answer at the refresh address: the type of the document that was read.
 */
package de.zalvenex.library.api.model

data class RestEidMobileCompleteContext(
    val documentType: String? = null
)
