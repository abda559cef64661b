// Stand-in for the Baidu map SDK, which no registry serves: how a LocationClient locates; scanSpan and onceLocation are acted on.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    public enum FirstLocType {
        SPEED_IN_FIRST_LOC
    }

    /** Below 1000 ms the client locates once per start, as the SDK does. */
    int scanSpan;
    boolean onceLocation;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;
    private FirstLocType firstLocType;
    private String coorType;
    private int timeOut;
    private boolean openGnss;
    private boolean needAltitude;
    private boolean needDeviceDirect;
    private boolean ignoreKillProcess;
    private boolean enableSimulateGnss;

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }

    public FirstLocType getFirstLocType() {
        return firstLocType;
    }

    public void setFirstLocType(FirstLocType type) {
        firstLocType = type;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public void setOpenGnss(boolean open) {
        openGnss = open;
    }

    public void setIsNeedAltitude(boolean need) {
        needAltitude = need;
    }

    public void setNeedDeviceDirect(boolean need) {
        needDeviceDirect = need;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        ignoreKillProcess = ignore;
    }

    public void setEnableSimulateGnss(boolean enable) {
        enableSimulateGnss = enable;
    }
}
