/*
 * Parcelable wrapper for one nullable img string, the only value written to and read back from the
 * parcel.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable

data class CommentContentExt(
  val img: String? = ""
): Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(img)
  }

  override fun describeContents(): Int {
    return 0
  }

  /**
   * Naming the companion CREATOR gives the class the static CREATOR field that Android expects of
   * a Parcelable.
   */
  companion object CREATOR : Parcelable.Creator<CommentContentExt> {
    override fun createFromParcel(parcel: Parcel): CommentContentExt {
      return CommentContentExt(parcel.readString())
    }

    override fun newArray(size: Int): Array<CommentContentExt?> {
      return arrayOfNulls(size)
    }
  }

}
