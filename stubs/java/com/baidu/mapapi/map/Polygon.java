// Stand-in for the Baidu map SDK, which no registry serves: a filled outline, with holes, on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import java.util.List;

public final class Polygon extends Overlay {
    List<LatLng> points;
    List<PolygonHoleOptions> holes;
    Stroke stroke;
    int fillColor;

    Polygon() {
    }

    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke stroke) {
        this.stroke = stroke;
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
    }
}
