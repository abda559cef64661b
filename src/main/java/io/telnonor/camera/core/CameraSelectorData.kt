/*
 * Holds which lens is in use, defaults to the rear one, and parcels it as a single int.
 */
package io.telnonor.camera.core

import android.os.Parcel
import android.os.Parcelable

data class CameraSelectorData(
    /*
    * true: 前置相机，false：后置相机
    * */
    val isFront: Boolean = false
) : BaseBean() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isFront) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<CameraSelectorData> {
        override fun createFromParcel(parcel: Parcel): CameraSelectorData {
            // Any nonzero int reads back as front, so the 1 or 0 written by writeToParcel
            // round-trips.
            return CameraSelectorData(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<CameraSelectorData?> {
            return arrayOfNulls(size)
        }
    }
}
