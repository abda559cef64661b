package io.cybezo.data

/**
 * Equality and hashCode include both mutable lists, so changing either list after hashing changes
 * them.
 */
data class TreasureHuntActivityMainData(
    val currentSymbol: String, // 当前symbol
    val userCardCount: Int, // 用户了解卡数量
    val coinInfos: ArrayList<CoinInfos>, // 各种币信息
    val coinRankings: ArrayList<CoinRankings>, // 排名信息
    val endTime: Long, // Activity 结束时间
    val remainingDays: Int, // Activity 剩余天数
    val activityStatus: Int, // 活动状态,0= 未完成、1=完成
    val coinRemainDaysSwitch: Boolean, // happycoin排行榜显示剩余多少天活动结束开关
    val activityRunningStatus: Int, // 活动运行状态 0-finish,1-running,2-not_start
)
