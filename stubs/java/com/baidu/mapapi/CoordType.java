// Stand-in for the Baidu map SDK, which no registry serves: the coordinate system the map takes and returns.
package com.baidu.mapapi;

public enum CoordType {
    GCJ02
}
