/*
 * The devices the poker client needs on this machine when the start command runs it: the
 * Android Keystore (a stand-in provider) and a fingerprint sensor (Robolectric's) with one
 * enrolled finger. Which finger the user puts on the sensor while a fingerprint dialog waits is
 * named by -Dpoker.finger: "enrolled" (recognised), "unknown" (not recognised) or unset (no
 * finger). The sensor is read every 300 ms of the run. The web pages the app opens by its config's
 * addresses are served by the page stand-in (stubs/webpages, pages in stubs/data/web) on a free
 * port, unless the run names another address with -Dpoker.webBase.
 */
package launch;

import android.hardware.fingerprint.FingerprintManager;
import android.os.Handler;
import android.os.Looper;

import androidkeystore.AndroidKeyStoreStandIn;
import webpages.WebPageServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.nio.file.Path;

final class PokerStandIns {

    private PokerStandIns() {
    }

    static void start() throws IOException {
        AndroidKeyStoreStandIn.install();
        if (System.getProperty("poker.webBase") == null) System.setProperty("poker.webBase", WebPageServer.start(Path.of("stubs/data/web"), 0));
        final ShadowFingerprintManager sensor = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        sensor.setIsHardwareDetected(true);
        sensor.setDefaultFingerprints(1);

        final String finger = System.getProperty("poker.finger", "");
        if (finger.isEmpty()) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        main.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (finger.equals("enrolled")) {
                        sensor.authenticationSucceeds();
                        // A recognised finger ends the request, as on a device (Robolectric's sensor keeps it).
                        ReflectionHelpers.setStaticField(ShadowFingerprintManager.class, "pendingCallback", null);
                    } else {
                        sensor.authenticationFails();
                    }
                } catch (IllegalStateException noDialogWaiting) {
                    // nothing listens on the sensor right now
                }
                main.postDelayed(this, 300);
            }
        }, 300);
    }
}
