// Stand-in for the mini-app (applet) SDK, which no registry serves: the client's applet manager and the host's API
// registry. An applet started here opens the SDK's FinAppHomeActivity, which draws no applet; the applet is current
// while its activity lives, and its calls on the host go to the APIs the app registered for their event names.
package com.syvonix.lib.applet.client;

import android.content.Context;
import android.content.Intent;

import com.syvonix.lib.applet.api.BaseApi;
import com.syvonix.lib.applet.api.SyncApi;
import com.syvonix.lib.applet.interfaces.ICallback;
import com.syvonix.lib.applet.main.FinAppHomeActivity;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class FinAppClient {

    public static final AppletApiManager appletApiManager = new AppletApiManager();

    public static final ExtensionApiManager extensionApiManager = new ExtensionApiManager();

    private FinAppClient() {
    }

    /** The APIs the host app answers, by event name. */
    public static final class ExtensionApiManager {
        private final Map<String, BaseApi> apis = new HashMap<>();
        private final Map<String, SyncApi> syncApis = new HashMap<>();

        public synchronized void registerApi(BaseApi api) {
            for (String event : api.apis()) {
                apis.put(event, api);
            }
        }

        public synchronized void registerApi(SyncApi api) {
            for (String event : api.apis()) {
                syncApis.put(event, api);
            }
        }

        /** An applet's asynchronous call; false when the host registered no API for the event. */
        public synchronized boolean callApi(String event, JSONObject param, ICallback callback) {
            BaseApi api = apis.get(event);
            if (api == null) {
                return false;
            }
            api.invoke(event, param, callback);
            return true;
        }

        /** An applet's synchronous call; null when the host registered no API for the event. */
        public synchronized String callSyncApi(String event, JSONObject param) {
            SyncApi api = syncApis.get(event);
            return api == null ? null : api.invoke(event, param);
        }
    }

    public static final class AppletApiManager {
        private FinAppHomeActivity current;

        /** Opens the applet in its own activity, at [path] with [query] when given. */
        public void startApplet(Context context, String appletId, String path, String query) {
            Intent intent = new Intent(context, FinAppHomeActivity.class)
                    .putExtra(FinAppHomeActivity.EXTRA_APPLET_ID, appletId)
                    .putExtra(FinAppHomeActivity.EXTRA_PATH, path)
                    .putExtra(FinAppHomeActivity.EXTRA_QUERY, query);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /** Closes every open applet. */
        public synchronized void finishAllRunningApplets() {
            if (current != null) {
                current.finish();
                current = null;
            }
        }

        public synchronized void setCurrent(FinAppHomeActivity activity, boolean shown) {
            if (shown) {
                current = activity;
            } else if (current == activity) {
                current = null;
            }
        }

        public synchronized String getCurrentAppletId() {
            return current == null ? null : current.getIntent().getStringExtra(FinAppHomeActivity.EXTRA_APPLET_ID);
        }

        public void sendCustomEvent(String appletId, String params) {
        }

        /** An applet's file path resolves under its own folder in the app's files. */
        public String getFinFileAbsolutePath(Context context, String appletId, String path) {
            return new File(new File(new File(context.getFilesDir(), "applet"), appletId), path).getAbsolutePath();
        }
    }
}
