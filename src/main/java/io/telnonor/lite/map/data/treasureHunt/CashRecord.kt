package io.telnonor.lite.map.data.treasureHunt

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import io.cybezo.core.utils.StringUtils

/**
 * Withdrawal records and treasure hunting records
 */
@Parcelize
data class CashRecord(
    val coinId: Long,
    val coinNo: String,
    val type: String,
    val verifyTime: Long?,
    val amount: Double?,
    val currentSymbol: String?,
    val state: Int?,
    val coinValueType: Int? = 0,
) : Parcelable {

    private fun getAmount(): String = StringUtils.formatNumberWithoutCurrency(amount ?: 0.0)

    fun isCustomReward() = state == 6

    fun getCoinNumberValue() = coinNo

    fun getCoinTypeValue() = type

    fun getIntegralValue(): String {
        var amt = StringUtils.formatNumberWithoutCurrency(amount ?: 0.0)
        // Only state 3 gets a leading plus sign. A null amount is formatted as 0.0 first.
        if (state == 3) {
            amt = "+$amt"
        }
        return amt
    }


    /**
     * 是否有积分
     */
    fun hasIntegral(): Boolean = isIntegralCoin() || isIntegralAndCustomCoin()


    private fun isIntegralCoin(): Boolean = coinValueType == 1

    /**
     * 是否是自定义奖励硬币
     */
    fun isCustomCoin(): Boolean = coinValueType == 2

    /**
     * Whether it is both an integral and a custom coin
     */
    private fun isIntegralAndCustomCoin(): Boolean = coinValueType == 3

    /**
     * A null verifyTime becomes 0, so callers always get a plain Long.
     */
    fun getVerifyTimeValue(): Long = verifyTime ?: 0L

    fun isWithdrawalValue(): Boolean = state == 2

    /**
     * The unitIsPrefix is equal to true, indicating the unit as the prefix，,this is indicating the unit as the suffix
     */
    fun getMoneyValue(unitIsPrefix: Boolean = true): String {
        // A null currentSymbol adds nothing, leaving only the formatted amount.
        return if (unitIsPrefix) {
            "${currentSymbol ?: ""}${getAmount()}"
        } else {
            "${getAmount()}${currentSymbol ?: ""}"
        }
    }
}
