package io.telnonor.lite.bbs

import android.os.Parcel
import android.os.Parcelable
import io.cybezo.core.user.UserCenter

/**
 * One comment or reply of a post. A comment has no rootId; a reply carries the id of the comment it
 * hangs under as rootId. likeType 0 means liked, 1 trodden, null neither; topNum is the net count.
 */
data class CommentItemCommentData(
  val id: Long,
  val rootId: Long? = null,
  val userId: Long? = null,
  val parentUserId: Long? = null,
  val content: String? = "",
  val contentType: Int? = 1, //1文字,2图片,3图文
  val contentExt: CommentContentExt? = null,
  val sex: String? = null,
  val schoolName: String? = null,
  var parentSchoolName: String? = null,
  val userNum: Int? = 0,
  var parentUserNum: Int? = 0,
  val isAuthorComment: Boolean? = false,
  var isParentAuthorComment: Boolean? = null,
  val authPassFlag: Boolean? = false,
  var isHotComment: Boolean = false,
  val isReplyToReply: Boolean = false,
  val createTime: Long? = 0,
  var likeType: Int? = null,
  var topNum: Int? = 0,
  //自定义的数据
  @Transient var showAnim: Boolean = false,
  @Transient var isLocalInsert: Boolean = false
) : CommentTypeInterface, Parcelable {

  override var itemType: Int = CommentTypeInterface.TYPE_COMMENT

  val isComment: Boolean
    get() = itemType == CommentTypeInterface.TYPE_COMMENT

  val isMe: Boolean
    get() = userId == UserCenter.currUid

  val isLiked: Boolean
    get() = likeType == 0

  val isTread: Boolean
    get() = likeType == 1

  val likeCount: Int
    get() = topNum ?: 0

  val schoolAuthPass: Boolean
    get() = authPassFlag ?: false

  val contentValue: String
    get() = content ?: ""

  // 纯图片评论（contentType 2）
  val isPurePictures: Boolean
    get() = contentType == 2

  val createTimeValue: Long
    get() = createTime ?: 0L

  val schoolNameValue: String
    get() = schoolName ?: ""

  /**
   * A null number gives an empty string, not "0".
   */
  val userNumValue: String
    get() = userNum?.toString() ?: ""

  val isAuthorValue: Boolean
    get() = isAuthorComment ?: false

  val parentSchoolNameValue: String
    get() = parentSchoolName ?: ""

  val parentUserNumValue: String
    get() = parentUserNum?.toString() ?: ""

  val isParentAuthorValue: Boolean
    get() = isParentAuthorComment ?: false

  fun commentImPath(): String? {
    return contentExt?.img
  }

  // Nullable values are written as a presence flag followed by the value; the order is the format
  // CREATOR reads.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeLong(id)
    writeLong(parcel, rootId)
    writeLong(parcel, userId)
    writeLong(parcel, parentUserId)
    parcel.writeString(content)
    writeInt(parcel, contentType)
    if (contentExt == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      contentExt.writeToParcel(parcel, flags)
    }
    parcel.writeString(sex)
    parcel.writeString(schoolName)
    parcel.writeString(parentSchoolName)
    writeInt(parcel, userNum)
    writeInt(parcel, parentUserNum)
    writeBoolean(parcel, isAuthorComment)
    writeBoolean(parcel, isParentAuthorComment)
    writeBoolean(parcel, authPassFlag)
    parcel.writeInt(if (isHotComment) 1 else 0)
    parcel.writeInt(if (isReplyToReply) 1 else 0)
    writeLong(parcel, createTime)
    writeInt(parcel, likeType)
    writeInt(parcel, topNum)
    parcel.writeInt(itemType)
  }

  override fun describeContents(): Int {
    return 0
  }

  private fun writeLong(parcel: Parcel, value: Long?) {
    if (value == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeLong(value)
    }
  }

  private fun writeInt(parcel: Parcel, value: Int?) {
    if (value == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(value)
    }
  }

  private fun writeBoolean(parcel: Parcel, value: Boolean?) {
    if (value == null) {
      parcel.writeInt(0)
    } else {
      parcel.writeInt(1)
      parcel.writeInt(if (value) 1 else 0)
    }
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<CommentItemCommentData> = object : Parcelable.Creator<CommentItemCommentData> {
      override fun createFromParcel(parcel: Parcel): CommentItemCommentData {
        // Arguments are evaluated left to right, so the reads follow the write order.
        return CommentItemCommentData(
          parcel.readLong(),
          if (parcel.readInt() == 0) null else parcel.readLong(),
          if (parcel.readInt() == 0) null else parcel.readLong(),
          if (parcel.readInt() == 0) null else parcel.readLong(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else CommentContentExt.CREATOR.createFromParcel(parcel),
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else parcel.readInt() != 0,
          parcel.readInt() != 0,
          parcel.readInt() != 0,
          if (parcel.readInt() == 0) null else parcel.readLong(),
          if (parcel.readInt() == 0) null else parcel.readInt(),
          if (parcel.readInt() == 0) null else parcel.readInt()
        ).apply {
          itemType = parcel.readInt()
        }
      }

      override fun newArray(size: Int): Array<CommentItemCommentData?> {
        return arrayOfNulls(size)
      }
    }
  }
}
