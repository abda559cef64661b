/*
 * Carries the mutable, nullable fields of a bbs comment notification for the commenting user and
 * the parent user. It derives a display name for each of them from that user's school-name map,
 * keyed by language, and from that user's optional number.
 */
package io.telnonor.lite.im.conn.data

import io.cybezo.core.common.LanguageMgr
import io.cybezo.utwidget.utils.i18n
import io.cybezo.utwidget.utils.i18nArgs

data class BbsCommentNotification(
    var postId: Long? = null,
    var commentId: Long? = null,
    var commentType: Int? = null,
    var content: String? = null,
    var userId: Long? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var remark: String? = null,
    var data: String? = null,
    var sendAuthor: Boolean? = null,
    var parentUserId: Long? = null,
    var parentNickname: String? = null,
    var parentAvatar: String? = null,
    var parentRemark: String? = null,
    var type: Int? = null,
    var sex: String? = null,
    var componentRelation: Int? = null,
    var schoolNames: Map<String, String>? = null,
    var parentSchoolNames: Map<String, String>? = null,
    var userNum: Long? = null,
    var parentUserNum: Long? = null
) {

    /**
     * The result is an optional "#" plus parentUserNum prefix, followed by the
     * bbs_campus_user_name text filled with the school name. For example, 42 with a school name
     * gives "#42" plus that text, 42 alone gives "#42", and neither gives the bbs_anonymous_tip
     * text.
     */
    val parentShowName: String
        get() {
            var lang = parentSchoolNames?.get(LanguageMgr.currLang)
            // When the current language has no entry, or only an empty one, the "en" entry is
            // used; if that is also missing, no school name is shown.
            if (lang.isNullOrEmpty() || lang == "") {
                lang = parentSchoolNames?.get("en")
            }
            var num = ""
            if (parentUserNum != null) {
                num = "#$parentUserNum"
            }
            return if (lang.isNullOrEmpty()) {
                num.ifEmpty {
                    i18n("bbs_anonymous_tip")
                }
            } else {
                num + i18nArgs("bbs_campus_user_name", lang)
            }
        }

    /**
     * Follows the same rules as parentShowName, applied to schoolNames and userNum.
     */
    val userShowName: String
        get() {
            var lang = schoolNames?.get(LanguageMgr.currLang)
            if (lang.isNullOrEmpty() || lang == "") {
                lang = schoolNames?.get("en")
            }
            var num = ""
            if (userNum != null) {
                num = "#$userNum"
            }
            return if (lang.isNullOrEmpty()) {
                num.ifEmpty {
                    i18n("bbs_anonymous_tip")
                }
            } else {
                num + i18nArgs("bbs_campus_user_name", lang)
            }

        }

}
