/*
 * Stands in for the device camera behind the QR scanner (zxing-android-embedded drives
 * android.hardware.Camera and a preview surface, which this host does not have). The scanner view
 * and its decoding stay zxing's own: this BarcodeView only gives zxing a preview surface and a
 * camera (PictureFileCameraInstance) whose preview frames are the picture file that the run names
 * in the system property qr.picture.
 */
package qrcamera

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.TextureView
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.camera.CameraInstance

class PictureFileBarcodeView(context: Context, attrs: AttributeSet?) : BarcodeView(context, attrs) {

    init {
        isUseTextureView = true
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The preview surface is ready at once, as a device's texture view reports on its first draw.
        for (i in 0 until childCount) {
            val textureView = getChildAt(i) as? TextureView ?: continue
            if (!textureView.isAvailable) {
                val surfaceTexture = SurfaceTexture(0)
                textureView.setSurfaceTexture(surfaceTexture)
                textureView.surfaceTextureListener?.onSurfaceTextureAvailable(surfaceTexture, textureView.width, textureView.height)
            }
        }
    }

    override fun createCameraInstance(): CameraInstance =
        PictureFileCameraInstance(context).also { it.cameraSettings = cameraSettings }
}
