package io.telnonor.lite.map.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the student-info page edits: the planet and school it belongs to, the entry year and class.
 * isAddMode opens it to join; isNewJoin, which the page reads, follows it (the page then joins rather than
 * saves), and showJoinDialog says whether the joined dialog follows. authPass is set from the server's answer.
 */
@Parcelize
data class StudentInfoEditParam(
    val isAddMode: Boolean,
    var planetId: Long? = null,
    var schoolId: Long? = null,
    var schoolName: String? = null,
    var enterYear: String? = null,
    var majorClass: String? = null,
    val isNewJoin: Boolean = isAddMode,
    val showJoinDialog: Boolean = true,
    var authPass: Boolean? = null
) : Parcelable
