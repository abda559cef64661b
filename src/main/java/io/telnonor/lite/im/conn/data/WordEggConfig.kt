/*
 * Carries one configuration record of nullable times, ids, type codes, a keyword map, a resource
 * list and a string key, and moves it through Android Parcels. writeToParcel and the Parcel
 * constructor must walk the fields in exactly the same order, because a Parcel stores no field
 * names and one misaligned read shifts every later value. Each nullable field except langKey is
 * written as an int presence flag, followed by its value only when the flag is 1. The CREATOR
 * companion is what Android uses to rebuild instances through the Parcel constructor.
 */
package io.telnonor.lite.im.conn.data

import android.os.Parcel
import android.os.Parcelable

data class WordEggConfig(
    var dayEndTime: Long? = null,
    var dayStartTime: Long? = null,
    var endTime: Long? = null,
    var id: Int? = null,
    var langKeywords: Map<String, String>? = null,
    var resources: List<Resource>? = null,
    var startTime: Long? = null,
    var timeType: Int? = null,
    var type: Int? = null,
    var eggType: Int? = null,
    var langKey: String? = null
): Parcelable {
    @Suppress("UNCHECKED_CAST")
    constructor(parcel: Parcel) : this(
        dayEndTime = parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
        dayStartTime = parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
        endTime = parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
        id = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        langKeywords = parcel.readInt().takeIf { it != 0 }?.run {
            val size = parcel.readInt()
            // Keys and values are read as nullable strings into a LinkedHashMap, which keeps the
            // order in which the entries were written.
            val destination = LinkedHashMap<String?, String?>(size)
            var i = 0
            while(i < size) {
                val pair = parcel.readString() to parcel.readString()
                destination[pair.first] = pair.second
                i = i.inc()
            }
            // The cast only changes the static type; the map returned is the same one filled
            // above.
            destination as Map<String, String>
        },
        resources = parcel.readInt().takeIf { it != 0 }?.run {
            val size = parcel.readInt()
            val destination = ArrayList<Resource>(size)
            var i = 0
            while(i < size) {
                // Each element is rebuilt by Resource.CREATOR from the bytes its writeToParcel
                // produced, and the count read above decides how many are read.
                val item =
                    Resource.CREATOR.createFromParcel(parcel)
                destination.add(item)
                i = i.inc()
            }
            destination
        },
        startTime = parcel.readInt().takeIf { it != 0 }?.run { parcel.readLong() },
        timeType = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        type = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        eggType = parcel.readInt().takeIf { it != 0 }?.run { parcel.readInt() },
        langKey = parcel.readString()
    )

    /**
     * Returns 0, declaring no special objects such as file descriptors in the parcelled data.
     */
    override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
                // For dayEndTime = 5000 this writes int 1 then long 5000; for null it writes only
                // int 0, which the constructor reads back as null.
                if(dayEndTime == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(dayEndTime!!)
                }
                if(dayStartTime == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(dayStartTime!!)
                }
                if(endTime == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(endTime!!)
                }
                if(id == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(id!!)
                }
                if(langKeywords == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    // The size goes first so the reader knows how many pairs follow; two entries
                    // give flag 1, size 2, then key, value, key, value.
                    parcel.writeInt(langKeywords!!.size)
                    langKeywords!!.entries.forEach {
                        parcel.writeString(it.key)
                        parcel.writeString(it.value)
                    }

                }
                if(resources == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(resources!!.size)
                    for (item in resources!!) {
                        item.writeToParcel(parcel, flags)
                    }
                }
                if(startTime == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeLong(startTime!!)
                }
                if(timeType == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(timeType!!)
                }
                if(type == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(type!!)
                }
                if(eggType == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(eggType!!)
                }
                // No flag here: writeString records a null itself, and the constructor reads this
                // as the final field.
                parcel.writeString(langKey)
            }

    companion object CREATOR : Parcelable.Creator<WordEggConfig> {
        override fun createFromParcel(parcel: Parcel): WordEggConfig {
            return WordEggConfig(parcel)
        }

        /**
         * Returns an array of nulls for the Parcel framework to fill.
         */
        override fun newArray(size: Int): Array<WordEggConfig?> {
            return arrayOfNulls(size)
        }
    }
}
