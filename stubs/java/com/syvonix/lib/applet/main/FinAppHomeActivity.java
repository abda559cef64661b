// Stand-in for the mini-app (applet) SDK, which no registry serves: the activity that hosts an applet; it hosts none here.
package com.syvonix.lib.applet.main;

import androidx.appcompat.app.AppCompatActivity;

import com.syvonix.lib.applet.main.host.AppHost;

public class FinAppHomeActivity extends AppCompatActivity {

    private AppHost host;

    /** The host of the applet this activity shows. */
    public AppHost a() {
        if (host == null) {
            host = new AppHost(this);
        }
        return host;
    }
}
