package io.telnonor.lite.data

//当前用户排名的用户对象
data class RankUser(
    val userId: Long?,
    //昵称
    val nickname: String?,
    val avatar: String?,
    //步数
    val score: Int?,
    //津贴
    val award: Double?,
    //发放方式
    val awardType: Int?,
    //排名
    val ranking: Int?,
)
