/*
 * Pairs an IdDocument with a string identifier, as passed to uploadDocuments.
 */
package de.zalvenex.library.api.network

import de.zalvenex.library.api.onsite.IdDocument

class IdDocumentWithSetIdentifier(val documentIdentifier: String, val idDocument: IdDocument)
