package io.cybezo.data

/**
 * Amounts are kept as Strings, so compare them only after parsing to numbers.
 */
data class CoinInfos(
    val type: String,
    val availableCount: Int,
    val totalCount: Int,
    val amount: String,
    // 铜币最小值
    val copperMinAmount: String,
    // 铜币最大值
    val copperMaxAmount: String,
    // 金币 和 银币值 前端展示字符串
    val goldAmountStr: String,
    val silverAmountStr: String
)
