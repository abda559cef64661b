/*
 * Pairs an optional speed with an optional list of running points and moves them through Android
 * Parcels. Each nullable field is preceded by an int flag, 0 for null and 1 for present. The list
 * also carries its size before the elements, and each element is written by RunningPointInfo. The
 * constructor must read in exactly this write order.
 */
package io.telnonor.lite.map.data.running

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

data class Running1KMData(
    val speed: Double?,
    var runningPoints: List<RunningPointInfo>?
) :
    Parcelable {
    @SuppressLint("ParcelClassLoader")
    constructor(parcel: Parcel) : this(
        {
            // A flag of 0 yields a null speed; otherwise the next double is read, so a written 1
            // followed by 3.5 restores a speed of 3.5.
            if (parcel.readInt() == 0) null else
                parcel.readDouble()
        }(),
        {
            if (parcel.readInt() == 0) null else {
                val size = parcel.readInt()
                val run = arrayListOf<RunningPointInfo>()
                for (i in 0 until size) {
                    run.add(RunningPointInfo.CREATOR.createFromParcel(parcel))
                }
                run
            }
        }()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (speed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(speed)
        }
        if (runningPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // runningPoints is a var, so Kotlin cannot smart-cast it after the null check, hence
            // the !!. The size is written before the elements so the reader knows how many to
            // read.
            parcel.writeInt(runningPoints!!.size)
            runningPoints?.forEach { it.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Running1KMData> {
        override fun createFromParcel(parcel: Parcel): Running1KMData {
            return Running1KMData(parcel)
        }

        override fun newArray(size: Int): Array<Running1KMData?> {
            return arrayOfNulls(size)
        }
    }

}
