/*
 * The data of an ID document typed in onsite: its identifier (one of the allowed document
 * identifiers, or null to take it from the card read) and its fields (allowed field -> value).
 */
package de.zalvenex.library.api.onsite

class IdDocument(val documentIdentifier: String?, val data: Map<String, String>)
