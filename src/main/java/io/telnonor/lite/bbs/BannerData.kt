/*
 * Holds one banner's id, jump settings, weight, link and position, and passes it between
 * components as a Parcelable. The nullable fields get non-null getters, and writeToParcel and the
 * CREATOR must write and read the fields in exactly the same order, or every later field is
 * misread.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class BannerData(
    val id: Long,
    val jumpType: Int = 0,
    val weight: Int? = 0,
    val url: String? = "",
    val jumpPage: String? = "",
    val position: Int? = 0,
    @Transient var isSendAnalyze: Boolean = false
) : Parcelable {

    /**
     * A missing weight reads as Int.MAX_VALUE, the largest Int, not as 0 like the constructor
     * default.
     */
    val weightValue: Int
        get() = weight ?: Int.MAX_VALUE
    val jumpPageValue: String
        get() = jumpPage ?: ""
    val positionValue: Int
        get() = position ?: 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerData> =
            object : Parcelable.Creator<BannerData> {
                override fun createFromParcel(source: Parcel): BannerData {
                    // Reads fields in the order writeToParcel wrote them; for weight and position
                    // a leading 0 flag means null, otherwise the value follows.
                    return BannerData(
                        source.readLong(),
                        source.readInt(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readString(),
                        source.readString(),
                        if (source.readInt() == 0) null else source.readInt(),
                        source.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<BannerData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(jumpType)
        // Nullable Ints are written as a presence flag followed by the value: weight 7 writes 1
        // then 7, while a null weight writes only 0.
        if (weight == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }
        dest.writeString(url)
        dest.writeString(jumpPage)
        if (position == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(position)
        }
        // Although it is marked @Transient, isSendAnalyze is still carried through the parcel, as
        // 1 for true and 0 for false.
        dest.writeInt((if (isSendAnalyze) 1 else 0))
    }
}
