package io.telnonor.lite.bbs

import java.util.ArrayList

/**
 * @Desc: SchoolInfo
 */
data class SchoolInfo(
    var schoolInfos: ArrayList<SchoolInfos> = arrayListOf(),
    var authPass: Boolean,
    var userId: Long,
)
