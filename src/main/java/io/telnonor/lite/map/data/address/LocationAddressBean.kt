/*
 * Wraps a single Address and parcels it by delegating entirely to Address's own write and read.
 */
package io.telnonor.lite.map.data.address

import android.os.Parcel
import android.os.Parcelable

data class LocationAddressBean(
    val address: Address,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No header is added, so the parcel holds exactly what Address writes.
        address.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<LocationAddressBean> {
        override fun createFromParcel(parcel: Parcel): LocationAddressBean {
            // This reads from the current position with Address.CREATOR, mirroring the delegated
            // write.
            return LocationAddressBean(
               Address.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<LocationAddressBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocationAddressBean> = Creator()
    }

}
