/*
 * Clue text, number and diameter, plus an optional coupon that defaults to null.
 */
package io.telnonor.lite.map.data.result

import io.telnonor.lite.map.data.treasureHunt.CouponData

data class ClueContent(
    val clue: String?,
    val clueNo: Int?,
    val diameter: Int?,
    val prizeInfoVo: CouponData? = null,

    )
