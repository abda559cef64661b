/*
 * Carries a chosen place's result (a PlaceInfo, an optional bitmap, a URL and a location source
 * string) across Android Parcel boundaries. writeToParcel and the CREATOR below must handle the
 * fields in the same fixed order.
 */
package io.telnonor.lite.map.data.place

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable

data class ChoosePlaceResult(
    val placeInfo: PlaceInfo,
    val bitmap: Bitmap?,
    val url: String,
    val locationSource: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        placeInfo.writeToParcel(dest, flags)
        dest.writeParcelable(bitmap, flags)
        dest.writeString(url)
        dest.writeString(locationSource)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChoosePlaceResult> {
            override fun createFromParcel(parcel: Parcel): ChoosePlaceResult {
                // Reads fields in exactly the order writeToParcel wrote them: place info, then
                // bitmap, then url, then locationSource. Changing either side alone would make
                // later reads pick up the wrong bytes.
                return ChoosePlaceResult(
                    PlaceInfo.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(ChoosePlaceResult::class.java.classLoader),
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<ChoosePlaceResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
