/*
 * Holds two lists of WordEggConfig, clockConfigs then wordEggConfigs, and parcels them in that
 * order. Each list is written as a presence flag, then a count, then each element through
 * WordEggConfig.writeToParcel, and read back with WordEggConfig.CREATOR. This layout therefore
 * depends on WordEggConfig's own writer and reader staying in step.
 */
package io.telnonor.lite.im.conn.data

import android.os.Parcel
import android.os.Parcelable

data class WordEggConfigBen(
    var clockConfigs: List<WordEggConfig>? = null,
    var wordEggConfigs: List<WordEggConfig>? = null
): Parcelable {
    constructor(parcel: Parcel) : this(
        clockConfigs = parcel.readInt().takeIf { it != 0 }?.run {
            val size = parcel.readInt()
            val destination = ArrayList<WordEggConfig>(size)
            var i = 0
            while(i < size) {
                val item =
                    WordEggConfig.CREATOR.createFromParcel(parcel)
                destination.add(item)
                i = i.inc()
            }
            destination
        },
        wordEggConfigs = parcel.readInt().takeIf { it != 0 }?.run {
            val size = parcel.readInt()
            val destination = ArrayList<WordEggConfig>(size)
            var i = 0
            while(i < size) {
                val item =
                    WordEggConfig.CREATOR.createFromParcel(parcel)
                destination.add(item)
                i = i.inc()
            }
            destination
        }
    )

    override fun describeContents(): Int {
            return 0
        }

        /**
         * clockConfigs must be written before wordEggConfigs to match the constructor's read
         * order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
                if(clockConfigs == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(clockConfigs!!.size)
                    for (item in clockConfigs!!) {
                        item.writeToParcel(parcel, flags)
                    }
                }
                if(wordEggConfigs == null) {
                    parcel.writeInt(0)
                } else {
                    parcel.writeInt(1)
                    parcel.writeInt(wordEggConfigs!!.size)
                    for (item in wordEggConfigs!!) {
                        item.writeToParcel(parcel, flags)
                    }
                }
            }

    companion object CREATOR : Parcelable.Creator<WordEggConfigBen> {
        override fun createFromParcel(parcel: Parcel): WordEggConfigBen {
            return WordEggConfigBen(parcel)
        }

        override fun newArray(size: Int): Array<WordEggConfigBen?> {
            return arrayOfNulls(size)
        }
    }
}
