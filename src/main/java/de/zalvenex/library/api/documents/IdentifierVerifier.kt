/*
 * Rejects a list of images as soon as one has a photo identifier outside the allowed list.
 */
package de.zalvenex.library.api.documents

import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.onsite.WrongImageIdentifierException

object IdentifierVerifier {

    fun throwExceptionIfImageIdentifierWrong(images: List<IdImage>, allowedImageIdentifiers: List<String>?) {
        images.forEach { image ->
            if (allowedImageIdentifiers.orEmpty().contains(image.photoIdentifier).not()) {
                throw WrongImageIdentifierException()
            }
        }
    }
}
