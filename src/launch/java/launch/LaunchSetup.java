/*
 * What the start command does for each program before it starts: the stand-ins that program
 * needs on this machine, and the extras it is given by default.
 *
 * eid: starts the eID backend and e-service stand-in (stubs/eidbackend) on a free local port (the
 * build's test JVM trusts its certificate: trust.args in pom.xml),
 * points the demo's e-service address and certificate pin at it
 * (zalvenex.eserviceUrl, zalvenex.certHash, unless the run names others), and switches the device's NFC on (-Deid.nfc=off leaves
 * it off). The camera stand-ins serve stubs/data/camera-picture.png (camera.picture) and
 * stubs/data/qr-token.png (qr.picture, a QR code of the token QRDEMOTOKEN7). Default extras: Config_Path = the backend's address, KYC_Path = ${eservice}kyc. Values
 * given on the command line may name ${backend} and ${eservice}.
 */
package launch;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NfcAdapter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

import eidbackend.EidBackendServer;

import static org.robolectric.Shadows.shadowOf;

public final class LaunchSetup {

    private LaunchSetup() {
    }

    static void startStandIns(String app) throws Exception {
        if (app.equals("poker")) PokerStandIns.start();
        if (app.equals("eid")) {
            startEid();
        }
    }

    /** The eID stand-ins of the eid start (also used by the eID app's tests). */
    public static void startEid() throws Exception {
        EidBackendServer.start(0);
        if (System.getProperty("zalvenex.eserviceUrl") == null) System.setProperty("zalvenex.eserviceUrl", EidBackendServer.eserviceUrl());
        if (System.getProperty("zalvenex.certHash") == null) System.setProperty("zalvenex.certHash", EidBackendServer.certHash());
        // Retrofit hands its callbacks to the main thread only on Android, which it tells by the VM's
        // name; this host's VM is named so while Retrofit looks (OkHttp keeps its JVM platform).
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, LaunchSetup.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        // The pictures the camera stand-ins serve, unless the run names others.
        if (System.getProperty("camera.picture") == null) System.setProperty("camera.picture", "stubs/data/camera-picture.png");
        if (System.getProperty("qr.picture") == null) System.setProperty("qr.picture", "stubs/data/qr-token.png");
        // The user has allowed the camera (the start command answers no permission dialogs).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowNfcAdapter.setNfcHardwareExists(true);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication());
        shadowOf(adapter).setEnabled(!"off".equals(System.getProperty("eid.nfc")));
    }

    static void defaultExtras(String app, Intent intent) {
        if (app.equals("eid")) {
            if (!intent.hasExtra("Config_Path")) intent.putExtra("Config_Path", EidBackendServer.backendUrl());
            if (!intent.hasExtra("KYC_Path")) intent.putExtra("KYC_Path", resolve("${eservice}kyc"));
        }
    }

    /** Replaces the ${...} names of the stand-ins' addresses in a value given on the command line. */
    static String resolve(String value) {
        if (value.contains("${backend}")) value = value.replace("${backend}", EidBackendServer.backendUrl());
        if (value.contains("${eservice}")) value = value.replace("${eservice}", EidBackendServer.eserviceUrl());
        return value;
    }
}
