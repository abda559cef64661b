/*
 * Carries a nullable frequency and a nullable list of SecurityContent entries across an Android
 * Parcel. writeToParcel writes an int flag before each field: 0 for null, or 1 followed by the
 * value. For the list it also writes the size and then each entry's own parcel data.
 * createFromParcel reads back in exactly that order, so the two methods must change together.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

data class SecurityConfig(
    val frequency: Int?,
    val infos: ArrayList<SecurityContent>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (frequency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(frequency)
        }
        if (infos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(infos.size)
            infos.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<SecurityConfig> {
        override fun createFromParcel(parcel: Parcel): SecurityConfig {
            val frequency = parcel.let {
                if (it.readInt() == 0)
                    null
                else
                    it.readInt()
            }
            val infos = parcel.let {
                if (it.readInt() == 0)
                    null
                else {
                    val size = it.readInt()
                    // The list is sized to the written count. Each entry then reads itself from
                    // the same parcel, which advances the read position past it before the next
                    // entry is read.
                    ArrayList<SecurityContent>(size).apply {
                        repeat(size) {
                            add(SecurityContent.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            return SecurityConfig(frequency, infos)
        }

        override fun newArray(size: Int): Array<SecurityConfig?> {
            return arrayOfNulls(size)
        }
    }
}
