// Stand-in for the Baidu map SDK, which no registry serves: one fix, taken from an Android Location.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Parcel;
import android.os.Parcelable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BDLocation implements Parcelable {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    /** No fix could be had. */
    static final int TypeCriteriaException = 62;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private double altitude;
    private float radius;
    private float speed;
    private float direction;
    private long timeStamp;
    private String time;
    private String networkLocationType;
    /**
     * Coordinates are the provider's WGS84 ones, never shifted to GCJ-02, so this stays 0 (not
     * inside the GCJ-02 area) and callers do not shift them back.
     */
    private int locationWhere;

    BDLocation() {
    }

    /** Speed is given in km/h, as the SDK gives it. */
    BDLocation(Location location) {
        locType = LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? TypeGpsLocation : TypeNetWorkLocation;
        latitude = location.getLatitude();
        longitude = location.getLongitude();
        altitude = location.getAltitude();
        radius = location.getAccuracy();
        speed = location.getSpeed() * 3.6f;
        direction = location.getBearing();
        timeStamp = location.getTime();
        time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeStamp));
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public float getSpeed() {
        return speed;
    }

    public float getDirection() {
        return direction;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getTime() {
        return time;
    }

    public String getNetworkLocationType() {
        return networkLocationType;
    }

    public int getLocationWhere() {
        return locationWhere;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(locType);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeDouble(altitude);
        out.writeFloat(radius);
        out.writeFloat(speed);
        out.writeFloat(direction);
        out.writeLong(timeStamp);
        out.writeString(time);
        out.writeString(networkLocationType);
        out.writeInt(locationWhere);
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            BDLocation location = new BDLocation();
            location.locType = in.readInt();
            location.latitude = in.readDouble();
            location.longitude = in.readDouble();
            location.altitude = in.readDouble();
            location.radius = in.readFloat();
            location.speed = in.readFloat();
            location.direction = in.readFloat();
            location.timeStamp = in.readLong();
            location.time = in.readString();
            location.networkLocationType = in.readString();
            location.locationWhere = in.readInt();
            return location;
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
