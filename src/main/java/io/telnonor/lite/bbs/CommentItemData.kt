/*
 * Holds one comment plus a page of its replies as a parcelable list entry, and flattens both into
 * non-null properties, so a missing comment or reply page reads as 0, an empty string or false.
 */
package io.telnonor.lite.bbs

import android.os.Parcelable
import io.cybezo.core.user.UserCenter
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentItemData(val comment: CommentItemCommentData? = null, var replyComment: CommentItemReplyData? = null, @Transient var showAnim: Boolean = false, @Transient var replyFirstPageBreak: String? = null, @Transient var msgTop: Boolean = false) : CommentTypeInterface, Parcelable {

    /**
     * Not written to the parcel, so an unparceled item always comes back as TYPE_COMMENT.
     */
    @IgnoredOnParcel
    override var itemType: Int = CommentTypeInterface.TYPE_COMMENT

    val commentId: Long
        get() = comment?.id ?: 0

    val commentSchoolName: String
        get() = comment?.schoolName ?: ""

    /**
     * A missing number gives an empty string rather than the text null.
     */
    val commentUserNum: String
        get() = comment?.userNum?.toString() ?: ""

    val commentParentUserNum: String
        get() = comment?.parentUserNum?.toString() ?: ""

    val commentGender: String
        get() = comment?.sex ?: ""

    val commentContent: String
        get() = comment?.content ?: ""

    /**
     * With no comment the left side is null, so this is true only if currUid is null too.
     */
    val isCommentMe: Boolean
        get() = comment?.userId == UserCenter.currUid

    val isCommentAuthor: Boolean
        get() = comment?.isAuthorComment ?: false

    val isSchoolAuthPass: Boolean
        get() = comment?.authPassFlag ?: false

    val isHotComment: Boolean
        get() = comment?.isHotComment ?: false

    val commentCreateTime: Long
        get() = comment?.createTime ?: 0L

    val commentLikeCount: Int
        get() = comment?.likeCount ?: 0


    val replyPageBreak: String
        get() = replyComment?.pageBreak ?: ""

    val replyCount: Int
        get() = replyComment?.replyCount ?: 0
}
