/*
 * What the start command does for each program before it starts: the stand-ins that program
 * needs on this machine, and the extras it is given by default.
 */
package launch;

import android.content.Intent;

public final class LaunchSetup {

    private LaunchSetup() {
    }

    static void startStandIns(String app) throws Exception {
    }

    static void defaultExtras(String app, Intent intent) {
    }

    /** Replaces the ${...} names of the stand-ins' addresses in a value given on the command line. */
    static String resolve(String value) {
        return value;
    }
}
