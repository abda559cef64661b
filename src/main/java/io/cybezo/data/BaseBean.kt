/*
 * Base bean that is both Parcelable and Serializable; its parcel form is a single int with no
 * field data.
 */
package io.cybezo.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

open class BaseBean : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a fixed marker that createFromParcel reads back and discards.
        dest.writeInt(1)
    }

    class Creator : Parcelable.Creator<BaseBean> {
        override fun createFromParcel(source: Parcel): BaseBean {
            // Consumes the marker int so the parcel read position matches what writeToParcel
            // wrote.
            source.readInt()
            return BaseBean()
        }

        override fun newArray(size: Int): Array<BaseBean?> {
            return arrayOfNulls<BaseBean>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BaseBean> = Creator()
    }
}
