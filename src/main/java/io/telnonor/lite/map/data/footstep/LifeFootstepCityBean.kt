/*
 * Parcelable holder for one city's photo points and its checked state. writeToParcel and the
 * Parcel constructor must keep the same field order: country, name, a null flag for points, then
 * the point count and each MediaBean, then isChecked as an int.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable

data class LifeFootstepCityBean(
        var country: String? = "",
        val name: String? = "",
        //某市下的照片点位
        val points: List<MediaBean>? = null,
        //表示此段时间取消或者勾中
        var isChecked: Boolean = true
) : Parcelable {
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            // 先读是否为空的标记，再读数量和各个点位
            if (parcel.readInt() == 0) null else List(parcel.readInt()) { MediaBean.CREATOR.createFromParcel(parcel) },
            parcel.readInt() != 0) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(name)
        // A 0 flag marks a null list, so the reader can tell it apart from an empty one, which is
        // written as flag 1 and size 0.
        if (points == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(points.size)
            for (point in points) {
                point.writeToParcel(parcel, flags)
            }
        }
        // Booleans are written as 1 or 0, and the constructor reads any nonzero value as true.
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeFootstepCityBean> {
        override fun createFromParcel(parcel: Parcel): LifeFootstepCityBean {
            return LifeFootstepCityBean(parcel)
        }

        override fun newArray(size: Int): Array<LifeFootstepCityBean?> {
            return arrayOfNulls(size)
        }
    }
}
