/*
 * Wraps a single invite timestamp so it can pass through an Android Parcel. writeToParcel stores
 * only inviteTime as one long and the CREATOR reads that one long back, so both must change
 * together if fields are added.
 */
package io.cybezo.data.map

import android.os.Parcel
import android.os.Parcelable

data class InviteTimeData(
    /**
     * 当前邀请时间
     */
    val inviteTime: Long,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InviteTimeData> =
            object : Parcelable.Creator<InviteTimeData> {
                override fun createFromParcel(parcel: Parcel): InviteTimeData {
                    return InviteTimeData(parcel.readLong())
                }

                override fun newArray(size: Int): Array<InviteTimeData?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(inviteTime)
    }

    override fun describeContents(): Int {
        return 0
    }
}
