// Stand-in for the mini-app (applet) SDK, which no registry serves: the SDK's main-thread handler.
package com.syvonix.lib.applet.utils;

import android.os.Handler;
import android.os.Looper;

public final class b1 {

    private static Handler handler;

    private b1() {
    }

    public static synchronized Handler a() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }
}
