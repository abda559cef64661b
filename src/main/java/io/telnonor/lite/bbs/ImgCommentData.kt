/*
 * Wraps a picked LocalMedia so that an image chosen for a comment can be carried through a Parcel.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable
import com.luck.picture.lib.entity.LocalMedia

data class ImgCommentData(
        val localMedia: LocalMedia): Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(localMedia, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ImgCommentData> {
            override fun createFromParcel(parcel: Parcel): ImgCommentData {
                // writeParcelable stores the class name, so this class's loader must be able to
                // resolve LocalMedia; a null value read back fails at the !! operator.
                return ImgCommentData(parcel.readParcelable<LocalMedia>(ImgCommentData::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ImgCommentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
