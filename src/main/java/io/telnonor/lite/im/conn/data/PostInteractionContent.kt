/*
 * Holds one post interaction's user and post details, all nullable, and derives a display name: an
 * anonymous label when schoolName is null or empty, otherwise a campus-user label filled with the
 * school name.
 */
package io.telnonor.lite.im.conn.data

import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

data class PostInteractionContent(
    var userId: Long? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var remark: String? = null,
    var postId: Long? = null,
    var contentKey: String? = null,
    var content: String? = null,
    var contentType: Int? = null,
    var sex: String? = null,
    var schoolName: String? = null,
) {
    fun getUserShowName(): String {
        if (schoolName.isNullOrEmpty()) {
            return "bbs_anonymous_tip".i18n()
        }
        return "bbs_campus_user_name".i18nArgs(schoolName ?: "")
    }
}
