// Stand-in for the Baidu map SDK, which no registry serves: the dot shape of a dotted Polyline.
package com.baidu.mapapi.map;

public enum PolylineDottedLineType {
    DOTTED_LINE_CIRCLE
}
