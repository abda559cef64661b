/*
 * Holds a top-comment status and an optional list of comment items, and writes them to a Parcel by
 * hand. writeToParcel and CREATOR must keep the same field order and presence-flag layout, or
 * reading will misalign every value after the first difference.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CommentTopInfoData(
        val topCommentStatus: Int? = null,
        val list: ArrayList<CommentItemData>? = null
) : Parcelable {

    /**
     * Example: status 3 with two items writes 1, 3, 1, 2, then each item's own fields; a null
     * status and a null list write only 0, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (topCommentStatus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(topCommentStatus)
        }

        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            list.forEach {
                // Items are written inline with no class name, so reading depends on
                // CommentItemData's creator consuming exactly what its writeToParcel wrote.
                it.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommentTopInfoData> {
            override fun createFromParcel(parcel: Parcel): CommentTopInfoData {
                // Each nullable field is preceded by a presence flag
                val topCommentStatus = if (parcel.readInt() == 0) null else parcel.readInt()
                var list: ArrayList<CommentItemData>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    // The size read from the parcel presizes the list, and the loop reads that
                    // many items in the order they were written.
                    list = ArrayList(size)
                    repeat(size) {
                        list.add(parcelableCreator<CommentItemData>().createFromParcel(parcel))
                    }
                }
                return CommentTopInfoData(topCommentStatus, list)
            }

            override fun newArray(size: Int): Array<CommentTopInfoData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
