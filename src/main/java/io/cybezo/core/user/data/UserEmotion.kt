/*
 * Carries an emotion code, emotion id and expiry time that can travel by Java serialization or
 * Android parceling. The Creator rebuilds an instance by reading two ints then a long, matching
 * the order writeToParcel writes them.
 */
package io.cybezo.core.user.data

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class UserEmotion(val emotionCode: Int, val userEmotionId: Int, val emotionExpireTime: Long) :
    Parcelable, Serializable {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy, and is not
     * parceled.
     */
    var userId: Long? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(emotionCode)
        dest.writeInt(userEmotionId)
        dest.writeLong(emotionExpireTime)
    }

    class Creator : Parcelable.Creator<UserEmotion> {
        override fun createFromParcel(parcel: Parcel): UserEmotion {
            return UserEmotion(parcel.readInt(), parcel.readInt(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<UserEmotion?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserEmotion> = Creator()
    }
}
