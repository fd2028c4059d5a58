/*
 * Captures two photos of an ID card with the back camera and hands each to the presenter, then
 * shows what the presenter reports back. A tap on the capture button disables the controls, takes
 * a picture as a bitmap and passes it, with a correcting angle, to presenter.imageTaken. The
 * presenter then drives the screen through the View methods: header text, control state, upload
 * progress and errors. Final results and errors that cannot be retried go out through the
 * callback, so setCallback must be called before the presenter reports them. The camera is built
 * in onStart and stopped in onStop, so it runs only while the fragment is started.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseFragment
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.error.LibraryError
import com.dalmenia.common_lib.Logger

import io.fotoapparat.Fotoapparat
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView

class PhotoFragment : BaseFragment<PhotoFragmentContract.View, PhotoFragmentContract.Presenter>(), PhotoFragmentContract.View {

    override var presenter: PhotoFragmentContract.Presenter = PhotoFragmentPresenter()

//fragment has to implement callback to display errors

    private lateinit var callback: PhotoFragmentContract.PhotoFragmentCallback

    /**
     * Created anew on every onStart, and holds the camera session that takePicture uses.
     */
    lateinit var fotoapparat: Fotoapparat

    /**
     * Must be called before an upload finishes, because showResults and
     * onErrorRepetitionNotPossible read the lateinit callback and would throw if it were unset.
     */
    fun setCallback(callback: PhotoFragmentContract.PhotoFragmentCallback) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {

        return inflater.inflate(R.layout.fragment_photo, container, false)
    }


    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Button>(R.id.frg_photo_btn_takePicture).setOnClickListener {
            takeSaveAndSendPhoto()
        }

//        start presenting the first image, the front image

        requireView().findViewById<TextView>(R.id.frg_photo_tv_header).text = getString(R.string.add_front_image)

    }

    /**
     * The controls are disabled first so that a second tap cannot start another capture while this
     * one is in progress; the bitmap arrives asynchronously, and a null result re-enables them.
     */
    private fun takeSaveAndSendPhoto() {

        enableControls(false)

        fotoapparat
            .takePicture()
            .toBitmap()
            .whenAvailable { bitmapPhoto ->

                bitmapPhoto?.let {

                    // The negative of the reported rotation is passed so the presenter undoes it;
                    // for example, rotationDegrees 90 becomes an angle of -90.
                    presenter.imageTaken(it.bitmap, -it.rotationDegrees.toFloat())

                } ?: enableControls(true)
            }
    }

    override fun onStart() {

        super.onStart()

        // Built here so that each start gets a fresh instance, paired with the stop in onStop;
        // camera errors are only logged, and CenterCrop fills the view, cropping whatever
        // overflows it.
        fotoapparat = Fotoapparat(requireContext(),
            requireView().findViewById<CameraView>(R.id.frg_photo_cv),

            scaleType = ScaleType.CenterCrop,

            cameraErrorCallback = { cameraException ->
                Logger.e("PhotoFragment", cameraException.message)
            },

            logger = loggers(logcat()),

            lensPosition = back()
        )


        fotoapparat.start()
    }

    override fun onStop() {

        super.onStop()

        fotoapparat.stop()
    }

    override fun enableControls(enable: Boolean) {

        if (enable) {

            requireView().findViewById<ProgressBar>(R.id.frg_photo_progressBar).visibility = android.view.View.INVISIBLE

            requireView().findViewById<Button>(R.id.frg_photo_btn_takePicture).isEnabled = true

        } else {

            requireView().findViewById<ProgressBar>(R.id.frg_photo_progressBar).visibility = android.view.View.VISIBLE

            requireView().findViewById<Button>(R.id.frg_photo_btn_takePicture).isEnabled = false


        }
    }

    override fun showHeader(header: String) {

        requireView().findViewById<TextView>(R.id.frg_photo_tv_header).text = header
    }

    /**
     * The error stays visible in the error text view, and the re-enabled button lets the user tap
     * again, which makes the presenter re-send the images it has stored.
     */
    override fun onErrorRepetitionPossible(errorText: String) {

        enableControls(true)

        requireView().findViewById<TextView>(R.id.frg_photo_tv_error).text = errorText
    }

    /**
     * The result token leaves the screen here, passed to whoever set the callback.
     */
    override fun showResults(result: String) {

        callback.forwardResultToken(result)

    }

    override fun onErrorRepetitionNotPossible(libraryError: LibraryError) {

        callback.displayError(libraryError)

    }

    override fun showUploadProgress(percentage: Int) {


        requireView().findViewById<ProgressBar>(R.id.fragment_photo_progress_bar_for_card_found).progress = percentage

        // The value is shown as a whole percent; for example, 42 becomes "42%".
        requireView().findViewById<TextView>(R.id.fragment_photo_text_view_percentage).text = "$percentage%"
    }
}
