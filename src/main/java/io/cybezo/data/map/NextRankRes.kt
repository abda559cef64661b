/*
 * Describes one next-rank place as a leaf node for an adapter node tree and as a Parcelable: its
 * name, place id, exploration text and whether the current user is its leader. childNode is always
 * null, so the node has no children. Parcelling writes name, osmId, explorationValue, then leader
 * as 1 or 0, and the CREATOR reads them back in that same order.
 */
package io.cybezo.data.map

import android.os.Parcel
import android.os.Parcelable
import com.chad.library.adapter.base.entity.node.BaseNode

data class NextRankRes(
    /**
     * 名称
     */
    val name: String,
    /**
     * 地点Id
     */
    val osmId: Long,
    /**
     * 探索信息
     */
    val explorationValue: String,
    /**
     * 当前用户是否是领导者
     */
    val leader: Boolean
) : BaseNode(), Parcelable {

    override val childNode: MutableList<BaseNode>?
        get() = null

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NextRankRes> =
            object : Parcelable.Creator<NextRankRes> {
                override fun createFromParcel(parcel: Parcel): NextRankRes {
                    // The !! on both strings throws if the parcel holds null where name or
                    // explorationValue is expected.
                    return NextRankRes(
                        parcel.readString()!!,
                        parcel.readLong(),
                        parcel.readString()!!,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<NextRankRes?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeLong(osmId)
        parcel.writeString(explorationValue)
        parcel.writeInt(if (leader) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
