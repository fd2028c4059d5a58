/*
 * Stands in for Fotoapparat (io.fotoapparat:fotoapparat, not served), the camera library the photo
 * screen uses, with only the calls the app makes. There is no camera on this host: the "camera" is
 * the picture file that the run names in the system property camera.picture. start() opens it and
 * shows it in the CameraView as the preview, takePicture() hands it on as a bitmap. A missing or
 * unreadable file is reported through cameraErrorCallback, as a camera that cannot open would be.
 */
package io.fotoapparat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.log.none
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.LensPosition
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView
import java.io.File

class Fotoapparat(
    private val context: Context,
    private val view: CameraView,
    private val scaleType: ScaleType = ScaleType.CenterCrop,
    private val lensPosition: Collection<LensPosition>.() -> LensPosition? = back(),
    private val cameraErrorCallback: (CameraException) -> Unit = {},
    private val logger: Logger = none()
) {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var picture: Bitmap? = null

    fun start() {
        val lens = LensPosition.values().toList().lensPosition()
        val path = System.getProperty(PICTURE_PROPERTY)
        val bitmap = path?.let { if (File(it).canRead()) File(it).readBytes().let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) } else null }
        if (lens == null || bitmap == null) {
            cameraErrorCallback(CameraException("No camera: no readable picture in $PICTURE_PROPERTY ($path)"))
            return
        }
        logger.log("Camera $lens opened on $path")
        picture = bitmap
        view.showPreview(bitmap, scaleType)
    }

    fun stop() {
        picture = null
        view.showPreview(null, scaleType)
    }

    fun takePicture(): PhotoResult {
        val bitmap = picture ?: throw IllegalStateException("Camera is not started")
        return PhotoResult(mainHandler, BitmapPhoto(bitmap.copy(Bitmap.Config.ARGB_8888, false), 0))
    }

    companion object {
        const val PICTURE_PROPERTY = "camera.picture"
    }
}
