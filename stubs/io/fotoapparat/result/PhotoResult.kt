/*
 * Stands in for Fotoapparat's photo results (not served): a taken picture, handed on as a bitmap on
 * the main thread once it is ready, as the library does.
 */
package io.fotoapparat.result

import android.graphics.Bitmap
import android.os.Handler

class BitmapPhoto(val bitmap: Bitmap, val rotationDegrees: Int)

class PhotoResult(private val handler: Handler, private val photo: BitmapPhoto) {
    fun toBitmap(): PendingResult<BitmapPhoto> = PendingResult(handler, photo)
}

class PendingResult<T>(private val handler: Handler, private val value: T?) {
    fun whenAvailable(callback: (T?) -> Unit) {
        handler.post { callback(value) }
    }
}
