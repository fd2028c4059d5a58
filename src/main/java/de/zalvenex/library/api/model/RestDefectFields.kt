/*
 * The additional data of a card with defect fields; a field not required stays null.
 */
package de.zalvenex.library.api.model

data class RestDefectFields(
    val birthName: RestDataValues?,
    val nationality: RestDataValues?
)
