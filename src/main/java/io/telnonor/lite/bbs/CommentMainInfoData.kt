/*
 * A parcelable page of comment items with a count and a pageBreak value.
 */
package io.telnonor.lite.bbs

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommentMainInfoData(val pageBreak: String? = null, var count: Int? = 0, val list: ArrayList<CommentItemData>? = null) : Parcelable
