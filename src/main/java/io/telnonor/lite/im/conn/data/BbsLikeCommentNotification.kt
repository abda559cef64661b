/*
 * Models a like/comment notification payload and builds the sender's display label from its user
 * number and school name.
 */
package io.telnonor.lite.im.conn.data

import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

data class BbsLikeCommentNotification(
    val schoolName: String? = null,
    val userId: Long? = null,
    val userNum: Long? = null,
    val sex: String? = null,
    val commentId: Long? = null,
    val postId: Long? = null,
    val data: String? = null,
    val content: String? = null,
    var type: Int? = null,
    var componentRelation: Int? = null,
){
    /**
     * Starts with "#" plus userNum, then appends the localized campus label when schoolName is
     * non-empty. For example, userNum 7 with no school gives "#7", and if neither field is set the
     * result is the localized anonymous tip.
     */
    fun getUserShowName(): String {
        var schName = ""
        if (userNum != null) {
            schName += "#$userNum"
        }

        if (schoolName.isNullOrEmpty() && schName.isEmpty()) {
            schName = "bbs_anonymous_tip".i18n()
        } else if (!schoolName.isNullOrEmpty()) {
            schName += "bbs_campus_user_name".i18nArgs(schoolName)
        }
        return schName
    }
}
