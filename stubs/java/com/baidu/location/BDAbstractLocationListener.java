// Stand-in for the Baidu map SDK, which no registry serves: receives the fixes a LocationClient delivers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
