// Stand-in for the Baidu map SDK, which no registry serves: a bitmap pinned to a position on the map.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    int yOffset;
    int priority;

    Marker() {
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setYOffset(int yOffset) {
        this.yOffset = yOffset;
    }

    /** The icon stands with its bottom centre on the position, raised by yOffset pixels. */
    boolean hit(Projection projection, float x, float y) {
        if (position == null || icon == null) {
            return false;
        }
        Point p = projection.toScreenLocation(position);
        float bottom = p.y - yOffset;
        return Math.abs(x - p.x) <= icon.bitmap.getWidth() / 2f
                && y <= bottom && y >= bottom - icon.bitmap.getHeight();
    }
}
