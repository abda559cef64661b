/*
 * Bundles a limit flag with optional top, hot and main comment info for transfer through an
 * Android Parcel. Each field is written as a presence int plus its value, and createFromParcel
 * reads the four slots back in that order, handing nested objects to their own creators.
 */
package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class CommentData(
  val limitFlag: Boolean? = false ,
  val topCommentInfo: CommentTopInfoData? = null ,
  val hotCommentInfo: CommentTopInfoData? = null,
  val mainCommentInfo: CommentMainInfoData? = null
): Parcelable {

  // Each value is preceded by a presence flag
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    val limitFlag = this.limitFlag
    if (limitFlag == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (limitFlag) 1 else 0)
    }
    val topCommentInfo = this.topCommentInfo
    if (topCommentInfo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      // The nested object writes its fields straight into this parcel with no size marker, so
      // reading must call its creator at exactly this position.
      topCommentInfo.writeToParcel(parcel, flags)
    }
    val hotCommentInfo = this.hotCommentInfo
    if (hotCommentInfo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      hotCommentInfo.writeToParcel(parcel, flags)
    }
    val mainCommentInfo = this.mainCommentInfo
    if (mainCommentInfo == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      mainCommentInfo.writeToParcel(parcel, flags)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<CommentData> {
    override fun createFromParcel(parcel: Parcel): CommentData {
      // E.g. limitFlag=false, top null, hot set, main null writes 1,0,0,1,hot fields,0; reading
      // then takes 1 and 0 (false), 0 (null), 1 (hot parsed), 0 (null).
      return CommentData(
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else CommentTopInfoData.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else CommentTopInfoData.CREATOR.createFromParcel(parcel),
          if (parcel.readInt() == 0) null else parcelableCreator<CommentMainInfoData>().createFromParcel(parcel)
      )
    }

    override fun newArray(size: Int): Array<CommentData?> {
      return arrayOfNulls(size)
    }
  }

}
