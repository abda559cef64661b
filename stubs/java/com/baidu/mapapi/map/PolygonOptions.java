// Stand-in for the Baidu map SDK, which no registry serves: the options a Polygon is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private final List<PolygonHoleOptions> holes = new ArrayList<>();
    private Stroke stroke;
    private int fillColor;

    public PolygonOptions points(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        return this;
    }

    public PolygonOptions stroke(Stroke stroke) {
        this.stroke = stroke;
        return this;
    }

    public PolygonOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    public PolygonOptions addHoleOption(PolygonHoleOptions hole) {
        holes.add(hole);
        return this;
    }

    @Override
    Overlay create() {
        Polygon polygon = new Polygon();
        polygon.points = points;
        polygon.holes = new ArrayList<>(holes);
        polygon.stroke = stroke;
        polygon.fillColor = fillColor;
        return polygon;
    }
}
