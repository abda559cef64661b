/*
 * Carries one card record row; only helpNickName is mutable.
 */
package io.cybezo.data

data class TreasureHuntCardRecordData(
    val helpUserId: Int,
    val helpUserAvatar: String,
    var helpNickName: String,
    val recordType: Int,
    val way: Int,
    val cardNum: Int,
    val createTime: Long
)
