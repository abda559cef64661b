/*
 * Carries an optional temporary fence (id, distance and circle centre) together with the user it
 * belongs to, and parcels the constructor fields by hand. Latitude and longitude are stored raw.
 * When the attached user is flagged isFuzzyMe, the getters return values from UserFuzzyManager
 * instead, and the setters copy each changed raw value into originalLat and originalLng. fenceId,
 * tempUserId and distanceValue give non-null views that fall back to 0, 0 and DEFAULT_DISTANCE.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.FriendLocationInfoResult
import io.telnonor.lite.map.data.LatAndLng
import io.telnonor.lite.map.manager.UserFuzzyManager

data class TempFenceData(
    var id: Long? = null,
    val distance: Int? = 0,
    // 圈坐标
    @Transient var circleLatAndLng: LatAndLng? = null,
    // 临时用户
    @Transient var tempUser: FriendLocationInfoResult? = null
) : Parcelable {

    /**
     * The getter returns the stored value unless tempUser is flagged isFuzzyMe. In that case the
     * return inside the inline apply exits the getter with the fuzzed latitude for that user.
     */
    var latitude = 0.0
        get() {
            tempUser?.apply {
                if (isFuzzyMe) {
                    return UserFuzzyManager.get().getFuzzyLat(userId, field)
                }
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                originalLat = value
            }
        }

    var longitude = 0.0

        get() {
            tempUser?.apply {
                if (isFuzzyMe) {
                    // The fuzz takes originalLat, the raw latitude, rather than the fuzzed value
                    // the latitude getter would give.
                    return UserFuzzyManager.get().getFuzzyLng(userId, originalLat, field)
                }
            }
            return field
        }
        set(value) {
            if (field != value) {
                field = value
                originalLng = value
            }
        }

    var originalLat: Double = 0.0
    var originalLng: Double = 0.0

    val fenceId: Long
        get() = id ?: 0

    val tempUserId: Long
        get() = tempUser?.userId ?: 0L

    /**
     * Requires a positive id and an attached user; a null or 0 id, or a missing tempUser, gives
     * false.
     */
    fun hasTempFence(): Boolean {
        return id != null && id!! > 0 && tempUser != null
    }

    /**
     * Null and 0 both fall back to DEFAULT_DISTANCE (350), while a distance of 500 stays 500.
     */
    val distanceValue: Int
        get() = if (distance == null || distance == 0) {
            DEFAULT_DISTANCE
        } else {
            distance
        }

    /**
     * Only the four constructor fields are written, each nullable one behind a 0/1 presence int.
     * latitude, longitude and the original values are not written, so an instance read back has
     * them all at 0.0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id!!)
        }
        if (distance == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(distance)
        }
        parcel.writeParcelable(circleLatAndLng, flags)
        if (tempUser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tempUser!!.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TempFenceData> {
        const val TYPE_DEFAULT = 0
        const val TYPE_SETTING_SUCCEED = 1
        const val TYPE_EXIST = 2

        const val DEFAULT_DISTANCE = 350

        override fun createFromParcel(parcel: Parcel): TempFenceData {
            return TempFenceData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readLong()
                },
                if (parcel.readInt() == 0) {
                    null
                } else {
                    parcel.readInt()
                },
                parcel.readParcelable(TempFenceData::class.java.classLoader),
                if (parcel.readInt() != 0) {
                    FriendLocationInfoResult.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<TempFenceData?> {
            return arrayOfNulls(size)
        }
    }
}
