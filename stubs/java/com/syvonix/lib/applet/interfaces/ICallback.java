// Stand-in for the mini-app (applet) SDK, which no registry serves: the result callback of an applet API call.
package com.syvonix.lib.applet.interfaces;

import org.json.JSONObject;

public interface ICallback {
    void onSuccess(JSONObject result);

    void onFail();
}
