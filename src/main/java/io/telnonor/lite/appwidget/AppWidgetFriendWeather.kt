/*
 * Carries a friend's temperature, icon name and time-zone offset as a Parcelable. Each nullable
 * number is written as a presence flag and then its value, while the icon string is written
 * directly. createFromParcel reads the fields in that same order.
 */
package io.telnonor.lite.appwidget

import android.os.Parcel
import android.os.Parcelable

data class AppWidgetFriendWeather(
    val temp: Double? = 0.0,
    val icon: String? = "",
    val timezoneDiff: Long? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null temp writes only the int 0, so the reader returns null and moves on to the icon
        // string without reading a double.
        if (temp == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeDouble(temp)
        }
        parcel.writeString(icon)
        if (timezoneDiff == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeLong(timezoneDiff)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppWidgetFriendWeather> {
        override fun createFromParcel(parcel: Parcel): AppWidgetFriendWeather =
            AppWidgetFriendWeather(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readLong()
            )

        override fun newArray(size: Int): Array<AppWidgetFriendWeather?> = arrayOfNulls(size)
    }

}
