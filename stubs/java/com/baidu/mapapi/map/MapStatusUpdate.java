// Stand-in for the Baidu map SDK, which no registry serves: a camera change, applied by BaiduMap.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {
    LatLng target;
    float zoom = Float.NaN;
    LatLngBounds bounds;
    int left;
    int top;
    int right;
    int bottom;

    MapStatusUpdate() {
    }
}
