package io.telnonor.lite.map.data.treasureHunt

/**
 *Withdrawal Account data
 *提现账号
 */
data class WithdrawalAccountData(
    val id: Long,
    val account: String
)
