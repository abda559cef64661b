/*
 * Holds one contact entry: user profile fields, friend-request status and optional phone details.
 */
package io.cybezo.data

data class AddressBook(
    val userId: Long,
    val nickname: String,
    val cancellation :Int? = -1,
    val avatar: String,
    var friendReqStatus: Int? = -1, // -1普通用户 0未添加 1 申请状态 2 添加成功
    var phoneNumber: String?,
    var phoneName: String?
)
