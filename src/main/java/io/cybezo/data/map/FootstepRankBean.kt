/*
 * Carries footstep ranking results across Android parcels: user and place rank lists, country
 * names, several counts, a display type and the map zoom. writeToParcel and the CREATOR must stay
 * mirror images. Each nullable rank list is written as a 0/1 presence flag, then a size, then each
 * element through its own writeToParcel, and the remaining fields follow in constructor order. The
 * isShow helpers map showType values 0 to 4 onto which ranking to show, and values 3 and 4 also
 * show user info.
 */
package io.cybezo.data.map

import android.os.Parcel
import android.os.Parcelable

data class FootstepRankBean(
    /**
     * 人的信息
     */
    val userRankRes: ArrayList<UserRankResBean>?,
    /**
     * 排名小区
     */
    val placeRankRes: ArrayList<PlaceRankRes>?,
    val countryNames: ArrayList<String>?,
    val cityCount: Int,
    val nightCount: Int,
    val mayorCount: Int,
    val leaderCount: Int,
    val countryCount: Int,
    /**
     * 小区展示类型
     */
    val showType: Int,
    /**
     * 当前地图缩放级别
     */
    var currentMapZoom: Float
) : Parcelable {

    companion object {
        // 镇区
        const val TYPE_DISTRICT: Int = 2

        // 城市
        const val TYPE_CITY: Int = 1


        @JvmField
        val CREATOR: Parcelable.Creator<FootstepRankBean> =
            object : Parcelable.Creator<FootstepRankBean> {
                override fun createFromParcel(parcel: Parcel): FootstepRankBean {
                    // Reads fields in exactly the order writeToParcel wrote them, so reordering
                    // either side misreads every later field.
                    return FootstepRankBean(
                        if (parcel.readInt() == 0) {
                            // A presence flag of 0 means the writer stored no size or elements for
                            // this list, so nothing more is consumed here.
                            null
                        } else {
                            // The element count follows a flag of 1 and presizes the list; a count
                            // of 0 gives an empty list rather than null.
                            val size = parcel.readInt()
                            ArrayList<UserRankResBean>(size).apply {
                                for (i in 0 until size) {
                                    // Each element consumes its own fields from the shared parcel,
                                    // so the elements must be read in the order they were written.
                                    add(UserRankResBean.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            ArrayList<PlaceRankRes>(size).apply {
                                for (i in 0 until size) {
                                    add(PlaceRankRes.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                        parcel.createStringArrayList(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readInt(),
                        parcel.readFloat()
                    )
                }

                override fun newArray(size: Int): Array<FootstepRankBean?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * 是否展示用户 信息
     */
    fun isShowUser() = showType == 3 || showType == 4

    /**
     * 是否展示镇区 排名
     */
    fun isShowDistrict() = showType == 4

    /**
     * 是否展示城市 排名
     */
    fun isShowCity() = showType == 3

    /**
     * 是否展示省 排名
     */
    fun isShowProvince() = showType == 2

    /**
     * 是否展示国家 排名
     */
    fun isShowCountry() = showType == 1

    /**
     * 是否展示世界 排名
     */
    fun isShowWorld() = showType == 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 0 and nothing else for a null list, or 1 then the size then every element,
        // matching the flag check in createFromParcel.
        if (userRankRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userRankRes.size)
            userRankRes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        if (placeRankRes == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(placeRankRes.size)
            placeRankRes.forEach {
                it.writeToParcel(parcel, flags)
            }
        }

        // createStringArrayList on the read side restores a null list as null, so countryNames
        // needs no separate presence flag.
        parcel.writeStringList(countryNames)
        parcel.writeInt(cityCount)
        parcel.writeInt(nightCount)
        parcel.writeInt(mayorCount)
        parcel.writeInt(leaderCount)
        parcel.writeInt(countryCount)
        parcel.writeInt(showType)
        // The last value in the stream, matched by the final readFloat in the creator.
        parcel.writeFloat(currentMapZoom)
    }

    override fun describeContents(): Int {
        return 0
    }
}
