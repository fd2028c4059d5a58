/*
 * What the start command does for each program before it starts: the stand-ins that program
 * needs on this machine, and the extras it is given by default.
 */
package launch;

import android.content.Intent;

import eidbackend.EidBackendServer;

public final class LaunchSetup {

    private LaunchSetup() {
    }

    static void startStandIns(String app) throws Exception {
        if (app.equals("poker")) PokerStandIns.start();
        if (app.equals("eid")) {
            // The eID backend and the demo's e-service; the demo's address and pin settings point at it.
            EidBackendServer.start(Integer.getInteger("eid.port", 0));
            System.setProperty("zalvenex.eserviceUrl", EidBackendServer.eserviceUrl());
            System.setProperty("zalvenex.certHash", EidBackendServer.certHash());
        }
    }

    static void defaultExtras(String app, Intent intent) {
        if (app.equals("eid")) {
            if (!intent.hasExtra("Config_Path")) intent.putExtra("Config_Path", EidBackendServer.backendUrl());
            if (!intent.hasExtra("KYC_Path")) intent.putExtra("KYC_Path", EidBackendServer.eserviceUrl() + "kyc");
        }
    }

    /** Replaces ${backend} and ${eservice} in a value given on the command line by the stand-in's addresses. */
    static String resolve(String value) {
        if (value.contains("${backend}")) value = value.replace("${backend}", EidBackendServer.backendUrl());
        if (value.contains("${eservice}")) value = value.replace("${eservice}", EidBackendServer.eserviceUrl());
        return value;
    }
}
