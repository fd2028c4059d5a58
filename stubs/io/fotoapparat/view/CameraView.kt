/*
 * Stands in for Fotoapparat's CameraView (not served): the view that shows the camera preview,
 * here the picture the stand-in camera serves.
 */
package io.fotoapparat.view

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import io.fotoapparat.parameter.ScaleType

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val preview = ImageView(context).also { addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }

    fun showPreview(bitmap: Bitmap?, scaleType: ScaleType) {
        preview.scaleType = if (scaleType == ScaleType.CenterCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        preview.setImageBitmap(bitmap)
    }
}
