/*
 * Holds the server's document feature settings: allowed image identifiers, documents, fields and
 * tries.
 */
package de.zalvenex.library.api.model

data class RestDocumentFeatureContext(
    val allowedImages: List<String>,
    val documents: List<String>,
    val fields: List<String>,
    val tries: Int
)
