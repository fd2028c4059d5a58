/*
 * The additional data a card with defect fields needs (see DefectFields).
 */
package de.zalvenex.library.api

enum class RequiredData {
    BIRTH_NAME,
    NATIONALITY,
    BIRTH_NAME_AND_NATIONALITY,
}
