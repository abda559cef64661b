/*
 * Visit summary; recent visitors, new-record flag and visit total are read-only outside.
 */
package io.telnonor.lite.data

class VisitRecordInfo {
    var recentAccessed: List<Visitor>? = null
        private set
    var hasNewRecord: Boolean? = null
        private set
    var totalVisitNum: Long = 0
        private set
}
