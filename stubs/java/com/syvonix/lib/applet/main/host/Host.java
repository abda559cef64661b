// Stand-in for the mini-app (applet) SDK, which no registry serves: the host's callback types.
package com.syvonix.lib.applet.main.host;

import com.syvonix.lib.applet.config.AppConfig;

public final class Host {

    /** Told the applet's config once the host has it. */
    public interface a_2 {
        void a(AppConfig appConfig);
    }

    private Host() {
    }
}
