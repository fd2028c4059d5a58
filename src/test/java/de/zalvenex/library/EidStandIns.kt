/*
 * Sets up the stand-ins the library's jobs run against: the backend stand-in with its settings file
 * changed as a test needs, a fresh virtual card, an activity with NFC on, the trust store of the
 * stand-in's certificate, and waiting on the main looper where the library's callbacks arrive.
 */
package de.zalvenex.library

import android.app.Activity
import android.content.pm.PackageManager
import android.nfc.NfcAdapter
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import de.zalvenex.library.api.ZalvenexAuthenticationLibraryConfig
import eidbackend.EidBackendServer
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNfcAdapter
import java.io.File
import java.net.URL
import java.util.Properties
import javax.net.ssl.HttpsURLConnection

object EidStandIns {

    private var backendSettings: Map<String, String>? = null

    init {
        System.setProperty("javax.net.ssl.trustStore", "stubs/data/eid-server.p12")
        System.setProperty("javax.net.ssl.trustStorePassword", "eid-stub")
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
    }

    /**
     * Runs the backend stand-in with stubs/data/eid-backend.properties changed by settings
     * (restarted when they differ from the running one's).
     */
    fun backend(settings: Map<String, String> = emptyMap()) {
        if (backendSettings != settings) {
            EidBackendServer.stop()
            System.setProperty("eid.backend.settings", copyOf("stubs/data/eid-backend.properties", settings))
            EidBackendServer.start(0)
            backendSettings = settings
        }
    }

    /**
     * A new virtual card: stubs/data/eid-card.properties changed by settings.
     */
    fun card(settings: Map<String, String> = emptyMap()) {
        System.setProperty("eid.card.settings", copyOf("stubs/data/eid-card.properties", settings))
    }

    fun config(activity: Activity, certHash: String = EidBackendServer.certHash()): ZalvenexAuthenticationLibraryConfig =
        ZalvenexAuthenticationLibraryConfig.newInstance(URL(EidBackendServer.backendUrl()), certHash, activity)

    /**
     * A new e-service session's mobile token (GET api/ident/init).
     */
    fun mobileToken(accessType: String? = null): String {
        val url = URL(EidBackendServer.eserviceUrl() + "api/ident/init" + (accessType?.let { "?accessType=$it" } ?: ""))
        val connection = url.openConnection() as HttpsURLConnection
        return JSONObject(connection.inputStream.reader().readText()).getString("mobileToken")
    }

    fun activityWithNfc(): FragmentActivity {
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        shadowOf(activity.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(activity)).setEnabled(true)
        return activity
    }

    /**
     * Runs the main looper until condition holds (at most timeoutMs).
     */
    fun await(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "Timed out waiting" }
            Thread.sleep(20)
        }
    }

    private fun copyOf(path: String, settings: Map<String, String>): String {
        val properties = Properties()
        File(path).inputStream().use { properties.load(it) }
        settings.forEach { (key, value) -> properties.setProperty(key, value) }
        val copy = File.createTempFile("eid-", ".properties", File("target").apply { mkdirs() })
        copy.deleteOnExit()
        copy.outputStream().use { properties.store(it, null) }
        return copy.path
    }
}
