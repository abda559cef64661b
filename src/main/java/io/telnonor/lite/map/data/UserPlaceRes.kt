package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.utils.PlaceUtil
import java.io.Serializable

data class UserPlaceRes(
    val name: String? = "",
    val icon: String? = "",
    val actionName: Map<String, String>? = null,
    val actionIcon: String? = "",
    val discoloration: Boolean? = false,
    val placeId: Long = 0L
) : Parcelable, Serializable {
    // discoloration is not parceled and falls back to its default
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        PlaceUtil.buildMap(parcel),
        parcel.readString(),
        placeId = parcel.readLong()
    )

    /**
     * Write order must match the Parcel constructor's read order: name, icon, actionName,
     * actionIcon, placeId. Reordering either side shifts every later field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(icon)
        PlaceUtil.writeMap(parcel, actionName)
        parcel.writeString(actionIcon)
        parcel.writeLong(placeId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this Creator by the name CREATOR when rebuilding the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<UserPlaceRes> {
        override fun createFromParcel(parcel: Parcel): UserPlaceRes {
            return UserPlaceRes(parcel)
        }

        override fun newArray(size: Int): Array<UserPlaceRes?> {
            return arrayOfNulls(size)
        }
    }
}
