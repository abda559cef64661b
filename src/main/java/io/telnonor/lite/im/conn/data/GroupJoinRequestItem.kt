/*
 * Holds one group join request: who applied, the share user fields, the reason, the join type and
 * a status that starts at 0.
 */
package io.telnonor.lite.im.conn.data

/**
 * joinType and status are the only fields that can't be null.
 */
data class GroupJoinRequestItem(
    val avatar:String?,
    //群id
    val groupId:Long?,
    //申请记录ID
    val id: Long?,
    //申请人的用户ID
    val userId:Long?,
    //申请人的昵称(别人的)
    val nickname:String?,
    //申请人的昵称(自己的)
    var nicknameRemark:String?,

    var shareUserId:Long?,
    //邀请人的昵称(别人的)
    val shareNickname:String?,
    //邀请人的昵称(自己的)
    var shareNicknameRemark:String?,
    //申请原因
    val reason:String?,
    val joinType:Int,
    var status:Int = 0,
    var convenerTitle:String?,
    var convenerId:Long?
)
