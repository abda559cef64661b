/*
 * Holds a visited user's profile, which is parcelable for passing between Android components.
 */
package io.telnonor.lite.map.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VisitUserInfo(
    val userId: Long,
    val nickname: String,
    val avatar: String? = null,
    val remark: String? = null,
) : Parcelable {

    /**
     * The remark wins over the nickname unless it is null or empty.
     */
    val showName: String
        get() = if (remark.isNullOrEmpty()) nickname else remark
}
