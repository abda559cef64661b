// Stand-in for the mini-app (applet) SDK, which no registry serves: the SDK's settings; the UI settings are unset.
package com.syvonix.lib.applet.client;

public class FinAppConfig {

    public static class FloatWindowConfig {
        public boolean floatMode;

        public boolean getFloatMode() {
            return floatMode;
        }
    }

    public static class UIConfig {
        private FloatWindowConfig floatWindowConfig;

        public FloatWindowConfig getFloatWindowConfig() {
            return floatWindowConfig;
        }
    }

    private UIConfig uiConfig;

    public UIConfig getUiConfig() {
        return uiConfig;
    }
}
