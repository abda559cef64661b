// Stand-in for the mini-app (applet) SDK, which no registry serves: an applet's config; it is ready as soon as it exists, so each
// initialise callback is told at once.
package com.syvonix.lib.applet.config;

public class AppConfig {

    /** Told the config once it is initialised. */
    public interface c {
        void a(AppConfig config);
    }

    public void addOnInitializeCallback(c callback) {
        callback.a(this);
    }
}
