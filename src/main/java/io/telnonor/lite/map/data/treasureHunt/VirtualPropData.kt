/*
 * Describes a collectible map prop: its id, the diameter of the area it covers, how many cards it
 * needs and an optional flag for recording the search. Derived getters turn these into a card
 * label, plain center coordinates and a record-tips switch. The companion maps each prop id to a
 * circle color. A hand-written Parcelable implementation writes the fields in a fixed order, and
 * Creator reads them back in that same order.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.map.data.LatAndLng

/**
 *virtual prop data
 *虚拟道具
 */
data class VirtualPropData(
    val id: Long,
    val itemDiameterInMeters: Int, //diameter of the area this prop covers, in meters
    val cardNum: Int, //need card number//需要的card数量
    val searchedAreaEnabled: Int? = null, //when pick the prop, if it is equal to 1, record the retrieval//当拾起道具时，如果等于1，记录检索
    @Transient var centerLatAndLng: LatAndLng? = null, //center lat lng location//圆中心位置
    @Transient var showLighting: Boolean = false, //when pick up the prop, is it show the lightning effect 当拾起道具时，是否显示闪电效果
    @Transient var tempData: Boolean = false
) : Parcelable {

    /**
     * Prefixes the count with x; for example, a cardNum of 3 gives "x3".
     */
    val virtualNeedCardStr: String
        get() = "x$cardNum"

    /**
     * Gives 0.0 when centerLatAndLng is null, and centerLng follows the same rule.
     */
    val centerLat: Double
        get() = centerLatAndLng?.lat ?: 0.0

    val centerLng: Double
        get() = centerLatAndLng?.lng ?: 0.0

    companion object {
        /**
         * Each color is parsed from its ARGB string only once, on first lookup.
         */
        private val colorNormal by lazy {
            Color.parseColor("#66FC5766")
        }
        private val colorSenior by lazy {
            Color.parseColor("#66FFD491")
        }
        private val colorSuper by lazy {
            Color.parseColor("#66698CFF")
        }
        private val colorEpic by lazy {
            Color.parseColor("#66785D4E")
        }
        private val colorLegend by lazy {
            Color.parseColor("#66D980FF")
        }
        const val PROP_ID_NORMAL = 1L
        const val PROP_ID_SENIOR = 2L
        const val PROP_ID_SUPER = 3L
        const val PROP_ID_EPIC = 4L
        const val PROP_ID_LEGEND = 5L

        @JvmField
        val CREATOR: Parcelable.Creator<VirtualPropData> = Creator()

        /**
         * Any id outside 2 to 5, including PROP_ID_NORMAL and unknown ids, gets colorNormal.
         */
        fun getCircleColorByPropId(id: Long): Int {
            return when (id) {
                PROP_ID_SENIOR -> colorSenior
                PROP_ID_SUPER -> colorSuper
                PROP_ID_EPIC -> colorEpic
                PROP_ID_LEGEND -> colorLegend
                else -> colorNormal
            }
        }
    }

    /**
     * True only for exactly 1; null or any other value gives false.
     */
    val isShowRecordTips: Boolean
        get() = searchedAreaEnabled == 1

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeInt(itemDiameterInMeters)
        dest.writeInt(cardNum)
        // presence flag (1) followed by the value, or a single 0 when absent
        dest.writeInt(searchedAreaEnabled?.let {
            dest.writeInt(1)
            it
        } ?: 0)
        // writeParcelable also handles a null center, so a missing center comes back as null.
        dest.writeParcelable(centerLatAndLng, flags)
        // Booleans are written as 1 or 0, and the reader treats any nonzero int as true.
        dest.writeInt(if (showLighting) 1 else 0)
        dest.writeInt(if (tempData) 1 else 0)
    }

    class Creator : Parcelable.Creator<VirtualPropData> {
        override fun createFromParcel(parcel: Parcel): VirtualPropData {
            // For searchedAreaEnabled, a leading 0 means null and anything else means the next int
            // is the value; for example, 1,3 reads back as 3 and 1,0 reads back as 0.
            return VirtualPropData(
                parcel.readLong(),
                parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readParcelable(VirtualPropData::class.java.classLoader),
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<VirtualPropData?> {
            return arrayOfNulls(size)
        }
    }

}
