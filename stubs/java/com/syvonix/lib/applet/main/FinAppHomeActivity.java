// Stand-in for the mini-app (applet) SDK, which no registry serves: the activity that hosts an applet. It draws
// none; the applet it was started for is the client's current one while it lives.
package com.syvonix.lib.applet.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syvonix.lib.applet.client.FinAppClient;
import com.syvonix.lib.applet.main.host.AppHost;

public class FinAppHomeActivity extends AppCompatActivity {

    public static final String EXTRA_APPLET_ID = "applet_id";
    public static final String EXTRA_PATH = "applet_path";
    public static final String EXTRA_QUERY = "applet_query";

    private AppHost host;

    /** The host of the applet this activity shows. */
    public AppHost a() {
        if (host == null) {
            host = new AppHost(this);
        }
        return host;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FinAppClient.appletApiManager.setCurrent(this, true);
    }

    @Override
    protected void onDestroy() {
        FinAppClient.appletApiManager.setCurrent(this, false);
        super.onDestroy();
    }
}
