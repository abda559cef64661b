/*
 * Wraps a typed, nullable list of topic entries as an item that exposes itemType, and converts it
 * to and from a Parcel. Each entry is parceled with TopicContentData's own writeToParcel and
 * CREATOR, nested inside this object's data.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class TopicData(val type: Int,
                     var content: ArrayList<TopicContentData>?,
                     @Transient var inserted: Boolean = false,
                     @Transient var topicGroupId: Long = 0L): Parcelable, BBSMultiItemEntity{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicData> = object : Parcelable.Creator<TopicData> {
            override fun createFromParcel(parcel: Parcel): TopicData {
                return TopicData(parcel.readInt(),
                        if (parcel.readInt() == 0) null else {
                            val i = parcel.readInt()
                            val list = ArrayList<TopicContentData>(i)
                            for (j in 0 until i) {
                                list.add(TopicContentData.CREATOR.createFromParcel(parcel))
                            }
                            list
                        },
                        parcel.readInt() != 0,
                        parcel.readLong())
            }

            override fun newArray(size: Int): Array<TopicData?> = arrayOfNulls(size)
        }
    }

    override var itemType: Int

    /**
     * itemType starts equal to type but is not parceled, so after unparceling it always equals
     * type again.
     */
    init {
        itemType = type
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(type)
        if (content == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(content!!.size)
            content!!.forEach { it.writeToParcel(dest, flags) }
        }
        // Although marked @Transient, inserted and topicGroupId are still written here and read
        // back last.
        dest.writeInt(if (inserted) 1 else 0)
        dest.writeLong(topicGroupId)
    }
}
