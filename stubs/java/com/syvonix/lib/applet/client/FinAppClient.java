// Stand-in for the mini-app (applet) SDK, which no registry serves: the client's applet manager. No applet runs
// here, so there is no current applet and custom events have no receiver.
package com.syvonix.lib.applet.client;

import android.content.Context;

import java.io.File;

public final class FinAppClient {

    public static final AppletApiManager appletApiManager = new AppletApiManager();

    private FinAppClient() {
    }

    public static final class AppletApiManager {

        public String getCurrentAppletId() {
            return null;
        }

        public void sendCustomEvent(String appletId, String params) {
        }

        /** An applet's file path resolves under its own folder in the app's files. */
        public String getFinFileAbsolutePath(Context context, String appletId, String path) {
            return new File(new File(new File(context.getFilesDir(), "applet"), appletId), path).getAbsolutePath();
        }
    }
}
