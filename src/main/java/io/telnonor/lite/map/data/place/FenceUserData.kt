/*
 * Holds one user's fence settings as a list of sub-entries keyed by subType, and carries them
 * between components as a Parcelable. Every lookup goes through findSubData: isArrive reads
 * subtype 0 and isLeave reads subtype 1. setFenceSubData either changes an existing entry or
 * appends a new one. writeToParcel and CREATOR must handle the fields in exactly the same order,
 * with an int flag written before each nullable value.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable

data class FenceUserData(
    var id: Long? = null,
    val userId: Long,
    val nickname: String? = null,
    val remark: String? = null,
    val avatar: String? = null,
    var subData: ArrayList<FenceSubData>? = null,
    @Transient var isAddItem: Boolean = false
) : Parcelable {

    /**
     * Returns the first entry whose subType equals type. Entries with a null subType never match,
     * and a null list gives null.
     */
    private fun findSubData(type: Int): FenceSubData? {
        return this.subData?.find { it.subType != null && it.subType == type }
    }

    fun isArrive(): Boolean {
        return findSubData(0)?.enabled == true
    }

    fun isLeave(): Boolean {
        return findSubData(1)?.enabled == true
    }

    fun setFenceSubData(type: Int, enabled: Boolean) {
        // run returns Unit when an entry is found, so the elvis branch runs only when no entry
        // matched. A null list is created first, so setting type 2 on a null list leaves exactly
        // one entry.
        findSubData(type)?.run {
            this.enabled = enabled
        } ?: run {
            if (this.subData == null) {
                this.subData = ArrayList()
            }
            this.subData?.add(
                FenceSubData(
                    subType = type,
                    enabled = enabled
                )
            )
        }
    }

    fun isHighlighted(): Boolean {
        return this.subData?.firstOrNull { it.enabled == true } != null
    }

    /**
     * The copy never has a null subData: a null list comes back empty, and each entry is copied
     * through its own copyFrom.
     */
    fun copyFrom(): FenceUserData {
        val subDataCopy = ArrayList<FenceSubData>()
        this.subData?.let {
            for ( subData in it ) {
                subDataCopy.add(subData.copyFrom())
            }
        }
        return FenceUserData(
            id = this.id,
            userId = this.userId,
            nickname = this.nickname,
            remark = this.remark,
            avatar = this.avatar,
            subData = subDataCopy,
            isAddItem = this.isAddItem
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Flag 1 means a long follows; flag 0 means id was null and nothing follows.
        parcel.writeInt(if (id == null) 0 else 1)
        id?.let {
            parcel.writeLong(it)
        }
        parcel.writeLong(userId)
        parcel.writeString(nickname)
        parcel.writeString(remark)
        parcel.writeString(avatar)
        // After a flag of 1, the size comes next, then each item in list order, which is the order
        // createFromParcel reads them back.
        parcel.writeInt(if (subData == null) 0 else 1)
        subData?.let {
            parcel.writeInt(it.size)
            it.forEach { item ->
                item.writeToParcel(parcel, flags)
            }
        }
        // isAddItem is written to the parcel even though it is marked @Transient.
        parcel.writeInt((if (isAddItem) 1 else 0))
    }

    companion object CREATOR : Parcelable.Creator<FenceUserData> {
        override fun createFromParcel(parcel: Parcel): FenceUserData {
            return FenceUserData(
                if (parcel.readInt() ==0) null else parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() ==0) null else arrayListOf<FenceSubData>().apply {
                    val size = parcel.readInt()
                    repeat(size){
                        add(FenceSubData.CREATOR.createFromParcel(parcel))
                    }
                },
                parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<FenceUserData?> {
            return arrayOfNulls(size)
        }
    }
}
