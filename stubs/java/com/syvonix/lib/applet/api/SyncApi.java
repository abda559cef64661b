// Stand-in for the mini-app (applet) SDK, which no registry serves: a synchronous applet API: the app names the events it answers and
// returns each answer as a JSON string; errMsg is "<event>:ok" or "<event>:fail <message>".
package com.syvonix.lib.applet.api;

import android.content.Context;

import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SyncApi {

    private final Context context;

    public SyncApi(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract String[] apis();

    public abstract String invoke(String event, JSONObject param);

    public void invoke(String event, JSONObject param, ICallback callback) {
    }

    public JSONObject getSuccessRes(String event) {
        return res(event + ":ok");
    }

    public JSONObject getFailureRes(String event, String msg) {
        return res(event + ":fail " + msg);
    }

    private static JSONObject res(String errMsg) {
        JSONObject res = new JSONObject();
        try {
            res.put("errMsg", errMsg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return res;
    }
}
