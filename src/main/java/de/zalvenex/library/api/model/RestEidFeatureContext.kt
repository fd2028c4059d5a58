/*
 * Holds the server's eID feature settings, including remaining defect and TC token tries.
 */
package de.zalvenex.library.api.model

data class RestEidFeatureContext(
    val accessType: String,
    val defectTriesLeft: Int,
    val enterDefectFields: Boolean,
    val tcTokenTriesLeft: Int,
    val eserviceURL: String? = null
)
