/*
 * Parcelable wrapper around a single result string. The Parcel constructor asserts non-null with
 * !!, which holds for anything written by writeToParcel because result cannot be null.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable

data class LifeFootstepKeyBean(
        val result: String
) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(result)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeFootstepKeyBean> {
        override fun createFromParcel(parcel: Parcel): LifeFootstepKeyBean {
            return LifeFootstepKeyBean(parcel)
        }

        override fun newArray(size: Int): Array<LifeFootstepKeyBean?> {
            return arrayOfNulls(size)
        }
    }
}
