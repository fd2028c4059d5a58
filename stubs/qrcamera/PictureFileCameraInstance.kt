/*
 * Stands in for the device camera that zxing-android-embedded's CameraInstance opens: the preview
 * frames show the picture file named by the system property qr.picture, as NV21 data (its grey
 * values), served about ten times a second like a camera preview. A missing or unreadable file is
 * reported as a camera error, as a camera that cannot open would be.
 */
package qrcamera

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.os.Handler
import android.os.HandlerThread
import com.google.zxing.client.android.R
import com.journeyapps.barcodescanner.Size
import com.journeyapps.barcodescanner.SourceData
import com.journeyapps.barcodescanner.camera.CameraInstance
import com.journeyapps.barcodescanner.camera.PreviewCallback
import java.io.File
import java.io.IOException

class PictureFileCameraInstance(context: Context) : CameraInstance(context) {

    private var readyHandler: Handler? = null
    private var frameThread: HandlerThread? = null
    private var frame: ByteArray? = null
    private var frameSize: Size? = null
    private var open = false

    override fun setReadyHandler(readyHandler: Handler?) {
        super.setReadyHandler(readyHandler)
        this.readyHandler = readyHandler
    }

    override fun open() {
        val path = System.getProperty(PICTURE_PROPERTY)
        val bitmap = path?.let { if (File(it).canRead()) File(it).readBytes().let { b -> BitmapFactory.decodeByteArray(b, 0, b.size) } else null }
        if (bitmap == null) {
            readyHandler?.obtainMessage(R.id.zxing_camera_error, IOException("No camera: no readable picture in $PICTURE_PROPERTY ($path)"))?.sendToTarget()
            return
        }
        frameSize = Size(bitmap.width * 2, bitmap.height * 2)
        frame = toNv21(bitmap)
        frameThread = HandlerThread("QrPictureCamera").also { it.start() }
        open = true
    }

    override fun configureCamera() {
        if (open) readyHandler?.obtainMessage(R.id.zxing_prewiew_size_ready, frameSize)?.sendToTarget()
    }

    override fun startPreview() {}

    override fun setTorch(on: Boolean) {}

    override fun requestPreview(callback: PreviewCallback) {
        val data = frame ?: return
        val size = frameSize ?: return
        Handler(frameThread?.looper ?: return).postDelayed({
            if (open) callback.onPreview(SourceData(data, size.width, size.height, ImageFormat.NV21, 0))
        }, FRAME_INTERVAL_MS)
    }

    override fun close() {
        open = false
        frameThread?.quitSafely()
        frameThread = null
        readyHandler?.sendEmptyMessage(R.id.zxing_camera_closed)
    }

    override fun isOpen(): Boolean = open

    override fun isCameraClosed(): Boolean = !open

    override fun getCameraRotation(): Int = 0

    /**
     * The picture held up in the middle of a white frame twice its size, as the scanner's
     * viewfinder asks for: Y plane from the pixels' grey values, then a neutral chroma plane.
     */
    private fun toNv21(bitmap: Bitmap): ByteArray {
        val width = bitmap.width
        val height = bitmap.height
        val frameWidth = width * 2
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val luma = frameWidth * height * 2
        val data = ByteArray(luma + 2 * width * height) { i -> if (i < luma) 255.toByte() else 128.toByte() }
        for (y in 0 until height) {
            for (x in 0 until width) {
                val p = pixels[y * width + x]
                data[(y + height / 2) * frameWidth + x + width / 2] =
                    ((((p shr 16) and 0xff) * 299 + ((p shr 8) and 0xff) * 587 + (p and 0xff) * 114) / 1000).toByte()
            }
        }
        return data
    }

    companion object {
        const val PICTURE_PROPERTY = "qr.picture"
        private const val FRAME_INTERVAL_MS = 100L
    }
}
