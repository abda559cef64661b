/*
 * Carries an optional list of VirtualImageItem entries and an optional count across an Android
 * Parcel. An int flag comes before each field: 0 for null, or 1 for present. The list then writes
 * its size and each item's own data, and the count writes its value. createFromParcel reads in
 * this same order, list first, because the parcel holds no field names.
 */
package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcel
import android.os.Parcelable

data class VirtualImageData(
    val templateDescVOList: ArrayList<VirtualImageItem>? = null,
    val nonTemplateCount: Int? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (templateDescVOList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(templateDescVOList.size)
            templateDescVOList.forEach { it.writeToParcel(dest, flags) }
        }
        if (nonTemplateCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(nonTemplateCount)
        }
    }

    companion object CREATOR : Parcelable.Creator<VirtualImageData> {
        override fun createFromParcel(parcel: Parcel): VirtualImageData {
            val templateDescVOList = parcel.let {
                if (it.readInt() == 0)
                    null
                else {
                    val size = it.readInt()
                    ArrayList<VirtualImageItem>(size).apply {
                        repeat(size) {
                            // Each item reads its cover string straight from this parcel. The
                            // number of items read must match the size written, or the count's
                            // flag will not line up.
                            add(VirtualImageItem.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            }
            val nonTemplateCount = parcel.let {
                if (it.readInt() == 0)
                    null
                else
                    it.readInt()
            }
            return VirtualImageData(templateDescVOList, nonTemplateCount)
        }

        override fun newArray(size: Int): Array<VirtualImageData?> {
            return arrayOfNulls(size)
        }
    }
}
