// Stand-in for the Baidu map SDK, which no registry serves: the options a MapView is built with.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    private boolean zoomControlsEnabled = true;
    private boolean scaleControlEnabled = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        return this;
    }

    public BaiduMapOptions scaleControlEnabled(boolean enabled) {
        scaleControlEnabled = enabled;
        return this;
    }
}
