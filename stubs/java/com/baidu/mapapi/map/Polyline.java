// Stand-in for the Baidu map SDK, which no registry serves: a line through points on the map.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class Polyline extends Overlay {
    /** The smallest band, in pixels, that a tap on a thin line may land in. */
    private static final int MIN_TOUCH_WIDTH = 24;

    List<LatLng> points;
    int width;
    int color;
    boolean clickable;

    Polyline() {
    }

    /** Lines are named by their overlay id. */
    public String getName() {
        return id;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
    }

    /** True when (x, y) lies within half the touch band of one of the line's segments. */
    boolean hit(Projection projection, float x, float y) {
        float half = Math.max(width, MIN_TOUCH_WIDTH) / 2f;
        for (int i = 1; i < points.size(); i++) {
            Point a = projection.toScreenLocation(points.get(i - 1));
            Point b = projection.toScreenLocation(points.get(i));
            double dx = b.x - a.x;
            double dy = b.y - a.y;
            double len2 = dx * dx + dy * dy;
            double t = len2 == 0 ? 0 : Math.max(0, Math.min(1, ((x - a.x) * dx + (y - a.y) * dy) / len2));
            if (Math.hypot(x - (a.x + t * dx), y - (a.y + t * dy)) <= half) {
                return true;
            }
        }
        return false;
    }
}
