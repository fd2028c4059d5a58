/*
 * The parts of an onsite session the backend must receive before the session can be closed.
 */
package de.zalvenex.library.api.sessionwatcher

enum class Feature {
    AUTH_CAN,
    SEND_DEFECT_FIELDS,
    DOCUMENT_DATA_AND_OR_IMAGES,
}
