/*
 * Holds the components of an address as strings that default to empty. It is both Parcelable and
 * Serializable. writeToParcel writes the eight fields in declaration order, and Creator reads them
 * back in the same order.
 */
package io.telnonor.lite.map.data.address

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class AddressData(
    var country : String = "",
    var province : String = "",
    var city : String = "",
    var district : String = "",
    var street : String = "",
    var plusCode : String = "",
    var placeName : String = "",
    var formattedAddress : String = ""
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order must stay in step with createFromParcel, because the fields are positional and
     * carry no names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(province)
        parcel.writeString(city)
        parcel.writeString(district)
        parcel.writeString(street)
        parcel.writeString(plusCode)
        parcel.writeString(placeName)
        parcel.writeString(formattedAddress)
    }

    class Creator : Parcelable.Creator<AddressData> {
        override fun createFromParcel(parcel: Parcel): AddressData {
            // The !! throws if any string reads back as null. That cannot happen for values
            // written from these non-null fields, but it can for a parcel laid out differently.
            return AddressData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AddressData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddressData> = Creator()
    }

}
