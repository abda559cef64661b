/*
 * Visitor list response: a possibly null most-accessed entry, recent visits and a total count, all
 * read-only.
 */
package io.cybezo.ui.mine.data

class VisitorListRet {

    /** 最常访问好友  */
    var mostAccessed: VisitorData? = null
        private set

    /** 最近访问好友  */
    var recentAccessed: ArrayList<VisitorData>? = null
        private set

    /** 访问总数  */
    var totalVisitNum: Long = 0
        private set

}
