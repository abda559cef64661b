/*
 * Holds one ad entry whose fields may all be null, with getters that substitute defaults and a
 * choice of jump page driven by the page target. writeToParcel flattens the fields in a fixed
 * order, each nullable number preceded by a presence flag. Creator reads them back in exactly that
 * order, so both sides must change together.
 */
package io.telnonor.lite.map.data.ad

import android.os.Parcel
import android.os.Parcelable

data class TopAdData(
    val id: Long?= null,
    val triggerFrequency: Int?= null,
    val jumpType: Int?= null,
    val jumpPage: String?= null,
    val pic: String?= null,
    val updateTime: Long?= null,
    val pageTarget: String? = null,
    val jumpPageMap: Map<String, String>? = null
) : Parcelable {

    fun getIdValue() : Long {
        return id?: 0
    }
    /**
     * A null pageTarget becomes "0", so an entry with no target is treated as hasMap.
     */
    fun getTarget() : String {
        return pageTarget?: "0"
    }

    /**
     * This is a substring test, so a target such as "01" makes both hasMap and hasCoin true.
     */
    fun hasMap() : Boolean {
        return getTarget().contains("0")
    }

    fun hasCoin() : Boolean {
        return getTarget().contains("1")
    }

    /**
     * hasMap is checked first. Target "1" with map {"1":"x"} returns "x". Target "01" only
     * consults key "0" and falls back to jumpPage if it is absent. A target containing neither
     * digit, or a null map, always yields jumpPage, or "" when that is null.
     */
    fun getNewJumpPage() : String {
        if (jumpPageMap != null) {
            if (hasMap()) {
                return jumpPageMap["0"] ?: getJumpPageValue()
            }
            if (hasCoin()) {
                return jumpPageMap["1"] ?: getJumpPageValue()
            }
        }
        return getJumpPageValue()
    }

    val triggerFrequencyValue: Int
        get() = triggerFrequency ?: 1

    fun getJumpTypeValue() : Int {
        return jumpType?: 0
    }

    fun getJumpPageValue() : String {
        return jumpPage?: ""
    }

    fun getPicValue() : String {
        return pic?: ""
    }


    override fun describeContents(): Int {
        return 0
    }

    // Nullable non-string values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }
        if (triggerFrequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(triggerFrequency)
        }
        if (jumpType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jumpType)
        }
        // Strings are written without a flag because writeString already encodes null.
        parcel.writeString(jumpPage)
        parcel.writeString(pic)
        if (updateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(updateTime)
        }
        parcel.writeString(pageTarget)

        // The map is written as a flag, then its size, then key/value pairs in iteration order.
        if (jumpPageMap == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(jumpPageMap.size)
            jumpPageMap.forEach {
                parcel.writeString(it.key)
                parcel.writeString(it.value)
            }
        }
    }

    class Creator : Parcelable.Creator<TopAdData> {
        override fun createFromParcel(parcel: Parcel): TopAdData {
            // Each read must match the write order exactly; a mismatch shifts every later field.
            val id = if (parcel.readInt() == 0) null else parcel.readLong()
            val triggerFrequency = if (parcel.readInt() == 0) null else parcel.readInt()
            val jumpType = if (parcel.readInt() == 0) null else parcel.readInt()
            val jumpPage = parcel.readString()
            val pic = parcel.readString()
            val updateTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val pageTarget = parcel.readString()
            val jumpPageMap : Map<String,String>? =
                if (parcel.readInt() == 0) null else {
                    val length = parcel.readInt()
                    // The LinkedHashMap keeps the written pair order. Its types are nullable
                    // because readString returns String?, and the cast below does not check the
                    // contents at runtime.
                    val tmpMap : LinkedHashMap<String?, String?> = LinkedHashMap(length)
                    for (i in 0 until length) {
                        tmpMap[parcel.readString()] = parcel.readString()
                    }
                    @Suppress("UNCHECKED_CAST")
                    tmpMap as Map<String, String>
                }

            return TopAdData(id, triggerFrequency, jumpType, jumpPage, pic, updateTime,pageTarget, jumpPageMap)
        }

        override fun newArray(size: Int): Array<TopAdData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopAdData> = Creator()
    }
}
