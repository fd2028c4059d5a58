/*
 * Asks for camera permission on start and returns a scanned mobile token to its caller as an
 * activity result. A scan result passes through barcodeCallback onto the UI thread, which stops
 * scanning and calls forwardMobileToken. The presenter also calls that method, which stores the
 * token under ARG_MOBILE_TOKEN, sets RESULT_OK and finishes. Scanning is stopped in onPause and
 * restarted in onResume to follow the screen's visibility.
 */
package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.ui.authentication.qr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.R
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.BaseActivity
import com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo.base.context
import com.dalmenia.common_lib.Logger
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.DecoratedBarcodeView

class QrActivity : BaseActivity<QrActivityContract.View, QrActivityContract.Presenter>(),
    QrActivityContract.View,
    ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Replaced wholesale through its setter.
     */
    override var presenter: QrActivityContract.Presenter = QrActivityPresenter()

    companion object {
        internal val TAG: String = QrActivity::class.java.simpleName
        const val ARG_MOBILE_TOKEN = "qr-mobile-token"
        private const val CAMERA_PERMISSION_REQUEST_CODE = 100
        const val QR_ACTIVITY_REQUEST_CODE = 1234
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr)
        checkPermission()
        initQrScanner()
    }

    /**
     * Requests only when the permission is currently denied. The answer arrives later in
     * onRequestPermissionsResult, while onCreate goes straight on to initQrScanner.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                context!!,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_DENIED
        ) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.CAMERA),
                CAMERA_PERMISSION_REQUEST_CODE
            )
        }
    }

    /**
     * A null token still yields RESULT_OK, but the intent carries no extras. Callers must
     * therefore check for a missing ARG_MOBILE_TOKEN extra rather than rely on the result code.
     */
    override fun forwardMobileToken(mobileTokenString: String?) {
        val returnIntent = Intent()
        mobileTokenString?.let {
            returnIntent.putExtras(buildBundle(mobileTokenString))
        }
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun buildBundle(mobileTokenString: String): Bundle {
        val bundle = Bundle()
        bundle.putString(ARG_MOBILE_TOKEN, mobileTokenString)
        return bundle
    }

    private lateinit var barcodeScanner: DecoratedBarcodeView

    private val barcodeCallback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {
            Logger.i(TAG, "obtained barCode " + result)

            // runOnUiThread runs the block at once when already on the UI thread and otherwise
            // posts it there. Stopping comes before forwarding because forwarding finishes the
            // activity.
            this@QrActivity.runOnUiThread(object : Runnable {
                override fun run() {
                    stopQrScanner()
                    forwardMobileToken(result.getText())
                }
            })
        }

        override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
        }
    }

    override fun stopQrScanner() {
        barcodeScanner.pause()
    }

    override fun restartQrScanner() {
        barcodeScanner.resume()
    }

    override fun onPause() {
        super.onPause()

        stopQrScanner()
    }

    override fun onResume() {
        super.onResume()

        restartQrScanner()
    }

    private fun initQrScanner() {
        barcodeScanner = findViewById(R.id.activity_qr_barcode_scanner)
        barcodeScanner.decodeSingle(barcodeCallback)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // A refusal ends the screen through forwardMobileToken(null), which gives RESULT_OK with
        // no token extra; a grant only logs.
        if (requestCode == CAMERA_PERMISSION_REQUEST_CODE && grantResults.isNotEmpty()) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                forwardMobileToken(null)
            } else {
                Logger.d(TAG, "permission granted")
            }
        }
    }
}
