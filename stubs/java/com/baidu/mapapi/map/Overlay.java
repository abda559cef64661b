// Stand-in for the Baidu map SDK, which no registry serves: something added to a BaiduMap, kept in its overlay list.
package com.baidu.mapapi.map;

public abstract class Overlay {
    private static int count;

    /** Unique within the process; markers give it as their id and lines as their name. */
    final String id = "overlay_" + ++count;
    BaiduMap map;
    boolean visible = true;

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
