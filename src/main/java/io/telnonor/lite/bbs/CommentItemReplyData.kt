/*
 * One parcelable page of replies: the reply items, a reply count and a pageBreak value.
 */
package io.telnonor.lite.bbs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentItemReplyData(var pageBreak: String? = null, var replyCount: Int? = 0, var list: ArrayList<CommentItemCommentData>? = null) : Parcelable
