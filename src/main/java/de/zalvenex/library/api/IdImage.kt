/*
 * One picture of an ID document, sent under its photo identifier (one of the identifiers the
 * backend allows, e.g. "front" and "back").
 */
package de.zalvenex.library.api

class IdImage(val photoIdentifier: String, val binaryContent: ByteArray)
