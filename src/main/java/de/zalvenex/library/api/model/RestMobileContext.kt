/*
 * Holds the mobile session token, the consent flag, and optional completion conditions and feature
 * contexts.
 */
package de.zalvenex.library.api.model

data class RestMobileContext(
    val mobileSessionToken: String,
    val requiresUserConsent: Boolean,
    val completionConditions: List<List<String>>?,
    val featureContexts: RestFeatureContexts?
)
