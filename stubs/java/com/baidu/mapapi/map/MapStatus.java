// Stand-in for the Baidu map SDK, which no registry serves: the camera's target and zoom, with the box the view shows.
package com.baidu.mapapi.map;

import android.graphics.Point;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final LatLngBounds bound;

    MapStatus(LatLng target, float zoom, Projection projection) {
        this.target = target;
        this.zoom = zoom;
        this.bound = new LatLngBounds.Builder()
                .include(projection.fromScreenLocation(new Point(projection.width, 0)))
                .include(projection.fromScreenLocation(new Point(0, projection.height)))
                .build();
    }
}
