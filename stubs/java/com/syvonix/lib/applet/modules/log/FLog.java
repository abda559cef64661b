// Stand-in for the mini-app (applet) SDK, which no registry serves: the SDK's logger, writing to the platform log.
package com.syvonix.lib.applet.modules.log;

import android.util.Log;

public final class FLog {

    private FLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
