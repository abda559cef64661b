/*
 * Carries one topic's display data and subscription state, and converts itself to an Android
 * Parcel and back. writeToParcel and CREATOR must write and read the fields in exactly the same
 * order. Each nullable Int is sent as a 0/1 presence flag, followed by its value only when
 * present. Computed getters replace null fields with defaults, so callers need no null checks.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class TopicContentData(val topicId: Long,
                            var type: Int? = null,
                            val weight: Int? = 0,
                            val topicName: String? = "",
                            val avatar: String? = "",
                            val coverAvatar: String? = "",
                            val avatarBgColor: String? = "",
                            val topicDesc: String? = "",
                            var displayNum: Int? = 0,
                            val viewNum: String? = "",
                            var subscribeSwitch: Int? = 0,
                            @Transient var isSendAnalyze: Boolean = false) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicContentData> = object : Parcelable.Creator<TopicContentData> {
            override fun createFromParcel(parcel: Parcel): TopicContentData {
                return TopicContentData(
                    parcel.readLong(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TopicContentData?> = arrayOfNulls(size)
        }
    }

    /**
     * A null weight reads as Int.MAX_VALUE, the largest Int, rather than 0.
     */
    val weightValue get() = weight ?: Int.MAX_VALUE
    val description get() = topicDesc ?: ""
    val topicNameValue get() = topicName ?: ""
    /**
     * Only a value of exactly 1 counts as subscribed; null is read as 0.
     */
    val isSubscription get() = getSubScribeValue() == 1
    fun getSubScribeValue() = subscribeSwitch ?: 0
    fun switchSubscribeValue() {
        // Toggles through isSubscription: 1 becomes 0, while 0, null or any other value such as 2
        // becomes 1.
        subscribeSwitch = if (isSubscription) 0 else 1
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeLong(topicId)
        if (type == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(type!!)
        }
        if (weight == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(weight)
        }
        dest.writeString(topicName)
        dest.writeString(avatar)
        dest.writeString(coverAvatar)
        dest.writeString(avatarBgColor)
        dest.writeString(topicDesc)
        if (displayNum == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(displayNum!!)
        }
        dest.writeString(viewNum)
        if (subscribeSwitch == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(subscribeSwitch!!)
        }
        // @Transient affects Java serialization only, so isSendAnalyze still travels through the
        // Parcel.
        dest.writeInt(if (isSendAnalyze) 1 else 0)
    }
}
