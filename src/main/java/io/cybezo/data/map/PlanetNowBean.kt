/*
 * Bundles a nullable list of location results, a maximum time and the clicked result so the whole
 * set can pass through a Parcel. Writing and reading mirror each other field by field, with a
 * marker int telling apart a null list from a present one.
 */
package io.cybezo.data.map

import android.os.Parcel
import android.os.Parcelable
import io.telnonor.lite.now.data.NowLocationResult

data class PlanetNowBean(
    val nowList: List<NowLocationResult>? = null,
    val maxTime: Long,
    val clickNow: NowLocationResult
) : Parcelable {

    private constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else {
            val readInt = parcel.readInt()
            val list = ArrayList<NowLocationResult?>(readInt)
            for (i in 0 until readInt) {
                val readParcelable =
                    parcel.readParcelable<NowLocationResult>(PlanetNowBean::class.java.classLoader)
                list.add(readParcelable)
            }
            // Items are read into a list of nullable results and then treated as non-null, since
            // writeToParcel stores only entries of a non-null list.
            @Suppress("UNCHECKED_CAST")
            list as List<NowLocationResult>
        },
        parcel.readLong(),
        parcel.readParcelable(PlanetNowBean::class.java.classLoader)!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Example: a list of two results writes 1, 2, then both items, while a null list writes
        // just 0.
        if (nowList == null) {
            parcel.writeInt(0)
        }else {
            parcel.writeInt(1)
            parcel.writeInt(nowList.size)
            for (item in nowList) {
                parcel.writeParcelable(item, flags)
            }
        }
        parcel.writeLong(maxTime)
        // clickNow is written last, so the reader takes it after maxTime and requires it to be
        // non-null.
        parcel.writeParcelable(clickNow, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanetNowBean> {
        override fun createFromParcel(parcel: Parcel): PlanetNowBean {
            return PlanetNowBean(parcel)
        }

        override fun newArray(size: Int): Array<PlanetNowBean?> {
            return arrayOfNulls(size)
        }
    }
}
