/*
 * Holds a place's name, id, exploration value, leader flag and list of next-rank entries, and acts
 * as an expandable tree node whose children are those entries. It writes itself to a Parcel and
 * rebuilds itself from one in the same field order.
 */
package io.cybezo.data.map

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

data class PlaceRankRes(
    val name: String,
    val osmId: Long,
    val explorationValue: String,
    var leader: Boolean,
    val nextRankRes: ArrayList<NextRankRes>
): BaseExpandNode(), Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them, and the leader flag comes back
     * from an int where any nonzero value means true.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        arrayListOf<NextRankRes>().apply {
            // The count written before the entries says how many to read, so an empty list writes
            // 0 and reads back empty.
            repeat(parcel.readInt()) {
                add(NextRankRes.CREATOR.createFromParcel(parcel))
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(osmId)
        parcel.writeString(explorationValue)
        parcel.writeInt(if (leader) 1 else 0)
        parcel.writeInt(nextRankRes.size)
        for (res in nextRankRes) {
            res.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Gives the tree adapter the next-rank list as this node's children.
     */
    override val childNode: MutableList<BaseNode>?
        get() = if (nextRankRes is MutableList<*> ) nextRankRes as MutableList<BaseNode>?  else null

    companion object CREATOR : Parcelable.Creator<PlaceRankRes> {
        override fun createFromParcel(parcel: Parcel): PlaceRankRes {
            return PlaceRankRes(parcel)
        }

        override fun newArray(size: Int): Array<PlaceRankRes?> {
            return arrayOfNulls(size)
        }
    }

}
