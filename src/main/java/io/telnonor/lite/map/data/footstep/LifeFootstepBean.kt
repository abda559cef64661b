/*
 * Describes one country's lifetime footprints, with its city list plus skeleton and checked flags,
 * and round-trips it through a Parcel. The city list is written as a presence flag, then a count,
 * then each LifeFootstepCityBean's own parcel data, and createFromParcel consumes that same
 * sequence.
 */
package io.telnonor.lite.map.data.footstep

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.utwidget.utils.i18n

data class LifeFootstepBean(
    val country: String? = "",
    val countryKey: String = i18n("lifetime_footprints_place"),
    val cities: List<LifeFootstepCityBean>? = null,
    var isSkeleton: Boolean = true,
    var isChecked: Boolean = true,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(country)
        parcel.writeString(countryKey)
        parcel.apply {
            // A leading 0/1 marks whether the city list is present
            if (cities == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(cities.size)
                cities.forEach { it.writeToParcel(parcel, flags) }
            }
        }
        parcel.writeInt(if (isSkeleton) 1 else 0)
        parcel.writeInt(if (isChecked) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LifeFootstepBean> {
        override fun createFromParcel(parcel: Parcel): LifeFootstepBean {
            return parcel.run {
                LifeFootstepBean(
                    readString(),
                    readString()!!,
                    readInt().let {
                        if (it == 0) {
                            null
                        } else {
                            // This readInt consumes the count written by writeToParcel. For
                            // example, flag 1 with count 2 builds a two-element list by calling
                            // the city CREATOR twice on the same parcel.
                            List(readInt()) { LifeFootstepCityBean.CREATOR.createFromParcel(parcel) }
                        }
                    },
                    readInt() != 0,
                    readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<LifeFootstepBean?> {
            return arrayOfNulls(size)
        }
    }

}
