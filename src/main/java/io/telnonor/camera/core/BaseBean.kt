/*
 * Gives beans one base that is both Parcelable and Serializable, and subclasses override the
 * parcel methods.
 */
package io.telnonor.camera.core

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class BaseBean : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one placeholder int so the parcel stays aligned with createFromParcel, which
        // reads one int back.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<BaseBean> {
        override fun createFromParcel(parcel: Parcel): BaseBean {
            parcel.readInt()
            return BaseBean()
        }

        override fun newArray(size: Int): Array<BaseBean?> {
            return arrayOfNulls(size)
        }
    }
}
