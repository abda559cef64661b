// Stand-in for the Baidu map SDK, which no registry serves: the outline of a hole cut out of a Polygon.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class PolygonHoleOptions {
    private final List<LatLng> points = new ArrayList<>();

    public PolygonHoleOptions addPoints(List<LatLng> points) {
        this.points.addAll(points);
        return this;
    }
}
