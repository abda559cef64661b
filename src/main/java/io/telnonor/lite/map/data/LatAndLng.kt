/*
 * A mutable latitude and longitude pair with value equality, parcelled as two doubles.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

data class LatAndLng(
    var lat: Double, var lng: Double
) : Parcelable {

    /**
     * Hash and equality both use only lat and lng; since both are var, a point changed after being
     * added to a hash-based collection will hash differently.
     */
    override fun hashCode(): Int {
        return Objects.hash(lat, lng)
    }

    override fun equals(other: Any?): Boolean {
        if (other is LatAndLng) {
            return lat == other.lat && lng == other.lng
        }
        return false
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeDouble(lat)
            writeDouble(lng)
        }
    }

    companion object CREATOR : Parcelable.Creator<LatAndLng> {
        override fun createFromParcel(parcel: Parcel): LatAndLng {
            // Reads lat then lng, matching the write order in writeToParcel.
            return LatAndLng(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<LatAndLng?> {
            return arrayOfNulls(size)
        }
    }
}
