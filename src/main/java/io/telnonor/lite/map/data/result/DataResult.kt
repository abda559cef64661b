/*
 * Wraps an optional coupon and moves it across Android parcels by writing a presence marker before
 * the coupon's own fields, which createFromParcel reads back in the same order.
 */
package io.telnonor.lite.map.data.result

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.treasureHunt.CouponData

data class DataResult(
    val prizeInfoVo: CouponData? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Presence flag followed by the coupon's own parcel data
        if (prizeInfoVo == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            prizeInfoVo.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataResult> {
        override fun createFromParcel(parcel: Parcel): DataResult {
            // A 0 marker yields null, and any other value hands the remaining parcel data to
            // CouponData's creator.
            return DataResult(
                if (parcel.readInt() == 0) null else CouponData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<DataResult?> {
            return arrayOfNulls(size)
        }
    }


}
