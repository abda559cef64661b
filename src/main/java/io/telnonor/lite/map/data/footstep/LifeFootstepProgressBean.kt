/*
 * Parcelable snapshot of a progress value plus per-city LifeFootstepBean items. The list is
 * written as its size followed by each item's own writeToParcel output. It is read back by calling
 * LifeFootstepBean.CREATOR that many times, so the two bean methods must stay symmetric.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable

/**
 * 进度状态信息
 */
data class LifeFootstepProgressBean(
        //进行的进度
        val progress: Int,
        //各个城市详情
        val data: List<LifeFootstepBean>
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            List(parcel.readInt()) { LifeFootstepBean.CREATOR.createFromParcel(parcel) }) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(progress)
        // No null flag is written because data is non-null, and an empty list is written as a size
        // of 0.
        parcel.writeInt(data.size)
        for (item in data) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeFootstepProgressBean> {
        override fun createFromParcel(parcel: Parcel): LifeFootstepProgressBean {
            return LifeFootstepProgressBean(parcel)
        }

        override fun newArray(size: Int): Array<LifeFootstepProgressBean?> {
            return arrayOfNulls(size)
        }
    }
}
