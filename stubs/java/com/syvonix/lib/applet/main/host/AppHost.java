// Stand-in for the mini-app (applet) SDK, which no registry serves: the host of one applet in its activity. No applet loads here, so the
// config it hands out is an empty one, there is no loading page and the page stack stays empty.
package com.syvonix.lib.applet.main.host;

import com.syvonix.lib.applet.client.FinAppConfig;
import com.syvonix.lib.applet.config.AppConfig;
import com.syvonix.lib.applet.main.FinAppHomeActivity;
import com.syvonix.lib.applet.main.e;
import com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage;

public class AppHost {

    private final FinAppHomeActivity activity;
    private final FinAppConfig finAppConfig = new FinAppConfig();
    private final e pages = new e();
    private AppConfig appConfig;

    public AppHost(FinAppHomeActivity activity) {
        this.activity = activity;
    }

    public FinAppConfig getFinAppConfig() {
        return finAppConfig;
    }

    /** The loading page on show, if any. */
    public IFinAppletLoadingPage x() {
        return null;
    }

    /** The applet's page stack. */
    public e z() {
        return pages;
    }

    /** Hands the applet's config to the callback. */
    public void a(Host.a_2 callback) {
        if (appConfig == null) {
            appConfig = new AppConfig();
        }
        callback.a(appConfig);
    }
}
