/*
 * Holds a redeem outcome: success flag, user, redeem type, an untyped non-null result, and
 * previous product.
 */
package io.telnonor.lite.inAppPurchase.data

data class ConversionRes (
    val success: Boolean,
    val userId: Int,
    val redeemType: Int,
    val redeemResult: Any,
    val oldProductId: Int
)
