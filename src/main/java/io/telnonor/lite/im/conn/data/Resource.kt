/*
 * Describes a media resource by id, type and url, and implements Parcelable by hand. writeToParcel
 * and Creator.createFromParcel must keep the same field order: the id string, then an int flag (0
 * for null, 1 for present) followed by type when present, then url. CREATOR is a JVM static field
 * so that Android's Parcel can find it.
 */
package io.telnonor.lite.im.conn.data

import android.os.Parcel
import android.os.Parcelable

data class Resource(var id:String? = null,var type:Int? =null,var url:String? = null): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // a presence flag precedes the nullable type
        val type = type
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(type)
        }
        parcel.writeString(url)
    }

    class Creator : Parcelable.Creator<Resource> {
        override fun createFromParcel(parcel: Parcel): Resource {
            // Arguments are evaluated left to right, so the flag is read before type, and a flag
            // of 0 skips the type read.
            return Resource(parcel.readString(), if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<Resource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Resource> = Creator()
    }
}
