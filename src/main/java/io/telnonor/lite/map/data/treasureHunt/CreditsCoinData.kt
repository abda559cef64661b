/*
 * Pairs a numeric id with a coin number string and passes them through a Parcel, writing the id
 * before coinNo; createFromParcel reads them back in that same order.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

data class CreditsCoinData(
        val id: Long,
        val coinNo: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(coinNo)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CreditsCoinData> {
        override fun createFromParcel(parcel: Parcel): CreditsCoinData {
            return CreditsCoinData(
                    id = parcel.readLong(),
                    coinNo = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<CreditsCoinData?> {
            return arrayOfNulls(size)
        }
    }
}
