/*
 * Turns two captured photos of an ID card, front then back, into small JPEG byte arrays and
 * uploads them together through the shared authentication object. Each image is scaled to 1000
 * pixels wide, rotated by the given angle and compressed at quality 30. The first image is kept as
 * frontImage and the view asks for the back; the second becomes backImage and triggers the upload.
 * The upload callbacks report progress, the result token and errors to the view, which may be
 * absent, hence the nullable calls.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.photo

import android.graphics.Bitmap
import android.graphics.Matrix

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BasePresenterImpl
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.context
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.model.AuthenticationWrapper
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import com.dalmenia.common_lib.Logger

import de.zalvenex.library.api.IdImage
import de.zalvenex.library.api.UploadDocumentsError
import de.zalvenex.library.api.UploadTerminationReason
import de.zalvenex.library.api.authentication.DocumentsCallback

import java.io.ByteArrayOutputStream

class PhotoFragmentPresenter : BasePresenterImpl<PhotoFragmentContract.View>(), PhotoFragmentContract.Presenter {


    companion object {


        private val TAG = PhotoFragmentPresenter::class.java.simpleName

        private const val JPG_QUALITY_LEVEL = 30 // jpg quality level

        private const val IMAGE_WIDTH_PIXEL = 1000 // pixel width of the scaled image

    }

    /**
     * Set once, from the first processed photo; whether it is initialized is what tells imageTaken
     * which side it is handling.
     */
    lateinit var frontImage: ByteArray

    lateinit var backImage: ByteArray

    /**
     * Once both sides are stored, later calls ignore the new bitmap and upload the stored pair
     * again, which is how a retry after a recoverable error works.
     */
    override fun imageTaken(image: Bitmap, angle: Float) {

//        if both the front image and the back image are available, upload them. This is the last step

        if (::frontImage.isInitialized && ::backImage.isInitialized) {

            uploadPhoto(frontImage, backImage)

        } else {

//            show that the photo has been taken; the controls stay disabled while it is processed

            view?.enableControls(false)

//            keeping the original aspect ratio scale down the image

            val sampleImg = Bitmap.createScaledBitmap(

                image, IMAGE_WIDTH_PIXEL, (IMAGE_WIDTH_PIXEL / (image.width / image.height.toFloat())).toInt(), false
            )

//            rotate the sample image by the given angle

            val rotateImage = rotate(sampleImg, angle)

            // The scaled height keeps the aspect ratio: a 4000x3000 photo gives 1000 / 1.333 =
            // 750, so the image is 1000x750 before rotation, and a 90 degree rotation then yields
            // 750x1000.
            val compressToByteArray = compressToByteArray(rotateImage, JPG_QUALITY_LEVEL)

//            if the frontImage is not yet initialized initialize it with the compressed image, the currently taken photo. This is only executed once when taking the first photo

            if (!::frontImage.isInitialized) {

                frontImage = compressToByteArray

//                ask now for the back side of the ID card and enable the controls for taking the next photo

                view?.enableControls(true)

                view?.let {

                    it.showHeader(view!!.context.getString(R.string.add_back_image))

                }

            } else {

//                else initialize the backImage. So when the back image is also initialized, it will be uploaded

                backImage = compressToByteArray

                view?.enableControls(false)

                uploadPhoto(frontImage, backImage)

            }
        }
    }

    /**
     * Both images go in one request, labelled front and back; each callback method forwards to the
     * view when the library reports.
     */
    private fun uploadPhoto(front: ByteArray, back: ByteArray) {

        val listOfImages = listOf(

            IdImage("front", front),

            IdImage("back", back)

        )

        //send front and back image to the server

        with(AuthenticationWrapper.getAuthentication()) {
            uploadDocuments(listOfImages, object : DocumentsCallback {

                override fun onSuccess(resultToken: String) {
                    Logger.i(

                            TAG,

                            "onSuccess from authenticationCallback."

                    )

                    view?.showResults(resultToken)

                }

                override fun onProcessTerminated(uploadTerminationReason: UploadTerminationReason) {

                    // Only this termination reason reaches the view, as an error that cannot be
                    // retried and is handed to the host callback.
                    if (uploadTerminationReason == UploadTerminationReason.NEW_MOBILE_TOKEN_NEEDED){

                        view?.onErrorRepetitionNotPossible(LibraryError.DOCUMENTS_NEW_MOBILE_TOKEN_NEEDED)

                    }

                }

                override fun onUploadProgress(percentage: Int) {

                    view?.showUploadProgress(percentage)

                }


                override fun onError(error: UploadDocumentsError) {

                    // Recoverable errors re-enable the capture button through the view, so a new
                    // tap re-sends the stored images.
                    view?.onErrorRepetitionPossible("$error Try again")

                }

                override fun onConnectionTimeout() {

                    view?.onErrorRepetitionPossible(view!!.context.getString(R.string.error_connection_timeout) + " Try again")

                }
            })
        }

    }

    /**
     * Writes the whole bitmap as JPEG into memory; a lower quality level gives a smaller upload.
     */
    private fun compressToByteArray(bitmap: Bitmap, qualityLevel: Int): ByteArray {

        val byteArrayOutputStream = ByteArrayOutputStream()

        bitmap.compress(

            Bitmap.CompressFormat.JPEG, qualityLevel, byteArrayOutputStream

        )

        return byteArrayOutputStream.toByteArray()


    }

    private fun rotate(bitmap: Bitmap, degrees: Float): Bitmap {

        val matrix = Matrix().apply { postRotate(degrees) }

        // Passing the full bounds together with the matrix produces a new bitmap sized to the
        // rotated content, and filter true smooths the result.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)

    }

}
