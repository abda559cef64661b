/*
 * Wraps one optional friend record as a Parcelable, writing a 0/1 presence flag before that
 * friend's own fields.
 */
package io.telnonor.lite.appwidget

import android.os.Parcel
import android.os.Parcelable

data class AppWidgetNowData(
    val friend: AppWidgetNowFriend? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (friend == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            friend.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppWidgetNowData> {
        override fun createFromParcel(parcel: Parcel): AppWidgetNowData {
            // A flag of 0 yields a null friend without reading further. Any other value hands the
            // rest of the parcel to AppWidgetNowFriend.createFromParcel.
            return AppWidgetNowData(
                if (parcel.readInt() == 0) null else AppWidgetNowFriend.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AppWidgetNowData?> {
            return arrayOfNulls(size)
        }
    }
}
