package com.dalmenia.betdroid_lib.authadalib.de.zalvenex.demo

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import eidbackend.EidBackendServer
import launch.Launch
import launch.LaunchSetup
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.PrintStream
import java.net.URL
import javax.imageio.ImageIO

/**
 * Runs the eID app as the start command does (launch.Launch: the launcher activity with the
 * backend stand-in, then the steps) and hands back what it printed after each step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
abstract class EidAppRun {

    /**
     * [card]: settings that differ from stubs/data/eid-card.properties (a new card each run);
     * [eservice] false: the demo's e-service can't be reached, so the start screen stays.
     * Returns the printed block of each screen: the start (with the e-service: once the session
     * arrived) first, then one per step.
     */
    protected fun run(steps: String, card: String = "", eservice: Boolean = true): List<String> {
        startStandIns(card.replace(";", "\n"))
        if (!eservice) System.setProperty("zalvenex.eserviceUrl", "https://127.0.0.1:9/eservice/v3/")
        // With the e-service, the session and the certificate first arrive (a second at most).
        System.setProperty("launch.steps", if (eservice) "wait:1000;$steps" else steps)
        val printed = ByteArrayOutputStream()
        val out = System.out
        System.setOut(PrintStream(printed, true))
        try {
            Launch().run()
        } finally {
            System.setOut(out)
            print(printed)
        }
        return printed.toString().split("\n=== after [").drop(if (eservice) 2 else 1)
    }

    /**
     * The stand-ins with the settings in stubs/data (another test may have left the backend with
     * settings of its own) and a new card that differs from them by [card].
     */
    protected fun startStandIns(card: String = "") {
        if (System.getProperty("eid.backend.settings") != null) {
            System.clearProperty("eid.backend.settings")
            EidBackendServer.stop()
        }
        LaunchSetup.startEid()
        val cardFile = File.createTempFile("eid-card", ".properties")
        cardFile.writeText(File("stubs/data/eid-card.properties").readText() + "\n" + card)
        System.setProperty("eid.card.settings", cardFile.path)
        System.setProperty("zalvenex.eserviceUrl", EidBackendServer.eserviceUrl())
        System.setProperty("zalvenex.certHash", EidBackendServer.certHash())
    }

    /** A new demo session's mobile token, as the e-service hands it out. */
    protected fun newMobileToken(): String {
        startStandIns()
        val body = URL(EidBackendServer.eserviceUrl() + "api/ident/init").readText()
        return JSONObject(body).getString("mobileToken")
    }

    /** A picture of the QR code of [text], for the QR scanner's camera stand-in. */
    protected fun qrPicture(text: String): String {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val image = BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until 240) for (y in 0 until 240) image.setRGB(x, y, if (matrix.get(x, y)) 0 else 0xffffff)
        val file = File.createTempFile("qr-token", ".png")
        ImageIO.write(image, "png", file)
        return file.path
    }
}
