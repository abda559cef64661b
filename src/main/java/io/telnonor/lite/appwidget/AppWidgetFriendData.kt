/*
 * Holds one friend's widget data as a Parcelable, with nullable fields and getters that turn null
 * into a default. writeToParcel and createFromParcel follow one fixed field order. Each nullable
 * Int, Double, Boolean or nested object is preceded by a 0/1 presence flag, while strings go
 * straight through writeString/readString with no separate flag. Booleans travel as the ints 1 or
 * 0. Any added, removed or reordered field must change identically in both methods, or every later
 * read is shifted.
 */
package io.telnonor.lite.appwidget

import android.os.Parcel
import android.os.Parcelable

data class AppWidgetFriendData(
    val dataType: Int,
    val userId: Long,
    val nickName: String? = "",
    val remark: String? = "",
    val avatar: String? = "",
    val battery: Int? = 0,
    val longitude: Double? = 0.0,
    val latitude: Double? = 0.0,
    val address: String? = "",
    val fuzzied: Boolean? = false,
    val freezed: Boolean? = false,
    val allowed: Boolean? = true,
    val icon: String? = "",
    val weather: AppWidgetFriendWeather? = null,
    val pgEmotion: AppWidgetNowEmotion? = null,
    var checked: Boolean = false,
    var notShared: Boolean? = false,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppWidgetFriendData> =
            object : Parcelable.Creator<AppWidgetFriendData> {
                override fun createFromParcel(parcel: Parcel): AppWidgetFriendData {
                    // Arguments are read strictly in writeToParcel order. Each `readInt() == 0`
                    // check consumes a presence flag and reads the value only when the flag is
                    // nonzero. For example, freezed = true was written as 1,1 and reads back as
                    // true, while a null freezed was written as a single 0. checked has no flag,
                    // so it reads as one int.
                    return AppWidgetFriendData(
                        parcel.readInt(),
                        parcel.readLong(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        if (parcel.readInt() == 0) null else parcel.readDouble(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else AppWidgetFriendWeather.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else AppWidgetNowEmotion.CREATOR.createFromParcel(
                            parcel
                        ),
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<AppWidgetFriendData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    fun getAddressValue(): String {
        return address ?: ""
    }

    /**
     * A null allowed counts as true, unlike freezed, fuzzied and notShared, which fall back to
     * false.
     */
    fun getAllowedPermission(): Boolean {
        return allowed ?: true
    }

    fun getFreezedStatus(): Boolean {
        return freezed ?: false
    }

    fun getFuzziedStatus(): Boolean {
        return fuzzied ?: false
    }

    fun getNotSharedValue(): Boolean {
        return notShared ?: false
    }

    /**
     * Only a dataType of exactly 2 returns true.
     */
    fun isDataTypeNow(): Boolean {
        return dataType == 2
    }

    /**
     * Null and blank values both become "". For example, an icon of "  " returns "".
     */
    fun getIconUrl(): String {
        return icon.takeIf { it?.isNotBlank() == true } ?: ""
    }

    fun getAvatarUrl(): String {
        return avatar.takeIf { it?.isNotBlank() == true } ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(dataType)
        parcel.writeLong(userId)
        parcel.writeString(nickName)
        parcel.writeString(remark)
        parcel.writeString(avatar)
        // A null battery writes just a 0 flag. Otherwise it writes 1 and then the value.
        if (battery == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(battery)
        }
        if (longitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(longitude)
        }
        if (latitude == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(latitude)
        }
        parcel.writeString(address)
        if (fuzzied == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // A Boolean is stored as an int after its flag, so true becomes 1,1, false becomes
            // 1,0, and null becomes 0.
            parcel.writeInt(if (fuzzied) 1 else 0)
        }
        if (freezed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (freezed) 1 else 0)
        }
        if (allowed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (allowed) 1 else 0)
        }
        parcel.writeString(icon)
        // A nested object's fields are written inline after the flag, in its own writeToParcel
        // order.
        if (weather == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            weather.writeToParcel(parcel, flags)
        }
        if (pgEmotion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            pgEmotion.writeToParcel(parcel, flags)
        }
        // checked is non-null, so it gets no presence flag, and the reader consumes exactly one
        // int here.
        parcel.writeInt(if (checked) 1 else 0)
        // notShared is a var, so Kotlin cannot smart-cast the property after a null check. Copying
        // it to a local lets the check narrow it to Boolean.
        val notShared = this.notShared
        if (notShared == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (notShared) 1 else 0)
        }
    }
}
