/*
 * Generic page of results with a last-page flag, a page number and an item list, made Parcelable.
 * Each nullable field is written as a 1/0 presence int followed by its value. The list goes out as
 * its size plus each item via writeValue. The reader rebuilds a PageData<Any?>, so the element
 * type is not kept.
 */
package io.cybezo.data.discover

import android.os.Parcel
import android.os.Parcelable

data class PageData<T>(
    val last: Boolean? = false,
    val number: Int? = 0,
    val content: ArrayList<T>? = null
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<PageData<*>> {
        override fun createFromParcel(parcel: Parcel): PageData<*> {
            // Nullable values are preceded by a presence flag
            return PageData<Any?>(
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
                parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
                parcel.readInt().takeIf { it != 0 }?.let {
                    // size is the count written just before the items, and readValue loads each
                    // item with this class's class loader.
                    val size = parcel.readInt()
                    val arrayList = ArrayList<Any?>(size)
                    for (i in 0 until size)
                        arrayList.add(parcel.readValue(PageData::class.java.classLoader))
                    return@let arrayList
                }
            )
        }

        override fun newArray(size: Int): Array<PageData<*>?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        last?.let {
            dest.writeInt(1)
            // last becomes an int after its flag: true writes 1 1, false writes 1 0, null writes
            // just 0.
            dest.writeInt(if (it) 1 else 0)
        } ?: dest.writeInt(0)

        number?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)

        content?.let {
            dest.writeInt(1)
            dest.writeInt(it.size)
            it.forEach {
                dest.writeValue(it)
            }
        } ?: dest.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }
}
