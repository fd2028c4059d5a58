/*
 * What the session is for, as shown to the user.
 */
package de.zalvenex.library.api.model

data class RestTransactionInfo(
    val businessUseCase: String? = null
)
