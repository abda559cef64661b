/*
 * Stores the first visitor's ID, nickname, avatar and both visit counts. Kotlin callers can only
 * read these values, because the setters are private and the other fields are vals.
 */
package io.cybezo.ui.mine.data

class FirstVisit {
    /** 访问用户 */
    var userId: Long = 0
        private set
    /** 访问用户昵称 */
    val nickname: String = ""
    /** 访问用户头像 */
    val avatar: String = ""
    /** 访问数量 */
    var viewNum: Int = 0
        private set
    /** 对方访问数量 */
    var friendViewNum: Int = 0
        private set
}
