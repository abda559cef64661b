package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

open class BaseBean : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a single placeholder int so createFromParcel has something to read.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseBean> {

        override fun createFromParcel(parcel: Parcel): BaseBean {
            // The placeholder is read and dropped. The result is always a plain BaseBean, never a
            // subclass.
            parcel.readInt()
            return BaseBean()
        }

        override fun newArray(size: Int): Array<BaseBean?> {
            return arrayOfNulls(size)
        }

    }
}
