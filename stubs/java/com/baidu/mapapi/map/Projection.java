// Stand-in for the Baidu map SDK, which no registry serves: a plain linear projection around the camera target.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;

public final class Projection {
    private final LatLng target;
    private final float zoom;
    final int width;
    final int height;

    Projection(LatLng target, float zoom, int width, int height) {
        this.target = target;
        this.zoom = zoom;
        this.width = width;
        this.height = height;
    }

    /** 256 pixels span the whole 360 degrees at zoom 0, doubling with each level. */
    static double pixelsPerDegree(float zoom) {
        return 256 * Math.pow(2, zoom) / 360;
    }

    public Point toScreenLocation(LatLng point) {
        double k = pixelsPerDegree(zoom);
        return new Point((int) Math.round(width / 2.0 + (point.longitude - target.longitude) * k),
                (int) Math.round(height / 2.0 - (point.latitude - target.latitude) * k));
    }

    public LatLng fromScreenLocation(Point point) {
        double k = pixelsPerDegree(zoom);
        return new LatLng(target.latitude - (point.y - height / 2.0) / k,
                target.longitude + (point.x - width / 2.0) / k);
    }
}
