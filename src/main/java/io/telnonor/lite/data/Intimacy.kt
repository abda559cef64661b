/*
 * Record whose id, userId and createTime are only set inside the class; remark stays publicly
 * writable, and status and relationship default to -1.
 */
package io.telnonor.lite.data

class Intimacy {
    var id: Long = 0
        private set
    var userId: Long = 0
        private set
    val nickname: String = ""
    val avatar: String = ""
    var remark: String = ""
    val status: Int = -1
    var createTime: Long = 0
        private set
    val relationship: Int = -1
}
