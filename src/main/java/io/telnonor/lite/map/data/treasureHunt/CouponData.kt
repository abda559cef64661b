/*
 * Holds one prize or coupon record whose fields are all nullable, and exposes non-null views of
 * them that fall back to an empty string or 0. It can be passed through an Android Parcel:
 * writeToParcel and createFromParcel must read and write the fields in the same order. Strings are
 * written directly, while each nullable Int or Long is written as a 0/1 presence flag followed by
 * its value only when present, so any change to field order or encoding on one side must be made
 * on the other too.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable
import com.blankj.utilcode.util.TimeUtils

data class CouponData(val prizeTitle: String? = null,
                      val prizeUrl: String? = null,
                      val jumpPage: String? = null,
                      val jumpType: Int? = null,
                      val button: String? = null,
                      val description: String? = null,
                      val notice: Int? = null,
                      var catchCode: Int? = null,
                      val couponCode: String? = null,
                      val prizeType: Int? = null,
                      val receivedTime: Long? = null
) : Parcelable {

    val titleValue: String
        get() = prizeTitle.orEmpty()


    val descriptionValue: String
        get() = description.orEmpty()

    val buttonValue: String
        get() = button.orEmpty()

    val urlValue: String
        get() = prizeUrl.orEmpty()

    val jumpPageValue: String
        get() = jumpPage.orEmpty()

    /**
     * catchCode is the only var field, so this value can change after construction; a null
     * catchCode reads as 0.
     */
    val catchCodeValue: Int
        get() = catchCode ?: 0

    val jumpType_2: Int
        get() = jumpType ?: 0

    /**
     * True only when receivedTime falls on today's date as judged by TimeUtils; a null time
     * becomes 0L, the epoch, so it reads as false.
     */
    val isEnabled: Boolean
        get() = TimeUtils.isToday(receivedTime ?: 0L)

    /**
     * prizeType 0 gives the coupon code; any other value, including null, gives the jump page,
     * e.g. prizeType 1 with jumpPage "a" returns "a".
     */
    fun rewardText(): String {
        return if (prizeType == 0) couponCode.orEmpty() else jumpPageValue
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(prizeTitle)
        parcel.writeString(prizeUrl)
        parcel.writeString(jumpPage)
        // Flag 0 means null and no value follows; otherwise the flag is 1 and then the value, e.g.
        // jumpType 3 writes 1 and then 3.
        if (jumpType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(jumpType)
        }
        parcel.writeString(button)
        parcel.writeString(description)
        if (notice == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(notice)
        }
        if (catchCode == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // catchCode is a mutable property, so the compiler cannot smart-cast it after the null
            // check above; the assertion stands in for that cast.
            parcel.writeInt(catchCode!!)
        }
        parcel.writeString(couponCode)
        if (prizeType == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(prizeType)
        }
        if (receivedTime == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // This value is written with writeLong, so the reader must use readLong here, not
            // readInt.
            parcel.writeLong(receivedTime)
        }
    }

    companion object CREATOR : Parcelable.Creator<CouponData> {

        override fun createFromParcel(parcel: Parcel): CouponData {
            // Named arguments are evaluated in the order written, so the Parcel is read in the
            // order of writeToParcel; each flag is read first, and the value is read only when the
            // flag is non-zero.
            return CouponData(
                    prizeTitle = parcel.readString(),
                    prizeUrl = parcel.readString(),
                    jumpPage = parcel.readString(),
                    jumpType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    button = parcel.readString(),
                    description = parcel.readString(),
                    notice = if (parcel.readInt() == 0) null else parcel.readInt(),
                    catchCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                    couponCode = parcel.readString(),
                    prizeType = if (parcel.readInt() == 0) null else parcel.readInt(),
                    receivedTime = if (parcel.readInt() == 0) null else parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<CouponData?> {
            return arrayOfNulls(size)
        }
    }
}
