/*
 * Holds one contact's name and number plus friend and match state; every field except name and
 * phoneNumber has a default.
 */
package io.cybezo.data

/**
 * Only phone is read-only; friendReqStatus is nullable and starts at -1.
 */
data class ContactPhoneInfo(
    var name: String,     // 联系人姓名
    var phoneNumber: String,             // 联系人电话号码
    var friendCount: Int = 0,
    var userId: Long =0,
    val phone: String = "",
    var friendReqStatus: Int? = -1,
    var whetherToApply: Boolean = false,
    var clickShare: Boolean = false,
    var nickName: String = "",
    var  friend: Boolean =false,
    var header: String = "",
    var matchName: String= "",
    var sortLetters: String = "",         // 排序用的名字
)
