/*
 * Describes a preview item by id, type and url, and supports kotlinx serialization, Java
 * serialization and Android parcels. The fragment reference is left out of kotlinx serialization
 * and is never written to a parcel, so it comes back null.
 */
package io.telnonor.lite.im.data

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.serialization.Serializable

@Serializable
data class IMPreviewInfo(val id: String, val type: Int, val url: String) : Parcelable,
    java.io.Serializable {

    @kotlinx.serialization.Transient
    var fragment: Fragment? = null

    class Creator : Parcelable.Creator<IMPreviewInfo> {
        override fun createFromParcel(`in`: Parcel): IMPreviewInfo {
            // Reads string, int, string to match the order in writeToParcel; a null string throws
            // here.
            return IMPreviewInfo(`in`.readString()!!, `in`.readInt(), `in`.readString()!!)
        }

        override fun newArray(size: Int): Array<IMPreviewInfo?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IMPreviewInfo> = IMPreviewInfo.Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeInt(type)
        dest.writeString(url)
    }
}
