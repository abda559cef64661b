// Stand-in for the mini-app (applet) SDK, which no registry serves: an asynchronous applet API: the app names the
// events it answers and answers each through the callback.
package com.syvonix.lib.applet.api;

import android.content.Context;

import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

public abstract class BaseApi {

    private final Context context;

    public BaseApi(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract String[] apis();

    public abstract void invoke(String event, JSONObject param, ICallback callback);
}
