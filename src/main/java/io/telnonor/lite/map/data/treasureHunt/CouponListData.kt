/*
 * Holds one page of CouponData items together with a pageBreak string, and passes both through a
 * Parcel. The list is written inline as a presence flag, a count and then each item's own
 * encoding, followed by pageBreak; createFromParcel reads the same sequence back.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

data class CouponListData(val prizeInfoVoList: List<CouponData>? = null,
                          val pageBreak: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (prizeInfoVoList == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(prizeInfoVoList!!.size)
            // Items get no null marker of their own and are encoded by CouponData's own writer, so
            // the reader below must call CouponData.createFromParcel once per counted item.
            prizeInfoVoList.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(pageBreak)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CouponListData> {
        override fun createFromParcel(parcel: Parcel): CouponListData {
            return CouponListData(
                    prizeInfoVoList = if (parcel.readInt() == 0) null else List(parcel.readInt()) { CouponData.createFromParcel(parcel) },
                    pageBreak = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<CouponListData?> {
            return arrayOfNulls(size)
        }
    }

}
