/*
 * Carries payment request fields, all non-null strings, with timestamp also kept as text.
 */
package io.telnonor.lite.inAppPurchase.data

data class WChatPayInfo(
    val appid: String,
    val partnerId: String,
    val prepayId: String,
    val packageVal: String,
    val nonceStr: String,
    val timestamp: String,
    val sign: String
)
