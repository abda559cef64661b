package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

/**
 * A coin's circle: its centre, radius in metres, level state and active time window.
 */
data class CoinCircleInfo(
    val latitude: Double? = null,
    val longitude: Double? = null,
    val radius: Int? = null,
    val lastLevel: Boolean? = null,// 是否最高等级
    val nextCostCard: Int? = null,// 升级需要的卡片
    val startTime: Long? = null,
    val endTime: Long? = null,
    val circleLevel: Int? = null// 金币圈等级
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(latitude)
        parcel.writeValue(longitude)
        parcel.writeValue(radius)
        parcel.writeValue(lastLevel)
        parcel.writeValue(nextCostCard)
        parcel.writeValue(startTime)
        parcel.writeValue(endTime)
        parcel.writeValue(circleLevel)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CoinCircleInfo> {
            override fun createFromParcel(parcel: Parcel): CoinCircleInfo {
                val loader = CoinCircleInfo::class.java.classLoader
                return CoinCircleInfo(
                    parcel.readValue(loader) as Double?,
                    parcel.readValue(loader) as Double?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Boolean?,
                    parcel.readValue(loader) as Int?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Long?,
                    parcel.readValue(loader) as Int?
                )
            }

            override fun newArray(size: Int): Array<CoinCircleInfo?> = arrayOfNulls(size)
        }
    }
}
