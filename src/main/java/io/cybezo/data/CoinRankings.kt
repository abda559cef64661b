/*
 * One user's ranking entry: amount kept as text, with a mutable position and symbol.
 */
package io.cybezo.data

data class CoinRankings(
    val userId: Long,
    val nickname: String,
    val avatar: String,
    val dynamicAvatar: String,
    val verifyCount: Int,
    val totalAmount: String,
    var index: Int = 0,
    var currentSymbol: String
)
