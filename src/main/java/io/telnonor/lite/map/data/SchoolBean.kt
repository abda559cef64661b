/*
 * Wraps an optional list of PassSchoolsBean and parcels it by hand. It writes a presence flag,
 * then a count, then each entry, and reads these back in the same order.
 */
package io.telnonor.lite.map.data

import android.os.Parcel
import android.os.Parcelable

data class SchoolBean(
    val passSchools: ArrayList<PassSchoolsBean>? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null list writes only 0. Otherwise it writes 1, then the size, then each entry in list
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if(passSchools == null){
            dest.writeInt(0)
        }else{
            dest.writeInt(1)
            dest.writeInt(passSchools.size)
            passSchools.forEach {
                it.writeToParcel(dest,flags)
            }
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<SchoolBean> = object : Parcelable.Creator<SchoolBean>{
            override fun createFromParcel(source: Parcel): SchoolBean {
                var passSchools: ArrayList<PassSchoolsBean>? = null
                // A zero flag leaves the list null. Any other flag reads a size and then that many
                // entries, so an empty list comes back empty rather than null.
                if(source.readInt() != 0){
                    var size = source.readInt()
                    passSchools = ArrayList(size)
                    // size-- tests before it decrements, so a size of 3 runs the loop three times.
                    while(size-- > 0){
                        passSchools.add(
                            PassSchoolsBean.CREATOR.createFromParcel(source)
                        )
                    }
                }
                return SchoolBean(passSchools)
            }

            override fun newArray(size: Int): Array<SchoolBean?> {
                return arrayOfNulls(size)
            }

        }
    }
}
