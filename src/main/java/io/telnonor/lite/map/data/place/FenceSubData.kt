/*
 * Stores one subscription toggle for a fence, where subType selects the event kind (arrive, leave
 * or temp) and enabled is a nullable switch. It travels by Parcel using the same layout as
 * FenceData: a 0/1 presence int before each field and Booleans written as ints.
 */
package io.telnonor.lite.map.data.place

import android.os.Parcel
import android.os.Parcelable

data class FenceSubData(
    val subType: Int? = null,
    var enabled: Boolean? = null
) : Parcelable {
    companion object {
        const val TYPE_ARRIVE = 0
        const val TYPE_LEAVE = 1
        const val TYPE_TEMP = 2
        @JvmField
        val CREATOR: Parcelable.Creator<FenceSubData> = Creator()
    }

    /**
     * Builds a new instance with the same values, so later changes to enabled on the copy leave
     * the original untouched.
     */
    fun copyFrom() : FenceSubData{
        return FenceSubData(subType, enabled)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FenceSubData) return false

        if (subType != other.subType) return false
        if (enabled != other.enabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subType?.hashCode() ?: 0
        result = 31 * result + (enabled?.hashCode() ?: 0)
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null subType or enabled writes only a 0 marker; createFromParcel relies on that to skip
     * reading the value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (subType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(subType)
        }
        if (enabled == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (enabled!!) 1 else 0)
        }
    }

    class Creator : Parcelable.Creator<FenceSubData> {

        override fun createFromParcel(parcel: Parcel): FenceSubData {
            val mType: Int? = if (parcel.readInt() == 0) {
                null
            } else {
                parcel.readInt()
            }
            val mEnable: Boolean?
            if (parcel.readInt() == 0) {
                mEnable = null
            } else {
                // Any nonzero int is read as true, matching the 1 written for true.
                mEnable = if (parcel.readInt() == 0) {
                    false
                } else {
                    true
                }
            }
            return FenceSubData(
                subType = mType,
                enabled = mEnable
            )
        }

        override fun newArray(i: Int): Array<FenceSubData?> {
            return arrayOfNulls(i)
        }
    }
}
