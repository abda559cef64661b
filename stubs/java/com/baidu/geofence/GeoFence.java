// Stand-in for the Baidu map SDK, which no registry serves: a circular fence, its side of the last fix, and that fix.
package com.baidu.geofence;

import android.os.Parcel;
import android.os.Parcelable;
import com.baidu.location.BDLocation;

public class GeoFence implements Parcelable {
    final String customId;
    final double latitude;
    final double longitude;
    /** Metres. */
    final float radius;
    /** 0 until the first fix, then GeoFenceClient's STATUS_IN or STATUS_OUT. */
    int status;
    BDLocation currentLocation;

    GeoFence(String customId, double latitude, double longitude, float radius) {
        this.customId = customId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public BDLocation getCurrentLocation() {
        return currentLocation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(customId);
        out.writeDouble(latitude);
        out.writeDouble(longitude);
        out.writeFloat(radius);
        out.writeInt(status);
        out.writeTypedObject(currentLocation, flags);
    }

    public static final Creator<GeoFence> CREATOR = new Creator<GeoFence>() {
        @Override
        public GeoFence createFromParcel(Parcel in) {
            GeoFence fence = new GeoFence(in.readString(), in.readDouble(), in.readDouble(), in.readFloat());
            fence.status = in.readInt();
            fence.currentLocation = in.readTypedObject(BDLocation.CREATOR);
            return fence;
        }

        @Override
        public GeoFence[] newArray(int size) {
            return new GeoFence[size];
        }
    };
}
