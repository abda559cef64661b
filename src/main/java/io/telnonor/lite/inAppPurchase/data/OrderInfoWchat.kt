/*
 * Pairs a nullable order number with a nullable WChatPayInfo body; neither has a default.
 */
package io.telnonor.lite.inAppPurchase.data

data class OrderInfoWchat (
        val body: WChatPayInfo?,
        val orderNo: String?
)
