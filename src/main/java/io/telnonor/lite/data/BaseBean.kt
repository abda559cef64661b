package io.telnonor.lite.data

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

open class BaseBean : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the whole object, subclass fields included, so createFromParcel can restore it.
        parcel.writeSerializable(this)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BaseBean> {

        override fun createFromParcel(parcel: Parcel): BaseBean {
            // The written object is read back with its concrete subclass and fields.
            return parcel.readSerializable() as? BaseBean ?: BaseBean()
        }

        override fun newArray(size: Int): Array<BaseBean?> {
            return arrayOfNulls(size)
        }

    }
}
